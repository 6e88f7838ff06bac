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
 * Loads explanation data. It delivers the cached list first, then the list saved in the files dir,
 * then a fresh network response that overwrites the saved copy.
 */
public class GetExplanationsAsyncTaskLoader extends AsyncTaskLoader<List<MatchesSammariesResponse>> implements Util.ReadObjectsFromFileThenDoAction,
        Util.SaveObjectsFromFileThenDoAction {
    // We hold a reference to the Loader’s data here.
    private List<MatchesSammariesResponse> mData;
    private ApiInterface apiService;
    private Subscription subscription;
    private File downloadedFile;
    private static final String FILE_NAME = "GetExplanationsAsyncTaskLoader";
    public GetExplanationsAsyncTaskLoader(Context context) {
        super(context);
        downloadedFile = new File(getContext().getFilesDir(), FILE_NAME);
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override protected void onStartLoading() {
        // Cached data from an earlier load is delivered before the file is read.
        if(mData!=null)
            deliverResult(mData);
        // This loader is handed over as the action to run after reading the file.
        Util.ReadObjectsFromFile<List<MatchesSammariesResponse>> objectsFromFile = new Util.ReadObjectsFromFile<>(this ,downloadedFile);
        objectsFromFile.execute();
    }

    @Override
    public List<MatchesSammariesResponse> loadInBackground() {

        // The token from preferences is sent with a "Bearer " prefix.
        String token = "Bearer "+new LivePlusPrefStore(getContext()).getPreferenceValue("token");
        //based on access token request explanations

        subscription = apiService.getExplanationsData(token, "application/json")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MatchesSammariesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    // The listeners get null for a failure; mData keeps the last copy.
                    @Override
                    public void onError(Throwable e) {
                        GetExplanationsAsyncTaskLoader.super.deliverResult(null);
                    }

                    @Override
                    public void onNext(MatchesSammariesResponse s) {
                        // The response is delivered as a one-element list.
                        mData = new ArrayList<>();
                        mData.add(s);
                        deliverResult(mData);
                        // The file is emptied before saving, so only this response is stored.
                        deleteFileContent(downloadedFile);
                        new Util.saveObjectsInsideFile<>(GetExplanationsAsyncTaskLoader.this, downloadedFile).execute(new List[]{mData});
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

    @Override public void deliverResult(List<MatchesSammariesResponse> data) {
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
     * Opening the file with a PrintWriter truncates it to zero length, or creates it. An open
     * failure is only printed.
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
        // Unchecked cast. A null result skips delivery, but forceLoad always runs, so each start
        // also fetches from the network.
        mData = (List<MatchesSammariesResponse>) objects;
        if(mData != null)
            deliverResult(mData);
        forceLoad();
    }

    @Override
    public void doSomeActions() {

    }
}
