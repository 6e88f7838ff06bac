/*
 * Links each view field of LiveOptionsActivity to a view in the activity's layout, and clears
 * every link in unbind. Lookups start from the window's decor view unless another root is given.
 * So the activity's content must already be set, and every listed id must exist with the expected
 * view type. The ad slot is a Google Mobile Ads PublisherAdView, bound like any other view. unbind
 * works only once per binding; the fields it clears match those set in the constructor.
 */
package info.live7.plus7.free.liveOptions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import info.live7.plus7.free.R;

public class LiveOptionsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
   */
  private LiveOptionsActivity target;

  @UiThread
  public LiveOptionsActivity_ViewBinding(LiveOptionsActivity target) {
    // Binding against the decor view covers the whole window, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveOptionsActivity_ViewBinding(LiveOptionsActivity target, View source) {
    // Storing the activity first lets unbind reach the same object later.
    this.target = target;

    // Any id missing from the layout, or a view whose type does not match, makes the lookup throw,
    // and the activity fails while binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.clubLogo1 = Utils.findRequiredViewAsType(source, R.id.clubLogo1, "field 'clubLogo1'", ImageView.class);
    target.clubLogo2 = Utils.findRequiredViewAsType(source, R.id.clubLogo2, "field 'clubLogo2'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.team1_name = Utils.findRequiredViewAsType(source, R.id.team1_name, "field 'team1_name'", TextView.class);
    target.team1_score = Utils.findRequiredViewAsType(source, R.id.team1_score, "field 'team1_score'", TextView.class);
    target.team2_name = Utils.findRequiredViewAsType(source, R.id.team2_name, "field 'team2_name'", TextView.class);
    target.team2_score = Utils.findRequiredViewAsType(source, R.id.team2_score, "field 'team2_score'", TextView.class);
    // Several ids use underscores while their fields do not. For example, teams_score fills
    // teamsScore, card1_text fills card1Text, and notification_count_view fills
    // notificationCountView.
    target.teamsScore = Utils.findRequiredViewAsType(source, R.id.teams_score, "field 'teamsScore'", LinearLayout.class);
    target.teamsTime = Utils.findRequiredViewAsType(source, R.id.teams_time, "field 'teamsTime'", LinearLayout.class);
    target.team2View = Utils.findRequiredViewAsType(source, R.id.team2View, "field 'team2View'", LinearLayout.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", ImageView.class);
    target.card1Text = Utils.findRequiredViewAsType(source, R.id.card1_text, "field 'card1Text'", TextView.class);
    target.card2Text = Utils.findRequiredViewAsType(source, R.id.card2_text, "field 'card2Text'", TextView.class);
    target.card3Text = Utils.findRequiredViewAsType(source, R.id.card3_text, "field 'card3Text'", TextView.class);
    target.card4Text = Utils.findRequiredViewAsType(source, R.id.card4_text, "field 'card4Text'", TextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scrollContainer, "field 'scrollContainer'", NestedScrollView.class);
    target.openPopUp = Utils.findRequiredViewAsType(source, R.id.openPopUp, "field 'openPopUp'", ImageView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", ImageView.class);
    target.notificationAction = Utils.findRequiredViewAsType(source, R.id.notification_action, "field 'notificationAction'", FrameLayout.class);
    target.notificationCountView = Utils.findRequiredViewAsType(source, R.id.notification_count_view, "field 'notificationCountView'", LinearLayout.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", CardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", CardView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", ImageView.class);
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", FrameLayout.class);
    // The id main fills the field cardView, so renaming either one needs this line to change too.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.main, "field 'cardView'", CardView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", FrameLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", LinearLayout.class);
    target.closeAd = Utils.findRequiredViewAsType(source, R.id.closeAd, "field 'closeAd'", ImageButton.class);
    target.messageCount = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'messageCount'", TextView.class);
    // The ad view is located like the other views; it is not loaded or configured here.
    target.publisherAdView = Utils.findRequiredViewAsType(source, R.id.publisherAdView, "field 'publisherAdView'", PublisherAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOptionsActivity target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer points at views from
    // a discarded layout. Code that touches these fields after unbind sees null.
    target.toolbar = null;
    target.clubLogo1 = null;
    target.clubLogo2 = null;
    target.text1 = null;
    target.text2 = null;
    target.time = null;
    target.team1_name = null;
    target.team1_score = null;
    target.team2_name = null;
    target.team2_score = null;
    target.teamsScore = null;
    target.teamsTime = null;
    target.team2View = null;
    target.home = null;
    target.card1Text = null;
    target.card2Text = null;
    target.card3Text = null;
    target.card4Text = null;
    target.scrollContainer = null;
    target.openPopUp = null;
    target.notifications = null;
    target.notificationAction = null;
    target.notificationCountView = null;
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.card4 = null;
    target.refresh = null;
    target.bottomView = null;
    target.cardView = null;
    target.topView = null;
    target.adContainer = null;
    target.closeAd = null;
    target.messageCount = null;
    target.publisherAdView = null;
  }
}
