/*
 * Shows one match received in the "item" extra and walks the user through choosing a commentator,
 * a channel and a stream quality before playing it. Cards 2 and 3 open SelectVoiceDialog (request
 * 1) and SelectResolutionDialog (request 3), and onActivityResult stores each choice in the static
 * lists and selection fields. Card 4 then picks a player by url_type; for type "2" it first
 * resolves a redirect in GetUrlContentTask. The same screen also handles the bubble popup's
 * favourite, share and match-reminder actions through FavoriteStore, NotificationStore and
 * ShowNotificationJob. While started, it listens on EventBus for notification events.
 */
package info.live7.plus7.free.liveOptions;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.animation.BounceEnter.BounceRightEnter;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.firebase.messaging.FirebaseMessaging;

import info.live7.plus7.free.R;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.events.NotificationEvent;
import info.live7.plus7.free.model.Channel;
import info.live7.plus7.free.model.Commentator;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.model.Server;
import info.live7.plus7.free.notificationJob.ShowNotificationJob;
import info.live7.plus7.free.player.PlayerActivity;
import info.live7.plus7.free.player.WebPlayerActivity;
import info.live7.plus7.free.store.FavoriteStore;
import info.live7.plus7.free.store.NotificationStore;
import info.live7.plus7.free.utility.AdsConfigController;
import info.live7.plus7.free.utility.CustomBubblePopup;
import info.live7.plus7.free.utility.FeedItemAnimator;
import info.live7.plus7.free.utility.Util;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LiveOptionsActivity extends AppCompatActivity implements View.OnClickListener, CustomBubblePopup.IconAction, Util.NavigationOnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.clubLogo1)
    ImageView clubLogo1;
    @BindView(R.id.clubLogo2)
    ImageView clubLogo2;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.team1_name)
    TextView team1_name;
    @BindView(R.id.team1_score)
    TextView team1_score;
    @BindView(R.id.team2_name)
    TextView team2_name;
    @BindView(R.id.team2_score)
    TextView team2_score;
    @BindView(R.id.teams_score)
    LinearLayout teamsScore;
    @BindView(R.id.teams_time)
    LinearLayout teamsTime;
    @BindView(R.id.team2View)
    LinearLayout team2View;
    @BindView(R.id.home)
    ImageView home;
    @BindView(R.id.card1_text)
    TextView card1Text;
    @BindView(R.id.card2_text)
    TextView card2Text;
    @BindView(R.id.card3_text)
    TextView card3Text;
    @BindView(R.id.card4_text)
    TextView card4Text;
    @BindView(R.id.scrollContainer)
    NestedScrollView scrollContainer;
    @BindView(R.id.openPopUp)
    ImageView openPopUp;
    @BindView(R.id.notifications)
    ImageView notifications;
    @BindView(R.id.notification_action)
    FrameLayout notificationAction;
    @BindView(R.id.notification_count_view)
    LinearLayout notificationCountView;
    @BindView(R.id.card1)
    CardView card1;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.card3)
    CardView card3;
    @BindView(R.id.card4)
    CardView card4;
    @BindView(R.id.refresh)
    ImageView refresh;
    @BindView(R.id.bottom_view)
    FrameLayout bottomView;
    @BindView(R.id.main)
    CardView cardView;
    @BindView(R.id.top_view)
    FrameLayout topView;
    @BindView(R.id.adContainer)
    LinearLayout adContainer;
    @BindView(R.id.closeAd)
    ImageButton closeAd;
    @BindView(R.id.message_count)
    TextView messageCount;
    @BindView(R.id.publisherAdView)
    PublisherAdView publisherAdView;

    /**
     * Set once in onCreate from the intent; every display, share and notification action reads
     * from it.
     */
    private Match match;
    /**
     * These lists are static, so they belong to the class rather than to one screen; onDestroy
     * nulls channels and servers but leaves commentators as it was.
     */
    public static ArrayList<Commentator> commentators;
    public static ArrayList<Channel> channels;
    public static ArrayList<Server> servers;
    private ProgressDialog progressDialog;
    /**
     * These hold the current choice along the commentator, channel and server chain; a choice made
     * higher up clears the ones below it in onActivityResult.
     */
    private String secure_url, comment_name, channel_name, server_name;
    private String server_url, url_type;
    private CustomBubblePopup customBubblePopup;
    /**
     * Shown as a toast when the toolbar bell is tapped; onMessageEvent replaces it with the latest
     * event text.
     */
    private String notificationMessage;
    private PublisherAdView mPublisherAdView;
    private AdsConfigController adsConfigController = new AdsConfigController();


    /**
     * Binds the views, wires the click listeners, reads the match and prepares the progress dialog
     * and ads; the selection state starts from whatever bindData can prefill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_options);
        ButterKnife.bind(this);
        Util.manipulateToolbar(this, toolbar, R.drawable.ic_stat_arrow_back, this, true);

        // These two views are looked up inside the toolbar itself, and the click listeners are
        // attached to those instances.
        FrameLayout notificationAction = toolbar.findViewById(R.id.notification_action);
        ImageView refresh = toolbar.findViewById(R.id.refresh);


        notificationAction.setOnClickListener(this);
        refresh.setOnClickListener(this);

        favoriteStore = new FavoriteStore(this);
        notificationStore = new NotificationStore(this);
        notificationMessage = "there is no notifications.";


        Util.changeViewTypeFace(this, "Cairo-Regular.ttf", text1, text2, time, team1_name, team2_name, card1Text, card2Text, card3Text, card4Text);
        Util.changeViewTypeFace(this, "Cairo-Bold.ttf", team1_score, team2_score);


        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
        card4.setOnClickListener(this);
        openPopUp.setOnClickListener(this);
        // A null match means the screen cannot be built, so the activity finishes; finish() does
        // not return from onCreate, so the dialog and ad setup below still run.
        match = getIntent().getParcelableExtra("item");


        if (match != null) {
            bindData();
            // The commentator list is copied into the static field so card2 can hand it to
            // SelectVoiceDialog.
            commentators = new ArrayList<>();
            commentators.addAll(match.getCommentators());
        } else {
            finish();
        }

        // The dialog is shown only while GetUrlContentTask runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Checking Server..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);


        // The banner is requested once per creation; interstitials go through adsConfigController
        // instead.
        mPublisherAdView = findViewById(R.id.publisherAdView);
        PublisherAdRequest publisherAdRequestCompat =
                new PublisherAdRequest.Builder().build();
        mPublisherAdView.loadAd(publisherAdRequestCompat);


        // The controller is given a runnable that reloads it; AdsConfigController decides when
        // that runnable is run.
        adsConfigController.configureAds(this, null, closeAd);
        adsConfigController.setAdsRunnable(new Runnable() {
            @Override
            public void run() {
                adsConfigController.reload();
            }
        });

    }


    /**
     * Called before every card action, so an interstitial can appear whether or not the tap leads
     * anywhere.
     */
    private void showAd() {
        // Show the ad if it's ready.
        if (adsConfigController.isLoaded()) {
            adsConfigController.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Fills the header from the match and, when there is only one possible choice, preselects the
     * commentator and channel so the user can go straight to the quality card.
     */
    private void bindData() {

        // A match that is not live shows either a pending label with the score hidden, or, when
        // close_match is "1", a finished label with the score shown.
        if (match.getIs_live() == 0) {
            if (!match.getClose_match().equalsIgnoreCase("1")) {
                text1.setText("Soon");
                teamsScore.setVisibility(View.GONE);
            } else {
                text1.setText("أنتهت");
                teamsScore.setVisibility(View.VISIBLE);
            }
        }
        text2.setText(match.getChampionship().getText());
        // Both the match time and Util.returnTime() must fit the pattern "dd/MM/yyyy h:mm a"; if
        // either fails to parse, the time text stays unchanged and the rest of the binding still
        // runs.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH);
        Date matchDate;
        Date currentDate;
        try {
            matchDate = format.parse(match.getMatch_date_time());
            currentDate = format.parse(Util.returnTime());
            // A match that has started and is still open shows the elapsed time, a closed one
            // shows nothing, and a future one shows its formatted start time.
            if (currentDate.after(matchDate)) {
                if (!match.getClose_match().equalsIgnoreCase("1")) {
                    time.setText(Util.printDifference(matchDate, currentDate));
                } else {
                    time.setText("");
                }
            } else {
                time.setText(Util.manipulateDateFormat(match.getMatch_date_time(), this));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        team1_name.setText(match.getTeam());
        team2_name.setText(match.getTeam2());
        team1_score.setText(match.getTeam_result());
        team2_score.setText(match.getTeam_2_result());
        Glide.with(this)
                .load(match.getTeam_image())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(clubLogo1);
        Glide.with(this)
                .load(match.getTeam2_image())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(clubLogo2);

        // With exactly one commentator, that commentator is preselected; if it also has exactly
        // one channel, that channel and its servers are filled in too. With two or more
        // commentators nothing is preset and the static lists keep their current values.
        if (match.getCommentators().size() == 1) {
            Commentator comment = match.getCommentators().get(0);
            comment_name = comment.getTitle();
            channels = new ArrayList<>(comment.getChannel());
            card2Text.setText(comment_name);
            if (channels.size() == 1) {
                Channel channel = channels.get(0);
                channel_name = channel.getName();
                servers = new ArrayList<>(channel.getServers());
                card1Text.setText(channel_name);
            }
        }

        // Type "1" hides both the score and time rows and the second team, leaving a single-sided
        // header.
        if (match.getType().equalsIgnoreCase("1")) {
            teamsScore.setVisibility(View.GONE);
            teamsTime.setVisibility(View.GONE);
            team2View.setVisibility(View.GONE);
        }


    }

    /**
     * Routes taps from the four cards, the toolbar bell and refresh, and the popup button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card1:
                showAd();
                if (channels != null) {

                } else {
                    Toast.makeText(this, "أختار معلق!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.card2:
                showAd();
                Util.openSound(R.raw.pop, this);
                // The current commentator list goes out with request code 1; the answer comes back
                // in onActivityResult.
                Intent i = new Intent(LiveOptionsActivity.this, SelectVoiceDialog.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putParcelableArrayListExtra("comments", commentators);
                startActivityForResult(i, 1);
                overridePendingTransition(R.anim.push_up_enter, R.anim.push_up_exit);
                break;
            case R.id.card3:
                showAd();
                // The quality picker can open only after a channel has filled servers, either from
                // bindData or from a result.
                if (servers != null) {
                    Util.openSound(R.raw.pop, this);
                    Intent intent = new Intent(LiveOptionsActivity.this, SelectResolutionDialog.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putParcelableArrayListExtra("servers", servers);
                    startActivityForResult(intent, 3);
                    overridePendingTransition(R.anim.push_up_enter, R.anim.push_up_exit);
                } else {
                    Toast.makeText(this, "أختار قناة!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.card4:

                showAd();
                // Playback needs a server choice from request 3. Type "0" opens the web player,
                // type "1" opens the native player directly, and type "2" with a secure_url first
                // resolves a redirect. Any other type does nothing.
                if (server_url == null || url_type == null) {
                    Toast.makeText(this, "الرجاء اختيار جودة!", Toast.LENGTH_SHORT).show();
                } else if (url_type.equalsIgnoreCase("0")) {
                    Intent intent = new Intent(this, WebPlayerActivity.class);
                    intent.putExtra("player_path", server_url);
                    startActivity(intent);
                } else if (url_type.equalsIgnoreCase("1")) {
                    // PlayerActivity reads these static fields, so they must be set before the
                    // intent starts it.
                    PlayerActivity.SHARED_URL = server_url;
                    PlayerActivity.SHARED_CHANNEL_LOGO = match.getChampionship().getImage();
                    PlayerActivity.SHARED_CHANNEL_NAME = match.getChampionship().getText();
                    Intent intent = new Intent(this, PlayerActivity.class);
                    intent.putExtra("prefer_extension_decoders", false);
                    intent.setData(Uri.parse(server_url));
                    intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
                    startActivity(intent);
                } else {
                    if (secure_url != null) {
                        if (url_type.equalsIgnoreCase("2")) {
                            new GetUrlContentTask().execute(secure_url);
                        }

                    }
                }


                break;
            case R.id.notification_action:
                Toast.makeText(this, notificationMessage, Toast.LENGTH_SHORT).show();
                break;
            case R.id.openPopUp:


                // A new popup is built on each tap and anchored to the button; its icons call back
                // into favAction, shareAction and notificationAction.
                customBubblePopup = new CustomBubblePopup(this, this, match, favoriteStore, notificationStore);
                customBubblePopup.setCanceledOnTouchOutside(true);
                customBubblePopup.anchorView(openPopUp)
                        .bubbleColor(Color.parseColor("#DCDCDC"))
                        .showAnim(new BounceRightEnter())
                        .dismissAnim(new SlideLeftExit())
                        .show();

                break;

            case R.id.refresh:

                Toast.makeText(this, "Refreshing...", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Created in onCreate and passed to the popup, which hands them back in its callbacks.
     */
    private FavoriteStore favoriteStore;
    private NotificationStore notificationStore;

    /**
     * Uses the activity's match, not the item argument. If neither team is a favourite, the user
     * picks teams in a dialog. Otherwise every team that is already a favourite is removed.
     */
    @Override
    public void favAction(Match item, FavoriteStore favoriteStore, ImageView fav_option) {
        // findItem receives the same team id twice; a favourite exists for either team if either
        // lookup succeeds.
        if (!favoriteStore.findItem(match.getTeam_id(), match.getTeam_id()) && !favoriteStore.findItem(match.getTeam_id_2(), match.getTeam_id_2())) {
            new FeedItemAnimator().animateHeartButton(fav_option, new FeedItemAnimator.DoAction() {
                @Override
                public void doSomeWork() {
                    ItemsIntoList = new ArrayList<>();
                    ItemsIntoList.add(new FavoriteTeam(match.getTeam_id(), match.getTeam()));
                    ItemsIntoList.add(new FavoriteTeam(match.getTeam_id_2(), match.getTeam2()));
                    showMultiChoiceListTeamAlertDialog(new String[]{match.getTeam(), match.getTeam2()}, new boolean[]{false, false}, ItemsIntoList, LiveOptionsActivity.this);
                }
            }, R.drawable.yes);

        } else {
            // Removal is checked per team, so a match with only one favourite team removes just
            // that one.
            fav_option.setImageResource(R.drawable.no);
            if (favoriteStore.findItem(match.getTeam_id(), match.getTeam_id())) {
                favoriteStore.remove(match.getTeam_id());
            }
            if (favoriteStore.findItem(match.getTeam_id_2(), match.getTeam_id_2())) {
                favoriteStore.remove(match.getTeam_id_2());
            }
        }

    }

    /**
     * The shared text joins names and scores, for example "Ahly 2, Zamalek 1", and is sent after
     * the button animation runs doSomeWork.
     */
    @Override
    public void shareAction(final Match item, ImageView share_option) {
        new FeedItemAnimator().animateHeartButton(share_option, new FeedItemAnimator.DoAction() {
            @Override
            public void doSomeWork() {
                Util.shareText(LiveOptionsActivity.this, item.getTeam() + " " + item.getTeam_result() + ", " + item.getTeam2() + " " + item.getTeam_2_result());
            }
        }, -1);

    }

    /**
     * The reminder key is the two team ids joined as strings, for example ids "12" and "34" give
     * "1234". If no reminder with that key exists, one is scheduled; otherwise the existing one is
     * removed.
     */
    @Override
    public void notificationAction(final Match item, final NotificationStore notificationStore, final ImageView notification_option) {
        if (!notificationStore.findItem(item.getTeam_id() + item.getTeam_id_2(), item.getTeam_id() + item.getTeam_id_2())) {
            new FeedItemAnimator().animateHeartButton(notification_option, new FeedItemAnimator.DoAction() {
                @Override
                public void doSomeWork() {

                    // A parse failure leaves that date null, and the null is still passed to
                    // Util.getMS.
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH);
                    Date matchDate = null;
                    Date currentDate = null;
                    try {
                        matchDate = format.parse(item.getMatch_date_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        currentDate = format.parse(Util.returnTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Only a positive value from Util.getMS schedules the job and stores the key;
                    // zero or below means the match has begun, so the icon is reset and the key is
                    // dropped.
                    Long time = Util.getMS(currentDate, matchDate);
                    if (time > 0) {
                        ShowNotificationJob.schedulePeriodic(time, (item.getTeam() + " ," + item.getTeam2()) + " سيبدأ الان");
                        notificationStore.update(item.getTeam_id() + item.getTeam_id_2());
                        Toast.makeText(LiveOptionsActivity.this, "سيتم إشعارك بالمباراة!", Toast.LENGTH_SHORT).show();
                    } else {
                        notification_option.setImageResource(R.drawable.notification_off);
                        notificationStore.remove(item.getTeam_id() + item.getTeam_id_2());
                        Toast.makeText(LiveOptionsActivity.this, "المباراة بدأة بالفعل!", Toast.LENGTH_SHORT).show();
                    }


                }
            }, R.drawable.notification_on);
        } else {
            // Tapping an active notification turns it off, removes its key and cancels its alarm.
            notification_option.setImageResource(R.drawable.notification_off);
            notificationStore.remove(item.getTeam_id() + item.getTeam_id_2());
            ShowNotificationJob.cancel((item.getTeam() + " ," + item.getTeam2()) + " سيبدأ الان");
            EventBus.getDefault().post(new NetworkEvent("message"));
        }
    }

    /**
     * Pairs a team id with its name so a position checked in the dialog maps back to the id to
     * store.
     */
    class FavoriteTeam {
        private String id;
        private String name;

        public FavoriteTeam(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Rebuilt on each favourite tap in the order team, then team2, matching the dialog's item
     * order.
     */
    List<FavoriteTeam> ItemsIntoList;

    /**
     * Replaced on every call to showMultiChoiceListTeamAlertDialog.
     */
    AlertDialog.Builder alertdialogbuilder;

    /**
     * Selectedtruefalse is updated in place and read when the positive button is pressed.
     */
    public void showMultiChoiceListTeamAlertDialog(String[] items, final boolean[] Selectedtruefalse, final List<FavoriteTeam> ItemsIntoList, final Context mContext) {


        // The dialog can only be closed with its buttons because it is not cancelable; items,
        // Selectedtruefalse and ItemsIntoList must have the same length and order.
        alertdialogbuilder = new AlertDialog.Builder(mContext);


        alertdialogbuilder.setMultiChoiceItems(items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {

            // The dialog keeps Selectedtruefalse up to date itself.
            @Override
            public void onClick(DialogInterface dialog, int position, boolean ischecked) {

            }
        });

        alertdialogbuilder.setCancelable(false);

        alertdialogbuilder.setTitle("أختار فريقك المفضل!");

        alertdialogbuilder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index i addresses all three arrays together, so each checked row is saved by the
                // id at the same position.
                for (int i = 0; i < Selectedtruefalse.length; i++) {
                    if (Selectedtruefalse[i]) {

                        new FavoriteStore(mContext).update(ItemsIntoList.get(i).getId());
                        // Each chosen team is also subscribed to the push topic "team_" plus its
                        // id, for example "team_7".
                        FirebaseMessaging.getInstance().subscribeToTopic("team_" + ItemsIntoList.get(i).getId());

                    }
                }

            }
        });

        // Cancel only closes the dialog; nothing is stored or subscribed.
        alertdialogbuilder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertdialogbuilder.create().show();
    }


    /**
     * Stores the result of each picker. Request 1 is the commentator, request 2 is a channel and
     * request 3 is a server; each result is read only when it is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // The first commentator choice resets nothing. Choosing a different commentator
                // clears the channel, server and URL fields and restores the placeholder labels,
                // so a stale stream cannot be played.
                if (comment_name == null) {

                } else if (!comment_name.equalsIgnoreCase(data.getStringExtra("comment_name"))) {
                    channels = null;
                    servers = null;
                    channel_name = null;
                    server_name = null;
                    server_url = null;
                    url_type = null;
                    secure_url = null;
                    card1Text.setText(getString(R.string.select_cjannel));
                    card3Text.setText(getString(R.string.select_resolution));

                }
                // After a commentator result, the first returned channel and its servers become
                // the current choice.
                comment_name = data.getStringExtra("comment_name");
                channels = data.getParcelableArrayListExtra("channels");
                card2Text.setText(data.getStringExtra("comment_name"));
                Channel channel = channels.get(0);
                channel_name = channel.getName();
                servers = new ArrayList<>(channel.getServers());
                card1Text.setText(channel_name);

            }
        } else if (requestCode == 2) {
            // Changing the channel clears the server and URL choice the same way, and the new
            // servers list replaces the old one.
            if (resultCode == RESULT_OK) {
                if (channel_name == null) {

                } else if (!channel_name.equalsIgnoreCase(data.getStringExtra("channel_name"))) {
                    server_name = null;
                    servers = null;
                    server_url = null;
                    url_type = null;
                    secure_url = null;
                    card3Text.setText(getString(R.string.select_resolution));

                }
                channel_name = data.getStringExtra("channel_name");
                servers = data.getParcelableArrayListExtra("servers");
                card1Text.setText(data.getStringExtra("channel_name"));
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                // secure_url is kept alongside server_url because type "2" playback resolves it
                // through GetUrlContentTask.
                server_name = data.getStringExtra("server_name");
                server_url = data.getStringExtra("server_url");
                url_type = data.getStringExtra("url_type");
                secure_url = data.getStringExtra("secure_url");
                card3Text.setText(server_name);

            }
        }
    }

    @Override
    public void setNavigationOnClickListener() {
        finish();
    }

    /**
     * Delivered on the main thread, so the badge view can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationEvent event) {
        notificationCountView.setVisibility(View.VISIBLE);
        notificationMessage = event.getMessage();
    }


    /**
     * Receives events only between onStart and onStop; each start hides the badge until a new
     * event arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        notificationCountView.setVisibility(View.GONE);

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Nulls the static selections so a later screen does not start with this match's channel or
     * servers.
     */
    @Override
    protected void onDestroy() {
        adsConfigController.destroy();
        // A running URL task would otherwise dismiss this dialog after its window is gone.
        progressDialog.dismiss();
        super.onDestroy();
        channels = null;
        servers = null;
        url_type = null;
        server_url = null;
    }

    /**
     * For url_type "2", asks secure_url for its redirect target and plays that target, or plays
     * secure_url unchanged if none is found.
     */
    private class GetUrlContentTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Returns the Location header only when the response is 302; any other status, or any
         * exception, gives null.
         */
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                // Like the API client, it gives up on a server that does not answer in 60 s.
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);

                // With redirects not followed, the 302 response and its Location header are what
                // this task reads.
                connection.setInstanceFollowRedirects(false);
                // Reading the headers sends the request, so the timeouts above must be set before
                // this line.
                Map<String, List<String>> responseUrl = connection.getHeaderFields();
                System.out.println("Printing Response Header...\n");

                for (Map.Entry<String, List<String>> entry : responseUrl.entrySet()) {
                    System.out.println("Key : " + entry.getKey() + " ,Value : "
                            + entry.getValue());
                }


                System.out.println("\nGet Response Header By Key ...\n");
                String server = connection.getHeaderField("Location");
                int responseCode = connection.getResponseCode();
                connection.disconnect();
                if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    result = server;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                result = null;
            }
            return result;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        /**
         * Runs on the main thread after the request and then always starts PlayerActivity.
         */
        @Override
        protected void onPostExecute(String result) {

            // The dialog cannot be cancelled by the user, so only this and onDestroy close it.
            progressDialog.dismiss();

            if (result == null) {
                System.out.println("Key 'Server' is not found!");
            } else {
                System.out.println("Server - " + result);
            }

            System.out.println("\n Done");

            // A found target has "_definst_/" removed, for example ".../live/_definst_/ch1"
            // becomes ".../live/ch1"; without a target, secure_url keeps the value from request 3.
            if (result != null) {
                secure_url = result.replace("_definst_/", "");

            }
            // As on the direct path, the static player fields are set before PlayerActivity
            // starts.
            PlayerActivity.SHARED_URL = secure_url;
            PlayerActivity.SHARED_CHANNEL_LOGO = match.getChampionship().getImage();
            PlayerActivity.SHARED_CHANNEL_NAME = match.getChampionship().getText();

            Intent intent = new Intent(LiveOptionsActivity.this, PlayerActivity.class);
            intent.putExtra("prefer_extension_decoders", false);
            intent.setData(Uri.parse(secure_url));
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            startActivity(intent);
        }
    }

}
