/*
 * Builds the debug dialog in one of two layouts, a short customer view or an advanced view, chosen
 * by isCustomerMode. onCreate creates the LoginViewModel, onCreateDialog inflates the layout and
 * bindDeviceInfo fills the mode-specific section plus the shared device-ID and close views. Debug
 * switches are loaded from PreferenceStore by key and written back through one shared listener
 * that dispatches on view id, so each key is spelled in both bindSwitch calls and
 * onDebugSwitchChanged. Other controls run native Jni calls, reset push tags, copy values to the
 * clipboard, override the storage mode and offer a restart. Data loaded in the background, such as
 * the config URL, fills in its views later.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.login.LoginViewModel;
import com.bt.tve.otg.util.DeviceCredentialStore;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.SpinnerHelper;
import com.bt.tve.otg.widgets.Spinner;

import app.content.AppConfig2;
import app.content.UserSession;

import app.message.LoginMessage;

import app.playback.ScreenMirrorMonitor;

import app.build.PreferenceStore;
import app.build.PreferenceStore.StorageMode;

import app.analytics.ConfigUtils;

import app.push.inapp.Analytics;

import app.tasks.ProfileTask;

import app.error.ErrorHandler2;
import app.error.AnalyticsEvents;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class DebugDialogFragment extends DialogFragment {
    public static final String TAG = DebugDialogFragment.class.getSimpleName();
    /**
     * Set only by bindCustomerDebug, so it stays null in advanced mode and onDestroy has nothing
     * to remove.
     */
    private ChromecastManager.CastAvailabilityListener castDeviceListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same isCustomerMode value picks the layout here and the binding branch in
        // bindDeviceInfo, so the views being looked up always come from the inflated layout.
        final boolean customerMode = isCustomerMode();
        final int layoutId;
        if (customerMode) {
            layoutId = R.layout.dialog_debug_info;
        } else {
            layoutId = R.layout.dialog_debug_info_advanced;
        }
        final View view = getLayoutInflater().inflate(layoutId, null);
        bindDeviceInfo(view);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(requireActivity());
        dialog.setView(view);
        // The advanced dialog is not cancelable, so taps outside it do not close it. The key
        // listener below still dismisses both variants on Back, and the close button works in
        // both.
        setCancelable(customerMode);
        dialog.setOnKeyListener(this::onBackKey);
        return dialog.create();
    }

    @Override
    public void onDestroy() {
        if (castDeviceListener != null) {
            ChromecastManager.instance.removeDeviceListener(castDeviceListener);
        }
        super.onDestroy();
    }

    /**
     * The mode-specific section is bound first. Then come the device-ID row and close button,
     * which both layouts must contain.
     */
    public final void bindDeviceInfo(View dialog) {
        if (isCustomerMode()) {
            bindCustomerDebug(dialog);
        } else {
            bindEnhancedOptions(dialog);
        }

        final TextView tvDeviceId = dialog.findViewById(R.id.device_id);
        final View deviceCopyBtn = dialog.findViewById(R.id.device_id_copy);

        final String deviceId = DeviceCredentialStore.getInstance().getDeviceId();
        tvDeviceId.setText(deviceId);
        // The copy icon is shown only when a clipboard service exists, because without one no copy
        // listener was attached.
        final boolean copyDone = setupCopyAction(tvDeviceId, deviceCopyBtn, deviceId, "Device ID");
        if (copyDone) {
            deviceCopyBtn.setVisibility(View.VISIBLE);
        } else {
            deviceCopyBtn.setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.close).setOnClickListener(this::dismissDialog);
    }

    /**
     * The text view and the button share one listener, so tapping either copies the same value
     * under the same label. Returns false and attaches nothing when the clipboard service is null.
     */
    public final boolean setupCopyAction(@NonNull TextView mainTextView, @NonNull View mainCopyBtn, String value, String label) {
        ClipboardManager clipboard = (ClipboardManager) mainTextView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            View.OnClickListener listener = view -> copyToClipboard(label, value, clipboard, view);
            mainTextView.setOnClickListener(listener);
            mainCopyBtn.setOnClickListener(listener);
            return true;
        }
        return false;
    }

    public final void bindCustomerDebug(View dialog) {
        final TextView title = dialog.findViewById(R.id.title);
        final TextView messageLabels = dialog.findViewById(R.id.message_labels);
        final TextView messageValues = dialog.findViewById(R.id.message_values);

        title.setText(R.string.customer_debug_title);
        // Element 0 holds the newline-separated labels and element 1 the matching values. The two
        // TextViews sit side by side so the rows line up.
        String[] infos = buildDebugInfo();
        messageLabels.setText(infos[0]);
        messageValues.setText(infos[1]);
        final Button enableLogging = dialog.findViewById(R.id.enable_logging);
        // If a log configuration already exists, the button becomes a disable action. Otherwise it
        // keeps its layout text and opens the logging setup dialog.
        if (ConfigUtils.hasLogConfig()) {
            enableLogging.setText(R.string.disable_logging);
            enableLogging.setOnClickListener(this::onDisableLoggingClicked);
        } else {
            enableLogging.setOnClickListener(this::onEnableLoggingClicked);
        }
        enableLogging.setVisibility(View.VISIBLE);
        final Button speedTestButton = dialog.findViewById(R.id.cc_speedtest);
        // Every cast availability update re-runs setupSpeedTestButton, so the button appears or
        // hides as the cast session changes.
        castDeviceListener = device -> onCastDeviceUpdated(speedTestButton, device);
        ChromecastManager.instance.addProgressListener(castDeviceListener);
        // Sets the initial state at once instead of waiting for the first cast callback.
        setupSpeedTestButton(speedTestButton);
    }

    /**
     * Fills the advanced layout: the native library version, debug switches, second-screen and
     * login JWT sections, sport-only extras when DeviceFlags supports them, a crash trigger and
     * the config URL loaded in the background.
     */
    @SuppressLint("SetTextI18n")
    public final void bindEnhancedOptions(View dialog) {
        ((TextView) dialog.findViewById(R.id.title)).setText("Enhanced options");
        ((TextView) dialog.findViewById(R.id.clib_version)).setText(SpinnerHelper.getClibVersion());

        final SwitchCompat standardPlayerDebugSwitch = dialog.findViewById(R.id.standard_player_debug_switch);
        final SwitchCompat chromecastDebugSwitch = dialog.findViewById(R.id.chromecast_debug_switch);

        // These keys must match the ones written in onDebugSwitchChanged; otherwise a toggle would
        // persist under a different key from the one read here.
        bindSwitch(standardPlayerDebugSwitch, "STANDARD_PLAYER_DEBUG_ACTIVE");
        bindSwitch(chromecastDebugSwitch, "CHROMECAST_DEBUG_ACTIVE");

        bindSecondScreenSection(dialog);
        bindLoginJwtSection(dialog);


        if (DeviceFlags.isSupported()) {
            final SwitchCompat proPlayerTimelineSwitch = dialog.findViewById(R.id.enable_pro_player_switch);
            final SwitchCompat testEventSwitch = dialog.findViewById(R.id.test_event_debug_switch);
            final SwitchCompat cafV2 = dialog.findViewById(R.id.caf_debug_switch);

            bindSwitch(proPlayerTimelineSwitch, "FORCE_PROPLAYER_TIMELINE_ACTIVE");
            bindSwitch(cafV2, "ENABLE_CAF2");
            // On legacy devices, or when the stored ENVIRONMENT is "CI", the test-event row is
            // hidden and bindSwitch is skipped, so that switch keeps no listener.
            if (DeviceFlags.isLegacyDevice()
                    || "CI".equals(PreferenceStore.getInstance().getString("ENVIRONMENT", "default"))) {
                dialog.findViewById(R.id.test_event_debug_text).setVisibility(View.GONE);
                dialog.findViewById(R.id.test_event_debug_switch).setVisibility(View.GONE);
            } else {
                bindSwitch(testEventSwitch, "TEST_EVENT_DEBUG_ACTIVE");
                testEventSwitch.setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.test_event_debug_text).setVisibility(View.VISIBLE);
            }
            bindPushSection(dialog);
            dialog.findViewById(R.id.dai_reset_cool_off).setOnClickListener(this::onResetDaiCoolOff);
            setupSafStateSpinner(dialog.findViewById(R.id.saf_state_toggle));
        } else {
            // On unsupported devices the whole sport-only group is hidden instead of its controls
            // being bound.
            dialog.findViewById(R.id.sport_only_group).setVisibility(View.GONE);
        }
        dialog.findViewById(R.id.crash).setOnClickListener(DebugDialogFragment::triggerTestCrash);

        // ProfileTask runs asynchronously; showConfigUrl fills the config row only when its
        // callback arrives, possibly after the dialog is already showing.
        new ProfileTask(appConfig -> showConfigUrl(dialog, appConfig)).execute();
    }

    /**
     * Returns without binding when the layout lacks the JWT views, so a layout without this
     * section is tolerated.
     */
    public final void bindLoginJwtSection(View dialog) {
        final TextView jwtAction = dialog.findViewById(R.id.login_jwt_action);
        final androidx.constraintlayout.widget.Group debugJwtGroup = dialog.findViewById(R.id.debug_jwt);
        if (debugJwtGroup == null || jwtAction == null) {
            return;
        }
        // loginViewModel is created in onCreate, which runs before onCreateDialog, so this check
        // normally passes.
        if (loginViewModel != null) {
            jwtAction.setText(loginViewModel.consumeInvalidateLabel());
            // Both observers are tied to this fragment's lifecycle, so they stop delivering once
            // the fragment is destroyed.
            loginViewModel.getMessageLiveData().observe(this, data -> showLoginStatus(jwtAction, debugJwtGroup, data));
            loginViewModel.getSafLiveData().observe(this, enable -> updateGroupVisibility(debugJwtGroup, enable));
        }
        // The click listener is attached even without a view model; onLoginJwtClicked then only
        // logs an error.
        jwtAction.setOnClickListener(view -> onLoginJwtClicked(jwtAction, view));
    }

    public final void bindPushSection(View dialog) {
        final TextView pushId = dialog.findViewById(R.id.push_id);
        final View copyPushId = dialog.findViewById(R.id.push_id_copy);
        dialog.findViewById(R.id.reset_push).setOnClickListener(DebugDialogFragment::onResetPushClicked);

        // A null channel ID shows "N/A" and hides the copy icon. With an ID, the icon is made
        // visible only if the clipboard listener was attached.
        String channelId = Analytics.instance.getChannelId();
        if (channelId != null) {
            pushId.setText(channelId);
            boolean copyDone = setupCopyAction(pushId, copyPushId, channelId, "Push notifications channel ID");
            if (copyDone) {
                copyPushId.setVisibility(View.VISIBLE);
            }
        } else {
            pushId.setText("N/A");
            copyPushId.setVisibility(View.GONE);
        }
    }

    public final void bindSecondScreenSection(View dialog) {
        dialog.findViewById(R.id.check_second_screen_action).setOnClickListener(button -> onSecondScreenTestClicked(dialog, button));
    }

    /**
     * setChecked runs before the listener is attached, so loading the stored value does not fire
     * onDebugSwitchChanged and write the preference back.
     */
    public final void bindSwitch(SwitchCompat aSwitch, final String value) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        aSwitch.setChecked(preferenceStore.getBoolean(value, false));
        aSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Matches the switch by view id, stores the new state under its key and, for test events and
     * the pro-player timeline, also informs the native layer. An unknown id writes nothing but
     * still logs an analytics event with an empty action.
     */
    public static void onDebugSwitchChanged(final CompoundButton compoundButton, final boolean status) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        String action = "";
        if (compoundButton.getId() == R.id.chromecast_debug_switch) {
            preferenceStore.setBoolean("CHROMECAST_DEBUG_ACTIVE", status);
            action = "Chromecast debug toggled";
        } else if (compoundButton.getId() == R.id.standard_player_debug_switch) {
            preferenceStore.setBoolean("STANDARD_PLAYER_DEBUG_ACTIVE", status);
            action = "Standard player debug toggled";
        } else if (compoundButton.getId() == R.id.test_event_debug_switch) {
            preferenceStore.setBoolean("TEST_EVENT_DEBUG_ACTIVE", status);
            Jni.bt_show_test_events(status);
            action = "Test events toggled";
        } else if (compoundButton.getId() == R.id.enable_pro_player_switch) {
            preferenceStore.setBoolean("FORCE_PROPLAYER_TIMELINE_ACTIVE", status);
            Jni.bts_set_proplayer_timeline_for_all_events(status);
            action = "Pro player timeline toggled";
        } else if (compoundButton.getId() == R.id.caf_debug_switch) {
            preferenceStore.setBoolean("ENABLE_CAF2", status);
            action = "Chromecast V2 toggled";
        }
        AnalyticsEvents.debugEvent("DebugFrag", action, String.valueOf(status));
    }

    /**
     * Returning true consumes the Back key after dismissing; other keys fall through to the
     * dialog's default handling.
     */
    private boolean onBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return false;
    }

    private void dismissDialog(final View view) {
        dismiss();
    }

    private void onLoginJwtClicked(final TextView loginJwtAction, final View view) {
        if (loginViewModel == null) {
            Log.e(TAG, "Unable to perform any Login JWT action - mLoginViewModel is NULL!!");
            return;
        }
        AnalyticsEvents.debugEvent("DebugFrag", "Login JWT CTA clicked", loginJwtAction.getText().toString());
        // The view model reads the current label text to decide which login JWT action to run.
        loginViewModel.handleLogoutLabel(loginJwtAction.getText().toString());
    }

    /**
     * Null emissions are ignored. Otherwise the details go into the text view, the title is shown
     * as a toast and the group is visible only when the message's offline flag is true.
     */
    private void showLoginStatus(@NonNull TextView messageLoginStatus, @NonNull androidx.constraintlayout.widget.Group groupLoginStatus, @Nullable LoginMessage data) {
        if (data != null) {
            messageLoginStatus.setText(data.getDetails());
            ErrorHandler2.showToast(data.getTitle());
            setGroupVisible(data.getOffline(), groupLoginStatus);
        }
    }

    public final void setGroupVisible(boolean status, @NonNull androidx.constraintlayout.widget.Group group) {
        if (status) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);
        }
    }

    private void updateGroupVisibility(@NonNull androidx.constraintlayout.widget.Group group, Boolean enable) {
        setGroupVisible(enable, group);
    }

    /**
     * A null config shows "Unavailable" and leaves the copy icon in its layout state.
     */
    private void showConfigUrl(final View dialog, final AppConfig2 appConfig) {
        final TextView configUrl = dialog.findViewById(R.id.config);
        if (appConfig != null) {
            configUrl.setText(appConfig.getConfigUrl());
            final View copyButton = dialog.findViewById(R.id.config_copy);
            final boolean copyDone = setupCopyAction(configUrl, copyButton, appConfig.getConfigUrl(), "Config URL");
            if (copyDone) {
                copyButton.setVisibility(View.VISIBLE);
            }
        } else {
            configUrl.setText("Unavailable");
        }
    }

    private void onResetDaiCoolOff(View view) {
        AnalyticsEvents.debugLog("DebugFrag", "Reset DAI cool off CTA clicked");
        Jni.bts_reset_dai_cooloff();
        // The toast is shown once the native cool-off reset call has returned.
        ErrorHandler2.showToast(getString(R.string.reset_dai_cool_off_success));
    }

    public static void onResetPushClicked(View view) {
        Analytics.instance.resetTags();
        AnalyticsEvents.debugLog("DebugFrag", "Reset Push CTA clicked");
        ErrorHandler2.showToast("Push notification tags reset");
    }

    public static void triggerTestCrash(final View view) {
        AnalyticsEvents.debugLog("DebugFrag", "Crash Test CTA clicked");
        // Throwing an unchecked exception from a click handler crashes the app, which is what the
        // crash button exists to trigger.
        throw new RuntimeException("Testing app crash from debug overlay");
    }

    public static void copyToClipboard(String label, String value, @NonNull ClipboardManager clipboard, View view) {
        ClipData clipData = ClipData.newPlainText(label, value);
        clipboard.setPrimaryClip(clipData);
        ErrorHandler2.showToast(label + " copied to clipboard");
    }

    private void onDisableLoggingClicked(View view) {
        // The debug dialog is dismissed before the log level is reset and the success dialog is
        // shown.
        dismiss();
        ConfigUtils.resetLogLevel();
        TechnicalSupportDialog.showSuccessDialog(requireContext(), R.string.logging_disabled);
    }

    private void onEnableLoggingClicked(View view) {
        dismiss();
        TechnicalSupportDialog.newInstance().show(getParentFragmentManager(), TechnicalSupportDialog.class.getName());
    }

    /**
     * Returns false here, so the advanced layout and bindEnhancedOptions are used. The method is
     * not final, so a subclass can switch to the customer layout.
     */
    public boolean isCustomerMode() {
        return false;
    }

    public final void setupSpeedTestButton(Button speedTestButton) {
        // The button is shown only while CAF is active on the cast manager. It is called again on
        // each cast update, so the listener and visibility follow the current state.
        if (ChromecastManager.instance.isCafActive()) {
            speedTestButton.setOnClickListener(this::onSpeedTestClicked);
            speedTestButton.setVisibility(View.VISIBLE);
        } else {
            speedTestButton.setVisibility(View.GONE);
        }
    }

    private void onCastDeviceUpdated(@NonNull Button editText, ChromecastManager.CastAvailability availability) {
        setupSpeedTestButton(editText);
    }

    private void onSpeedTestClicked(View view) {
        ChromecastManager.instance.sendSpeedCheck();
        ErrorHandler2.showToast("Speed test requested");
        // The dialog closes right after the speed check is sent and the toast is queued.
        dismiss();
    }

    /**
     * Configures the {@link Spinner} that controls the SAF_STATE_OVERRIDE preference:
     * selecting {@link StorageMode#Default} removes the override, any other
     * {@link StorageMode} stores its name as the value.
     */
    public final void setupSafStateSpinner(@NonNull Spinner safSpinner) {
        final PreferenceStore preferenceStore = PreferenceStore.getInstance();
        final ArrayAdapter<StorageMode> adapter =
                new ArrayAdapter<>(safSpinner.getContext(), R.layout.spinner_item_collapsed, StorageMode.values());
        adapter.setDropDownViewResource(R.layout.spinner_item);
        safSpinner.setAdapter(adapter);
        final int selectedItem;
        // With no stored override, or a stored string that isKnownMode rejects, the first enum
        // constant (index 0) is selected.
        if (!preferenceStore.hasKey("SAF_STATE_OVERRIDE")) {
            selectedItem = 0;
        } else {
            final String mode = preferenceStore.getString("SAF_STATE_OVERRIDE", null);
            selectedItem = StorageMode.isKnownMode(mode) ? StorageMode.valueOf(mode).ordinal() : 0;
        }

        // A one-element array lets the anonymous listener change the flag, because captured locals
        // must be effectively final.
        boolean[] firstTime = {true};
        safSpinner.setSelection(selectedItem);
        safSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long l) {
                if (firstTime[0]) {
                    // The first selection does nothing since we only want to handle
                    // when the user changes selection
                    firstTime[0] = false;
                    return;
                }
                // Choosing Default deletes the key instead of storing its name, so on the next
                // open hasKey is false and index 0 is preselected.
                if (position == StorageMode.Default.ordinal()) {
                    PreferenceStore.getInstance().remove("SAF_STATE_OVERRIDE");
                } else {
                    PreferenceStore.getInstance()
                            .setString("SAF_STATE_OVERRIDE", StorageMode.values()[position].name());
                }
                AnalyticsEvents.debugEvent("DebugFrag", "Login source selected", StorageMode.values()[position].name());
                // The override takes effect only after a restart, so every change offers a restart
                // through onRestartConfirmed.
                new AlertDialog.Builder(safSpinner.getContext())
                        .setTitle(R.string.success)
                        .setMessage("You should now restart the app")
                        .setPositiveButton("Restart", (dialog, which) -> onRestartConfirmed(dialog, which))
                        .create().show();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Nothing to do
            }
        });
    }

    public static void onRestartConfirmed(DialogInterface dialog, int which) {
        TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_DEBUGONLY);
    }

    /**
     * Returns a pair of newline-separated strings, labels and values, whose rows correspond. The
     * label list has six lines and the value list seven, so the final dp line sits under "Screen:"
     * without its own label. Example: density 2.0, 320 dpi and 1920x1080 px give "2.00 (320dpi)",
     * "1920px x 1080px" and "960dp x 540dp".
     */
    public final String[] buildDebugInfo() {
        String[] debugInfo = new String[2];
        final UserSession session = LoginRepository.INSTANCE.getCurrentSession();
        String username = "Not logged in";
        // The username is shown only when the repository reports a login and a session object
        // exists; otherwise the placeholder text stays.
        if (LoginRepository.isLoggedIn() && session != null) {
            username = session.getUsername();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // dp is pixels divided by density, for example 1920 / 2.0 = 960.
        float heightDp = metrics.heightPixels / metrics.density;
        float widthDp = metrics.widthPixels / metrics.density;

        String debugString = "Build num:\n" +
                "Build time:\n" +
                PlayerVersion.getPlayerLabel() + "\n" +
                "User (" + LoginRepository.INSTANCE.getLoginType().getValue() + "):\n" +
                "Density:\n" +
                "Screen:\n";

        String extra = "";
        // The resource-debug text is appended to the density row only when the boolean resource
        // enables it.
        if (getResources().getBoolean(R.bool.show_resource_debug)) {
            extra = ", " + getString(R.string.resource_debug);
        }

        // The pattern prints up to eight decimals and drops trailing zeros, so 960.0 prints as
        // "960".
        NumberFormat formatter = new DecimalFormat("#.########");

        String debugValues = "%s\n" +
                "%s\n" +
                "%s\n" +
                "%s\n" +
                "%.2f (%ddpi)%s\n" +
                "%dpx x %dpx\n" +
                "%sdp x %sdp";
        // Locale.UK fixes the decimal separator to a point for the %.2f density value, whatever
        // the device locale.
        debugValues = String.format(
                Locale.UK, debugValues,
                TVEApplication.appVersionCode,
                "2023-09-15 11:22:10",
                PlayerVersion.getVersionString(),
                username,
                metrics.density, metrics.densityDpi,
                extra,
                metrics.heightPixels, metrics.widthPixels,
                formatter.format(heightDp),
                formatter.format(widthDp));
        debugInfo[0] = debugString;
        debugInfo[1] = debugValues;
        return debugInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // and its observers use the same instance.
        loginViewModel = (new androidx.lifecycle.ViewModelProvider(this)).get(LoginViewModel.class);
    }

    private void onSecondScreenTestClicked(@NonNull final View dialog, View view) {
        AnalyticsEvents.debugLog("DebugFrag", "Second screen test CTA clicked");
        String result = buildScreenMirroringInfo();
        // A null result means there was no activity, so no dialog is shown.
        if (result != null) {
            new AlertDialog.Builder(dialog.getContext())
                    .setTitle("Second Screen Test")
                    .setMessage(result)
                    .setPositiveButton(R.string.close, null)
                    .create().show();
        }
    }

    @Nullable
    public final String buildScreenMirroringInfo() {
        // The cast assumes the host activity is a BaseTVActivity.
        final BaseTVActivity activity = (BaseTVActivity) getActivity();
        if (activity != null) {
            final ScreenMirrorMonitor mirrorMonitor = new ScreenMirrorMonitor(activity, true);
            final ScreenMirrorMonitor.MirrorResult result = mirrorMonitor.detectMirror();
            // The monitor is released straight after a single detection; only the returned result
            // is used afterwards.
            mirrorMonitor.release();
            final String errorMessage = result.getErrorMessage();
            final boolean screenMirroringAllowed = Jni.bt_screen_mirroring_allowed("Debug fragment", null);
            // The error message is added, after a blank line, only when it is non-empty. The full
            // result's string form always comes last.
            return String.format(Locale.getDefault(), "Screen mirroring allowed: %b%s\n\n%s",
                    screenMirroringAllowed,
                    TextUtils.isEmpty(errorMessage) ? "" : "\n\n" + errorMessage,
                    result);
        }
        return null;
    }

    /**
     * One shared listener instance serves every debug switch; onDebugSwitchChanged tells them
     * apart by view id.
     */
    public final CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            (compoundButton, status) -> onDebugSwitchChanged(compoundButton, status);

    /**
     * Assigned in onCreate and read by the JWT section binding and click handler, which check it
     * for null.
     */
    public LoginViewModel loginViewModel;
}
