/*
 * Builds the settings menu on top of the base fragment's rows and routes row taps either to other
 * menu screens or to direct actions such as login, help and feedback. refreshRows binds the views
 * and stores the login view model, and onResume then depends on those references. On each resume
 * the fragment re-subscribes to the login, logout and push-notification LiveData on the view
 * lifecycle and asks for the push configuration again. The observer callbacks update the login
 * label, the user line, the logout spinner and the push notification row. A static navigateTo
 * opens a chosen section directly.
 */
package app.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.login.LoginViewModel;
import com.bt.tve.otg.login.MsalLoginManager;
import com.bt.tve.otg.sidemenu.reminders.MyRemindersFragment;

import app.notifications2.PushConfig;
import app.build.PreferenceStore;
import app.content.UserSession;
import androidx.core.app.NotificationManagerCompat;
import app.analytics.AnalyticsEvent;
import app.notifysettings.PnSettingsFragment;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.zalbetia.CastSetup;
import app.navigation.MenuFragment;
import app.navigation2.NavigationManager;
import app.notifications.DownloadNotifications;

public class SettingsFragment extends SettingsFragment2 {
    private static final String TAG = SettingsFragment.class.getSimpleName();
    private TextView spoilerFreeView;
    private TextView loggedInUserView;
    private View logoutSpinner;
    private @Nullable LoginViewModel authController;
    private View pushNotificationsRow;

    private View pushNotificationsMutedIcon;
    private View myRemindersMutedIcon;

    public static void navigateTo(SettingsSection section) {
        navigateTo(section, null);
    }

    /**
     * Only privacy and player settings produce a fragment here, and only that fragment receives
     * args. Spoiler-free and push sections open through their own static entry points, and args
     * are dropped for them.
     */
    public static void navigateTo(SettingsSection section, @Nullable Bundle args) {
        MenuFragment fragment = null;
        switch (section) {
            case PRIVACY_SETTINGS:
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "show from deeplink");
                fragment = new PrivacySettingsFragment();
                break;
            case SPOILER_FREE_SETTINGS:
                SpoilerFreeFragment.show();
                break;
            case PUSH_NOTIFICATIONS:
                PnSettingsFragment.loadConfigBeforeShow();
                break;
            case PLAYER_SETTINGS:
                fragment = new PlayerSettingsFragment();
                break;
            default:
                break;
        }

        if (null != fragment) {
            fragment.setArguments(args);
            // Added to the back stack with the fragment's class name as its tag.
            NavigationManager.replaceFragment(fragment, true, fragment.getClass().getName());
        }
    }

    private boolean onLoginRowLongClick(@NonNull View view) {
        // Consumes the long press only when that login manager reports availability and the user
        // is logged out. The logged-in LiveData value is unboxed, so it must already hold a value.
        if (MsalLoginManager.getInstance().isSafAvailable()) {
            //is user logged in?
            boolean isLoggedIn = authController.getLoggedIn().getValue();
            if (!isLoggedIn) {
                authController.userLoginSaf(true);
                return true;
            }
        }

        return false;
    }

    @Override
    public void refreshRows() {
        super.refreshRows();

        // The activity must be a BaseTVActivity; authController is first set here and is later
        // used by the click, toggle and observer methods.
        authController = ((BaseTVActivity) requireActivity()).getLoginViewModel();

        contentView.findViewById(R.id.player_settings_row).setOnClickListener(this);
        contentView.findViewById(R.id.privacy_preferences_row).setOnClickListener(this);

        final View spoilerFree = contentView.findViewById(R.id.spoiler_free_row);
        // spoilerFreeView is assigned only on this branch, which is why onResume null-checks it
        // before updating the text.
        if (NavigationManager.hasLandingContext()) {
            spoilerFree.setVisibility(View.VISIBLE);
            spoilerFreeView = contentView.findViewById(R.id.spoiler_free_current);
            spoilerFree.setOnClickListener(this);
        } else {
            spoilerFree.setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.overlay_about_row).setOnClickListener(this);
        contentView.findViewById(R.id.overlay_help_row).setOnClickListener(this);

        final View loginRow = contentView.findViewById(R.id.login_row);
        loginRow.setOnClickListener(this);
        loginRow.setOnLongClickListener(this::onLoginRowLongClick);

        pushNotificationsRow = contentView.findViewById(R.id.push_notifications_row);
        pushNotificationsMutedIcon = contentView.findViewById(R.id.push_notifications_muted);

        contentView.findViewById(R.id.my_reminders_row).setOnClickListener(this);

        myRemindersMutedIcon = contentView.findViewById(R.id.my_reminders_muted);

        final StringBuilder urlSb = new StringBuilder();
        // The native call fills the builder; an empty result hides the offers row.
        Jni.bt_get_tech_offers_url(urlSb);
        final View mobileOffersRow = contentView.findViewById(R.id.overlay_techoffers_row);
        if (urlSb.length() > 0) {
            mobileOffersRow.setVisibility(View.VISIBLE);
            // The listener keeps the builder and turns it into a string at click time.
            mobileOffersRow.setOnClickListener(SettingsFragment.openTechOffers(urlSb));
        } else {
            mobileOffersRow.setVisibility(View.GONE);
        }

        // When always-on is off, the feedback row is neither shown nor given a click listener.
        if (CastSetup.getInstance().isAlwaysOnEnabled()) {
            final View feedbackRow = contentView.findViewById(R.id.overlay_feedback_row);
            feedbackRow.setVisibility(View.VISIBLE);
            feedbackRow.setOnClickListener(this);
        } else {
            Log.d(TAG, "Not showing feedback menu item, check config");
        }

        loggedInUserView = contentView.findViewById(R.id.logged_in_user);
        logoutSpinner = contentView.findViewById(R.id.logout_spinner);
    }

    /**
     * Records an analytics event before opening the URL as an external link.
     */
    private static View.OnClickListener openTechOffers(StringBuilder url) {
        return view -> {
            AnalyticsEvents.trackEvent(AnalyticsEvent.TECH_OFFERS);
            TVEApplication.getInstance().openExternalLink(url.toString());
        };
    }

    private void refreshMyRemindersIcon() {
        if (myRemindersMutedIcon == null) {
            Log.w(TAG, "Unable to update my reminders mute icon, view is null");
            return;
        }

        // The muted icon is visible exactly when remind-me is disabled.
        if (DownloadNotifications.getInstance().isRemindMeEnabled()) {
            myRemindersMutedIcon.setVisibility(View.GONE);
        } else {
            myRemindersMutedIcon.setVisibility(View.VISIBLE);
        }
    }

    private void refreshPushMutedIcon() {
        // Hidden first, so the icon also stays hidden when there is no context.
        pushNotificationsMutedIcon.setVisibility(View.GONE);
        if (null != getContext()) {
            if(isLoggingChannelDisabled(NotificationManagerCompat.from(getContext()))) {
                pushNotificationsMutedIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPushConfig(PushConfig config) {
        // A config with no categories hides the row; otherwise a click opens the push settings
        // screen with this same config.
        if (config.hasAnyCategory()) {
            pushNotificationsRow.setVisibility(View.VISIBLE);
            pushNotificationsRow.setOnClickListener(v -> onPushConfigRowClick(config, v));
            refreshPushMutedIcon();
        } else {
            pushNotificationsRow.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("UnusedParameters")
    private static void onPushConfigRowClick(PushConfig config, View view) {
        PnSettingsFragment.showSettingsScreen(config);
    }

    private void showPushConfigError(AppError error) {
        Log.e(TAG, "Push Notification config fetch failed with error" + error.getDisplayMessage());

        // The row stays visible on failure, and a click shows the failed fetch's error again.
        pushNotificationsRow.setVisibility(View.VISIBLE);
        pushNotificationsRow.setOnClickListener((v) -> {
            onPushErrorRetryClick(error, v);
        });
    }

    @SuppressWarnings("UnusedParameters")
    private static void onPushErrorRetryClick(AppError error, View view) {
        // Clears the error's shown flag so the dialog can appear again on each retry tap.
        error.clearDialogShown();
        ErrorHandler2.showSimple(error);
    }

    private void toggleLogin() {
        boolean isLoggedIn = authController.getLoggedIn().getValue();
        if (isLoggedIn) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.SETTINGS_LOGOUT);
            authController.requestLogout();
        } else {
            AnalyticsEvents.trackEvent(AnalyticsEvent.SETTINGS_LOGIN);
            // Logging in from the row passes false, while the long press passes true to the single
            // sign-on variant.
            authController.userLogin(false);
        }
    }

    private void observeAuthState() {
        // Existing observers are removed before adding new ones because this runs on every resume;
        // otherwise the same callbacks would pile up on the same lifecycle owner.
        authController.getLoggedIn().removeObservers(getViewLifecycleOwner());
        authController.getLogoutStateLiveData().removeObservers(getViewLifecycleOwner());
        authController.getLoggedIn().observe(getViewLifecycleOwner(), this::updateLoginLabel);
        authController.getLogoutStateLiveData().observe(getViewLifecycleOwner(), this::updateLogoutProgress);
    }

    private void updateLogoutProgress(LoginViewModel.LogoutState state) {
        // While logging out, the user line shows a logging-out text, with the username if the
        // current session has a non-empty one. Any other state only hides the spinner.
        if (state == LoginViewModel.LogoutState.PROCESSING) {
            final UserSession session = LoginRepository.INSTANCE.getCurrentSession();
            final String userName = session != null ? session.getUsername() : null;
            if (TextUtils.isEmpty(userName)) {
                loggedInUserView.setText(R.string.logging_out);
            } else {
                loggedInUserView.setText(getString(R.string.logging_out_as, userName));
            }
            loggedInUserView.setVisibility(View.VISIBLE);
            logoutSpinner.setVisibility(View.VISIBLE);
        } else {
            logoutSpinner.setVisibility(View.GONE);
        }
    }

    private void updateLoginLabel(boolean isLoggedIn) {
        // Logged in shows the logout label and a logged-in user line; logged out shows the login
        // label and hides both the user line and the spinner.
        final TextView loginLabel = (TextView) contentView.findViewById(R.id.login_label);
        if (isLoggedIn) {
            loginLabel.setText(getString(R.string.nav_menu_logout));

            final UserSession session = LoginRepository.INSTANCE.getCurrentSession();
            final String userName = session != null ? session.getUsername() : null;
            if (TextUtils.isEmpty(userName)) {
                loggedInUserView.setText(R.string.logged_in);
            } else {
                loggedInUserView.setText(getString(R.string.logged_in_as, userName));
            }
            loggedInUserView.setVisibility(View.VISIBLE);
        } else {
            loginLabel.setText(getString(R.string.nav_menu_login));
            loggedInUserView.setVisibility(View.GONE);
            logoutSpinner.setVisibility(View.GONE);
        }
    }

    private void observePushConfig() {
        // Scoped to this fragment, so each resume reuses the same view model; the old observers
        // are removed and the load is requested again.
        SettingsViewModel settingsViewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
        settingsViewModel.getPnConfig().removeObservers(getViewLifecycleOwner());
        settingsViewModel.getPnConfigError().removeObservers(getViewLifecycleOwner());
        settingsViewModel.getPnConfig().observe(getViewLifecycleOwner(), this::showPushConfig);
        settingsViewModel.getPnConfigError().observe(getViewLifecycleOwner(), this::showPushConfigError);

        settingsViewModel.loadPushNotificationsConfig("SettingsFragment");
    }

    private void refreshReminders() {
        refreshMyRemindersIcon();
    }

    @Override
    public void onClick(View view) {
        // Rows that set menuFragment are navigated to below with a back stack entry. Help,
        // feedback and login act directly, and ids not handled here go to the base class.
        MenuFragment menuFragment = null;

        if (view.getId() == R.id.player_settings_row) {
            menuFragment = new PlayerSettingsFragment();
        } else if (view.getId() == R.id.spoiler_free_row) {
            menuFragment = new SpoilerFreeFragment();
        } else if (view.getId() == R.id.overlay_help_row) {
            SettingsFragment2.openHelp(view.getContext());
        } else if (view.getId() == R.id.overlay_about_row) {
            AnalyticsEvents.trackEvent(AnalyticsEvent.ABOUT);
            menuFragment = new AboutFragment();
        } else if (view.getId() == R.id.overlay_feedback_row) {
            CastSetup.getInstance().showAlwaysOnForm("settings");
        } else if (view.getId() == R.id.login_row) {
            toggleLogin();
        } else if (view.getId() == R.id.my_reminders_row) {
            menuFragment = new MyRemindersFragment();
        } else {
            // base class for common click handlers
            super.onClick(view);
        }

        if (null != menuFragment) {
            NavigationManager.replaceFragment(menuFragment, true, menuFragment.getClass().getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is reset on resume; the logout state observer added below shows it again if
        // a logout is still processing.
        logoutSpinner.setVisibility(View.GONE);

        if (spoilerFreeView != null) {
            // Shows the enabled text when spoiler-free is on, otherwise the home-selected text.
            spoilerFreeView.setText(PreferenceStore.getInstance().isSpoilerFreeEnabled() ? R.string.spoiler_free_enabled : R.string.spoiler_free_home_selected);
        }

        observePushConfig();
        refreshReminders();

        observeAuthState();
    }
}
