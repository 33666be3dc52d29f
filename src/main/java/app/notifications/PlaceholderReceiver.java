/*
 * Broadcast receiver that ignores every intent; DownloadNotifications registers it only on
 * emulators.
 */
package app.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//stub
public class PlaceholderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
