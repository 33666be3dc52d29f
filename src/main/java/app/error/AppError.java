package app.error;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.build.AndroidUtils;
import app.build.PreferenceStore;
import app.zalbetia.CastSetup;
import app.content.DiscoveryFeedItem;
import app.content.ImageRef;
import app.navigation.BtNativeBridge;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.OfflineActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An app-level error.
 * <p/>
 * When passing around an error that can be displayed, use this.
 * <p/>
 * For actually showing an error, use ErrorHandler2 instead
 * <p/>
 * Instances of this class can be parcelled.
 */
public class AppError implements Parcelable, GsonParser.PostLoadable {

    public static final Creator<AppError> CREATOR = new Creator<AppError>() {
        @Override
        public AppError createFromParcel(Parcel in) {
            return new AppError(in);
        }

        @Override
        public AppError[] newArray(int size) {
            return new AppError[size];
        }
    };
    public static final String TAG = AppError.class.getSimpleName();
    public static String defaultErrorCode = "O054";
    /**
     * Chosen once when the class loads; switching the emulator flag later has no effect.
     */
    public static final String fallbackErrorCode = DeviceFlags.isEmulator() ? "N009" : "CF005";
    public ImageRef trackingContext;
    @SerializedName("errorCode")
    public String mErrorCode;
    @SerializedName("internalDescription")
    public String mInternalDescription;
    @SerializedName("debugInfo")
    public String mDebugInfo;
    @SerializedName("title")
    public String mTitle;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("cid")
    public String mCorrelationId;
    @SerializedName("feedItem")
    public DiscoveryFeedItem mDiscoveryFeedItem;
    @SerializedName("isNetworkRelated")
    public boolean mIsNetworkRelated;
    @SerializedName("reportOnly")
    public boolean mReportOnly;
    @SerializedName("invalidCredentials")
    public boolean mInvalidCredentials;
    @SerializedName("actions")
    public ErrorAction[] mActions;
    /**
     * Transient, so Gson neither reads nor writes it; it is kept across parcelling by
     * writeToParcel.
     */
    public transient String[] formatArgs = null; // Arguments for formatting. ie "xyz_%s_123".format("abc")
    public boolean dialogForced;
    /**
     * Transient and left out of the parcel, so an unparcelled or freshly parsed error always
     * starts as not yet shown.
     */
    public transient boolean dialogShown = false;

    /**
     * Unlike errors built from JSON, this path skips postLoad, so the single OK action is set here
     * so that action loops never see a null array.
     */
    public AppError(String errorCode, String internalDescription, String debugInfo, String description, String correlationId) {
        mErrorCode = errorCode;
        mInternalDescription = internalDescription;
        mDebugInfo = debugInfo;
        mDescription = description;
        mCorrelationId = correlationId;
        // Initialise with a single OK action
        mActions = new ErrorAction[1];
        mActions[0] = ErrorAction.okAction();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them; trackingContext is not
     * parcelled and comes back null.
     */
    public AppError(Parcel in) {
        mErrorCode = in.readString();
        mInternalDescription = in.readString();
        mDebugInfo = in.readString();
        mTitle = in.readString();
        mDescription = in.readString();
        mCorrelationId = in.readString();
        mIsNetworkRelated = in.readByte() == 1;
        mReportOnly = in.readByte() == 1;
        mActions = in.createTypedArray(ErrorAction.CREATOR);
        formatArgs = in.createStringArray();
        dialogForced = in.readByte() == 1;
        mInvalidCredentials = in.readByte() == 1;
        mDiscoveryFeedItem = in.readParcelable(DiscoveryFeedItem.class.getClassLoader());
    }

    /**
     * Generate an error from the castManager ReceiverMessage
     *
     * @param errorMsg a receiver error message
     * @return an error
     */
    public static AppError fromCastError(ChromecastManager.ReceiverMessage errorMsg) {
        return new AppError(errorMsg.errorCode, "Chromecast error", errorMsg.debugInfo,
                errorMsg.displayMessage, errorMsg.correlationId);
    }

    /**
     * Never returns null: empty input gives O035 and a parse failure gives O036, with the raw JSON
     * kept as debug info.
     */
    public static AppError parseJson(String json) {
        AppError fromJson;
        try {
            fromJson = GsonParser.fromJson(json, AppError.class);
            if (fromJson == null) {
                fromJson = createError("O035", "Request to report error with empty JSON", null, null);
            }
        } catch (JsonParseException e) {
            fromJson = createError("O036", "Failed to parse error JSON", json, null);
        }
        return fromJson;
    }

    /**
     * Create an App Error from the supplied parameters.
     * <p/>
     * Provide sufficient debugging information to help developers identify the problem.
     * Ideally a class and method name should be included, along with any information about the data being processed when the error occurred.
     *
     * @param errorCode           The error or warning detected.
     * @param internalDescription A short description used by developers.
     * @param debugInfo           Debugging information to help identify the source of the problem.
     * @param description         A description to be displayed to the user or null.
     * @return An error.
     */
    public static AppError createError(String errorCode, String internalDescription, String debugInfo, String description) {
        // Every call reaches buildError, which records analytics, so creating an error counts as
        // reporting it even if it is never shown.
        return buildError(errorCode, internalDescription, debugInfo, description);
    }

    /**
     * Basically a copy of the above but allows passing dialogForced flag.
     *
     * @param errorCode           The error or warning detected.
     * @param internalDescription A short description used by developers.
     * @param debugInfo           Debugging information to help identify the source of the problem.
     * @param description         A description to be displayed to the user or null
     * @param dialogForced        Sets dialog forced flag
     * @return An error.
     */
    public static AppError createErrorWithDialog(String errorCode, String internalDescription, String debugInfo, String description, boolean dialogForced) {
        AppError error = buildError(errorCode, internalDescription, debugInfo, description);
        error.dialogForced = dialogForced;
        return error;
    }

    /**
     * Create an App Error, but don't return it (useful for fire-and-forget error reporting).
     *
     * @param errorCode           The error or warning detected.
     * @param internalDescription A short description used by developers.
     * @param debugInfo           Debugging information to help identify the source of the problem.
     * @param description         A description to be displayed to the user or null.
     */
    public static void createQuietly(String errorCode, String internalDescription, String debugInfo, String description) {
        createError(errorCode, internalDescription, debugInfo, description);
    }

    /**
     * Generate an unknown error if the receiver has an error code we don't recognise.
     *
     * @param errorCode   the error code
     * @param description the the error description
     * @param debugInfo   the debug info
     * @return an error with the supplied data
     */
    public static AppError unknownError(String errorCode, String description, String debugInfo) {
        Log.e(TAG, "Error code " + errorCode + " not recognised", new Exception());
        // The unknown code and description go into the internal and debug fields; the given
        // debugInfo becomes the user-facing description.
        return createError("M001", "Unable to find error code " + errorCode, "description " + description, debugInfo);
    }

    /**
     * Actually build up an AppError. Multiple calls now to different createError methods pass through here.
     *
     * @param errorCode           The error or warning detected.
     * @param internalDescription A short description used by developers.
     * @param debugInfo           Debugging information to help identify the source of the problem.
     * @param description         A description to be displayed to the user or null.
     * @return an error
     */
    public static AppError buildError(String errorCode, String internalDescription, String debugInfo, String description) {
        // The native bridge fills jsonError with the full error JSON; the Gson parse then builds
        // the instance and the action list.
        BtNativeBridge jniBridge = new BtNativeBridge();
        StringBuilder jsonError = new StringBuilder();
        jniBridge.getError(errorCode, internalDescription, debugInfo, description, jsonError);

        Log.v(TAG, "Created error:" + jsonError);
        AnalyticsEvents.trackErrorDetails(errorCode, internalDescription, debugInfo, description);

        AppError err = GsonParser.fromJson(jsonError.toString(), AppError.class);
        return err;
    }

    public DiscoveryFeedItem getDiscoveryFeedItem() {
        return mDiscoveryFeedItem;
    }

    public String getHelpUrl() {
        // Assumes mActions is non-null; a missing HELP action gives an empty string, not null.
        for (ErrorAction action : mActions) {
            if (ErrorActionType.HELP.name().equals(action.getActionType())) {
                return action.getUrl();
            }
        }
        return "";
    }

    /**
     * A basic description of the error for debugging.
     *
     * @return The description supplied by the raising component.
     */
    public String getInternalDescription() {
        return mInternalDescription;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    public ErrorActionType getUpsellActionType() {
        for (ErrorAction action : mActions) {
            if (action.isUpsell()) {
                // valueOf throws if the action string is not exactly an enum name; isUpsell only
                // matches exact names, so this call succeeds.
                return ErrorActionType.valueOf(action.getActionType());
            }
        }
        return null;
    }

    /**
     * A displayable error (including formatting args).
     *
     * @return the formatted description followed by the error code
     */
    public String getDisplayMessage() {
        if (mDescription == null) {
            Log.e(TAG, "Have an error with no description!");
            return "Unknown error (AN999)";
        }
        // String.format with formatArgs null formats as if there were no arguments; a description
        // with placeholders then throws MissingFormatArgumentException.
        return String.format(mDescription, formatArgs) + " (" + mErrorCode + ")";
    }

    /**
     * Clears the flag so we can force show a dialog.
     */
    public void clearDialogShown() {
        this.dialogShown = false;
    }

    /**
     * Indicates if the error has an upsell action
     *
     * @return true if an upsell action exists
     */
    public boolean hasUpsellAction() {
        if (mActions == null) {
            return false;
        }

        boolean hasUpsellAction = false;
        for (ErrorAction action : mActions) {
            if (action.isUpsell()) {
                hasUpsellAction = true;
                break;
            }
        }
        return hasUpsellAction;
    }

    /**
     * Allows us to format our values (% signs).
     *
     * @return the text.
     */
    public CharSequence getDisplayText() {
        if (mDescription == null) {
            Log.e(TAG, "Have an error with no description!");
            return "Unknown error (AN999)";
        }
        // Same formatting as getDisplayMessage, then parsed as HTML so markup in the description
        // is rendered.
        return AndroidUtils.fromHtmlText(String.format(mDescription, formatArgs) + " (" + mErrorCode + ")");
    }

    public ImageRef getTrackingContext() {
        return this.trackingContext;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isInvalidCredentials() {
        return mInvalidCredentials;
    }

    /**
     * No null check on mActions, unlike hasUpsellAction; dispatch calls this right after that
     * check.
     */
    public boolean hasLoginAction() {
        boolean hasLoginAction = false;
        for (ErrorAction action : mActions) {
            if (action.isLoginAction()) {
                hasLoginAction = true;
                break;
            }
        }
        return hasLoginAction;
    }

    public boolean isDialogForced() {
        return dialogForced;
    }

    public ErrorAction[] getFilteredActions(ErrorHandler handler) {
        boolean canRetry = handler != null && handler.canRetry(this);
        return filterActions(canRetry);
    }

    public boolean isNetworkRelated() {
        return mIsNetworkRelated;
    }

    /**
     * Runs after Gson loads the object; side-effect actions run here and are removed, so only
     * displayable actions stay.
     */
    @Override
    public void postLoad() {
        List<ErrorAction> actions = new ArrayList<>();
        if (mActions != null) {
            for (ErrorAction action : mActions) {
                if (action.isForcedLogout()) {
                    // Forced logout and dirty-credential flags take effect as soon as the error is
                    // parsed, whether or not it is ever shown.
                    LoginRepository.INSTANCE.onSoftLogoutRequested();
                } else if (action.isDirtyCredentials()) {
                    Log.d(TAG, "Marking credentials as dirty");
                    PreferenceStore.getInstance().setBoolean("LOGIN_CREDENTIALS_DIRTY", true);
                } else if (action.isRemindMe()) {
                    // REMIND_ME needs a feed item to refer to, so it is dropped when there is
                    // none.
                    if (getDiscoveryFeedItem() != null) {
                        actions.add(action);
                    } else {
                        Log.w(TAG, "Removing remind me action, error discovery feed item is null");
                    }
                } else if (action.isVisible() && action.isValid()) {
                    actions.add(action);
                }
            }
        }
        // An error always ends with at least one action; if every action was filtered out, an OK
        // action is added.
        if (actions.isEmpty()) {
            actions.add(ErrorAction.okAction());
        }
        mActions = new ErrorAction[actions.size()];
        mActions = actions.toArray(mActions);
    }

    /**
     * Every login error is fatal except an expired grant (J955), which the user can recover from
     * by signing in again.
     */
    public boolean isFatal() {
        return !"J955".equalsIgnoreCase(mErrorCode);
    }

    public boolean isSessionExpired() {
        // Check for hardcoded bad session error codes
        // (note that using equals ignore case will cover lower cases "au300")
        return mErrorCode.equalsIgnoreCase("AU300");
    }

    /**
     * Returns a filtered list of error actions
     *
     * @param canRetry true if the handler can support retry
     */
    public final ErrorAction[] filterActions(boolean canRetry) {
        List<ErrorAction> actions = new ArrayList<>();

        if (mActions != null) {
            for (ErrorAction action : mActions) {
                // getActionType upper-cases the stored action, so these type checks ignore case,
                // unlike the isX helpers, which compare exactly.
                if (ErrorActionType.WORK_OFFLINE.name().equals(action.getActionType())) {
                    // Filter out work offline action if already offline
                    final TVEApplication app = TVEApplication.getInstance();
                    if (app.getCurrentActivity() instanceof OfflineActivity) {
                        Log.v(TAG, "Removing WORK_OFFLINE action when already offline");
                        continue;
                    }
                    // Filter out work offline in the Sport app
                    if (DeviceFlags.isSupported()) {
                        Log.v(TAG, "Removing WORK_OFFLINE action in Sport app");
                        continue;
                    }
                }

                if (ErrorActionType.RETRY.name().equals(action.getActionType()) && !canRetry) {
                    Log.v(TAG, "Removing RETRY action which isn't supported by this handler");
                    continue;
                }

                if (ErrorActionType.LOGIN.name().equals(action.getActionType()) && LoginRepository.isLoggedIn()) {
                    Log.v(TAG, "Removing LOGIN action when already logged in");
                    continue;
                }

                if (ErrorActionType.FEEDBACK.name().equals(action.getActionType()) && !CastSetup.getInstance().isErrorFormEnabled()) {
                    Log.d(TAG, "Not showing Feedback action - check config");
                    continue;
                }

                // Actions with no type or label are dropped last, so a blank entry never produces
                // an empty button.
                if (TextUtils.isEmpty(action.getActionType()) || TextUtils.isEmpty(action.getLabel())) {
                    continue;
                }

                actions.add(action);

            }
        }

        // Append share logs action in logging builds
        if (Log.isLoggingBuild() && mErrorCode != null &&
                (mErrorCode.startsWith("GD") || mErrorCode.startsWith("GP") || mErrorCode.startsWith("GY"))) {
            actions.add(ErrorAction.shareLogsAction());
        }

        return actions.toArray(new ErrorAction[actions.size()]);
    }

    public ErrorAction[] getOfflineActions(ErrorHandler handler) {
        boolean canRetry = handler != null && handler.canRetry(this);
        return buildOfflineActions(canRetry);
    }

    /**
     * Builds the actions for an offline error, or the stored actions otherwise
     *
     * @param canRetry true if the handler can support retry
     */
    public final ErrorAction[] buildOfflineActions(boolean canRetry) {
        List<ErrorAction> actions = new ArrayList<>();

        if (isNetworkRelated()) {

            String label;
            // Watch-downloads is offered only on the emulator flag and off the player screen, and
            // always comes first.
            if (DeviceFlags.isEmulator() && !TVEApplication.getInstance().isOnPlayerScreen()) {
                label = TVEApplication.getInstance().getString(R.string.offline_wmd);
                actions.add(ErrorAction.of(ErrorActionType.WATCH_MY_DOWNLOADS, label));
            }

            label = TVEApplication.getInstance().getString(R.string.offline_hts);
            actions.add(ErrorAction.of(ErrorActionType.HEAD_TO_SETTING, label));

            if (canRetry) {
                label = TVEApplication.getInstance().getString(R.string.offline_ta);
                actions.add(ErrorAction.of(ErrorActionType.TRY_AGAIN, label));
            }

        } else {
            // No null check on mActions here; this relies on the constructor or postLoad having
            // filled it.
            for (ErrorAction action : mActions) {
                // Remove the back option if it is to force the user to re-pair
                if (ErrorActionType.BACK.name().equals(action.getActionType())
                        && "GY144".equals(mErrorCode)) {
                    Log.v(TAG, "Removing BACK action to force user to re-pair");
                    continue;
                }
                actions.add(action);
            }
        }

        return actions.toArray(new ErrorAction[actions.size()]);
    }

    public void markDialogShown() {
        this.dialogShown = true;
    }

    /**
     * Returns the error code, shortened if appropriate
     */
    public String getDisplayErrorCode() {
        if (mErrorCode == null) {
            return null;
        }

        // Drops the first character, e.g. "CF005" shows as "F005".
        if (DeviceFlags.isEmulator()) {
            // Strip the lead letter
            return mErrorCode.substring(1);
        }

        // Otherwise just use the real error code
        return mErrorCode;
    }

    public void setFormatArgs(String... formatArgs) {
        this.formatArgs = formatArgs;
    }

    public String getCorrelationId() {
        return mCorrelationId;
    }

    public void setTrackingContext(ImageRef trackingContext) {
        this.trackingContext = trackingContext;
    }

    public String getDebugInfo() {
        return mDebugInfo;
    }

    public boolean hasDisableSafAction() {
        for (ErrorAction action : mActions) {
            if (action.isDisableSaf()) {
                return true;
            }
        }

        return false;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "" + mErrorCode + ", debug:" + mInternalDescription + ", message:" + mDescription + ", debug:"
                + mDebugInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the parcel format and must match AppError(Parcel) field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mErrorCode);
        dest.writeString(mInternalDescription);
        dest.writeString(mDebugInfo);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mCorrelationId);
        dest.writeByte((byte) (mIsNetworkRelated ? 1 : 0));
        dest.writeByte((byte) (mReportOnly ? 1 : 0));
        dest.writeTypedArray(mActions, flags);
        dest.writeStringArray(this.formatArgs);
        dest.writeByte((byte) (dialogForced ? 1 : 0));
        dest.writeByte((byte) (mInvalidCredentials ? 1 : 0));
        dest.writeParcelable(mDiscoveryFeedItem, flags);
    }

    /**
     * Types of actions an error can offer to the user, each flagged as visible or not.
     */
    public enum ErrorActionType {
        APP_SETTINGS(true),
        APP_STORE(true),
        BACK(true),
        CLOSE(true),
        CONTINUE(true),
        DEVICE_MGMT(true),
        DEVICE_SETTINGS(true),
        DIRTY_CREDENTIALS(false),
        DISABLE_SAF(true),
        FEEDBACK(true),
        FORCE_LOGIN(true),
        FORCE_LOGOUT(true),
        FORCED_LOGOUT(false),
        HEAD_TO_SETTING(true),
        HELP(true),
        HTW_STB_OB_WEB(true),
        LOCATION_SETTINGS(true),
        LOGIN(true),
        NONE(true), // same as a no-op ok action
        PERMISSION_SETTINGS(true),
        PIP_SETTINGS(true),
        PLAYER_SETTINGS(true),
        RE_LOGIN(true),
        RE_PAIR(true),
        RESET_ENVIRONMENT(true),
        RESTART(true),
        RETRY(true),
        REMIND_ME(true),
        SEND_LOGS(true),
        SWITCH_ENVIRONMENT(true),
        TRY_AGAIN(true),
        UPSELL_EXTRA(true),
        UPSELL_EXTRA_CAST(true),
        WATCH_MY_DOWNLOADS(true),
        WORK_OFFLINE(true);

        private final boolean mVisible;

        ErrorActionType(boolean visible) {
            mVisible = visible;
        }

        public static boolean contains(String type) {
            for (ErrorActionType t : values()) {
                if (t.name().equals(type)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Unknown or null strings fall back to NONE, which is visible, so an unrecognised action
         * still counts as visible.
         */
        public static ErrorActionType from(String typeStr) {

            for (ErrorActionType type : values()) {
                if (type.name().equals(typeStr)) {
                    return type;
                }
            }

            return NONE;
        }

        public boolean isActionVisible() {
            return mVisible;
        }
    }

    public static class ErrorAction implements Parcelable {

        public static final Creator<ErrorAction> CREATOR = new Creator<ErrorAction>() {
            @Override
            public ErrorAction createFromParcel(Parcel in) {
                return new ErrorAction(in);
            }

            @Override
            public ErrorAction[] newArray(int size) {
                return new ErrorAction[size];
            }
        };
        @SerializedName("label")
        private String mLabel;
        @SerializedName("action")
        private String mAction;
        @SerializedName("url")
        private String mUrl;

        public ErrorAction() {
        }

        public ErrorAction(Parcel in) {
            mLabel = in.readString();
            mAction = in.readString();
            mUrl = in.readString();
        }

        public static ErrorAction of(ErrorActionType action, String label) {
            ErrorAction errorAction = new ErrorAction();
            errorAction.mLabel = label;
            // The enum name is stored as the action string, so the exact-match helpers such as
            // isUpsell recognise these built actions.
            errorAction.mAction = action.toString();
            return errorAction;
        }

        public static ErrorAction okAction() {
            ErrorAction okAction = new ErrorAction();
            okAction.mLabel = TVEApplication.getInstance().getString(R.string.ok);
            okAction.mAction = ErrorActionType.NONE.toString();
            return okAction;
        }

        public static ErrorAction shareLogsAction() {
            ErrorAction en = new ErrorAction();
            en.mLabel = "Share Logs";
            en.mAction = ErrorActionType.SEND_LOGS.toString();
            return en;
        }

        public String getActionType() {
            // Upper-cased so a lower-case action from JSON still matches the enum name, e.g.
            // "retry" gives "RETRY".
            return mAction != null ? mAction.toUpperCase() : null;
        }

        public String getLabel() {
            // Only the exact label "Ok" is rewritten; other casings are returned as they are.
            if ("Ok".equals(mLabel)) {
                return "OK";
            }
            return mLabel;
        }

        public String getUrl() {
            if (mUrl != null) {
                return mUrl;
            }

            StringBuilder helpUrl = new StringBuilder();
            // With no URL on the action, the native default help URL is used, so a HELP action
            // always yields some URL string.
            Jni.bt_get_default_help_url(helpUrl);
            return helpUrl.toString();
        }

        public boolean isDirtyCredentials() {
            return ErrorActionType.DIRTY_CREDENTIALS.name().equals(mAction);
        }

        public boolean isForcedLogout() {
            return ErrorActionType.FORCED_LOGOUT.name().equals(mAction);
        }

        public boolean isLoginAction() {
            return ErrorActionType.LOGIN.name().equals(mAction) ||
                    ErrorActionType.FORCE_LOGIN.name().equals(mAction) ||
                    ErrorActionType.RE_LOGIN.name().equals(mAction);
        }

        public boolean isRemindMe() {
            return ErrorActionType.REMIND_ME.name().equals(mAction);
        }

        public boolean isUpsell() {
            return ErrorActionType.UPSELL_EXTRA.name().equals(mAction) ||
                    ErrorActionType.UPSELL_EXTRA_CAST.name().equals(mAction) ||
                    ErrorActionType.HTW_STB_OB_WEB.name().equals(mAction);
        }

        public boolean isVisible() {
            return ErrorActionType.from(this.mAction).isActionVisible();
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(mAction) && !TextUtils.isEmpty(mLabel);
        }

        public boolean isDisableSaf() {
            return ErrorActionType.DISABLE_SAF.name().equals(mAction);
        }

        @Override
        public String toString() {
            return ErrorAction.class.getSimpleName() + "@" + this.hashCode() + "[" + mLabel + "," + mAction + "," + mUrl + "]";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mLabel);
            dest.writeString(mAction);
            dest.writeString(mUrl);
        }
    }
}
