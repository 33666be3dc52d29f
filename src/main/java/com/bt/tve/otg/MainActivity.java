/*
 * Hosts the main screen. onCreate checks that the current orientation is allowed, wires the
 * navigation views, cast support and login view model observers, and schedules any launching
 * download notification. onResume then either parses the intent for a dynamic link or goes
 * straight to the splash promo load, chosen by mCheckForDynamicLink, which is saved across
 * recreation. Later intents are routed to download notification handling, settings or device
 * management, or are stored for a fresh dynamic link check. Login errors and logout states drive
 * dialogs, and deep links built from URL parts are queued and run only when logged in.
 */
package com.bt.tve.otg;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvent;
import app.content.ContentNode;
import app.content.DownloadItem;
import app.content.CarouselConfig;
import app.content.PromoCard;
import app.content.Shelf;
import dynamiclink.DynamicLinkParser;
import dynamiclink.DynamicLinkParser;
import app.notifications.DownloadNotifications;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.menu.SearchFragment;
import app.menu.TabbedMenuFragment;
import app.mytv.OverlayFragment;
import app.mytv.TabsFeatureFragment;
import app.navigation2.NavigationManager;
import app.overlay.LoadingDialogFragment;
import overlay.TourOverlay;
import app.settings.DeviceManagementFragment;
import settings.SettingsDefaults;
import app.settings.SettingsFragment;
import store.AppState;
import app.build.PreferenceStore;
import app.tasks.PooledTask;
import app.tasks.VodProgrammeTask;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator;
import com.bt.tve.otg.login.LoginErrorDialogFragment;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.login.LoginViewModel;
import com.bt.tve.otg.util.PendingUiTask;

import java.util.List;
import java.util.Locale;

public class MainActivity extends BaseTVActivity {
    public static final String CONTENT_FRAGMENT_TAG = SearchFragment.class.getSimpleName();
    public static final String LOG_TAG = MainActivity.class.getSimpleName();
    /**
     * Wall-clock millisecond time of the last root back press that showed the exit toast; starting
     * at zero makes the first root press always warn rather than exit.
     */
    public long lastBackPressTime = 0;

    /**
     * Progress dialog shown while logout is processing with downloads present; kept so ERROR or
     * COMPLETE can dismiss it, and null when none is showing.
     */
    public LoadingDialogFragment logoutProgressDialog;

    /**
     * Bundle key under which mCheckForDynamicLink survives activity recreation.
     */
    public final String DYNAMIC_LINK_KEY = "checkForDynamicLink";
    /**
     * True when the next onResume should parse the current intent for a dynamic link; cleared once
     * parsing finishes and set again by unrecognised new intents.
     */
    public boolean mCheckForDynamicLink = true;
    /**
     * Queue of UI work tied to this activity's lifecycle; setPendingLoginTask adds deep link runs
     * here.
     */
    public final PendingUiTask mPendingUiTask = new PendingUiTask(getLifecycle(), LOG_TAG, this);

    /**
     * Main-looper handler used to defer or delay UI work; onDestroy removes every queued callback
     * so none runs after the activity is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MainActivity() {
        super();
    }


    /**
     * Runs a queued deep link once the user is logged in.
     */
    public static void handleDeeplinkUri(Uri uri) {
        // sanity check
        if (!LoginRepository.isLoggedIn()) {
            return;
        }

        Log.d(LOG_TAG, "Running task for Uri: " + uri);
        DynamicLinkParser.parseLink(uri);
    }

    /**
     * Completion callback from DynamicLinkParser: clearing the intent data, the activity intent
     * and the flag stops the same link being parsed again on the next onResume, then the splash
     * promo load runs as in the no-link path.
     */
    private void finishDynamicLinkHandling(Intent intent) {
        Log.d(LOG_TAG, "Dynamiclink parsing complete");
        intent.setData(null);
        setIntent(null);
        Log.v(LOG_TAG, "Setting to NOT check for dynamic link after processing intent");
        mCheckForDynamicLink = false;
        showSplashScreen();
    }

    /**
     * Posted from handleNotificationAction; registers this activity as current with the
     * application, then opens the tab at the given index inside the selected navigation item.
     */
    private void showDownloadsNotification(int myTvTabIndex, Shelf menu, DownloadItem current) {
        TVEApplication.getInstance().setCurrentActivity(this, "handleNotification1");
        TabsFeatureFragment.openTabFeature(myTvTabIndex, menu.getContext(), NavigationManager.getSelectedNavItem().getName());
    }

    /**
     * The notification intent's extras become the settings fragment's arguments, so settings
     * receives whatever the notification carried.
     */
    private void showDownloadSettings(Intent intent) {
        TVEApplication.getInstance().setCurrentActivity(this, "handleNotification2");
        SettingsFragment f = new SettingsFragment();

        f.setArguments(intent.getExtras());
        NavigationManager.replaceFragment(f, true, "sidemenu");
    }

    /**
     * Observer for the login error live data; it passes appInForeground as false, so errors the
     * view model calls recoverable are skipped on this path.
     */
    private void showLoginErrorIfNeeded(LoginRepository.LoginError loginError) {
        showLoginErrorDialog(loginError, false);
    }

    /**
     * Retry target for the 500 ms repost in showLoginErrorDialog, keeping the original foreground
     * flag.
     */
    private void showLoginErrorDelayed(LoginRepository.LoginError loginError, boolean appInForeground) {
        showLoginErrorDialog(loginError, appInForeground);
    }

    /**
     * Shows the login error if this activity is on top, otherwise schedules it for later.
     */
    public final void showLoginErrorDialog(LoginRepository.LoginError loginError, boolean appInForeground) {
        if (loginError == null) {
            return;
        }
        // Only errors from the SAF login source are shown; every other source is logged and
        // dropped.
        if (loginError.getLoginType() != LoginRepository.LoginSource.SAF) {
            Log.d(LOG_TAG, "Ignoring non-SAF login error");
            return;
        }

        // Without the foreground flag, recoverable errors are skipped; showPendingLoginError
        // passes true so even those are shown.
        if (!appInForeground && getLoginViewModel().isRecoverable(loginError.getError())) {
            Log.d(LOG_TAG, loginError.getError().getErrorCode() + " - Not showing login error as already shown");
            return;
        }

        // Only the activity registered as current shows the dialog; otherwise the call reposts
        // itself every 500 ms until this activity is current or onDestroy clears the handler.
        if (TVEApplication.getInstance().getCurrentActivity() == this) {
            LoginErrorDialogFragment.showLoginError(loginError, appInForeground);
        } else {
            Log.d(LOG_TAG, "Delaying display of LoginBottomSheetDialogFragment until MainActivity is top");
            mainHandler.postDelayed(() -> showLoginErrorDelayed(loginError, appInForeground), 500);
        }
    }

    /**
     * Returns true whenever the view model still holds an error, even if showLoginErrorDialog then
     * ignores it as non-SAF, so callers such as openDeviceManagement stop there.
     */
    public boolean showPendingLoginError() {
        final LoginRepository.LoginError loginErr = getLoginViewModel().getErrorLiveData().getValue();
        if (loginErr != null) {
            showLoginErrorDialog(loginErr, true);
            return true;
        }
        return false;
    }


    @Override
    public boolean isInMultiWindowMode() {
        // Multi-window exists only from API level N; older versions return false without calling
        // super.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && super.isInMultiWindowMode();
    }

    @Override
    public void onBackPressed() {
        // Back is offered in turn to the application, the top back stack fragment, then this
        // activity's root handling; the first that reports it handled ends the chain.
        if (!NavigationManager.isCurrentActivityValid()) {
            Log.e(LOG_TAG, "App is not in valid state, ignoring back press");
            return;
        }

        if (TVEApplication.getInstance().handleBackPress()) {
            return;
        }

        if (handleBackInFragments()) {
            return;
        }

        handleBackPress();
    }

    private void openSettings() {
        TVEApplication.getInstance().setCurrentActivity(this, "onNewIntent1");

        SettingsFragment s = new SettingsFragment();

        NavigationManager.replaceFragment(s, true, "sidemenu");
    }

    private void openDeviceManagement() {
        TVEApplication.getInstance().setCurrentActivity(this, "onNewIntent2");

        // A held login error takes priority: device management is not opened and no analytics
        // event is sent.
        if (showPendingLoginError()) {
            return;
        }

        AnalyticsEvents.trackEvent(AnalyticsEvent.DEVICE_MGMT);

        DeviceManagementFragment f = new DeviceManagementFragment();

        NavigationManager.replaceFragment(f, true, DeviceManagementFragment.class.getName());

    }

    private void handleNotificationIntent(Intent intent) {
        handleNotificationAction(intent);
    }

    public final void handleNotificationAction(Intent intent) {
        Log.d(LOG_TAG, "Handling notification action: " + intent.getAction());
        if ("com.bt.tve.otg.download.action.SHOW_DOWNLOADS".equals(intent.getAction())) {
            // The downloads action first resets navigation to the root, then looks for the
            // downloads tab under the selected navigation item.
            NavigationManager.popToRoot();
            Log.d(LOG_TAG, "Activity launched from the Notification Bar." + intent.getAction());

            // Find the downloads tab among the selected menu's children
            int myTvTabIndex = 0;
            List<ContentNode> children = NavigationManager.getSelectedNavItem().getChildren();
            if (children != null && children.size() > 0) {
                for (ContentNode child : children) {
                    if (CarouselConfig.DOWNLOADSMENU.equals(CarouselConfig.fromObject(child))) {
                        myTvTabIndex = children.indexOf(child);
                        break;
                    }
                }
            }
            // A null child list ends handling without opening anything.
            if (children == null) {
                Log.w(LOG_TAG, "Menu/MyTV child is unexpectedly null");
                return;
            }

            // The chosen child is cast to Shelf, so a child of another type there throws
            // ClassCastException.
            Shelf menu = (Shelf) children.get(myTvTabIndex);
            DownloadItem current = (DownloadItem) intent.getParcelableExtra("extra_download_current_item");
            // Copied into an effectively final local because myTvTabIndex is reassigned and the
            // lambda cannot capture it directly.
            int tabIndex = myTvTabIndex;
            mainHandler.post(() -> showDownloadsNotification(tabIndex, menu, current));
        } else if ("com.bt.tve.otg.download.action.SHOW_DOWNLOAD_SETTINGS".equals(intent.getAction())) {
            mainHandler.post(() -> showDownloadSettings(intent));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logBundle("MainActivity-onCreate", savedInstanceState);
        logIntent("MainActivity-onCreate");
        setContentView(R.layout.activity_main);

        // When the orientation is not allowed, creation stops after setContentView, skipping
        // navigation, cast setup, notification handling and the login observers.
        if (!isValidLayoutState()) {
            Log.d(LOG_TAG, "onCreate ignored");
            return;
        }

        NavigationManager.initNavigation(
                findViewById(R.id.bottom_nav),
                findViewById(R.id.nav_host_fragment),
                findViewById(R.id.toolbar_container),
                findViewById(R.id.searchbar_container),
                getSupportFragmentManager()
        );

        // Only a fresh launch handles a launching notification action, run 500 ms later through
        // the main handler; a recreated activity skips it.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null && null != intent.getAction() &&
                    DownloadNotifications.getInstance().isNotificationAction(intent.getAction())) {
                // Handle the launching notification shortly after creation
                mainHandler.postDelayed(() -> handleNotificationIntent(intent), 500);
            }
        }

        ChromecastManager.instance.setupCast(this);
        initNavigation();

        if (savedInstanceState != null) {
            Log.d(LOG_TAG, "savedInstanceState is not null: " + savedInstanceState);

            // Restores the flag written in onSaveInstanceState; a missing key reads as false.
            mCheckForDynamicLink = savedInstanceState.getBoolean(DYNAMIC_LINK_KEY);
        }

        if (savedInstanceState == null) {
            // Setting defaults are applied only on a fresh launch, not on recreation.
            SettingsDefaults.applyDefaults();
        }

        // Both observers are bound to this activity's lifecycle, so deliveries stop when it is
        // destroyed.
        getLoginViewModel().getErrorLiveData().observe(this, this::showLoginErrorIfNeeded);
        getLoginViewModel().getLogoutStateLiveData().observe(this, this::onLogoutStateChanged);
    }

    @Override
    public void onDestroy() {
        AnalyticsEvents.debugLog("Startup", "MainActivity: onDestroy | " + instanceId);

        // Drops the cast button reference and every pending handler callback, including login
        // error retries and delayed notification handling, before super tears the activity down.
        ChromecastManager.instance.setupCastButton(null);
        mainHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(LOG_TAG, "Received new intent " + intent);

        // Notification actions run at once, settings and device management are posted, and any
        // other intent replaces the activity intent and re-arms the dynamic link check so the
        // following onResume parses it; only that last branch calls setIntent.
        if (DownloadNotifications.getInstance().isNotificationAction(intent.getAction())) {
            handleNotificationAction(intent);
        } else if ("com.bt.tve.otg.SETTINGS".equals(intent.getAction())) {
            mainHandler.post(this::openSettings);
        } else if ("com.bt.tve.otg.DEVICEMANAGEMENT".equals(intent.getAction())) {
            mainHandler.post(this::openDeviceManagement);
        } else {
            setIntent(intent);
            Log.v(LOG_TAG, "Setting to check for dynamic link from onNewIntent");
            mCheckForDynamicLink = true;
        }

        super.onNewIntent(intent);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        logBundle("onRestoreInstanceState", savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvents.debugLog("Startup", "MainActivity: onResume | " + instanceId);
        AppState.update(33);

        Log.d(LOG_TAG, "mCheckForDynamicLink is " + mCheckForDynamicLink);
        // With the flag set, the splash load waits until parsing completes and
        // finishDynamicLinkHandling runs; otherwise it starts straight away.
        if (mCheckForDynamicLink) {
            NavigationManager.logState2("MainActivity - onResume");
            handleDynamicLink();
        } else {
            showSplashScreen();
        }
    }

    public final void handleDynamicLink() {
        NavigationManager.logState2("MainActivity - handleDynamicLink");
        Intent intent = getIntent();

        // The callback captures this same intent so finishDynamicLinkHandling clears the one that
        // was parsed.
        new DynamicLinkParser().checkForAndActionDynamicLink(intent, () -> finishDynamicLinkHandling(intent));
    }

    public final void showSplashScreen() {
        loadSplashScreenImage();
    }

    /**
     * Looks only at the top back stack entry and finds its fragment by using the entry name as the
     * tag; only an overlay or tabbed menu fragment under its matching tag is asked, and anything
     * else returns false so back falls through to handleBackPress.
     */
    public final boolean handleBackInFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }

        String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        // Overlay fragments handle their own basic back press navigation.
        if (OverlayFragment.TAG.equals(name) && fragment instanceof OverlayFragment) {
            return ((OverlayFragment) fragment).handleBackPress();
        } else if ("tabbed_content_tag".equals(name) && fragment instanceof TabbedMenuFragment) {
            return ((TabbedMenuFragment) fragment).handleBackPress();
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the flag lets a recreated activity know whether a dynamic link check is still
        // due.
        outState.putBoolean(DYNAMIC_LINK_KEY, mCheckForDynamicLink);
    }

    @Override
    public void onUserLeaveHint() {
        // Dismisses any dialog held by the navigation manager when the user leaves the activity,
        // for example with the home button.
        NavigationManager.dismissDialogInManager();
        super.onUserLeaveHint();
    }

    @Override
    public Intent getIntent2() {
        return getIntent();
    }

    /**
     * REQUESTING asks for confirmation; PROCESSING shows a progress dialog only when hasDownloads
     * is true; ERROR and COMPLETE dismiss that dialog if present, and ERROR also shows the last
     * login error with a force-logout action.
     */
    public final void onLogoutStateChanged(LoginViewModel.LogoutState state) {
        Log.d(LOG_TAG, "Logout state changed to " + state);

        switch (state) {
            case REQUESTING:
                showLogoutConfirmation();
                break;
            case PROCESSING:
                if (hasDownloads()) {
                    logoutProgressDialog = new LoadingDialogFragment();
                    NavigationManager.showDialog(logoutProgressDialog);
                }
                break;
            case ERROR:
                if (logoutProgressDialog != null) {
                    logoutProgressDialog.dismiss();
                    logoutProgressDialog = null;
                }

                observeForceLogout();
                break;
            case COMPLETE:
                if (logoutProgressDialog != null) {
                    logoutProgressDialog.dismiss();
                    logoutProgressDialog = null;
                }
                break;
        }
    }

    /**
     * The positive button continues logout with false; the negative button, and a cancel routed
     * through onLogoutDialogCancel, cancel logout.
     */
    private void onLogoutDialogClick(DialogInterface dialog, int id) {
        if (id == DialogInterface.BUTTON_POSITIVE) {
            getLoginViewModel().continueLogout(false);
        } else {
            getLoginViewModel().cancelLogout();
            dialog.cancel();
        }
    }

    /**
     * At the root of the navigation back stack, the first press shows a toast and records the
     * time; a second press within 2000 ms goes to the superclass handling. Presses at 10000 and
     * 11500 ms exit; at 10000 and 12500 ms the second only warns again.
     */
    public void handleBackPress() {
        if (!NavigationManager.hasBackStackEntries()) {
            // We have reached the end of this fragment manager's backstack, so
            // this means we warn or exit here.
            Log.v(LOG_TAG, "Top fragment manager has zero backstack - warn or exit");

            long now = System.currentTimeMillis();

            if (now - lastBackPressTime > 2000) { // 2s
                lastBackPressTime = now;
                ErrorHandler2.showToast("Press back again to exit");
            } else {
                super.onBackPressed();
            }
        } else {
            Log.v(LOG_TAG, "Popping top backstack");
            NavigationManager.popBackStack();
        }
    }

    /**
     * True in multi-window mode, in portrait, on non-phone devices, or on phones in landscape when
     * isAllowRotation is true.
     */
    @SuppressLint("SwitchIntDef")
    public final boolean isValidLayoutState() {
        // Phones in landscape outside multi-window mode only continue when rotation is allowed
        boolean orientationAllowed =
                isInMultiWindowMode()
                        || getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_PORTRAIT
                        || !getResources().getBoolean(R.bool.isPhone)
                        || getResources().getBoolean(R.bool.isPhone) && isAllowRotation();

        // The orientation name is built only when logging is enabled; values other than portrait
        // or landscape print as UNDEFINED.
        if (Log.enabled()) {
            int intCurrentOrientation = getResources().getConfiguration().orientation;
            final String[] orientations = {"UNDEFINED", "PORTRAIT", "LANDSCAPE"};
            String strOrientation = intCurrentOrientation == Configuration.ORIENTATION_PORTRAIT
                    ? orientations[1] : (intCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE
                    ? orientations[2] : orientations[0]);
            Log.d(LOG_TAG, String.format(Locale.getDefault(),
                    "CURRENT ORIENTATION IS: %s :: APP IS IN MULTI_WINDOW: %b :: EXECUTE ONCREATE: %b",
                    strOrientation, isInMultiWindowMode(), orientationAllowed));

        }

        return orientationAllowed;
    }

    /**
     * Derived from the login view model's attempt count: any value above zero selects the
     * download-specific logout texts and the progress dialog.
     */
    public final boolean hasDownloads() {
        return getLoginViewModel().getAttemptCount() > 0;
    }

    /**
     * Picks one of two title, body and button string sets from hasDownloads; both buttons share
     * one listener, and a cancel is reported as the negative button so it also cancels logout.
     */
    public final void showLogoutConfirmation() {
        final DialogInterface.OnClickListener clickListener = this::onLogoutDialogClick;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        int title, body, button;

        if (hasDownloads()) {
            title = R.string.logout_title_downloadspresent;
            body = R.string.logout_body_downloadspresent;
            button = R.string.logout_button_downloadspresent;
        } else {
            title = R.string.logout_title;
            body = R.string.logout_body;
            button = R.string.logout_button;
        }

        builder
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton(button, clickListener)
                .setNegativeButton(R.string.no_cancel, clickListener)
                .setOnCancelListener(dialog -> onLogoutDialogCancel(clickListener, dialog));

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only the FORCE_LOGOUT action is consumed, continuing logout with true; other actions return
     * false to report them unhandled.
     */
    public final void observeForceLogout() {
        ErrorHandler2.showError(getLoginViewModel().getLastError(), new ErrorHandler() {
            @Override
            public boolean handleAction(AppError appError, AppError.ErrorActionType errorActionType) {
                if (errorActionType == AppError.ErrorActionType.FORCE_LOGOUT) {
                    getLoginViewModel().continueLogout(true);
                    return true;
                }

                return false;
            }

            @Override
            public void handleError(AppError appError) {
            }
        });
    }

    /**
     * Turns a dialog cancel into a negative button click on the shared listener.
     */
    public static void onLogoutDialogCancel(DialogInterface.OnClickListener clickListener, DialogInterface dialog) {
        clickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }

    /**
     * Reads the stored splash image URL, an empty string when unset, and runs VodProgrammeTask on
     * the default executor with showSingleTour as its result callback.
     */
    public final void loadSplashScreenImage() {
        String splashImageUrl = PreferenceStore.getInstance().getString("SPLASH_SCREEN_IMAGE_URL", "");

        VodProgrammeTask vodProgrammeTask = new VodProgrammeTask(splashImageUrl, MainActivity::showSingleTour);
        vodProgrammeTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    /**
     * Shows the tour overlay only for a non-null, available card; anything else is ignored.
     */
    public static void showSingleTour(PromoCard card) {
        if ((card != null) && card.isAvailable()) {
            Log.d(LOG_TAG, "Showing single tour");
            TourOverlay.show(card);
        }
    }

    public void postPendingUiTask(Runnable runnable) {
        mPendingUiTask.addTask(runnable);
    }

    /**
     * Null URIs queue nothing; a queued link still requires login when it runs, since
     * handleDeeplinkUri checks it.
     */
    public final void setPendingLoginTask(Uri uri) {
        if (uri != null) {
            Log.d(LOG_TAG, "Setting pending login task with uri: " + uri);
            postPendingUiTask(() -> handleDeeplinkUri(uri));
        }
    }

    /**
     * Each of the three builder variants feeds setPendingLoginTask, so a null link from
     * DeeplinkGenerator queues nothing.
     */
    public void setPendingDeeplinkFromUrl(String location) {
        setPendingLoginTask(new DeeplinkGenerator().buildLiveLink(location));
    }

    public void setPendingDeeplinkFromParams(String path, String location) {
        setPendingLoginTask(new DeeplinkGenerator().buildAssetLink(path, location));
    }

    public void setPendingDeeplinkFromFields(String path, String location, String startTime, String endTime) {
        setPendingLoginTask(new DeeplinkGenerator().buildAssetLinkWithParents(path, location, startTime, endTime));
    }

    public final void initNavigation() {
    }
}
