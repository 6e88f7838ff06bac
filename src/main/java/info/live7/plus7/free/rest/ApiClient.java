/*
 * Builds one shared Retrofit instance for the REST calls. It uses OkHttp with 60-second read and
 * connect timeouts, Gson for request and response bodies, and the RxJava call adapter. getClient
 * creates the instance on its first call and returns that same object on later calls.
 */
package info.live7.plus7.free.rest;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Static initializers run in textual order, so the library loaded above is already in place
     * when this native call runs.
     */
    public static final String BASE_URL = stringFromJNI();
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        if (retrofit == null) {

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Implemented in the native library; its result becomes BASE_URL.
     */
    public native static String stringFromJNI();
}
