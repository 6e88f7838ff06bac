/*
 * Match summaries reach the loader's listeners in up to three deliveries, all going through mData.
 * onStartLoading delivers any list already held and starts a file read in the background; its
 * callback, doSomeActions(List), delivers the saved list when there is one and calls forceLoad.
 * loadInBackground then subscribes to the request and returns at once, and the subscriber answers
 * on the main thread. onNext delivers a one-item list and rewrites the file, while onError asks
 * Util for a token and sends listeners null. onReset unsubscribes any request still running.
 */
package info.live7.plus7.free.loaders;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import info.live7.plus7.free.model.MatchesSammariesResponse;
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
 * Match summaries (api/videos): the in-memory copy, then the file copy, then the network copy,
 * which replaces the file.
 */
public class GetSammariesAsyncTaskLoader extends AsyncTaskLoader<List<MatchesSammariesResponse>> implements Util.ReadObjectsFromFileThenDoAction,
        Util.SaveObjectsFromFileThenDoAction {
    private List<MatchesSammariesResponse> mData;
    private ApiInterface apiService;
    private Subscription subscription;
    private File downloadedFile;
    /**
     * Every read and save of this loader goes to this one file in the app's files directory.
     */
    private static final String FILE_NAME = "GetSammariesAsyncTaskLoader";

    public GetSammariesAsyncTaskLoader(Context context) {
        super(context);
        downloadedFile = new File(getContext().getFilesDir(), FILE_NAME);
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    @Override protected void onStartLoading() {
        if(mData!=null)
            deliverResult(mData);
        // Reading the file ends in doSomeActions, which delivers it and starts the network load.
        Util.ReadObjectsFromFile<List<MatchesSammariesResponse>> objectsFromFile = new Util.ReadObjectsFromFile<>(this ,downloadedFile);
        objectsFromFile.execute();
    }

    @Override
    public List<MatchesSammariesResponse> loadInBackground() {
        // With no stored token the header is just "Bearer ", the request fails, and onError asks
        // for a token.
        String token = "Bearer "+new LivePlusPrefStore(getContext()).getPreferenceValue("token");

        subscription = apiService.getSammariesData(token, "application/json")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MatchesSammariesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A new token may fix it; the listeners get null for this attempt.
                        Util.getToken(getContext());
                        // Calling the base class skips this loader's own deliverResult, which
                        // would drop null, so listeners do see it.
                        GetSammariesAsyncTaskLoader.super.deliverResult(null);
                    }

                    @Override
                    public void onNext(MatchesSammariesResponse s) {
                        mData = new ArrayList<>();
                        mData.add(s);
                        deliverResult(mData);
                        // The file then holds only this response.
                        deleteFileContent(downloadedFile);
                        // The array holds one element, which the task writes as params[0]; its
                        // callback, doSomeActions(), does nothing.
                        new Util.saveObjectsInsideFile<>(GetSammariesAsyncTaskLoader.this, downloadedFile).execute(new List[]{mData});
                    }
                });

        // results are delivered asynchronously by the subscriber
        return null;
    }

    @Override public void deliverResult(List<MatchesSammariesResponse> data) {
        // loadInBackground's null is no result: the subscriber delivers the response, or null
        // when the request fails.
        if (data == null)
            return;
        mData = data;
        super.deliverResult(data);
    }

    @Override
    protected void onReset() {
        // Still null when no network load has started, e.g. on a reset before the file read ends.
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
        // The read gives null when the file is missing, empty or unreadable; nothing is delivered
        // then, but the network load still starts.
        mData = (List<MatchesSammariesResponse>) objects;
        if(mData != null)
            deliverResult(mData);
        forceLoad();
    }

    @Override
    public void doSomeActions() {

    }
}
