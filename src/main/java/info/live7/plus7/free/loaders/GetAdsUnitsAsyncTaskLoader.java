/*
 * Loads ad-unit data for a loader client, first from a copy cached in the app's files directory
 * and then from the network. onStartLoading redelivers any data already in memory and starts
 * reading the cache file. That read calls back doSomeActions with a list, which delivers the
 * cached list if there is one and forces a load. loadInBackground only starts an RxJava request
 * and returns null. Its subscriber, on the main thread, wraps the response in a one-item list,
 * delivers it and rewrites the cache. A failed request delivers nothing.
 */
package info.live7.plus7.free.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import info.live7.plus7.free.model.AdsUnitsResponse;
import info.live7.plus7.free.rest.ApiClient;
import info.live7.plus7.free.rest.ApiInterface;
import info.live7.plus7.free.store.LivePlusPrefStore;
import info.live7.plus7.free.utility.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class GetAdsUnitsAsyncTaskLoader extends AsyncTaskLoader<List<AdsUnitsResponse>> implements Util.ReadObjectsFromFileThenDoAction,
        Util.SaveObjectsFromFileThenDoAction {
    // We hold a reference to the Loader’s data here.
    private List<AdsUnitsResponse> mData;
    private ApiInterface apiService;
    private Subscription subscription;
    private File downloadedFile;
    private static final String FILE_NAME = "GetAdsUnitsAsyncTaskLoader";
    public GetAdsUnitsAsyncTaskLoader(Context context) {
        super(context);
        // The name is fixed, so every instance reads and writes the same cache file.
        downloadedFile = new File(getContext().getFilesDir(), FILE_NAME);
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        if(mData!=null)
            deliverResult(mData);
        Util.ReadObjectsFromFile<List<AdsUnitsResponse>> objectsFromFile = new Util.ReadObjectsFromFile<>(this ,downloadedFile);
        objectsFromFile.execute();
    }

    @Override
    public List<AdsUnitsResponse> loadInBackground() {

        String encodedIds = com.a.a.a_2.b("6C465A399335FF3CA5223F9E4E94520F");

        // The token is read from preferences on every load, so a token stored since the previous
        // load is the one sent.
        String token = "Bearer "+new LivePlusPrefStore(getContext()).getPreferenceValue("token");
        subscription = apiService.getAdsUnitIds(encodedIds, token, "application/json")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdsUnitsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(AdsUnitsResponse adsUnitIdsResponse) {
                        mData = new ArrayList<>();
                        mData.add(adsUnitIdsResponse);
                        deliverResult(mData);
                        // The file is emptied before the save task writes the new one-item list
                        // into it.
                        deleteFileContent(downloadedFile);
                        new Util.saveObjectsInsideFile<>(GetAdsUnitsAsyncTaskLoader.this, downloadedFile).execute(new List[]{mData});
                    }
                });

        // results are delivered asynchronously by the subscriber
        return null;
    }

    /**
     * Sends the result of the load to the registered listener.
     *
     * @param data The result of the load
     */

    @Override public void deliverResult(List<AdsUnitsResponse> data) {
        // loadInBackground's null is no result: the subscriber delivers the response.
        if (data == null)
            return;
        mData = data;
        super.deliverResult(data);
    }

    /**
     * Handles a request to reset the Loader.
     */
    @Override
    protected void onReset() {
        // Unsubscribing keeps a pending response from being delivered after reset. mData and the
        // cache file are left as they are.
        if (subscription != null)
            subscription.unsubscribe();
    }

    private static void deleteFileContent(File file){
        try {
            PrintWriter writer = new PrintWriter(file);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void doSomeActions(List<T> objects) {
        // Called with the cache contents once the file read finishes. A null list skips delivery,
        // but forceLoad always runs, so any cached data is shown first and then replaced when the
        // response arrives.
        mData = (List<AdsUnitsResponse>)objects;
        if(mData != null)
            deliverResult(mData);

        forceLoad();
    }

    @Override
    public void doSomeActions() {

    }
}
