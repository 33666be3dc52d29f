/*
 * Listens for system timezone changes through a receiver that the constructor registers on the
 * application, and restarts the app with RESTART_TIMEZONE_CHANGED. register only constructs an
 * instance; the application holds the receiver, not this object.
 */
package com.bt.tve.otg.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

/**
 * Broadcast receiver for system TIMEZONE change
 * On timezone change it restarts the app.
 */
public class TimezoneReceiver {
    public TimezoneReceiver(TVEApplication application) {
       application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(TimezoneReceiver.class.getSimpleName(), "Broadcast received: " + intent.toString());
                // The intent filter already limits delivery to this action; this check repeats
                // that condition.
                if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_TIMEZONE_CHANGED);
                }
            }
        }, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }

    public static void register(TVEApplication application) {
        new TimezoneReceiver(application);
    }
}
