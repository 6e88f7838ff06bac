/*
 * Shows a grid of match rows under full-width section headers, driven by one list that mixes
 * Section and Match objects. The class of each element picks its view type, its span in the grid
 * and how it is bound. A tap on a header or its toggle flips the toggle and reports the new state
 * to the state listener. A match row shows the final score, a live score or the kickoff time,
 * depending on its flags and dates. Its popup calls back into favAction, shareAction and
 * notificationAction, which update the favourite and notification stores, schedule or cancel
 * reminder jobs, and post a NetworkEvent.
 */
package info.live7.plus7.free.sectionedAddapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.animation.BounceEnter.BounceRightEnter;
import com.flyco.animation.SlideExit.SlideLeftExit;
import com.google.firebase.messaging.FirebaseMessaging;

import info.live7.plus7.free.R;
import info.live7.plus7.free.events.NetworkEvent;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.notificationJob.ShowNotificationJob;
import info.live7.plus7.free.store.FavoriteStore;
import info.live7.plus7.free.store.NotificationStore;
import info.live7.plus7.free.utility.CustomBubblePopup;
import info.live7.plus7.free.utility.FeedItemAnimator;
import info.live7.plus7.free.utility.InputTrackingRecyclerViewAdapter;
import info.live7.plus7.free.utility.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SectionedExpandableGridAdapter
        extends InputTrackingRecyclerViewAdapter<SectionedExpandableGridAdapter.ViewHolder>
        implements CustomBubblePopup.IconAction {

    /**
     * The layout resource ids double as view-type values, so onCreateViewHolder can inflate
     * viewType directly.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.layout_home_section;
    private static final int VIEW_TYPE_ITEM = R.layout.layout_section_item;
    private final Context mContext;
    private final SectionStateChangeListener mSectionStateChangeListener;
    private final ItemClickListener mItemClickListener;
    /**
     * The caller's list is kept by reference, not copied; every position lookup reads it.
     */
    private ArrayList<Object> mDataArrayList;
    /**
     * Replaced with a new popup on each tap of a row's popup icon.
     */
    private CustomBubblePopup customBubblePopup;
    AlertDialog.Builder alertdialogbuilder;
    /**
     * Filled by favAction just before the team dialog is shown.
     */
    List<FavoriteTeam> ItemsIntoList;

    public SectionedExpandableGridAdapter(final Context context,
                                          ArrayList<Object> dataArrayList,
                                          final GridLayoutManager gridLayoutManager,
                                          ItemClickListener itemClickListener,
                                          SectionStateChangeListener sectionStateChangeListener) {
        super(context);

        mContext = context;
        mItemClickListener = itemClickListener;
        mSectionStateChangeListener = sectionStateChangeListener;
        this.mDataArrayList = dataArrayList;

        // Headers take the whole row and matches one cell, so with a span count of 3 each header
        // sits on its own row and matches follow three per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);

        return new ViewHolder(view, viewType);
    }

    /**
     * Branches on the holder's viewType and not on the element, because each holder only looked up
     * the views of its own layout.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        switch (holder.viewType) {

            case VIEW_TYPE_SECTION:
                final Section section = (Section) mDataArrayList.get(position);

                holder.sectionTextView.setText(section.getTitle());

                Util.changeViewTypeFace(mContext, "Cairo-Bold.ttf", holder.sectionTextView);
                // A recycled header still holds the listener of the section it showed before.
                holder.sectionToggleButton.setOnCheckedChangeListener(null);
                holder.sectionToggleButton.setChecked(section.isExpanded);

                // Tapping anywhere on the header goes through changeSectionState, which ends up
                // firing the toggle listener set below.
                holder.sectionRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeSectionState(section, holder);
                    }
                });

                holder.sectionToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isOpen) {

                        // isOpen is the toggle's new checked state; the adapter does not write
                        // section.isExpanded itself.
                        mSectionStateChangeListener.onSectionStateChanged(section, isOpen);
                    }
                });

                // isResImage was fixed by the Section constructor, or by setResImage, to choose
                // between the drawable id and the URL.
                if (section.isResImage()) {
                    Glide.with(mContext).load(section.getResNotExpandedImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.sectionAvatar);
                } else {
                    Glide.with(mContext).load(section.getUrlNotExpandedImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.sectionAvatar);
                }
                break;

            case VIEW_TYPE_ITEM:

                final Match item = (Match) mDataArrayList.get(position);
                // New store objects on each bind; they are handed to the popup so its actions work
                // on this row's match.
                final FavoriteStore favoriteStore = new FavoriteStore(mContext);
                final NotificationStore notificationStore = new NotificationStore(mContext);

                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClickListener.itemClicked(item);
                    }
                });

                holder.team2Score.setText(item.getTeam_2_result());

                // For type "1" the first team block is hidden, and the time/results block is
                // hidden too when the match is closed or live.
                if(item.getType().equalsIgnoreCase("1")) {
                    holder.team1View.setVisibility(View.GONE);
                    if (item.getClose_match().equalsIgnoreCase("1")) {
                        holder.matchTimeAndResultsView.setVisibility(View.GONE);
                    } else if (item.getIs_live() == 1) {
                        holder.matchTimeAndResultsView.setVisibility(View.GONE);
                    } else {
                        holder.matchTimeAndResultsView.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.team1View.setVisibility(View.VISIBLE);
                    holder.matchTimeAndResultsView.setVisibility(View.VISIBLE);
                }

                // Closed takes priority over live: a match with close_match "1" shows the closed
                // label and both scores even if is_live is 1.
                if (item.getClose_match().equalsIgnoreCase("1")) {
                    holder.liveSign.setText("أنتهت");
                    holder.liveSign.setVisibility(View.VISIBLE);
                    holder.team1Score.setText(item.getTeam_result());
                    holder.team1Score.setVisibility(View.VISIBLE);
                    holder.team2Score.setVisibility(View.VISIBLE);
                    holder.separate.setVisibility(View.VISIBLE);
                } else if (item.getIs_live() == 1) {
                    holder.liveSign.setText("LIVE");
                    holder.liveSign.setVisibility(View.VISIBLE);
                    holder.team1Score.setText(item.getTeam_result());
                    holder.team2Score.setVisibility(View.VISIBLE);
                    holder.separate.setVisibility(View.VISIBLE);
                } else {
                    holder.liveSign.setVisibility(View.GONE);
                    // The pattern is day/month/year with 12-hour time and an AM/PM marker; the
                    // English locale lets the marker parse the same way on any device language.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH);
                    try {
                        Date d = sdf.parse(item.getMatch_date_time());
                        // Both strings go through the same pattern, so the comparison is at minute
                        // precision; once the match time has passed, the row shows scores, and
                        // before that it shows the formatted kickoff time.
                        if (sdf.parse(Util.returnTime()).after(d)) {
                            holder.team1Score.setText(item.getTeam_result());
                            holder.team2Score.setText(item.getTeam_2_result());
                            holder.team2Score.setVisibility(View.VISIBLE);
                            holder.separate.setVisibility(View.VISIBLE);
                        } else {
                            // Before kickoff team1Score holds the time text, and the second score
                            // and separator are hidden so only that text shows.
                            holder.team1Score.setText(Util.manipulateDateFormat(item.getMatch_date_time(), mContext));
                            holder.team2Score.setVisibility(View.GONE);
                            holder.separate.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                holder.team1Name.setText(item.getTeam());
                holder.team2Name.setText(item.getTeam2());

                Util.changeViewTypeFace(mContext, "Cairo-Regular.ttf", holder.team1Name, holder.team2Name);

                Glide.with(mContext).load(item.getTeam_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.team1Logo);
                Glide.with(mContext).load(item.getTeam2_image()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.team2Logo);

                holder.getOpenPopUp().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter passes itself as the popup's IconAction, so the popup's
                        // icons lead to favAction, shareAction and notificationAction with this
                        // row's match and stores.
                        customBubblePopup = new CustomBubblePopup(mContext,SectionedExpandableGridAdapter.this, item, favoriteStore, notificationStore);
                        customBubblePopup.setCanceledOnTouchOutside(true);
                        customBubblePopup.anchorView(v)
                                .bubbleColor(Color.parseColor("#DCDCDC"))
                                .showAnim(new BounceRightEnter())
                                .dismissAnim(new SlideLeftExit())
                                .show();
                    }
                });


                break;


        }

    }

    /**
     * When neither team is stored, animates the heart and opens a dialog to choose which teams to
     * save; otherwise removes whichever of the two teams is stored and posts a NetworkEvent. For
     * example, with only the first team stored, the else branch removes just that id.
     */
    @Override
    public void favAction(final Match item, FavoriteStore favoriteStore, final ImageView image) {
        if (!favoriteStore.findItem(item.getTeam_id(), item.getTeam_id()) && !favoriteStore.findItem(item.getTeam_id_2(), item.getTeam_id_2())) {
            new FeedItemAnimator().animateHeartButton(image, new FeedItemAnimator.DoAction() {
                @Override
                public void doSomeWork() {
                    ItemsIntoList = new ArrayList<>();
                    ItemsIntoList.add(new FavoriteTeam(item.getTeam_id(), item.getTeam()));
                    ItemsIntoList.add(new FavoriteTeam(item.getTeam_id_2(), item.getTeam2()));
                    // Labels and flags line up with ItemsIntoList by index: 0 is the first team
                    // and 1 the second, both unchecked at first.
                    showMultiChoiceListTeamAlertDialog(new String[]{item.getTeam(), item.getTeam2()}, new boolean[]{false, false},
                            ItemsIntoList,
                            mContext);
                }
            }, R.drawable.yes);
        } else {
            // Unlike the add path, removal happens at once, with no dialog.
            image.setImageResource(R.drawable.no);

            if (favoriteStore.findItem(item.getTeam_id(), item.getTeam_id())) {
                favoriteStore.remove(item.getTeam_id());
            }

            if (favoriteStore.findItem(item.getTeam_id_2(), item.getTeam_id_2())) {
                favoriteStore.remove(item.getTeam_id_2());
            }

            // Posted after the removals so EventBus subscribers of NetworkEvent see the updated
            // store.
            EventBus.getDefault().post(new NetworkEvent("message"));
        }
    }

    /**
     * Builds the share text from both teams and their results, so teams "A" and "B" with results
     * "2" and "1" share "A 2, B 1".
     */
    @Override
    public void shareAction(final Match item, final ImageView image) {
        new FeedItemAnimator().animateHeartButton(image, new FeedItemAnimator.DoAction() {
            @Override
            public void doSomeWork() {
                String str = item.getTeam() + " " + item.getTeam_result() + ", " + item.getTeam2() + " " + item.getTeam_2_result();
                Util.shareText(mContext, str);
            }
        }, -1);
    }

    /**
     * The notification key joins the two team ids into one string, so ids "12" and "7" give "127".
     * An unset key schedules a reminder at match time, and a set key is removed and its job
     * cancelled.
     */
    @Override
    public void notificationAction(final Match item, final NotificationStore notificationStore, final ImageView notification_option) {
        if (!notificationStore.findItem(item.getTeam_id() + item.getTeam_id_2(), item.getTeam_id() + item.getTeam_id_2())) {
            new FeedItemAnimator().animateHeartButton(notification_option, new FeedItemAnimator.DoAction() {
                @Override
                public void doSomeWork() {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy h:mm a", Locale.ENGLISH);
                    Date dateS = null;
                    try {
                        dateS = sdf.parse(item.getMatch_date_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    Date dateN = null;
                    try {
                        dateN = sdf.parse(Util.returnTime());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Util.getMS gets the current time first and the match time second; a result
                    // of zero or below means there is nothing left to wait for.
                    Long mili = Util.getMS(dateN, dateS);

                    if (mili > 0) {
                        // The message text also identifies the job; ShowNotificationJob.cancel
                        // below rebuilds the exact same string to find it.
                        ShowNotificationJob.schedulePeriodic(mili, item.getTeam() + " ," + item.getTeam2() + " سيبدأ الان");
                        notificationStore.update(item.getTeam_id() + item.getTeam_id_2());
                        Toast.makeText(mContext, "سيتم إشعارك بالمباراة!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Reverses the icon the animation just switched on and clears the key,
                        // since no reminder was scheduled.
                        notification_option.setImageResource(R.drawable.notification_off);
                        notificationStore.remove(item.getTeam_id() + item.getTeam_id_2());
                        Toast.makeText(mContext, "المباراة بدأة بالفعل!", Toast.LENGTH_SHORT).show();
                    }
                }
            }, R.drawable.notification_on);
        } else {
            // Cancelling needs the same team names in the same order as when the job was
            // scheduled, or the message string will not match.
            notification_option.setImageResource(R.drawable.notification_off);
            notificationStore.remove(item.getTeam_id() + item.getTeam_id_2());
            ShowNotificationJob.cancel(item.getTeam() + " ," + item.getTeam2() + " سيبدأ الان");

            EventBus.getDefault().post(new NetworkEvent("message"));
        }

    }

    /**
     * The parameters shadow the fields ItemsIntoList and mContext. The positions in items,
     * Selectedtruefalse and ItemsIntoList must line up.
     */
    public void showMultiChoiceListTeamAlertDialog(String[] items, boolean[] Selectedtruefalse, List<FavoriteTeam> ItemsIntoList, Context mContext) {
        alertdialogbuilder = new AlertDialog.Builder(mContext);
        // The listener does nothing because AlertDialog writes each tap into the checkedItems
        // array it was given; the positive button reads Selectedtruefalse afterwards.
        alertdialogbuilder.setMultiChoiceItems(items, Selectedtruefalse, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
            }
        });
        // Not cancelable, so the dialog closes only through its buttons.
        alertdialogbuilder.setCancelable(false);
        alertdialogbuilder.setTitle("أختار فريقك المفضل!");
        alertdialogbuilder.setPositiveButton("موافق", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Each checked index saves that team's id and subscribes to the FCM topic "team_"
                // plus the id; with flags {false, true} only the second team is saved.
                for (int i = 0; i < Selectedtruefalse.length; i++) {
                    if (Selectedtruefalse[i]) {
                        FavoriteStore favoriteStore = new FavoriteStore(mContext);
                        favoriteStore.update(ItemsIntoList.get(i).getId());
                        FirebaseMessaging.getInstance().subscribeToTopic("team_" + ItemsIntoList.get(i).getId());
                    }
                }

            }
        });
        // The neutral button closes the dialog and saves nothing.
        alertdialogbuilder.setNeutralButton("إلغاء", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        AlertDialog alertdialog = alertdialogbuilder.create();
        alertdialog.show();
    }

    /**
     * Reports the tap first, then flips the toggle; the flip fires the checked listener bound in
     * onBindViewHolder, which reports the new open state.
     */
    private void changeSectionState(Section section, ViewHolder holder) {
        mItemClickListener.itemClicked(section);

        holder.sectionToggleButton.setChecked(!holder.sectionToggleButton.isChecked());
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    /**
     * The class of the element decides the type, so any element that is not a Section is bound as
     * a Match.
     */
    @Override
    public int getItemViewType(int position) {
        if (isSection(position)) {
            return VIEW_TYPE_SECTION;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Holds the views of one of two layouts; the views of the other layout stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sectionAvatar;
        TextView sectionTextView;
        ToggleButton sectionToggleButton;
        View view;

        ImageView team1Logo;
        ImageView team2Logo;
        TextView team1Name;
        TextView team2Name;
        TextView team1Score;
        TextView team2Score;
        TextView liveSign;
        ImageView openPopUp;
        RelativeLayout sectionRoot;
        View separate;
        LinearLayout team1View,matchTimeAndResultsView;

        /**
         * Kept so onBindViewHolder knows which set of views this holder found.
         */
        int viewType;

        public ImageView getOpenPopUp() {
            return openPopUp;
        }

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            this.view = itemView;
            if (viewType == VIEW_TYPE_ITEM) {
                team1Logo = itemView.findViewById(R.id.club_logo1);
                team2Logo = itemView.findViewById(R.id.club_logo2);
                team1Name = itemView.findViewById(R.id.team1_name);
                team2Name = itemView.findViewById(R.id.team2_name);
                team1View = itemView.findViewById(R.id.team1_view);
                matchTimeAndResultsView = itemView.findViewById(R.id.matchTimeAndResultsView);
                team1Score = itemView.findViewById(R.id.team1_score);
                team2Score = itemView.findViewById(R.id.team2_score);
                liveSign = itemView.findViewById(R.id.live_sign);
                openPopUp = itemView.findViewById(R.id.openPopUp);
                separate = itemView.findViewById(R.id.separate);
            } else {
                sectionRoot = itemView.findViewById(R.id.root_view);
                sectionAvatar = itemView.findViewById(R.id.section_avatar);
                sectionTextView = itemView.findViewById(R.id.section_title);
                sectionToggleButton = itemView.findViewById(R.id.toggle_button_section);
            }
        }
    }

    /**
     * Pairs a team id with its name so the dialog's positive button can map a checked index back
     * to an id.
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
}
