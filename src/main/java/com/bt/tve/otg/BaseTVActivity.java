package com.bt.tve.otg;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.login.LoginViewModel;
import com.bt.tve.otg.util.PlayServicesResolver;
import com.bt.tve.otg.widgets.BTToolbar;
import com.bt.tve.otg.widgets.HeaderBar;
import com.bt.tve.otg.widgets.HeaderDeleteView;

import app.build.AndroidUtils;
import app.build.NetworkMonitor;
import app.error.AppError;
import app.navigation.ActivityHost;
import app.playback.ScreenMirrorMonitor;

/**
 * Base of the app's screens: registers itself as the application's current activity, keeps the
 * paused/foreground state hosts are asked for, applies the phone orientation rule, relays network
 * status changes and watches for disallowed screen mirroring.
 */
public class BaseTVActivity extends AppCompatActivity implements ActivityHost, NetworkMonitor.NotificationListener {

    private static final String TAG = BaseTVActivity.class.getSimpleName();
    private static int instanceCount = 0;

    /**
     * Numbers the instances of the app's screens, for the startup logs.
     */
    protected final int instanceId = ++instanceCount;

    private boolean paused = false;
    private boolean allowRotation = false;
    private boolean restartRequired = false;
    private LoginViewModel loginViewModel;
    private BTToolbar toolbar;
    private PlayServicesResolver playServicesResolver;
    private ScreenMirrorMonitor screenMirrorMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TVEApplication.getInstance().setCurrentActivity(this, getClass().getSimpleName() + "-onCreate");
        applyOrientation();
        if (NetworkMonitor.getInstance() != null) {
            NetworkMonitor.getInstance().addListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        TVEApplication.getInstance().setCurrentActivity(this, getClass().getSimpleName() + "-onResume");
        if (!isOverlay() && screenMirrorMonitor == null) {
            screenMirrorMonitor = new ScreenMirrorMonitor(this);
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        if (screenMirrorMonitor != null) {
            screenMirrorMonitor.release();
            screenMirrorMonitor = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (NetworkMonitor.getInstance() != null) {
            NetworkMonitor.getInstance().removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Play Services resolution dialogs are started with request code 0
        if (requestCode == 0 && playServicesResolver != null) {
            playServicesResolver.onActivityResult(resultCode, data);
        }
    }

    // ---- host state ----

    @Override
    public boolean isNavigationLocked() {
        return paused;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * True from onSaveInstanceState until the next onResume: the state has been saved, so no
     * fragment transaction may run.
     */
    @Override
    public boolean isInForeground() {
        return getSupportFragmentManager().isStateSaved();
    }

    @Override
    public Intent getIntent2() {
        return getIntent();
    }

    @Override
    public void setOnNavigationListener(PlayServicesResolver.ResolutionCallback onResolutionCallback) {
        playServicesResolver = new PlayServicesResolver(this, onResolutionCallback);
    }

    /**
     * Overlay screens sit on top of another screen of the app.
     */
    public boolean isOverlay() {
        return false;
    }

    public boolean isCastEnabled() {
        return false;
    }

    public LoginViewModel getLoginViewModel() {
        if (loginViewModel == null) {
            loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        }
        return loginViewModel;
    }

    // ---- orientation ----

    public boolean isAllowRotation() {
        return allowRotation;
    }

    public void setAllowRotation(boolean allowRotation) {
        this.allowRotation = allowRotation;
        applyOrientation();
    }

    /**
     * Phones stay in portrait unless the screen allows rotation; tablets follow the sensor.
     */
    public int getPreferredOrientation() {
        if (getResources().getBoolean(R.bool.isPhone) && !isAllowRotation()) {
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    private void applyOrientation() {
        if (!isInMultiWindowMode() && !isOverlay()) {
            int orientation = getPreferredOrientation();
            if (getRequestedOrientation() != orientation) {
                setRequestedOrientation(orientation);
            }
        }
    }

    // ---- toolbar ----

    public void setToolbar(BTToolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    public BTToolbar getToolbar() {
        return toolbar;
    }

    public HeaderDeleteView getHeaderDeleteView() {
        HeaderBar headerBar = findViewById(R.id.header_bar);
        return headerBar != null ? headerBar.getHeaderDeleteView() : null;
    }

    /**
     * Shows or hides the toolbar's edit-downloads item; a click on it goes to the listener.
     */
    public void setDeleteDownloadsButton(boolean visible, View.OnClickListener listener) {
        MenuItem item = toolbar != null ? toolbar.getMenu().findItem(R.id.edit_downloads) : null;
        if (item != null) {
            item.setVisible(visible);
            item.setOnMenuItemClickListener(listener == null ? null : menuItem -> {
                listener.onClick(toolbar);
                return true;
            });
        }
    }

    // ---- network, errors, restart ----

    @Override
    public void onNotify(String status) {
        runOnUiThread(() -> onNetworkStatusChanged(status));
    }

    public void onNetworkStatusChanged(String status) {
        Log.d(TAG, getClass().getSimpleName() + " network status: " + status);
    }

    public void onError(AppError error) {
        Log.e(TAG, getClass().getSimpleName() + " error: " + (error != null ? error.getDisplayMessage() : "null"));
    }

    /**
     * Something happened (e.g. disallowed screen mirroring) after which the screen cannot go on;
     * the error is passed to onError.
     */
    public void markRestartRequired(AppError error) {
        restartRequired = true;
        onError(error);
    }

    public boolean isRestartRequired() {
        return restartRequired;
    }

    // ---- logging ----

    public void logIntent(String message) {
        AndroidUtils.logIntent(message, getIntent());
    }

    public void logIntentDetails(String message, Intent intent) {
        AndroidUtils.logIntent(message, intent);
    }

    public void logBundle(String message, Bundle bundle) {
        Log.d(TAG, message + " | instance " + instanceId + " | " + (bundle != null ? AndroidUtils.bundleToString(bundle) : "no bundle"));
    }
}
