/*
 * Intermediate activity started by a download notification action. It rejects a missing intent or
 * an action that DownloadNotifications does not recognise, and it sets the orientation. It then
 * chooses a destination (startup, main or offline) from application state and copies the
 * notification id, group id and current item into the new intent. The chosen intent is stored in
 * pendingIntent and started through a handler post, after which this activity finishes.
 */
package app.navigation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.OfflineActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.StartupActivity;
import com.bt.tve.otg.TVEApplication;

import app.build.NetworkMonitor;

import app.navigation2.NavigationManager;

import app.notifications.DownloadEvents;
import app.notifications.DownloadNotifications;

/**
 *	Activity for navigating to the launched notification activity
 */
public class NotificationLaunchActivity extends AppCompatActivity {
	public static final String TAG = "b0";

	/**
	 * Created when the activity is constructed, so it posts to the looper of the thread that
	 * builds the activity.
	 */
	public Handler handler = new Handler();
	public Intent pendingIntent;

	public NotificationLaunchActivity() {
	}

	@Override
	@SuppressLint("SourceLockedOrientationActivity")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() == null) {
			Log.e(TAG, "Missing intent");
			finish();
			return;
		}

		final String action = getIntent().getAction();
		if (action == null || !DownloadNotifications.getInstance().isNotificationAction(action)) {
			Log.e(TAG, "Missing/invalid intent action");
			finish();
			return;
		}

		if (getResources().getBoolean(R.bool.isPhone)) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}

		// Attempt to launch the activity, verify state
		Intent intent = getIntent();
		// Both ids default to 0 when absent.
		int groupId = intent.getIntExtra("group_id", 0);
		int notificationId = intent.getIntExtra("notification_id", 0);
		Parcelable data = intent.getParcelableExtra("extra_download_current_item");
		Log.d(TAG, "Received intent for notification " + notificationId + " and item " + data);

		// Any other group id, including a missing one (0), resumes all downloads before
		// navigation.
		if (groupId != 1001) {
			DownloadEvents.resumeAll();
		}

		// A relaunch from recents goes to startup at once, without the handler and without the
		// notification extras.
		if (0 != (Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY & intent.getFlags())) {
			// we're launching from history, so we should enter via startup only.
			pendingIntent = new Intent(this, StartupActivity.class);
			launchPendingIntent();
			finish();
			return;
		}

		Intent targetIntent;
		// Startup is chosen when the application is not initialised, when there is no network
		// connection, or when NavigationManager is not initialised. In that case every
		// notification is cancelled, not only this one.
		if (!TVEApplication.getInstance().isInitialized() || !isReadyForMain()) {
			// Application state is unavailable, relaunch into startup
			Log.d(TAG, "Launching startup activity for intent");
			DownloadNotifications.getInstance().cancelAllNotifications();
			targetIntent = new Intent(this, StartupActivity.class);
		} else {
			// Application state is available, launch into offline/main
			Log.d(TAG, "Launching main/offline activity for intent");
			PlayerActivity playerActivity = TVEApplication.getInstance().getPlayerActivity();
			// An open player is finished first, so that the notification target is not hidden
			// behind playback.
			if (playerActivity != null && !playerActivity.isFinishing()) {
				playerActivity.finish();
			}
			// Attempt to launch to the correct main activity
			Class<?> activityToLaunch = isUserSignedIn() ? MainActivity.class : OfflineActivity.class;

			if(TVEApplication.getInstance().getCurrentActivity() instanceof OfflineActivity) {
				// currently offline
				activityToLaunch = OfflineActivity.class;
			}
			targetIntent = new Intent(this, activityToLaunch);
			// Only this notification is removed on this path.
			DownloadNotifications.getInstance().removeNotification(groupId, notificationId);
			targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		}
		// CLEAR_TOP is added alongside any SINGLE_TOP set above.
		targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		targetIntent.setAction(getIntent().getAction());
		targetIntent.putExtra("notification_id", notificationId);
		targetIntent.putExtra("group_id", groupId);
		targetIntent.putExtra("extra_download_current_item", data);

		pendingIntent = targetIntent;

		// Start launch
		handler.post(launchRunnable);
	}

	public final boolean isUserSignedIn() {
		// Reflects network connectivity from NetworkMonitor, not any account state.
		return NetworkMonitor.getInstance().isConnected();
	}

	public final boolean isReadyForMain() {
		return isUserSignedIn() && NavigationManager.isInitialised();
	}

	public final void launchPendingIntent() {
		// pendingIntent must be assigned before this runs. Both call paths in onCreate set it
		// first.
		startActivity(pendingIntent);
		finish();
	}

	/**
	 * Posted from onCreate, so the launch and finish happen only after onCreate has returned.
	 */
	public final Runnable launchRunnable = () -> launchPendingIntent();
}
