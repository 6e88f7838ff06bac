/*
 * Loads tomorrow's home data for the same favourite teams and channels. It reuses its parent's
 * caching and delivery and overrides only the request. Its cache file takes this class's own name,
 * so tomorrow's data stays apart from today's.
 */
package info.live7.plus7.free.loaders;

import android.content.Context;

import info.live7.plus7.free.model.HomeResponse;
import info.live7.plus7.free.rest.ApiInterface;

import java.util.List;

import rx.Observable;

/**
 * Tomorrow's home data (api/home/tomorrow), loaded as GetHomeDataAsyncTaskLoader loads today's.
 */
public class GetHomeTomorrowDataAsyncTaskLoader extends GetHomeDataAsyncTaskLoader {

    public GetHomeTomorrowDataAsyncTaskLoader(Context context, List<String> favTeams, List<String> favChannels) {
        super(context, favTeams, favChannels);
    }

    /**
     * The parent's loadInBackground calls this with the Bearer token, so only the endpoint changes
     * here.
     */
    @Override
    protected Observable<HomeResponse> request(ApiInterface apiService, String token, List<String> favTeams, List<String> favChannels) {
        return apiService.getHomeTomorrowData(token, "application/json", favTeams, favChannels);
    }
}
