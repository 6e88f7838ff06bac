/*
 * Declares the Retrofit endpoints of the REST service, each returning an RxJava 1 Observable that
 * the call adapter registered in ApiClient produces. A token comes from a form-encoded POST. Most
 * GET calls then take their Authorization and Accept header values from the caller, so the caller
 * builds the header text. The Gson converter maps each response body to the model class in the
 * return type.
 */
package info.live7.plus7.free.rest;

import info.live7.plus7.free.model.AdsUnitsResponse;
import info.live7.plus7.free.model.ChannelsResponse;
import info.live7.plus7.free.model.HomeAdResponse;
import info.live7.plus7.free.model.HomeResponse;
import info.live7.plus7.free.model.MatchesSammariesResponse;
import info.live7.plus7.free.model.NewApkResponse;
import info.live7.plus7.free.model.TokenResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<TokenResponse> getToken(
            @Field("grant_type") String grant_type,
            @Field("client_id") String client_id,
            @Field("client_secret") String client_secret,
            @Field("scope") String scope
    );

    /**
     * current is appended as a query parameter, so passing "5" requests api/version?current=5.
     */
    @GET("api/version")
    Observable<NewApkResponse> getApkVersion(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept,
            @Query("current") String current
    );

    /**
     * Retrofit repeats a list query once per element, so fav_teams holding "3" and "8" adds
     * fav_teams[] twice, once with each value.
     */
    @GET("api/home")
    Observable<HomeResponse> getHomeData(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept,
            @Query("fav_teams[]") List<String> fav_teams,
            @Query("fav_channels[]") List<String> fav_channels
    );

    /**
     * Same headers and list query shape as getHomeData, on the tomorrow path.
     */
    @GET("api/home/tomorrow")
    Observable<HomeResponse> getHomeTomorrowData(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept,
            @Query("fav_teams[]") List<String> fav_teams,
            @Query("fav_channels[]") List<String> fav_channels
    );
    /**
     * limit and page are passed as strings and sent as query parameters for paging.
     */
    @GET("api/channels")
    Observable<ChannelsResponse> getChannelsData(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept,
            @Query("limit") String limit,
            @Query("page") String page
    );
    /**
     * The path is fixed at videos/2 and takes no parameter, while getSammariesData asks for the
     * plain videos path.
     */
    @GET("api/videos/2")
    Observable<MatchesSammariesResponse> getExplanationsData(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept
    );
    @GET("api/videos")
    Observable<MatchesSammariesResponse> getSammariesData(
            @Header("Authorization") String authorization,
            @Header("Accept") String accept
    );
    /**
     * Retrofit URL-encodes client_id into the path.
     */
    @GET("api/app/ad/{client_id}")
    Observable<AdsUnitsResponse> getAdsUnitIds(
            @Path("client_id") String client_id,
            @Header("Authorization") String authorization,
            @Header("Accept") String accept
    );
    /**
     * The only call here sent with no headers and no parameters.
     */
    @GET("api/ad")
    Observable<HomeAdResponse> getHomeTopAd(
    );
}
