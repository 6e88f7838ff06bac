package info.live7.plus7.free.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import info.live7.plus7.free.model.ChannelsResponse;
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

/**
 * Loads one page of channel data. It delivers the in-memory copy, then the stored file copy, then
 * a fresh network response that also replaces the file.
 */
public class GetChannelsDataAsyncTaskLoader extends AsyncTaskLoader<List<ChannelsResponse>> implements Util.ReadObjectsFromFileThenDoAction,
        Util.SaveObjectsFromFileThenDoAction {
    // We hold a reference to the Loader’s data here.
    private List<ChannelsResponse> mData;
    private ApiInterface apiService;
    private Subscription subscription;
    private File downloadedFile;
    private static final String FILE_NAME = "GetChannelsDataAsyncTaskLoader";
    private String limit, page;

    /**
     * limit and page are passed to the request unchanged as strings.
     */
    public GetChannelsDataAsyncTaskLoader(Context context, String limit, String page) {
        super(context);
        // One file per page, so a page is never shown another page's copy.
        downloadedFile = new File(getContext().getFilesDir(), FILE_NAME + page);
        this.limit=limit;
        this.page=page;
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        // Previously loaded data is shown immediately, before the file read finishes.
        if(mData!=null)
            deliverResult(mData);
        // This loader is the action run after the file has been read.
        Util.ReadObjectsFromFile<List<ChannelsResponse>> objectsFromFile = new Util.ReadObjectsFromFile<>(this ,downloadedFile);
        objectsFromFile.execute();
    }

    @Override
    public List<ChannelsResponse> loadInBackground() {

        // The request is authorized with the stored token in Bearer form.
        String token = "Bearer "+new LivePlusPrefStore(getContext()).getPreferenceValue("token");
        //based on access token request channels

        subscription = apiService.getChannelsData(token, "application/json", limit, page)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChannelsResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure triggers Util.getToken, and the listeners get null for this
                        // attempt; mData keeps the last copy.
                        Util.getToken(getContext());
                        GetChannelsDataAsyncTaskLoader.super.deliverResult(null);
                    }

                    @Override
                    public void onNext(ChannelsResponse s) {
                        // The response is wrapped in a one-element list to fit the loader's List
                        // type.
                        mData = new ArrayList<>();
                        mData.add(s);
                        deliverResult(mData);
                        // Truncating first means the saved file contains only this response.
                        deleteFileContent(downloadedFile);
                        new Util.saveObjectsInsideFile<>(GetChannelsDataAsyncTaskLoader.this, downloadedFile).execute(new List[]{mData});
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

    @Override public void deliverResult(List<ChannelsResponse> data) {
        // loadInBackground's null is no result: the subscriber delivers the response, or null
        // when the request fails.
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
        if (subscription != null)
            subscription.unsubscribe();
    }

    /**
     * A new PrintWriter empties the file, creating it if missing. A FileNotFoundException is only
     * printed.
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
        // Unchecked cast. Null delivers nothing, but forceLoad still runs, so a network request
        // follows every start.
        mData = (List<ChannelsResponse>) objects;
        if(mData != null)
            deliverResult(mData);
        forceLoad();
    }

    @Override
    public void doSomeActions() {

    }
}
