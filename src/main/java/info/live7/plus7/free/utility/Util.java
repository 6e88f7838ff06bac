package info.live7.plus7.free.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import info.live7.plus7.free.R;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.model.TokenResponse;
import info.live7.plus7.free.rest.ApiClient;
import info.live7.plus7.free.rest.ApiInterface;
import info.live7.plus7.free.store.LivePlusPrefStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Util {

    /**
     * The format of the API's match_date_time, which is in UTC.
     */
    private static final String DATE_FORMAT = "dd/MM/yyyy h:mm a";
    /**
     * After a token is stored, failures are not answered with another one for this long.
     */
    private static final long TOKEN_PAUSE_MS = 60000;
    private static Context tokenPendingFor;
    private static String lastToken;
    private static long lastTokenTime;

    public interface NavigationOnClickListener {
        void setNavigationOnClickListener();
    }

    public interface DoAction {
        void doSomeWork();
    }

    public interface ReadObjectsFromFileThenDoAction {
        <T> void doSomeActions(List<T> objects);
    }

    public interface SaveObjectsFromFileThenDoAction {
        void doSomeActions();
    }

    /**
     * Reads the list a saveObjectsInsideFile wrote and hands it to the action: null when the file
     * is missing, empty or unreadable.
     */
    public static class ReadObjectsFromFile<T> extends AsyncTask<Void, Void, T> {
        private final ReadObjectsFromFileThenDoAction action;
        private final File file;

        public ReadObjectsFromFile(ReadObjectsFromFileThenDoAction action, File file) {
            this.action = action;
            this.file = file;
        }

        @Override
        protected T doInBackground(Void... params) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                return (T) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(T objects) {
            action.doSomeActions((List) objects);
        }
    }

    /**
     * Writes the list it is executed with into the file, then calls the action.
     */
    public static class saveObjectsInsideFile<T> extends AsyncTask<T, Void, Void> {
        private final SaveObjectsFromFileThenDoAction action;
        private final File file;

        public saveObjectsInsideFile(SaveObjectsFromFileThenDoAction action, File file) {
            this.action = action;
            this.file = file;
        }

        @Override
        protected Void doInBackground(T... params) {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            action.doSomeActions();
        }
    }

    /**
     * Sets the toolbar as the action bar. A navigationIcon of 0 means none; tapping the icon calls
     * the listener. hideTitle leaves the toolbar to its own views.
     */
    public static void manipulateToolbar(AppCompatActivity activity, Toolbar toolbar, int navigationIcon,
                                         final NavigationOnClickListener listener, boolean hideTitle) {
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(!hideTitle);
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setNavigationOnClickListener();
                }
            });
        }
    }

    public static void changeViewTypeFace(Context context, String fontAsset, TextView... views) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAsset);
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Gives the keyboard the imeAction button; pressing it runs the action.
     */
    public static void setImeActionButton(Context context, EditText editText, final int imeAction, final DoAction action) {
        editText.setImeOptions(imeAction);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId != imeAction)
                    return false;
                action.doSomeWork();
                return true;
            }
        });
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * An e-mail about the app; the user picks the app and fills in the address.
     */
    public static void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void openSound(int rawRes, Context context) {
        MediaPlayer player = MediaPlayer.create(context, rawRes);
        // create gives null when the sound cannot be prepared; the tap then goes on silently.
        if (player == null)
            return;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

    /**
     * Now, in UTC, in the format of match_date_time.
     */
    public static String returnTime() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Milliseconds from now until start; negative once start has passed.
     */
    public static Long getMS(Date now, Date start) {
        return start.getTime() - now.getTime();
    }

    /**
     * The time played since start, e.g. "67'".
     */
    public static String printDifference(Date start, Date now) {
        return (now.getTime() - start.getTime()) / 60000 + "'";
    }

    /**
     * The kick-off as "h:mm a" in the time zone chosen in Settings, or the device's when none is.
     */
    public static String manipulateDateFormat(String matchDateTime, Context context) {
        SimpleDateFormat in = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        in.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat out = new SimpleDateFormat("h:mm a", Locale.ENGLISH);
        String zone = new LivePlusPrefStore(context).getPreferenceValue("time_zone");
        out.setTimeZone(zone.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(zone));
        try {
            return out.format(in.parse(matchDateTime));
        } catch (ParseException e) {
            return matchDateTime;
        }
    }

    /**
     * Asks for an access token, stores it under "token" and posts a NetworkEvent so the open
     * screens load again. A failed request changes nothing.
     */
    public static void getToken(Context context) {
        final Context app = context.getApplicationContext();
        final LivePlusPrefStore store = new LivePlusPrefStore(app);
        // One request at a time, and none just after a token was stored: every failure calls this,
        // and each NetworkEvent reloads, so failures that are not about the token (or requests
        // sent before it came) would otherwise fetch token after token and reload without end.
        if (tokenPendingFor == app || (store.getPreferenceValue("token").equals(lastToken)
                && SystemClock.elapsedRealtime() - lastTokenTime < TOKEN_PAUSE_MS))
            return;
        tokenPendingFor = app;
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        apiService.getToken("client_credentials", app.getString(R.string.api_client_id),
                app.getString(R.string.api_client_secret), "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TokenResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tokenPendingFor = null;
                    }

                    @Override
                    public void onNext(TokenResponse tokenResponse) {
                        tokenPendingFor = null;
                        lastToken = tokenResponse.getAccess_token();
                        lastTokenTime = SystemClock.elapsedRealtime();
                        store.addPreference("token", lastToken);
                        EventBus.getDefault().post(new NetworkEvent("token"));
                    }
                });
    }

    /**
     * Hands the stored ad unit ids to AdsConfigController for the ads configured from now on.
     */
    public static void updateAdsUnitsIds(LivePlusPrefStore livePlusPrefStore) {
        AdsConfigController.bannerUnitId = livePlusPrefStore.getPreferenceValue(Constants.BANNER_AD1_KEY);
        AdsConfigController.interstitialUnitId = livePlusPrefStore.getPreferenceValue(Constants.INTERSTITIAL_ADS1_KEY);
    }
}
