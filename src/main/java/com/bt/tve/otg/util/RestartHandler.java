/*
 * Watches the app coming to the foreground and going to the background once registered. On resume
 * it notifies crash reporting and runs a CountTask. The count the task reports back decides
 * whether to restart the app, return home, or only reset intro flags. On pause it notifies crash
 * reporting, cast setup and the native bridge.
 */
package com.bt.tve.otg.util;

import android.content.Context;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.StartupActivity;
import com.bt.tve.otg.TVEApplication;

import app.build.ForegroundTracker;
import app.error.CrashReporter;
import app.navigation.ActivityHost;
import app.navigation.BtNativeBridge;
import app.navigation2.NavigationManager;
import app.repository.AppRepository;
import app.tasks.CountTask;
import app.tasks.PooledTask;

import app.zalbetia.CastSetup;

public class RestartHandler implements CountTask.CountCallback, ForegroundTracker.ForegroundListener {
  public static final String TAG = "b";

  /**
   * The constructor registers itself with ForegroundTracker, so register() can discard the new
   * object.
   */
  public RestartHandler() {
    ForegroundTracker.addListener(this);
  }

  public static void register() {
    new RestartHandler();
  }

  @Override
  public void onCount(int count) {
    // A count of zero does nothing. Any other count resets the intro flags. A count of 1 restarts
    // for a configuration change unless startup is already showing. A count of 2 goes home only
    // from MainActivity. Other counts do nothing beyond the reset.
    if (count != 0) {
      AppRepository.INSTANCE.resetIntroFlags();
      ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
      if (count == 1 && !(currentActivity instanceof StartupActivity)) {
        Log.d(TAG, "Application told to restart");
        TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_CONFIGCHANGED);
      } else if (count == 2 && currentActivity instanceof MainActivity) {
        Log.d(TAG, "Application told to refresh");
        NavigationManager.navigateHome();
      }
    }
  }

  @Override
  public void onAppResumed(Context context) {
    CrashReporter.onAppResumed();
    // A new task runs on every resume, so onCount may be called once per resume.
    new CountTask(this).execute(PooledTask.ExecutorType.DEFAULT);
  }

  @Override
  public void onAppPaused(Context context) {
    CrashReporter.onAppPaused();
    CastSetup.onAppPaused();
    new BtNativeBridge().appPause();
  }
}
