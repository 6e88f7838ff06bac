/*
 * schedulePeriodic wraps a broadcast back to this receiver, carrying the text, in a PendingIntent
 * keyed by the text's hash, then sets one wake-up alarm delayMs from now. cancel builds a
 * PendingIntent with the same key to remove that alarm. When the alarm fires, onReceive reads the
 * text and makes sure the notification channel exists on Android O and later. It then posts the
 * notification under the same hash and posts a NotificationEvent on the default EventBus. Both
 * static methods take the application instance as context, so they need no activity.
 */
package info.live7.plus7.free.notificationJob;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import info.live7.plus7.free.R;
import info.live7.plus7.free.app.DemoApplication;
import info.live7.plus7.free.events.NotificationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A kick-off reminder: schedulePeriodic sets one alarm that comes back here; when it fires, a
 * system notification shows the text and a NotificationEvent tells the open screens.
 */
public class ShowNotificationJob extends BroadcastReceiver {
    private static final String EXTRA_TEXT = "text";
    private static final String CHANNEL_ID = "matches";

    /**
     * AlarmManager.set fires a single time; delayMs is added to the current wall-clock time, so
     * 3,600,000 fires one hour from now.
     */
    public static void schedulePeriodic(long delayMs, String text) {
        Context context = DemoApplication.getInstance();
        Intent intent = new Intent(context, ShowNotificationJob.class).putExtra(EXTRA_TEXT, text);
        // The text (both teams) as request code keeps one pending alarm per match.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, text.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pendingIntent);
    }

    /**
     * Cancels the alarm that schedulePeriodic set for the same text.
     */
    public static void cancel(String text) {
        Context context = DemoApplication.getInstance();
        // AlarmManager matches a PendingIntent by request code and intent target and ignores
        // extras, so the text extra does not need to be set again here.
        Intent intent = new Intent(context, ShowNotificationJob.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, text.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra(EXTRA_TEXT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists has no effect, so repeating it on each broadcast
        // is harmless. Before O there are no channels, and the builder ignores the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Using the text's hash as the notification id means a repeat for the same match replaces
        // its earlier notification instead of adding another.
        manager.notify(text.hashCode(), new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_on)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .build());
        EventBus.getDefault().post(new NotificationEvent(text));
    }
}
