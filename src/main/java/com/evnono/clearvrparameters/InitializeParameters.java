package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;
import android.view.Surface;

import com.evnono.clearvrcorewrapper.ClearVRCoreConfigParameters;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrenums.ContentProtectionRobustnessLevels;

import java.util.InvalidPropertiesFormatException;

/**
 * This class represents the parameters used to initialize the core.
 */
public class InitializeParameters {

    /**
     * Holds a builder rather than a built message so the validate methods can write corrected
     * proxy and device values back in place.
     */
    private static final String TAG = "InitializeParameters";
    private final Core.InitializeParametersMediaFlow.Builder coreInitializeParametersMediaFlowBuilder;

    /**
     * Represents an Android Surface object to be used for rendering.
     */
    public final Surface surface;

    /**
     * Constructor for InitializeParameters.
     *
     * @param surface                                   This is optional and allows setting a surface to be used for rendering.
     * @param deviceParameters                          The device parameters.
     * @param robustnessLevel                           This is used to set the robustness level of the DRM modules.
     * @param httpProxyParameters                       HTTP proxy parameters to be set on the core.
     * @param httpsProxyParameters                      HTTPS proxy parameters to be set on the core.
     * @param overrideUserAgent                         Allows overriding the default user agent header for HTTP requests performed by MediaFlow.
     * @param muteState                                 The desired mute state of the player.
     * @param allowDecoderContraintsInducedStereoToMono Allows or disallows decoder constraints induced stereo-to-mono audio conversion.
     * @param logVerbosity                              The desired level of logging.
     * @param logFilePath                               The file path of the log file.
     * @param sdkElementID                              An optional string ID that you can use to identify the element your SDK runs in, if applicable.
     */
    public InitializeParameters(
            Surface surface,
            DeviceParameters deviceParameters,
            ContentProtectionRobustnessLevels robustnessLevel,
            ClearVRProxyParameters httpProxyParameters,
            ClearVRProxyParameters httpsProxyParameters,
            String overrideUserAgent,
            float muteState,
            boolean allowDecoderContraintsInducedStereoToMono,
            int logVerbosity,
            String logFilePath,
            String sdkElementID) {
        // The proxy, robustness level and device arguments are all dereferenced, so none of them
        // may be null; surface alone is optional.
        this.coreInitializeParametersMediaFlowBuilder = Core.InitializeParametersMediaFlow.newBuilder();
        this.coreInitializeParametersMediaFlowBuilder.setAllowDecoderContraintsInducedStereoToMono(allowDecoderContraintsInducedStereoToMono);
        this.coreInitializeParametersMediaFlowBuilder.setContentProtectionRobustnessLevel(robustnessLevel.getAsCoreContentProtectionRobustnessLevel());
        this.coreInitializeParametersMediaFlowBuilder.setHttpProxyParamsMediaFlow(httpProxyParameters.getAsCoreProxyParams());
        this.coreInitializeParametersMediaFlowBuilder.setHttpsProxyParamsMediaFlow(httpsProxyParameters.getAsCoreProxyParams());
        this.coreInitializeParametersMediaFlowBuilder.setMuteState(muteState);
        this.coreInitializeParametersMediaFlowBuilder.setOverrideUserAgent(overrideUserAgent);
        // Repeats the robustness level set a few lines above; removing either one leaves the same
        // value.
        this.coreInitializeParametersMediaFlowBuilder.setContentProtectionRobustnessLevel(robustnessLevel.getAsCoreContentProtectionRobustnessLevel());

        Core.CreateContextParams.Builder createContextParamsBuilder = Core.CreateContextParams.newBuilder();
        createContextParamsBuilder.setLogFilePath(logFilePath);
        createContextParamsBuilder.setLogVerbosity(logVerbosity);
        createContextParamsBuilder.setSDKElementID(sdkElementID);
        createContextParamsBuilder.setDeviceParams(deviceParameters.getAsCoreDeviceParams());
        // Passing the builder copies its current state into the parent, so later changes to
        // createContextParamsBuilder would not show up.
        this.coreInitializeParametersMediaFlowBuilder.setCreateContextParams(createContextParamsBuilder);
        this.surface = surface;
    }

    /**
     * Gets a flag indicating whether decoder constraints induced stereo-to-mono audio conversion is allowed.
     *
     * @return A boolean value indicating whether stereo-to-mono audio conversion is allowed.
     */
    private boolean getAllowDecoderContraintsInducedStereoToMono() {
        return this.coreInitializeParametersMediaFlowBuilder.getAllowDecoderContraintsInducedStereoToMono();
    }

    /**
     * Gets the HTTP proxy parameters for ClearVR.
     *
     * @return A ClearVRProxyParameters object representing HTTP proxy parameters.
     */
    private ClearVRProxyParameters getHTTPProxyParameters() {
        // Wraps a fresh copy each time, so changes to the returned object reach the builder only
        // when written back, as validateProxyParameters does.
        return new ClearVRProxyParameters(ClearVRProxyTypes.Http, this.coreInitializeParametersMediaFlowBuilder.getHttpProxyParamsMediaFlow());
    }

    /**
     * Gets the HTTPS proxy parameters for ClearVR.
     *
     * @return A ClearVRProxyParameters object representing HTTPS proxy parameters.
     */
    private ClearVRProxyParameters getHTTPSProxyParameters() {
        return new ClearVRProxyParameters(ClearVRProxyTypes.Https, this.coreInitializeParametersMediaFlowBuilder.getHttpsProxyParamsMediaFlow());
    }

    /**
     * Get the parameters for the ClearVRCore initialize method as object of the ClearVRCoreConfigParameters type.
     *
     * @return A ClearVRCoreConfigParameters object representing the ClearVR configuration parameters.
     */
    public ClearVRCoreConfigParameters getAsClearVRCoreConfigParameters() {
        return new ClearVRCoreConfigParameters(
                getHTTPProxyParameters(),
                getHTTPSProxyParameters(),
                getOverrideUserAgent(),
                getAllowDecoderContraintsInducedStereoToMono());
    }

    /**
     * Get the create context parameters with the given persistence folder path set.
     *
     * @param persistenceFolderPath The file path to the persistence folder.
     * @return A Core.CreateContextParams object including the persistence folder path.
     */
    public Core.CreateContextParams getAsCoreCreateContextParams(String persistenceFolderPath) {
        // Works on a copy, so the persistence folder path is added to the returned params only and
        // never stored in this object.
        Core.CreateContextParams.Builder builder = this.coreInitializeParametersMediaFlowBuilder.getCreateContextParams().toBuilder();
        builder.setPersistenceFolderPath(persistenceFolderPath);
        return builder.build();
    }

    /**
     * Gets the ContentProtectionRobustnessLevel value from the builder.
     *
     * @return The ContentProtectionRobustnessLevel value.
     */
    public ContentProtectionRobustnessLevels getContentProtectionRobustnessLevel() {
        // Reads the raw enum number so values this side does not know are still handed to the
        // lookup rather than folded into one unknown constant.
        return ContentProtectionRobustnessLevels.getContentProtectionRobustnessLevel(this.coreInitializeParametersMediaFlowBuilder.getContentProtectionRobustnessLevelValue());
    }

    /**
     * Gets the DeviceParameters object from the builder.
     *
     * @return The DeviceParameters object.
     */
    public DeviceParameters getDeviceParameters() {
        return new DeviceParameters(this.coreInitializeParametersMediaFlowBuilder.getCreateContextParams().getDeviceParams());
    }

    /**
     * Gets the mute state value from the builder.
     *
     * @return The mute state value.
     */
    public float getMuteState() {
        return this.coreInitializeParametersMediaFlowBuilder.getMuteState();
    }

    /**
     * Gets the override user agent value from the builder.
     *
     * @return The override user agent value.
     */
    public String getOverrideUserAgent() {
        return this.coreInitializeParametersMediaFlowBuilder.getOverrideUserAgent();
    }

    /**
     * Gets the SDK element ID value from the builder.
     *
     * @return The SDK element ID value.
     */
    public String getSDKElementID() {
        return this.coreInitializeParametersMediaFlowBuilder.getCreateContextParams().getSDKElementID();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("Surface set: %b, device: %s, overrideUserAgent: %s, http proxy params: %s, https proxy params: %s. Allow decoder constraints induced stereo to mono: %b. SDK element ID: %s",
                this.surface != null,
                this.getDeviceParameters().toString(),
                this.getOverrideUserAgent(),
                this.getHTTPProxyParameters().toString(),
                this.getHTTPSProxyParameters().toString(),
                this.getAllowDecoderContraintsInducedStereoToMono(),
                this.getSDKElementID());
    }

    /**
     * Runs verify on a wrapped copy and then writes the result back, so any values verify adjusts
     * are kept. If verify throws, the stored params stay unchanged.
     */
    public void validateDeviceParameters() throws Exception {
        DeviceParameters currentDeviceParameters = this.getDeviceParameters();
        currentDeviceParameters.verify();
        Core.CreateContextParams.Builder createContextParamsBuilder = this.coreInitializeParametersMediaFlowBuilder.getCreateContextParams().toBuilder();
        createContextParamsBuilder.setDeviceParams(currentDeviceParameters.getAsCoreDeviceParams());
        this.coreInitializeParametersMediaFlowBuilder.setCreateContextParams(createContextParamsBuilder);
    }

    /**
     * HTTP is validated and stored before HTTPS; if the HTTPS check throws, the HTTP result has
     * already been written back.
     */
    public void validateProxyParameters() throws InvalidPropertiesFormatException {
        var httpProxyParameters = this.getHTTPProxyParameters();
        httpProxyParameters.validate();
        this.coreInitializeParametersMediaFlowBuilder.setHttpProxyParamsMediaFlow(httpProxyParameters.getAsCoreProxyParams());
        var httpsProxyParameters = this.getHTTPSProxyParameters();
        httpsProxyParameters.validate();
        this.coreInitializeParametersMediaFlowBuilder.setHttpsProxyParamsMediaFlow(httpsProxyParameters.getAsCoreProxyParams());
    }


    /**
     * Constructor used by the Core MediaFlow.
     *
     * @param coreInitializeParametersMediaFlow The flow coming from the core MediaFlow.
     * @param surface                           The Surface to render the output onto.
     */
    public InitializeParameters(Core.InitializeParametersMediaFlow coreInitializeParametersMediaFlow, Surface surface) {
        // Copies the message into a new builder, so later setters here never change the caller's
        // message.
        this.coreInitializeParametersMediaFlowBuilder = coreInitializeParametersMediaFlow.toBuilder();
        this.surface = surface;
    }

}
