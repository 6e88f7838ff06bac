/*
 * Loads the home screen's top ad and keeps it in memory and in a private file. On each start,
 * onStartLoading delivers the in-memory ad, then reads the file asynchronously. The read ends in
 * doSomeActions, which delivers the file copy and calls forceLoad. loadInBackground then
 * subscribes to the ad request and returns at once. The response arrives on the main thread, where
 * it is delivered, and the file is emptied and rewritten with it. A failed request delivers
 * nothing.
 */
package info.live7.plus7.free.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import info.live7.plus7.free.model.HomeAdResponse;
import info.live7.plus7.free.rest.ApiClient;
import info.live7.plus7.free.rest.ApiInterface;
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

/**
 * The home screen's top ad card (api/ad, no authorization): the in-memory copy, then the file
 * copy, then the network copy, which replaces the file.
 */
public class GetHomeAdDataAsyncTaskLoader extends AsyncTaskLoader<List<HomeAdResponse>> implements Util.ReadObjectsFromFileThenDoAction,
        Util.SaveObjectsFromFileThenDoAction {
    /**
     * Last delivered list, with one ad response, shared by the file read, the network result and
     * deliverResult.
     */
    private List<HomeAdResponse> mData;
    private ApiInterface apiService;
    private Subscription subscription;
    /**
     * Lives in the app's private files directory under a fixed name, so it survives restarts.
     */
    private File downloadedFile;
    private static final String FILE_NAME = "GetHomeAdDataAsyncTaskLoader";

    public GetHomeAdDataAsyncTaskLoader(Context context) {
        super(context);
        downloadedFile = new File(getContext().getFilesDir(), FILE_NAME);
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    @Override protected void onStartLoading() {
        if(mData!=null)
            deliverResult(mData);
        // Reading the file ends in doSomeActions, which delivers it and starts the network load.
        Util.ReadObjectsFromFile<List<HomeAdResponse>> objectsFromFile = new Util.ReadObjectsFromFile<>(this ,downloadedFile);
        objectsFromFile.execute();
    }

    @Override
    public List<HomeAdResponse> loadInBackground() {
        // The request runs on a new thread and reports on the main thread, so this method only
        // starts it and ends before any response arrives.
        subscription = apiService.getHomeTopAd()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeAdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is delivered; the last card stays.
                    }

                    @Override
                    public void onNext(HomeAdResponse s) {
                        mData = new ArrayList<>();
                        mData.add(s);
                        // Delivering first puts the fresh ad on screen before the file is
                        // rewritten.
                        deliverResult(mData);
                        // The file then holds only this response.
                        deleteFileContent(downloadedFile);
                        new Util.saveObjectsInsideFile<>(GetHomeAdDataAsyncTaskLoader.this, downloadedFile).execute(new List[]{mData});
                    }
                });

        // results are delivered asynchronously by the subscriber
        return null;
    }

    @Override public void deliverResult(List<HomeAdResponse> data) {
        // loadInBackground's null is no result: the subscriber delivers the response.
        if (data == null)
            return;
        mData = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        // Unsubscribing keeps a response that arrives after reset from being delivered, but mData
        // stays in memory.
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * Opening a PrintWriter on the file truncates it to zero length, creating it if absent. A
     * FileNotFoundException is printed and the old contents stay.
     */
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
        // The cast is unchecked, so the file must hold a list of HomeAdResponse. If the read gives
        // null, nothing is delivered.
        mData = (List<HomeAdResponse>) objects;
        if(mData != null)
            deliverResult(mData);
        // The network load starts whether or not a file copy existed.
        forceLoad();
    }

    @Override
    public void doSomeActions() {

    }
}
