/*
 * Builds a match's options bubble from popup_match_options. The favourite and reminder icons start
 * from what FavoriteStore and NotificationStore hold. Each tap passes the match, the matching
 * store where there is one, and the tapped icon to the IconAction. The IconAction can then write
 * the new state and change the picture. The popup itself never writes to either store.
 */
package info.live7.plus7.free.utility;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.widget.popup.base.BaseBubblePopup;

import info.live7.plus7.free.R;
import info.live7.plus7.free.model.Match;
import info.live7.plus7.free.store.FavoriteStore;
import info.live7.plus7.free.store.NotificationStore;

/**
 * A match's popup: favourite, share and reminder icons. The favourite and reminder icons show the
 * stored state; each tap hands the match and the icon to the IconAction.
 */
public class CustomBubblePopup extends BaseBubblePopup<CustomBubblePopup> {
    /**
     * Receives every tap; the popup only reads the stores to choose the starting icons.
     */
    private final IconAction iconAction;
    private final Match match;
    private final FavoriteStore favoriteStore;
    private final NotificationStore notificationStore;

    public CustomBubblePopup(Context context, IconAction iconAction, Match match,
                             FavoriteStore favoriteStore, NotificationStore notificationStore) {
        super(context);
        this.iconAction = iconAction;
        this.match = match;
        this.favoriteStore = favoriteStore;
        this.notificationStore = notificationStore;
    }

    @Override
    public View onCreateBubbleView() {
        // Inflated without a parent; the returned view becomes the bubble's content.
        View view = View.inflate(getContext(), R.layout.popup_match_options, null);
        final ImageView favOption = view.findViewById(R.id.fav_option);
        final ImageView shareOption = view.findViewById(R.id.share_option);
        final ImageView notificationOption = view.findViewById(R.id.notification_option);

        // Either team stored counts as a favourite; the reminder key is the two team ids joined.
        boolean favorite = favoriteStore.findItem(match.getTeam_id(), match.getTeam_id())
                || favoriteStore.findItem(match.getTeam_id_2(), match.getTeam_id_2());
        // The reminder key is the two team ids joined with nothing between them, e.g. "12" and
        // "34" give "1234". Any code that stores a reminder has to build it the same way.
        String key = match.getTeam_id() + match.getTeam_id_2();
        // yes when either team is a favourite, no when neither is.
        favOption.setImageResource(favorite ? R.drawable.yes : R.drawable.no);
        notificationOption.setImageResource(notificationStore.findItem(key, key)
                ? R.drawable.notification_on : R.drawable.notification_off);

        favOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is passed on so the action can swap its drawable after changing the
                // store.
                iconAction.favAction(match, favoriteStore, favOption);
            }
        });
        shareOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconAction.shareAction(match, shareOption);
            }
        });
        notificationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconAction.notificationAction(match, notificationStore, notificationOption);
            }
        });
        return view;
    }

    /**
     * Implemented by the screen that opens the popup; each method matches one of the three icons.
     */
    public interface IconAction {
        void favAction(Match item, FavoriteStore favoriteStore, ImageView image);

        void shareAction(Match item, ImageView image);

        void notificationAction(Match item, NotificationStore notificationStore, ImageView image);
    }
}
