/*
 * Collects the settings a player needs before start-up and checks them in one place. Callers build
 * an instance with the three-argument constructor, which fills in defaults and creates the http
 * and https proxy settings. They then change the public fields and call verify(). verify() rejects
 * retired fields and missing license or prepare-content data, folds initialAudioGain into
 * prepareContentParameters, fills in default device parameters and resolves the Default camera
 * placement mode, so getPopulateMediaInfoParameters() and getDeviceParameters() are meant to be
 * read after it succeeds. Every other constructor throws.
 */
package com.evnono.clearvrparameters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Surface;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrenums.ABRStartModes;
import com.evnono.clearvrenums.ApplicationFocusAndPauseHandlingTypes;
import com.evnono.clearvrenums.AudioFocusChangedHandlingTypes;
import com.evnono.clearvrenums.CameraAndContentPlacementModes;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrenums.ContentProtectionRobustnessLevels;
import com.evnono.clearvrenums.DeviceTypes;
import com.evnono.clearvrenums.NRPColorSpaces;
import com.evnono.clearvrenums.NRPTextureBlitModes;
import com.evnono.clearvrenums.VRAPITypes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrplayer.ClearVRLoadPreviousStateInterface;
import com.evnono.clearvrplayer.ClearVRPlayerExternalInterface;

public class ClearVRPlayerParameters {

    /**
     * Starting value the main constructor copies into allowDecoderContraintsInducedStereoToMono.
     */
    private static final boolean DEFAULT_ALLOW_DECODER_CONSTRAINTS_INDUCED_STEREO_TO_MONO = false;

    /**
     * The main constructor assigns this to the final nrpColorSpace field, so every constructed
     * instance uses this color space and it cannot be changed later.
     */
    public static final NRPColorSpaces DEFAULT_NRP_COLOR_SPACE = NRPColorSpaces.Gamma;

    /**
     * Final and set to "" by the main constructor, so every instance carries an empty id.
     */
    public final String deviceAppId;

    public long flags = 0;

    public String overrideUserAgent;

    public boolean enableABR = true;

    public ABRStartModes abrStartMode;

    /**
     * The field default is false, but the main constructor sets it to true.
     */
    public boolean enableAutomaticRenderModeSwitching;

    public boolean autoPlay = true;

    public boolean loopContent = true;

    @Deprecated
    public DeviceTypes deviceType;

    @Deprecated
    public Point displayDimensions;

    /**
     * Left null unless the caller sets it.
     */
    public ClearVRLoadPreviousStateInterface clearVRLoadPreviousStateInterface = null;

    // Must stay -1; any other value is rejected by verify().
    @Deprecated
    @SuppressWarnings({"DeprecatedIsStillUsed"})
    public int clearVRCoreVerbosityLevel = -1;

    // Must stay null; any other value is rejected by verify().
    @Deprecated
    @SuppressWarnings({"DeprecatedIsStillUsed"})
    public String clearVRCoreFileLog = null;

    // CRITICAL: This field has been deprecated and cannot be set anymore.
    //  To migrate from this, use prepareContentParameters instead.
    @Deprecated
    public ContentItem autoPrepareContentItem = null;

    @Deprecated
    @SuppressWarnings({"DeprecatedIsStillUsed"})
    public int audioPlaybackEngineType = 1;

    @Deprecated
    @SuppressWarnings({"DeprecatedIsStillUsed"})
    public int audioDecoderType = 1;

    public ApplicationFocusAndPauseHandlingTypes applicationFocusAndPauseHandlingType = ApplicationFocusAndPauseHandlingTypes.Recommended;

    public AudioFocusChangedHandlingTypes audioFocusChangedHandlingType = AudioFocusChangedHandlingTypes.Recommended;

    @Deprecated
    @SuppressWarnings({"DeprecatedIsStillUsed"})
    public int prepareContentForPlayoutTimeoutInMilliseconds = 0;

    /**
     * Final and taken as-is from the constructor argument.
     */
    public final ClearVRPlayerExternalInterface clearVRPlayerExternalInterface;

    /**
     * Null by default, which the main constructor also sets explicitly.
     */
    public Surface overrideSurface;

    // Proxy settings for http and https traffic.
    public final ClearVRProxyParameters httpProxyParameters;
    public final ClearVRProxyParameters httpsProxyParameters;

    /**
     * Final and set to Unknown by the main constructor, so every instance reports Unknown.
     */
    public final VRAPITypes vrAPIType;
    /**
     * A fresh OVROverlayOptions is created for each instance, so instances never share one.
     */
    public final OVROverlayOptions ovrOverlayOptions;

    public ContentProtectionRobustnessLevels contentProtectionRobustnessLevel = ContentProtectionRobustnessLevels.Unprotected;

    /**
     * Final and set to Default by the main constructor.
     */
    public final NRPTextureBlitModes nrpTextureBlitMode;

    public final NRPColorSpaces nrpColorSpace;

    /**
     * verify() throws if this is null or has length 0. The constructor keeps the caller's array
     * reference rather than a copy.
     */
    public final byte[] licenseFileData;

    /**
     * -1.0f means "not set". Any other value makes verify() rebuild prepareContentParameters with
     * that gain, and the comparison is exact.
     */
    public float initialAudioGain;

    public boolean allowDecoderContraintsInducedStereoToMono;

    // Initially set to null, but either configured by the App or filled in with defaults by verify() if it's still null.
    public DeviceParameters deviceParameters;

    // If this is DEFAULT, the camera mode is determined based on the device type.
    public CameraAndContentPlacementModes cameraAndContentPlacementMode;

    public final Activity activity;

    public final Context applicationContext;

    public PrepareContentParameters prepareContentParameters;

    /**
     * Starts at 0.0f from the main constructor.
     */
    public float muteState;

    /**
     * Always throws a RuntimeException that points to the three-argument constructor, so no
     * instance is ever produced.
     */
    @Deprecated
    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface externalInterface,
                                   Context applicationContext,
                                   Point displayDimensions,
                                   DeviceTypes deviceType,
                                   long flags,
                                   ContentProtectionRobustnessLevels robustnessLevel) {
        throw new RuntimeException("[ClearVR] This constructor is deprecated. " +
                "Call ClearVRPlayerParameters(byte[], ClearVRPlayerExternalInterface, Activity) instead " +
                "and set your options through their setters.");
    }

    /**
     * Always throws like the other legacy constructors, so none of its arguments are ever stored.
     */
    @Deprecated
    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface externalInterface,
                                   Context applicationContext,
                                   String deviceAppId,
                                   Point displayDimensions,
                                   DeviceTypes deviceType,
                                   long flags,
                                   ContentProtectionRobustnessLevels robustnessLevel,
                                   NRPTextureBlitModes nrpTextureBlitMode,
                                   NRPColorSpaces nrpColorSpaces,
                                   VRAPITypes vrAPIType,
                                   OVROverlayOptions ovrOverlayOptions) {
        throw new RuntimeException("[ClearVR] This constructor is deprecated. " +
                "Call ClearVRPlayerParameters(byte[], ClearVRPlayerExternalInterface, Activity) instead " +
                "and set your options through their setters.");
    }

    /**
     * The activity must be non-null because its application context is read immediately.
     * prepareContentParameters and deviceParameters are left null: the first must be set by the
     * caller before verify(), and the second is filled in by verify() if still null.
     */
    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface clearVRPlayerExternalInterface,
                                   Activity activity
    ) {
        this.licenseFileData = licenseFileData;
        this.clearVRPlayerExternalInterface = clearVRPlayerExternalInterface;
        this.activity = activity;
        this.applicationContext = activity.getApplicationContext();

        this.deviceAppId = "";
        this.flags = 0L;
        this.overrideSurface = null;
        this.enableAutomaticRenderModeSwitching = true;
        this.httpProxyParameters = new ClearVRProxyParameters(ClearVRProxyTypes.Http);
        this.httpsProxyParameters = new ClearVRProxyParameters(ClearVRProxyTypes.Https);

        this.vrAPIType = VRAPITypes.Unknown;
        this.ovrOverlayOptions = new OVROverlayOptions();
        this.contentProtectionRobustnessLevel = ContentProtectionRobustnessLevels.Unprotected;
        this.nrpTextureBlitMode = NRPTextureBlitModes.Default;
        this.nrpColorSpace = DEFAULT_NRP_COLOR_SPACE;
        this.overrideUserAgent = "";
        this.abrStartMode = ABRStartModes.Default;
        this.prepareContentParameters = null;
        // The -1.0f sentinel tells verify() to leave the audio track parameters untouched.
        this.initialAudioGain = -1.0f;
        this.allowDecoderContraintsInducedStereoToMono = DEFAULT_ALLOW_DECODER_CONSTRAINTS_INDUCED_STEREO_TO_MONO;
        this.deviceParameters = null;
        this.cameraAndContentPlacementMode = CameraAndContentPlacementModes.Default;
        this.muteState = 0.0f;
    }

    /**
     * Dereferences prepareContentParameters, so it fails with a NullPointerException while that
     * field is null. After a successful verify() the field is non-null.
     */
    public PopulateMediaInfoParameters getPopulateMediaInfoParameters() {
        return new PopulateMediaInfoParameters(prepareContentParameters.getContentItem());
    }

    /**
     * Returns null until the caller sets deviceParameters or verify() fills in defaults.
     */
    public DeviceParameters getDeviceParameters() {
        return deviceParameters;
    }

    /**
     * The checks run in a fixed order and throw InstantiationException at the first problem. A
     * failure part-way leaves earlier changes in place, such as a rebuilt
     * prepareContentParameters.
     */
    public void verify() throws InstantiationException {
        if (this.autoPrepareContentItem != null)
            throw new InstantiationException("The autoPrepareContentItem field has been deprecated and cannot be set anymore. Make sure to to remove any reference to it from your code and migrate to specifying the prepareContentParameters field instead.");
        if (this.licenseFileData == null || licenseFileData.length == 0)
            throw new InstantiationException("No license data provided in ClearVRPlayerParameters or license file data has 0 length.");
        // Must precede the gain step below, which reads every value from prepareContentParameters.
        if (this.prepareContentParameters == null)
            throw new InstantiationException("prepareContentParameters == null, this is not allowed. You must specify this field as a replacement for autoPrepareContentItem.");

        if (this.clearVRCoreFileLog != null)
            throw new InstantiationException("Setting clearVRPlayerParameters.clearVRCoreFileLog is deprecated is no longer supported. Please set static ClearVRPlayer.coreLogFile instead.");

        if (this.clearVRCoreVerbosityLevel != -1)
            throw new InstantiationException("Setting clearVRPlayerParameters.clearVRCoreVerbosityLevel is deprecated and is no longer supported. Please set static ClearVRPlayer.coreLogLevel instead.");

        // For example, an initialAudioGain of 0.5f yields a new PrepareContentParameters with the
        // other six values unchanged and the audio parameters cloned with gain 0.5. An
        // initialAudioGain of -1.0f skips this entirely.
        if (this.initialAudioGain != -1.0f)
            // Apply the initial audio gain by cloning the audio track and playback parameters with that gain.
            this.prepareContentParameters = new PrepareContentParameters(
                    prepareContentParameters.getContentItem(),
                    prepareContentParameters.getTimingParameters(),
                    prepareContentParameters.getAudioTrackAndPlaybackParameters().clone(this.initialAudioGain),
                    prepareContentParameters.getSyncSettings(),
                    prepareContentParameters.getTimeoutInMilliseconds(),
                    prepareContentParameters.getApproximateDistanceFromLiveEdgeInMilliseconds(),
                    prepareContentParameters.getPreferredAudioTrackLanguage()
            );

        // When the caller gave none, defaults to an AndroidFlat device sized to the activity's
        // default window dimensions.
        if (deviceParameters == null) {
            deviceParameters = new DeviceParameters(
                    DeviceTypes.AndroidFlat,
                    Helpers.getDefaultWindowDimensions(activity)
            );
        }
        // Any exception from the device check, runtime ones included, is rethrown as
        // InstantiationException carrying only the original message.
        try {
            deviceParameters.verify();
        } catch (Exception e) {
            throw new InstantiationException(
                    String.format("[ClearVR] An error was thrown while verifying clearVRPlayerParameters.deviceParameters. Error: %s.",
                            e.getMessage()));
        }

        // Only Default is resolved, so an explicit caller choice is kept. The check relies on
        // deviceParameters having been defaulted above, so it is never null here.
        if (cameraAndContentPlacementMode == CameraAndContentPlacementModes.Default) {
            if (deviceParameters.getDeviceType().getIsVRDevice()) {
                cameraAndContentPlacementMode = CameraAndContentPlacementModes.MoveDisplayObjectAndIgnoreCamera;
            } else {
                cameraAndContentPlacementMode = CameraAndContentPlacementModes.MoveDisplayObjectResetCamera;
            }
        }
    }

    /**
     * Runs the main constructor and then always throws, so the extra arguments are never applied.
     */
    @Deprecated
    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface clearVRPlayerExternalInterface,
                                   Activity activity,
                                   String deviceAppId,
                                   DeviceParameters deviceParameters,
                                   long flags,
                                   ContentProtectionRobustnessLevels contentProtectionRobustnessLevel,
                                   NRPTextureBlitModes nrpTextureBlitMode,
                                   NRPColorSpaces nrpColorSpace,
                                   VRAPITypes vrAPIType,
                                   OVROverlayOptions ovrOverlayOptions,
                                   String overrideUserAgent,
                                   boolean allowDecoderContraintsInducedStereoToMono
    ) {
        this(licenseFileData, clearVRPlayerExternalInterface, activity);
        throw new RuntimeException("[ClearVR] This constructor is deprecated." +
                " Call ClearVRPlayerParameters(byte[], ClearVRPlayerExternalInterface, Activity) instead " +
                "and set your options through their setters.");
    }


    @Deprecated
    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface clearVRPlayerExternalInterface,
                                   Activity activity,
                                   String deviceAppId,
                                   DeviceTypes deviceType,
                                   long flags,
                                   ContentProtectionRobustnessLevels contentProtectionRobustnessLevel) {
        this(licenseFileData, clearVRPlayerExternalInterface, activity);
        throw new RuntimeException("[ClearVR] This constructor is deprecated." +
                " Call ClearVRPlayerParameters(byte[], ClearVRPlayerExternalInterface, Activity) instead " +
                "and set your options through their setters.");
    }

    public ClearVRPlayerParameters(byte[] licenseFileData,
                                   ClearVRPlayerExternalInterface clearVRPlayerExternalInterface,
                                   Activity activity,
                                   DeviceTypes deviceType,
                                   long flags) {
        this(licenseFileData, clearVRPlayerExternalInterface, activity);
        throw new RuntimeException("[ClearVR] This constructor is deprecated." +
                " Call ClearVRPlayerParameters(byte[], ClearVRPlayerExternalInterface, Activity) instead " +
                "and set your options through their setters.");
    }
}
