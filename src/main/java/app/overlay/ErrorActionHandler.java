package app.overlay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.DeepLinkHandlerActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.OfflineActivity;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.player.views.BasePlayerFragment;

import java.util.ArrayList;
import java.util.List;

import app.build.PreferenceStore;
import app.error.AppError;
import app.error.AppError.ErrorActionType;
import app.error.ErrorHandler;
import app.zalbetia.CastSetup;
import app.navigation.ActivityHost;
import app.tasks.LogUploadTask;
import app.tasks.PooledTask;
import pairing.PairingActivity;

/**
 * Error action handler:- builds button actions onto an inline or dialog container
 */
public class ErrorActionHandler {
    public static final String TAG = "r";

    public final Context context;
    public final AppError errorContent;
    public ViewGroup container;
    public ErrorHandler actionOverride;
    public AppError.ErrorAction[] buttons;
    public int buttonIndex;
    public DialogFragment fragment;

    public static final int BUTTON_WIDTH = TVEApplication.getDimensionPixels(R.dimen.error_btn_w);
    public static final int BUTTON_HEIGHT = TVEApplication.getDimensionPixels(R.dimen.error_btn_h);
    public static final int BUTTON_SPACING = TVEApplication.getDimensionPixels(R.dimen.spacing_s);

    public ErrorActionHandler(DialogFragment fragment, AppError content) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        this.errorContent = content;
    }

    public ErrorActionHandler(Context context, AppError content) {
        this.context = context;
        this.errorContent = content;
    }

    /**
     * Supported error handler destinations
     */
    public enum ScreenDestination {
        SETTINGS, DEVICE_MANAGEMENT, PLAYER_SETTINGS
    }

    /**
     * Runs the specified error action, triggering the appropriate side effects within the app
     *
     * @param content Error being handled
     * @param button  {@link AppError.ErrorActionType} of the button to run
     */
    public static void runAction(AppError content, Context context, AppError.ErrorActionType button) {
        // Each branch either starts a screen, restarts or exits the app, or starts background
        // work; RETRY is the only type that throws, and unknown types fall through to default and
        // do nothing.
        switch (button) {
            case APP_SETTINGS:
                launchScreen(ScreenDestination.SETTINGS);
                break;
            case APP_STORE:
                String appStoreUrl = "https://play.google.com/store/apps/details?id=" + TVEApplication.getInstance().getPackageName();
                TVEApplication.getInstance().openExternalLink(appStoreUrl);
                break;
            case CLOSE:
                TVEApplication.getInstance().exitApplication();
                break;
            case HEAD_TO_SETTING:
            case DEVICE_SETTINGS:
                // When the current activity is not MainActivity it is finished before the system
                // settings screen opens, so returning from settings lands on whichever activity is
                // below it.
                if (!(TVEApplication.getInstance().getCurrentActivity() instanceof MainActivity)) {
                    TVEApplication.getInstance().getCurrentActivity().finish();
                }
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case LOCATION_SETTINGS: {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            break;
            case PLAYER_SETTINGS:
                launchScreen(ScreenDestination.PLAYER_SETTINGS);
                break;
            case PIP_SETTINGS:
                // This action is named by its string instead of a Settings constant; the
                // "package:" data limits the settings screen to this app.
                Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS");
                intent.setData(Uri.parse("package:" + TVEApplication.getInstance().getPackageName()));
                context.startActivity(intent);
                break;
            case PERMISSION_SETTINGS:
                Intent intent1 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent1.setData(Uri.parse("package:" + TVEApplication.getInstance().getPackageName()));
                context.startActivity(intent1);
                break;
            case LOGIN:
                LoginRepository.INSTANCE.launchLoginActivity(true, false, false);
                break;
            case DEVICE_MGMT:
                launchScreen(ScreenDestination.DEVICE_MANAGEMENT);
                break;
            case RE_PAIR: {
                PairingActivity.start("Re-pair action from " + content.getErrorCode());
            }
            break;
            case RESTART:
                TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_ERROR);
                break;
            case RESET_ENVIRONMENT:
                // Removing the stored environment before the restart means the restarted app
                // cannot read the same stored value again.
                PreferenceStore.getInstance().remove("ENVIRONMENT");
                TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_CONFIG_INVALID);
                break;
            case SEND_LOGS:
                new LogUploadTask(content.getErrorCode()).execute(PooledTask.ExecutorType.DEFAULT);
                break;
            case FEEDBACK:
                CastSetup.getInstance().showErrorFeedback();
                break;
            case HELP:
                TVEApplication.getInstance().openExternalLink(content.getHelpUrl());
                break;
            // CLEAR_TOP with SINGLE_TOP reuses an OfflineActivity already in the task instead of
            // stacking a new one, and the current activity is finished once the start has been
            // requested.
            case WORK_OFFLINE:
                ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
                Intent offlineIntent = new Intent();
                offlineIntent.setClass(TVEApplication.getInstance(), OfflineActivity.class);
                offlineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                offlineIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                currentActivity.startActivity(offlineIntent);
                currentActivity.finish();
                break;
            case RETRY:
                // The retry action must never reach this point. It must either:
                // * be suppressed
                // * or handled by an override handler (see handleButton)
                throw new UnsupportedOperationException("Unreachable code - RETRY should be suppressed or handled");
            // BACK without an override falls back to a plain ErrorHandler for the same error.
            case BACK:
                new ErrorHandler().handleError(content);
                break;
            default:
                break;
        }
    }

    /**
     * Entry point used when launching a screen is deferred until the current activity has finished
     */
    public static void launchScreenLater(ScreenDestination destination) {
        launchScreen(destination);
    }

    /**
     * Leaves the current activity first, then opens the destination through a deep link;
     * MainActivity is never finished here, and the player is asked to exit through its fragment
     * where possible.
     */
    public static void launchScreen(ScreenDestination destination) {
        ActivityHost app = TVEApplication.getInstance().getCurrentActivity();
        if (app instanceof PlayerActivity) {
            // Try to exit gracefully
            BasePlayerFragment playerFragment = ((PlayerActivity) app).getPlayerFragment();
            if (playerFragment != null) {
                playerFragment.requestExit(false, "Error action - switch to " + destination, true);
            } else {
                Log.e(TAG, "PlayerFragment is null whilst trying to exit the player gracefully, Finishing the activity forcefully");
                app.finish();
            }
        } else if (!app.isFinishing() && !(app instanceof MainActivity)) {
            Log.w(TAG, "Activity being forcefully finished - should be handled with an ActionHandler");
            app.finish();
        }

        // Suspend forwarding until app is completely finished
        if (app.isFinishing() && !app.isTaskRoot()) {
            Log.w(TAG, "Waiting for the current activity to finish before launching app screen");
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> launchScreenLater(destination));
            return;
        }
        Uri uri;
        DeeplinkGenerator deeplinkGenerator = new DeeplinkGenerator();
        switch (destination) {
            case DEVICE_MANAGEMENT:
                uri = deeplinkGenerator.buildDeviceManagementLink();
                break;
            case PLAYER_SETTINGS:
                uri = deeplinkGenerator.buildPlayerSettingsLink();
                break;
            case SETTINGS:
                uri = deeplinkGenerator.buildMoreLink();
                break;
            default:
                Log.e(TAG, "Invalid intent action; returning");
                return;
        }
        // CLEAR_TOP with SINGLE_TOP sends the link to an existing DeepLinkHandlerActivity in the
        // task when there is one.
        Intent deeplinkIntent = new Intent((Context) app, DeepLinkHandlerActivity.class);
        deeplinkIntent.setData(uri);
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app.startActivity(deeplinkIntent);
    }

    /**
     * Attaches button view or dialog action, labeling and handling it with the appropriate {@link AppError.ErrorActionType}
     *
     * @param button    Action button specification
     * @param container Inline container for the action button (alternative to dialog)
     * @param isFirst   Is this the first button in the container? (pick single/double theme)
     * @param dialog    Dialog builder context (alternative to container); null if not in a dialog
     */
    public final void addButton(final AppError.ErrorAction button, ViewGroup container, boolean isFirst, AlertDialog.Builder dialog) {
        // A null dialog means inline mode, where container must be non-null; buttonIndex must
        // already hold this button's position, and in dialog mode any index above 2 is dropped
        // without a button.
        if (dialog == null) {
            //noinspection RestrictedApi
            AppCompatButton view = new AppCompatButton(new ContextThemeWrapper(context, isFirst ? R.style.ErrorInlineFirstButton : R.style.ErrorInlineButton), null, 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(BUTTON_WIDTH, BUTTON_HEIGHT);
            layoutParams.setMargins(BUTTON_SPACING, BUTTON_SPACING, BUTTON_SPACING, BUTTON_SPACING);
            view.setLayoutParams(layoutParams);
            view.setText(button.getLabel());
            view.setOnClickListener(v -> onButtonClick(button, v));
            container.addView(view);
        } else {
            DialogInterface.OnClickListener onClickListener = (dialog1, which) -> onDialogButtonClick(button, dialog1, which);
            // The button index picks the dialog slot: positive, then negative, then neutral
            switch (buttonIndex) {
                case 1:
                    dialog.setNegativeButton(button.getLabel(), onClickListener);
                    break;
                case 2:
                    dialog.setNeutralButton(button.getLabel(), onClickListener);
                    break;
                case 0:
                    dialog.setPositiveButton(button.getLabel(), onClickListener);
                    break;
            }
        }

    }

    /**
     * Show recommended action buttons inline (use default error actions if none are specified in {@link AppError})
     *
     * @param container Aligned horizontally according to container layout
     */
    public void showInline(AppError.ErrorAction[] buttons, ViewGroup container) {
        this.buttons = buttons;
        this.container = container;
        rebuildButtons(null);
    }

    /**
     * Show recommended action buttons in a dialog (use default error actions if none are specified in {@link AppError})
     *
     * @param builder Restricted to 3 buttons - positive, negative or neutral
     */
    public void showInDialog(AppError.ErrorAction[] buttons, AlertDialog.Builder builder) {
        this.buttons = buttons;
        rebuildButtons(builder);
    }

    /**
     * Get only the buttons that are configured for actionable error buttons
     *
     * @return Actions supported in error views
     */
    public final List<AppError.ErrorAction> getVisibleButtons() {
        // buttons must be non-null here; an empty list is returned only when nothing is valid and
        // there is no fragment, because dialogs always get at least an OK action.
        List<AppError.ErrorAction> validButtons = new ArrayList<>();
        for (AppError.ErrorAction button : buttons) {
            // Do not preload invalid or invisible button types
            boolean isValid = isValidButton(button) && ErrorActionType.valueOf(button.getActionType()).isActionVisible();
            if (isValid) {
                validButtons.add(button);
            }
        }

        // Inject default action (OK) when none were specified in the error's action buttons
        if (validButtons.size() == 0 && fragment != null) {
            validButtons.add(AppError.ErrorAction.okAction());
        }
        return validButtons;
    }

    /**
     * Checks if configured button action type is valid and handled by the app
     */
    public final boolean isValidButton(AppError.ErrorAction button) {
        if (button == null || TextUtils.isEmpty(button.getActionType())) {
            return false;
        }

        if (!AppError.ErrorActionType.contains(button.getActionType())) {
            Log.w(TAG, "Ignoring unrecognised button action:" + button.getActionType());
            return false;
        }
        return true;
    }

    private void onButtonClick(AppError.ErrorAction button, View v) {
        handleButton(button);
    }

    private void onDialogButtonClick(AppError.ErrorAction button, DialogInterface dialog, int which) {
        handleButton(button);
    }

    /**
     * Attempt to handle error dialog properly; by cancelling (back action) or extracting the correct positive/negative button
     */
    public void cancel() {
        // Shortcut: use explicitly specified back action
        for (AppError.ErrorAction button : buttons) {
            // Every entry must have a non-null action type here, because getActionType() is
            // dereferenced without the checks that isValidButton applies.
            if (button.getActionType().equals(ErrorActionType.NONE.toString()) || button.getActionType().equals(ErrorActionType.BACK.toString())) {
                handleButton(button);
                return;
            }
        }

        View view = null;

        // Fallback: find cancel button to dismiss
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        if (dialog != null) {
            switch (buttonIndex) {
                case 1:
                    view = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    break;
                case 2:
                case 3:
                    view = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    break;
            }
        }

        if (view != null) {
            view.performClick();
        } else {
            Log.e(TAG, "No Action found to handle cancel dialog.");
        }
    }

    /**
     * Override the default back action with a custom {@link ErrorHandler} implementation
     * Can be applied on-the-fly, before attaching the action buttons to the container.
     *
     * @param override {@link ErrorHandler} implementation of the action handler to be used with all buttons
     */
    public void setActionOverride(ErrorHandler override) {
        this.actionOverride = override;
        rebuildButtons(null);
    }

    /**
     * Runs the clicked action, giving the override handler the first chance to handle it
     */
    public final void handleButton(AppError.ErrorAction action) {
        ErrorActionType clickedAction;
        Log.v(TAG, "Processing action:" + action);

        // Unrecognised action types become NONE instead of throwing from valueOf.
        if (AppError.ErrorActionType.contains(action.getActionType())) {
            clickedAction = ErrorActionType.valueOf(action.getActionType());
        } else {
            clickedAction = ErrorActionType.NONE;
        }

        if (fragment != null) {
            fragment.dismissAllowingStateLoss();
        }

        // BACK and RETRY always end at the override; any other action goes to the override first
        // and reaches runAction only when handleAction returns false. RETRY with no override
        // reaches runAction and throws there.
        if (actionOverride != null) {
            // Pass back action directly to override handler
            if (clickedAction.equals(ErrorActionType.BACK)) {
                Log.v(TAG, "BACK handling implemented by " + actionOverride);
                actionOverride.handleError(errorContent);
                return;
            }

            // Pass retry action (offered as TRY_AGAIN on offline errors) directly to override handler
            if (clickedAction.equals(ErrorActionType.RETRY) || clickedAction.equals(ErrorActionType.TRY_AGAIN)) {
                Log.v(TAG, "RETRY handling implemented by " + actionOverride);
                actionOverride.onRetry(errorContent);
                return;
            }

            boolean handled = actionOverride.handleAction(errorContent, clickedAction);
            if (handled) {
                Log.v(TAG, "Action handled by override in " + actionOverride);
                return;
            }
            Log.v(TAG, "Action not handled by override");
        } else {
            Log.v(TAG, "No override handler specified");
        }
        runAction(errorContent, context, clickedAction);
    }

    /**
     * Remove and reattach buttons from the {@link #container} or dialog builder
     *
     * @param builder Optional dialog in which to build the buttons
     */
    public final void rebuildButtons(AlertDialog.Builder builder) {
        // The old views are always cleared first, so a rebuild with no valid buttons leaves the
        // container empty.
        if (container != null) {
            container.removeAllViews();
        }

        if (buttons == null) {
            return;
        }

        // Compute the visible buttons
        List<AppError.ErrorAction> visibleButtons = getVisibleButtons();

        // All actions were ignored; don't attempt to build the error actions
        if (visibleButtons.size() == 0) {
            return;
        }

        // Map visible actions to reference as index for the correct view
        buttonIndex = 0;
        boolean isFirst = true;
        for (AppError.ErrorAction button : visibleButtons) {
            addButton(button, container, isFirst, builder);
            // Index the button based on the current number of visible buttons at any point in the loop
            buttonIndex++;
            // Flag all subsequent cycles of the loop as not "first"
            isFirst = false;
        }
    }
}
