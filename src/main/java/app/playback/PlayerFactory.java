/*
 * Builds playback controllers and configured player engines. createPlayer assembles a
 * PlayerSettings object from logging config, bridge-supplied bitrate limits, the screen size and
 * per-asset or device overrides, then wraps it in the common player engine. The three controller
 * factories each return a DaiPlaybackSession. Settings are layered in a fixed order so later steps
 * win: defaults, then server overrides, then the user's hardware-acceleration preference and the
 * software-DRM rules it triggers.
 */
package app.playback;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.bt.tv.common.reporting.Log;
import com.bt.tv.commonplayer.NexCommonPlayer;
import com.bt.tv.commonplayer.PlayerEngine;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.GsonParser;
import com.bt.tve.otg.util.SpinnerHelper;

import app.analytics.ConfigUtils;
import app.build.PreferenceStore;
import app.content.ImageRef;
import app.dai.PlayerOverlayViewModel;
import app.navigation.BtNativeBridge;
import app.playable.PlaybackAsset;

public class PlayerFactory {

    public static final String TAG = "q";

    /**
     * @return the maximum bandwidth the player should expect / request
     */
    public static int getMaxBitrate(boolean hd) {
        // The native bridge writes the limit as text into the builder; an empty or non-numeric
        // result falls back to 20000000.
        StringBuilder bitrate = new StringBuilder();
        new BtNativeBridge().getMaxBitrate(hd, bitrate);
        if (bitrate.length() > 0) {
            try {
                return Integer.parseInt(bitrate.toString());
            } catch (NumberFormatException e) {
                Log.e(TAG, "Failed to parse max bitrate from " + bitrate);
            }
        }
        return 20000000;
    }


    public static Point getScreenSize(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Orders the sides as landscape whatever the rotation, e.g. a 1080x1920 portrait display
        // gives (1920, 1080).
        int longestDimension = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int shortestDimension = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // flagged devices report at least 1280x720
        if (DeviceFlags.isLegacyDevice() && (longestDimension < 1280 || shortestDimension < 720)) {
            // On a legacy-flagged device, if either side is below 1280x720 both are raised to it,
            // e.g. 1280x600 becomes 1280x720. Other devices keep their real size.
            return new Point(1280, 720);
        } else {
            return new Point(longestDimension, shortestDimension);
        }
    }

    public static PlayerEngine createPlayer(View view, PlaybackAsset asset, PlayerEngine.PlayerListener playerListener) {
        PlayerEngine.PlayerSettings settings = buildPlayerConfig(view.getContext(), asset);
        return new NexCommonPlayer(view, asset, playerListener, settings);
    }

    /**
     * @return an instance of {@link DaiPlaybackSession} for the given view
     */
    public static PlaybackController createPlayerForView(View playerView, ViewGroup advertView, PlaybackController.PlayerListener playerListener) {
        // This and createBasicPlayer build the same controller. Only createLifecyclePlayer
        // supplies the view model and lifecycle owner that session-event observation needs.
        return new DaiPlaybackSession(playerView, playerListener);
    }

    public static PlaybackController createBasicPlayer(View playerView, PlaybackController.PlayerListener playerListener) {
        return new DaiPlaybackSession(playerView, playerListener);
    }

    public static PlaybackController createLifecyclePlayer(View playerView, PlayerOverlayViewModel playerOverlayViewModel, LifecycleOwner lifecycleOwner, PlaybackController.PlayerListener playerListener) {
        return new DaiPlaybackSession(playerView, playerListener, playerOverlayViewModel, lifecycleOwner);
    }

    /**
     * Device overrides come from the native bridge as JSON. Empty JSON or a parse failure gives
     * null, which applyServerOverrides treats as no overrides.
     */
    public static PlayerEngine.PlayerSettings getOverrideConfig() {
        StringBuilder json = new StringBuilder();
        new BtNativeBridge().getDeviceConfig(json);
        if (Log.enabled()) {
            Log.d(TAG, "Using override config:" + json);
        }

        if (json.length() > 0) {
            try {
                return GsonParser.fromJson(json.toString(),
                        PlayerEngine.PlayerSettings.class);
            } catch (Exception e) {
                Log.e(TAG, "Failed to parse device config overrides", e);
            }
        }
        return null;
    }

    /**
     * Assemble a player config object
     *
     * @param context the current context
     * @return a configuration object
     */
    public static PlayerEngine.PlayerSettings buildPlayerConfig(Context context, PlaybackAsset asset) {
        PlayerEngine.PlayerSettings config = new PlayerEngine.PlayerSettings();

        final int logLevel = ConfigUtils.getLogLevel();
        config.logLevel = logLevel;
        config.redirectLogs = !ConfigUtils.isLoggingDisabled();
        // isFeatureEnabled always returns true, so a secure surface is always requested.
        config.useSecureSurface = isFeatureEnabled();

        config.mMaxSDBitrate = getMaxBitrate(false);
        config.mMaxHDBitrate = getMaxBitrate(true);
        config.allowProxy = false;
        config.userAgent = SpinnerHelper.getUserAgent();
        config.maxVideoSize = getScreenSize(context);

        // Overrides come after the defaults so server values replace them, and before the
        // acceleration block so a server-side disable also forces software DRM.
        applyServerOverrides(config, asset);

        // This whole block is skipped when hasNoHdrFailure is true; then only the server overrides
        // set acceleration and DRM.
        if (!asset.hasNoHdrFailure()) {
            if (!config.mDisableHWAcceleration
                    && PreferenceStore.getInstance().getBoolean(
                    "hwAccelerationDisabled", false)) {
                Log.d(TAG, "Setting hardware acceleration disabled (user)");
                config.mDisableHWAcceleration = true;
            }

            // This runs after the overrides, so 90 replaces any server trackdown whenever hardware
            // acceleration ends up disabled.
            if (config.mDisableHWAcceleration) {
                Log.d(TAG, "Forcing SW DRM due to disabled hardware acceleration");
                config.mForceSWDRM = true;
                Log.d(TAG, "Forcing 90% trackdown due to disabled hardware acceleration");
                config.mTrackdownPercent = 90;
            }
        }

        if (Log.enabled()) {
            Log.d(TAG, "Using settings:" + GsonParser.toJson(config));
        }

        return config;
    }

    public static void postConfigCallback(Context context, final ImageRef imageRef,
                                          final PlayerEngine.ResultCallback callback) {
        // Posts to a Handler on the calling thread's Looper, so the callback later runs on that
        // thread with success true and null results; the caller needs a Looper.
        new Handler().post(() -> invokeConfigCallback(callback));
    }

    public static void invokeConfigCallback(PlayerEngine.ResultCallback callback) {
        callback.onResult(true, null, null);
    }

    /**
     * Overriding default config parameters
     *
     * @param config existing configuration
     */
    public static void applyServerOverrides(PlayerEngine.PlayerSettings config, PlaybackAsset asset) {
        // The asset's own settings take precedence; the device overrides from the native bridge
        // are used only when there is no asset.
        PlayerEngine.PlayerSettings serverConfig = (asset != null) ? asset.getSettings() : getOverrideConfig();

        // Only set fields override: non-null lists and options, positive numbers and true flags.
        // Booleans can therefore only switch features on, and a server bitrate of 0 keeps the
        // bridge value.
        if (serverConfig != null) {
            if (serverConfig.mDisabledCodecs != null) {
                Log.d(TAG, "Disabling codecs: " + TextUtils.join(",", serverConfig.mDisabledCodecs));
                config.mDisabledCodecs = serverConfig.mDisabledCodecs;
            }

            if (serverConfig.mForceSWDRM) {
                Log.d(TAG, "Forcing software DRM");
                config.mForceSWDRM = serverConfig.mForceSWDRM;
            }

            if (serverConfig.mForcedCodec != null) {
                Log.d(TAG, "Forcing codec: " + serverConfig.mForcedCodec);
                config.mForcedCodec = serverConfig.mForcedCodec;
            }

            if (serverConfig.mMaxSDBitrate > 0) {
                Log.d(TAG, "Setting max SD bitrate to " + serverConfig.mMaxSDBitrate);
                config.mMaxSDBitrate = serverConfig.mMaxSDBitrate;
            }

            if (serverConfig.mMaxHDBitrate > 0) {
                Log.d(TAG, "Setting max HD bitrate to " + serverConfig.mMaxHDBitrate);
                config.mMaxHDBitrate = serverConfig.mMaxHDBitrate;
            }

            if (serverConfig.mTrackdownPercent > 0) {
                Log.d(TAG, "Setting trackdown to " + serverConfig.mTrackdownPercent);
                config.mTrackdownPercent = serverConfig.mTrackdownPercent;
            }

            if (serverConfig.mDisableHWAcceleration) {
                Log.d(TAG, "Setting hardware acceleration disabled (server)");
                config.mDisableHWAcceleration = true;
            }

            if (serverConfig.mStringOptions != null) {
                Log.d(TAG, "Setting string option overrides to " + serverConfig.mStringOptions);
                config.mStringOptions = serverConfig.mStringOptions;
            }

            if (serverConfig.mIntOptions != null) {
                Log.d(TAG, "Setting int option overrides to " + serverConfig.mIntOptions);
                config.mIntOptions = serverConfig.mIntOptions;
            }
        } else {
            Log.d(TAG, "No server config overrides for this device");
        }
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

}
