package com.renrovo.diva.presentation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;

import com.renrovo.diva.presentation.instantiation.project.D3DivaStarter;

import java.util.Calendar;
import java.util.List;

public class LivecycleControl {
    private static LivecycleControl INSTANCE = null;

    /**
     * -1 means not backgrounded. Any positive value is the wall-clock time in milliseconds when
     * the app went to the background.
     */
    private static long divaBackgroundedAt = -1;

    public static synchronized LivecycleControl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LivecycleControl();
        }
        return INSTANCE;
    }

    public static void onActivityStoped(Activity activity) {
        // Tracking screen visibility state
        if ( isApplicationBroughtToBackground(activity) ) {
            divaBackgroundedAt = Calendar.getInstance().getTimeInMillis();
        }
    }

    public static void onActivityRestarted(Activity activity)
    {
        // Example: backgrounded at t=1,000,000 ms gives a limit of 1,300,000 ms, so restarting at
        // 1,300,001 ms or later closes the player. The timestamp is reset to -1 whether or not the
        // limit was passed.
        if ( divaBackgroundedAt > 0 ) {
            long timeAfterFiveMinute = divaBackgroundedAt + (5 * 60 * 1000);
            long now = Calendar.getInstance().getTimeInMillis();

            if ( now > timeAfterFiveMinute ) {
                // the five minutes counter has ended..
                D3DivaStarter.closeDivaPlayer();
            }
        }

        divaBackgroundedAt = -1;
    }

    /**
     * Returns true when this process is no longer the foreground process. Otherwise it returns
     * false, meaning still in the foreground, when task access is denied, when the package
     * lookup fails, or when the top task's activity belongs to this package. It returns true when
     * there is no task list or the top activity is foreign.
     */
    private static boolean isApplicationBroughtToBackground( Activity activity ) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks;
        try {
            // Only the top task is requested. Its topActivity is compared against every activity
            // declared in this package.
            tasks = activityManager.getRunningTasks(1);
        }catch(SecurityException securityException) {
            // access to the running tasks may be denied
            return false;
        }

        if (tasks != null && !tasks.isEmpty()) {
            ComponentName componentName = tasks.get(0).topActivity;

            PackageManager pm = activity.getPackageManager();
            try {
                for (PackageItemInfo activityInfo : pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (componentName.getClassName().equals(activityInfo.name)) {
                        //Still in alive
                        return false;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }

        }
        return true;
    }
}
