package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.InitializeFlags;
import com.google.protobuf.ByteString;

/**
 * This class represents the parameters for preparing content in MediaFlow.
 */
public class PrepareContentParameters {

    /**
     * Every getter below reads nested messages out of this builder, and every setter rebuilds the
     * nested message and sets it back, because a nested get returns a built copy.
     */
    private final Core.PrepareContentParametersMediaflow.Builder corePrepareContentParametersMediaflowBuilder;


    /**
     * Constructor for creating a new instance of PrepareContentParameters with a timeout of 0, 0 for approximate distance from live edge and no timing or audio track paramaters.
     *
     * @param contentItem The content item to be prepared.
     */
    public PrepareContentParameters(ContentItem contentItem) {
        // Defaults are no timing, no audio track parameters, no sync, a timeout of 0 and a
        // live-edge distance of 0.
        this(contentItem, null, null, null, 0, 0);
    }

    /**
     * Retrieves the size of the license file in bytes.
     *
     * @return The size of the license file in bytes.
     */
    private int getLicenseFileSizeInBytes() {
        // Returns 0 until setLicenseFileBytesAndFlags has stored a license.
        return corePrepareContentParametersMediaflowBuilder.getInitializeParams().getInitializeParamsHeader().getLicense().size();
    }

    /**
     * The approximate distance from the live edge in milliseconds at which the core should synchronise in synchronised playback.
     */
    public long getApproximateDistanceFromLiveEdgeInMilliseconds() {
        return corePrepareContentParametersMediaflowBuilder.getInitializeParams().getApproxDistanceFromLiveEdge();
    }

    /**
     * Return this initialize params as a {@link Core.InitializeParams} object.
     *
     * @param deviceAppID The device app ID to set in the initialize params header.
     * @return The {@link Core.InitializeParams} object.
     */
    public Core.InitializeParams getAsCoreInitializeParams(String deviceAppID) {
        // The device app ID is added only to the returned copy; the stored header keeps whatever
        // it had.
        Core.InitializeParamsHeader.Builder initializeParamsHeaderBuilder = this.corePrepareContentParametersMediaflowBuilder.getInitializeParams().getInitializeParamsHeader().toBuilder();
        initializeParamsHeaderBuilder.setDeviceAppID(deviceAppID);
        Core.InitializeParams.Builder initializeParamsBuilder = this.corePrepareContentParametersMediaflowBuilder.getInitializeParams().toBuilder();
        initializeParamsBuilder.setInitializeParamsHeader(initializeParamsHeaderBuilder);
        return initializeParamsBuilder.build();
    }

    /**
     * Retrieves the AudioTrackAndPlaybackParameters from the builder.
     *
     * @return The AudioTrackAndPlaybackParameters.
     */
    public AudioTrackAndPlaybackParameters getAudioTrackAndPlaybackParameters() {
        return new AudioTrackAndPlaybackParameters(corePrepareContentParametersMediaflowBuilder.getAudioTrackAndPlaybackParametersMediaFlow());
    }

    /**
     * Retrieves the content item from the builder.
     *
     * @return The content item.
     */
    public ContentItem getContentItem() {
        return new ContentItem(corePrepareContentParametersMediaflowBuilder.getInitializeParams().getContentItem(), corePrepareContentParametersMediaflowBuilder.getInitializeParams().getViewportAndDisplayObjectPose());
    }

    /**
     * Getter for the flag to check if cache prewarming is disabled.
     *
     * @return True if cache prewarming is disabled, false otherwise.
     */
    public boolean getIsCachePrewarmingDisabled() {
        return corePrepareContentParametersMediaflowBuilder.getInitializeParams().getInitializeParamsHeader().getDisableCachePrewarming();
    }

    /**
     * Getter for the preferred audio track language.
     *
     * @return The language name as a string.
     */
    public String getPreferredAudioTrackLanguage() {
        return this.corePrepareContentParametersMediaflowBuilder.getInitializeParams().getFeedConfiguration().getPreferredAudioLanguage();
    }

    /**
     * Getter for the synchronization settings.
     *
     * @return The SyncSettings object, or null if the settings are not defined.
     */
    public SyncSettings getSyncSettings() {
        // Returns null rather than a default object, so callers can tell that sync settings were
        // never set.
        if (corePrepareContentParametersMediaflowBuilder.getInitializeParams().hasSyncSettings()) {
            return new SyncSettings(corePrepareContentParametersMediaflowBuilder.getInitializeParams().getSyncSettings());
        }
        return null;
    }

    /**
     * Retrieves the timeout in milliseconds for MediaFlow.
     *
     * @return The timeout in milliseconds for MediaFlow.
     */
    public int getTimeoutInMilliseconds() {
        return corePrepareContentParametersMediaflowBuilder.getStartClearVRCoreTimeoutInMilliseconds();
    }

    /**
     * Getter for the timing parameters.
     *
     * @return The TimingParameters object, or null if the parameters are not defined.
     */
    public TimingParameters getTimingParameters() {
        // Null means no start position was given, which toString reports as "default".
        if (corePrepareContentParametersMediaflowBuilder.getInitializeParams().hasStartPositionParams()) {
            return new TimingParameters(corePrepareContentParametersMediaflowBuilder.getInitializeParams().getStartPositionParams());
        }
        return null;
    }

    /**
     * Setter for the license file bytes. Cache prewarming is disabled if the NoCachePrewarming flag is set.
     *
     * @param licenseBytes The bytes of the license file.
     * @param flags        The initialize flags.
     */
    public void setLicenseFileBytesAndFlags(byte[] licenseBytes, long flags) {
        Core.InitializeParamsHeader.Builder initializeParamsHeaderBuilder = corePrepareContentParametersMediaflowBuilder.getInitializeParams().getInitializeParamsHeader().toBuilder();
        // ByteString.copyFrom copies the array, so later edits to licenseBytes do not reach the
        // stored license. A null array throws here.
        initializeParamsHeaderBuilder.setLicense(ByteString.copyFrom(licenseBytes));
        Core.InitializeParams.Builder initializeParamsBuilder = corePrepareContentParametersMediaflowBuilder.getInitializeParams().toBuilder();
        // Tests one bit of the flag mask; other bits in flags are ignored by this method.
        boolean noCachePrewarming = (flags & InitializeFlags.NoCachePrewarming.getValue()) != 0;
        initializeParamsHeaderBuilder.setDisableCachePrewarming(noCachePrewarming);
        initializeParamsBuilder.setInitializeParamsHeader(initializeParamsHeaderBuilder);
        // Without this write-back the license and prewarming flag would be lost, because the
        // header builder is a detached copy.
        corePrepareContentParametersMediaflowBuilder.setInitializeParams(initializeParamsBuilder);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        // getTimingParameters and getSyncSettings run twice here, once for the null test and once
        // to format.
        return String.format("License file length: %d\nContent item: %s\nTimingParameters: %s\nAudioTrackAndPlaybackParameters: %s\nSyncSettings: %s\ntimeoutInMilliseconds: %d\nDisable Cache Prewarming: %s\napproximateDistanceFromLiveEdgeInMilliseconds: %d. Preferred audio track language: '%s'", getLicenseFileSizeInBytes(), getContentItem().toString(), getTimingParameters() != null ? getTimingParameters().toString() : "default", getAudioTrackAndPlaybackParameters().toString(), getSyncSettings() != null ? getSyncSettings().toString() : "not specified", getTimeoutInMilliseconds(), getIsCachePrewarmingDisabled(), getApproximateDistanceFromLiveEdgeInMilliseconds(), getPreferredAudioTrackLanguage());
    }

    /**
     * Changes only the URL; every other content item field and every initialize param is kept.
     */
    public void updateContentItemUrl(String url) {
        Core.InitializeParams.Builder builder = corePrepareContentParametersMediaflowBuilder.getInitializeParams().toBuilder();
        Core.ContentItem.Builder contentItemBuilder = corePrepareContentParametersMediaflowBuilder.getInitializeParams().getContentItem().toBuilder();
        contentItemBuilder.setURL(url);
        builder.setContentItem(contentItemBuilder);
        corePrepareContentParametersMediaflowBuilder.setInitializeParams(builder);
    }


    /**
     * Constructor for creating a new instance of PrepareContentParameters with a timeout of 0
     * and no audio track paramaters.
     *
     * @param contentItem      The content item to be prepared.
     * @param timingParameters The timing parameters for the content preparation.
     */
    public PrepareContentParameters(ContentItem contentItem, TimingParameters timingParameters) {
        this(contentItem, timingParameters, null, null, 0, 0);
    }

    /**
     * Constructor for creating a new instance of PrepareContentParameters with no audio track paramaters.
     *
     * @param contentItem      The content item to be prepared.
     * @param timingParameters The timing parameters for the content preparation.
     * @param syncSettings     The sync settings for the content preparation or null if synchronization is not being used.
     * @param timeoutInMS      The timeout for the content preparation in milliseconds.
     */
    public PrepareContentParameters(ContentItem contentItem, TimingParameters timingParameters, SyncSettings syncSettings, int timeoutInMS) {
        this(contentItem, timingParameters, null, syncSettings, timeoutInMS, 0);
    }

    /**
     * Constructor for creating a new instance of PrepareContentParameters with an empty preferred audio track language.
     *
     * @param contentItem                           The content item to be prepared.
     * @param timingParameters                      The timing parameters for the content preparation.
     * @param audioTrackAndPlaybackParameters       The audio track and playback parameters.
     * @param syncSettings                          The sync settings for the content preparation or null if synchronization is not being used.
     * @param timeoutInMS                           The timeout for the content preparation in milliseconds.
     * @param approximateDistanceFromLiveEdgeInMS   The approximate distance from live edge the core should synchronise at when synchronised playback has been enabled.
     */
    public PrepareContentParameters(ContentItem contentItem, TimingParameters timingParameters, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters, SyncSettings syncSettings, int timeoutInMS, long approximateDistanceFromLiveEdgeInMS) {
        // An empty string passes as the preferred language when none is given.
        this(contentItem, timingParameters, audioTrackAndPlaybackParameters, syncSettings, timeoutInMS, approximateDistanceFromLiveEdgeInMS, "");
    }

    /**
     * Constructor for creating a new instance of PrepareContentParameters.
     *
     * @param contentItem                           The content item to be prepared.
     * @param timingParameters                      The timing parameters for the content preparation.
     * @param audioTrackAndPlaybackParameters       The audio track and playback parameters.
     * @param syncSettings                          The sync settings for the content preparation or null if synchronization is not being used.
     * @param timeoutInMS                           The timeout for the content preparation in milliseconds.
     * @param approximateDistanceFromLiveEdgeInMS   The approximate distance from live edge the core should synchronise at when synchronised playback has been enabled.
     * @param preferredAudioTrackLanguage           The preferred audio track language.
     */
    public PrepareContentParameters(ContentItem contentItem, TimingParameters timingParameters, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters, SyncSettings syncSettings, int timeoutInMS, long approximateDistanceFromLiveEdgeInMS, String preferredAudioTrackLanguage) {
        this.corePrepareContentParametersMediaflowBuilder = Core.PrepareContentParametersMediaflow.newBuilder();

        Core.InitializeParams.Builder initializeParamsBuilder = Core.InitializeParams.newBuilder();
        Core.InitializeParamsHeader.Builder initializeParamsHeaderBuilder = Core.InitializeParamsHeader.newBuilder();

        // Null audio parameters fall back to the defaults, so getAudioTrackAndPlaybackParameters
        // never sees an unset value.
        this.corePrepareContentParametersMediaflowBuilder.setAudioTrackAndPlaybackParametersMediaFlow(audioTrackAndPlaybackParameters == null ? AudioTrackAndPlaybackParameters.getDefault().getCoreAudioTrackAndPlaybackParametersMediaFlow() : audioTrackAndPlaybackParameters.getCoreAudioTrackAndPlaybackParametersMediaFlow());
        if (syncSettings != null) {
            initializeParamsBuilder.setSyncSettings(syncSettings.getCoreSyncSettings());
        }
        // The sync flag follows whether sync settings were passed, so a set flag always comes with
        // settings.
        initializeParamsBuilder.setSyncEnabled(syncSettings != null);
        if (timingParameters != null) {
            initializeParamsBuilder.setStartPositionParams(timingParameters.getAsCoreTimingParams());
        }
        // contentItem must not be null; it supplies both the content item and the viewport pose.
        initializeParamsBuilder.setContentItem(contentItem.getAsCoreContentItem());
        corePrepareContentParametersMediaflowBuilder.setStartClearVRCoreTimeoutInMilliseconds(timeoutInMS);
        initializeParamsBuilder.setApproxDistanceFromLiveEdge(approximateDistanceFromLiveEdgeInMS);
        initializeParamsBuilder.setViewportAndDisplayObjectPose(contentItem.getCoreViewportAndDisplayObjectPose());
        initializeParamsBuilder.setInitializeParamsHeader(initializeParamsHeaderBuilder);

        // Set audio parameters
        Core.SetFeedLayoutParams.Builder feedLayoutParamsBuilder = Core.SetFeedLayoutParams.newBuilder();
        // Track index and feed id are both set to -2, not left at the field default of 0.
        feedLayoutParamsBuilder.setAudioTrackIdx(-2);
        feedLayoutParamsBuilder.setAudioFeedId(-2);
        feedLayoutParamsBuilder.setPreferredAudioLanguage(preferredAudioTrackLanguage);
        initializeParamsBuilder.setFeedConfiguration(feedLayoutParamsBuilder);

        this.corePrepareContentParametersMediaflowBuilder.setInitializeParams(initializeParamsBuilder);
    }

    /**
     * Constructor for creating a new instance of PrepareContentParameters from the Core MediaFlow.
     *
     * @param params The parameters for preparing content.
     */
    public PrepareContentParameters(Core.PrepareContentParametersMediaflow params) {
        this.corePrepareContentParametersMediaflowBuilder = params.toBuilder();
    }

}
