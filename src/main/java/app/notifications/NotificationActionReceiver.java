/*
 * Handles delete and action broadcasts from notifications. An intent without an action is dropped,
 * and a pause-all action also pauses downloads. Every other intent ends by removing the
 * notification through DownloadNotifications.
 */
package app.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bt.tv.common.reporting.Log;

/**
 * When a notification action is called, receive the event.
 */
public class NotificationActionReceiver extends BroadcastReceiver {
    public static final String TAG = NotificationActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // A missing extra reads as 0.
        int notificationId = intent.getIntExtra("notification_id", 0);
        int groupId = intent.getIntExtra("group_id", 0);

        switch (action) {
            case "com.bt.tve.otg.download.action.CLEAR":
                Log.e(TAG, "Notification cleared from the tray - " + groupId);
                break;

            case "com.bt.tve.otg.download.action.PAUSE_ALL":
                DownloadEvents.pauseAll();
        }

        // Requires DownloadNotifications.init to have run, since getInstance returns null
        // otherwise.
        DownloadNotifications.getInstance().removeNotification(groupId, notificationId);
    }
}
