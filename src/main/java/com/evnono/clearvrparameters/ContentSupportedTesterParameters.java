package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;

import com.evnono.clearvrcorewrapper.ClearVRCoreConfigParameters;
import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrcorewrapper.PersistentDataStore;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrenums.DeviceTypes;
import com.evnono.clearvrhelpers.Helpers;

import java.util.InvalidPropertiesFormatException;

/**
 * Holds all state in a protobuf MediaFlow builder, so the getters read that builder and the
 * setters rewrite its nested messages through toBuilder.
 */
public class ContentSupportedTesterParameters {
    private final Activity activity;
    private final ContentItem[] contentItems;
    private final Core.ContentSupportedTesterParametersMediaFlow.Builder coreContentSupportedTesterParametersMediaFlowBuilder;
    private final Context applicationContext;

    /**
     * Construct an object that compiles all context parameters required for using a ContentSupportedTester window.
     * @param activity The application's Android Activity. You probably have this available from within your custom Activity object.
     * @param contentList The list of content items you want to test for support.
     * @param deviceType The device type
     * @param displayDimensions The dimensions of the target display (width x height in pixels)
     */
    public ContentSupportedTesterParameters(
            Activity activity,
            ContentItem[] contentList,
            DeviceTypes deviceType,
            Point displayDimensions
    ) {
        this(
                activity,
                contentList,
                new DeviceParameters(deviceType, displayDimensions)
        );
    }

    /**
     * Rebuilt from the builder on every call, so the object returned reflects the current proxy
     * settings and not a cached copy.
     */
    private ClearVRProxyParameters getHTTPProxyParameters() {
        return new ClearVRProxyParameters(
                ClearVRProxyTypes.Http,
                this.coreContentSupportedTesterParametersMediaFlowBuilder.
                        getHttpProxyParamsMediaFlow()
        );
    }

    private ClearVRProxyParameters getHTTPSProxyParameters() {
        return new ClearVRProxyParameters(
                ClearVRProxyTypes.Https,
                this.coreContentSupportedTesterParametersMediaFlowBuilder.
                        getHttpsProxyParamsMediaFlow()
        );
    }

    /**
     * Returns the Activity associated with this instantiation.
     * @return the Activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * Getter method for the allowDecoderContraintsInducedStereoToMono parameter.
     * @return boolean
     */
    public boolean getAllowDecoderContraintsInducedStereoToMono() {
        return this.coreContentSupportedTesterParametersMediaFlowBuilder.getAllowDecoderContraintsInducedStereoToMono();
    }

    /**
     * Returns the Application Context associated with this instantiation.
     * @return the Application Context
     */
    public Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Returns an object that represents the ClearVRCoreConfig parameters.
     * @return ClearVRCoreConfigParameters configuration object
     */
    public ClearVRCoreConfigParameters getAsClearVRCoreConfigParameters() {
        // The proxy, user agent and stereo-to-mono values all come from the same builder, so
        // changes made by the validate methods show up here.
        return new ClearVRCoreConfigParameters(
                getHTTPProxyParameters(),
                getHTTPSProxyParameters(),
                getOverrideUserAgent(),
                getAllowDecoderContraintsInducedStereoToMono()
        );
    }

    /**
     * @return The representation of this object as a Core CreateContextParams instance.
     */
    public Core.CreateContextParams getAsCoreCreateContextParams() {
        return this.coreContentSupportedTesterParametersMediaFlowBuilder.getCreateContextParams();
    }

    /**
     * Returns the ContentItem list.
     * @return ContentItem[]
     */
    public ContentItem[] getContentItems() {
        return contentItems;
    }

    /**
     * Returns the underlying CoreCheckIsSupportedParams object.
     * @return the underlying CoreCheckIsSupportedParams object
     */
    public Core.CheckIsSupportedParams getCoreCheckIsSupportedParams() {
        return this.coreContentSupportedTesterParametersMediaFlowBuilder.getCheckIsSupportedParams();
    }

    /**
     * Returns the associated DeviceParameters object.
     * @return DeviceParameters
     */
    public DeviceParameters getDeviceParameters() {
        // Creating a DeviceParameters object fills an empty chipset and device name and refreshes
        // the OS version, so the result can differ from the stored params.
        return new DeviceParameters(
                this.coreContentSupportedTesterParametersMediaFlowBuilder.
                        getCreateContextParams().
                        getDeviceParams()
        );
    }

    /**
     * Getter method for the overrideUserAgent parameter.
     * @return String
     */
    public String getOverrideUserAgent() {
        return this.coreContentSupportedTesterParametersMediaFlowBuilder.getOverrideUserAgent();
    }

    /**
     * Getter method for the SDKElementID parameter.
     * @return String
     */
    public String getSDKElementID() {
        return this.coreContentSupportedTesterParametersMediaFlowBuilder.getCreateContextParams().getSDKElementID();
    }

    /**
     * Sets the ClearVR Core log level, log file path and SDKElementID.
     * @param logLevelVerbosity Determines the log level verbosity of ClearVR Core.
     * @param logFilePath The full file path that is used by ClearVR Core to write log data to.
     * @param SDKElementID The SDKElementID to use.
     */
    public void setCoreLogLevelAndLogFileAndSDKElementID(
            int logLevelVerbosity,
            String logFilePath,
            String SDKElementID) {
        // Protobuf sub-messages cannot be changed in place, so the CreateContextParams are copied
        // into a builder, edited and stored back.
        Core.CreateContextParams.Builder coreCreateContextParamsBuilder = this.coreContentSupportedTesterParametersMediaFlowBuilder.getCreateContextParams().toBuilder();
        coreCreateContextParamsBuilder.setLogFilePath(logFilePath);
        coreCreateContextParamsBuilder.setLogVerbosity(logLevelVerbosity);
        coreCreateContextParamsBuilder.setSDKElementID(SDKElementID);
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setCreateContextParams(coreCreateContextParamsBuilder);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public String toString() {
        return String.format("ContentItem count: %d, device: %s, overide user agent: %s, http proxy: %s, https proxy: %s. Allow decoder constraints induces stereo to mono: %b",
                this.coreContentSupportedTesterParametersMediaFlowBuilder.getCheckIsSupportedParams().getContentItemsCount(),
                this.getDeviceParameters().toString(),
                this.getOverrideUserAgent(),
                this.getHTTPProxyParameters(),
                this.getHTTPSProxyParameters(),
                this.getAllowDecoderContraintsInducedStereoToMono()
        );
    }

    /**
     * Check whether the supplied device parameters make sense and are valid. The function throws an exception on failure and automatically executes a fix otherwise.
     */
    public void validateDeviceParameters() throws Exception {
        // verify may swap width and height, so the checked values are written back into the
        // context params; without this the swap would be lost.
        DeviceParameters deviceParameters = getDeviceParameters();
        deviceParameters.verify();
        // This copy is taken after verify, so the checked device params replace the old ones while
        // the other context fields are kept.
        Core.CreateContextParams.Builder builder = this.coreContentSupportedTesterParametersMediaFlowBuilder.
                getCreateContextParams().
                toBuilder();
        builder.setDeviceParams(deviceParameters.getAsCoreDeviceParams());
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setCreateContextParams(builder);
    }

    /**
     * Check whether the supplied proxy parameters make sense and are valid.
     */
    public void validateProxyParameters() throws InvalidPropertiesFormatException {
        // Each proxy is validated and then stored back, so a later failing HTTPS check leaves the
        // already stored HTTP proxy in place.
        ClearVRProxyParameters httpProxyParameters = this.getHTTPProxyParameters();
        httpProxyParameters.validate();
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setHttpProxyParamsMediaFlow(httpProxyParameters.getAsCoreProxyParams());
        ClearVRProxyParameters httpsProxyParameters = this.getHTTPSProxyParameters();
        httpsProxyParameters.validate();
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setHttpsProxyParamsMediaFlow(httpsProxyParameters.getAsCoreProxyParams());
    }

    /**
     * Construct an object that compiles all context parameters required for the ContentSupportedTester window.
     * @param activity The application's Android Activity. You probably have this available from within your custom Activity object.
     * @param contentList The list of content items you want to test for support.
     * @param deviceType The device type
     */
    public ContentSupportedTesterParameters(
            Activity activity,
            ContentItem[] contentList,
            DeviceTypes deviceType
    ) {
        // Display dimensions default to the window size of the activity.
        this(
                activity,
                contentList,
                new DeviceParameters(
                        deviceType,
                        Helpers.getDefaultWindowDimensions(activity)
                )
        );
    }

    /**
     * Construct an object that compiles all context parameters required for the ContentSupportedTester window.
     * @param activity The application's Android Activity. You probably have this available from within your custom Activity object.
     * @param contentList The list of content items you want to test for support.
     * @param deviceParams The device parameters object.
     */
    public ContentSupportedTesterParameters(
            Activity activity,
            ContentItem[] contentList,
            DeviceParameters deviceParams
    ) {
        // Defaults: HTTP and HTTPS proxy objects built from the type alone, an empty override user
        // agent, and stereo-to-mono switching off.
        this(
                activity,
                contentList,
                deviceParams,
                new ClearVRProxyParameters(ClearVRProxyTypes.Http),
                new ClearVRProxyParameters(ClearVRProxyTypes.Https),
                "",
                false
        );
    }

    /**
     * Construct an object that compiles all context parameters required for the ContentSupportedTester window.
     *
     * @param activity            The application's Android Activity. You probably have this available from within your custom Activity object.
     * @param contentList         The list of content items you want to test for support.
     * @param deviceParams        The device parameters object.
     * @param httpProxyParameters The HTTP proxy parameters.
     * @param httpsProxyParameters The HTTPS proxy parameters.
     * @param overrideUserAgent The user agent string that ClearVR Core uses for network requests.
     * @param allowDecoderContraintsInducedStereoToMono When true, this feature allows automatically switching from stereo to mono when decoders are running below realtime.
     */
    public ContentSupportedTesterParameters(
            Activity activity,
            ContentItem[] contentList,
            DeviceParameters deviceParams,
            ClearVRProxyParameters httpProxyParameters,
            ClearVRProxyParameters httpsProxyParameters,
            String overrideUserAgent,
            boolean allowDecoderContraintsInducedStereoToMono
    ) {
        this.activity = activity;
        // The activity must not be null; it supplies the application context and the persistence
        // folder path.
        this.applicationContext = activity.getApplicationContext();
        this.contentItems = contentList;
        this.coreContentSupportedTesterParametersMediaFlowBuilder = Core.ContentSupportedTesterParametersMediaFlow.newBuilder();
        Core.CheckIsSupportedParams.Builder coreCheckIsSupportedBuilder = Core.CheckIsSupportedParams.newBuilder();
        // The contentList must not be null. Its items are turned into their Core form now, so
        // later changes to the array do not reach the core params.
        for (ContentItem item : contentList) {
            coreCheckIsSupportedBuilder.addContentItems(item.getAsCoreContentItem());
        }

        Core.CreateContextParams.Builder coreCreateContextParamsBuilder = Core.CreateContextParams.newBuilder();
        coreCreateContextParamsBuilder.setDeviceParams(deviceParams.getAsCoreDeviceParams());
        // The persistence folder is always taken from the activity and is never a caller setting.
        coreCreateContextParamsBuilder.setPersistenceFolderPath(PersistentDataStore.getFileFullPath(this.activity));
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setCreateContextParams(coreCreateContextParamsBuilder);
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setAllowDecoderContraintsInducedStereoToMono(allowDecoderContraintsInducedStereoToMono);
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setHttpProxyParamsMediaFlow(httpProxyParameters.getAsCoreProxyParams());
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setHttpsProxyParamsMediaFlow(httpsProxyParameters.getAsCoreProxyParams());
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setOverrideUserAgent(overrideUserAgent);
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setAllowDecoderContraintsInducedStereoToMono(allowDecoderContraintsInducedStereoToMono);
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setCheckIsSupportedParams(coreCheckIsSupportedBuilder);
    }

    /**
     * Rebuilds the wrapper from a serialized MediaFlow. The persistence path is set again from the
     * given activity, and the content items are rebuilt from their Core form.
     */
    public ContentSupportedTesterParameters(Activity activity, Core.ContentSupportedTesterParametersMediaFlow coreContentSupportedTesterParametersMediaFlow) {
        this.coreContentSupportedTesterParametersMediaFlowBuilder = coreContentSupportedTesterParametersMediaFlow.toBuilder();
        this.activity = activity;
        this.applicationContext = activity.getApplicationContext();
        Core.CreateContextParams.Builder coreCreateContextParamsBuilder = this.coreContentSupportedTesterParametersMediaFlowBuilder.getCreateContextParams().toBuilder();
        coreCreateContextParamsBuilder.setPersistenceFolderPath(PersistentDataStore.getFileFullPath(activity));
        this.coreContentSupportedTesterParametersMediaFlowBuilder.setCreateContextParams(coreCreateContextParamsBuilder);
        int contentItemsCount = this.coreContentSupportedTesterParametersMediaFlowBuilder.getCheckIsSupportedParams().getContentItemsCount();
        this.contentItems = new ContentItem[contentItemsCount];
        for (int i=0; i<contentItemsCount; i++) {
            Core.ContentItem contentItem = this.coreContentSupportedTesterParametersMediaFlowBuilder.getCheckIsSupportedParams().getContentItems(i);
            // Only the Core form survives serialization, so the second ContentItem argument is
            // null here.
            this.contentItems[i] = new ContentItem(contentItem, null);
        }
    }
}
