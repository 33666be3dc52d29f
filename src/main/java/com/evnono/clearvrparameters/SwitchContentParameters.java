package com.evnono.clearvrparameters;

import android.annotation.SuppressLint;

import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrenums.TransitionTypes;

/**
 * ClearVR SDK wrapper class for SwitchContentParams
 */
public class SwitchContentParameters {

    private final Core.SwitchContentParamsMediaFlow coreSwitchContentParamsMediaFlow;

    /**
     * Get the {@link Core.SwitchContentParamsMediaFlow} that is present inside this class.
     *
     * @return {@link Core.SwitchContentParamsMediaFlow}
     */
    public Core.SwitchContentParamsMediaFlow getAsCoreSwitchContentParams() {
        return coreSwitchContentParamsMediaFlow;
    }

    /**
     * Get {@link ContentItem}.
     * @return {@link ContentItem}
     */
    public ContentItem getContentItem() {
        // A new ContentItem wrapper is created on each call, built from the stored core item and
        // viewport pose, so repeated calls return distinct objects.
        return new ContentItem(coreSwitchContentParamsMediaFlow.getSwitchContentParams().getContentItem(), coreSwitchContentParamsMediaFlow.getSwitchContentParams().getViewportAndDisplayObjectPose());
    }

    /**
     * Formatting uses the default locale, so the numeric parts may differ across device locales.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("ContentItem: %s, timingParameters: %s, transitionType: %s, ATAPP: %s, syncSettings: %s, approximateDistanceFromLiveEdgeInMilliseconds: %d. Preferred audio track language: '%s'",
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getContentItem(),
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getStartPositionParams(),
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getTransition(),
                coreSwitchContentParamsMediaFlow.getAudioTrackAndPlaybackParametersMediaFlow(),
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getSyncSettings(),
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getApproxDistanceFromLiveEdge(),
                coreSwitchContentParamsMediaFlow.getSwitchContentParams().getFeedConfiguration().getPreferredAudioLanguage()
        );
    }

    /**
     * @deprecated Always throws; use {@code SwitchContentParameters(ContentItem, TimingParameters, ...)} instead.
     */
    @Deprecated
    public SwitchContentParameters(ContentItem contentItem, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters) {
        // Kept only so old call sites still compile; any call fails at runtime.
        throw new RuntimeException("This constructor is deprecated and can no longer be used. Please use SwitchContentParameters(ContentItem, TimingParameters, AudioTrackAndPlaybackParameters) instead.");
    }

    /**
     * Create SwitchContentParams using a ContentItem object. Other default settings will be used:
     * <li>AudioPlaybackParams=<code>AudioTrackAndPlaybackParameters.getDefault()</code></li>
     * <li>No TimingParams are set.</li>
     * <li>Uses TransitionTypes.Fast as a transition type.</li>
     * <li>Sync is disabled.</li>
     *
     * @param contentItem {@link ContentItem} representing the content that you want to switch to.
     */
    public SwitchContentParameters(ContentItem contentItem) {
        // The two trailing zeros go to the seven-argument constructor, so the core distance from
        // live edge is 0 and the preferred audio language is empty.
        this(contentItem, null, TransitionTypes.Fast, null, null, 0L, 0L);
    }

    /**
     * Create SwitchContentParams by providing the destination as a ContentItem object and TimingParams.
     * Other default settings will be used:
     * <li>AudioPlaybackParams=<code>AudioTrackAndPlaybackParameters.getDefault()</code></li>
     * <li>Uses TransitionTypes.Fast as a transition type.</li>
     * <li>Sync is disabled.</li>
     *
     * @param contentItem      {@link ContentItem} representing the content that you want to switch to.
     * @param timingParameters Default play position of the destination content item
     */
    public SwitchContentParameters(ContentItem contentItem, TimingParameters timingParameters) {
        this(contentItem, timingParameters, TransitionTypes.Fast, null, null, 0L, 0L);
    }

    /**
     * Create SwitchContentParams object that the user will likely use
     *
     * @param contentItem                {@link ContentItem} representing the content that you want to switch to.
     * @param timingParameters           {@link TimingParameters}
     * @param transitionTypes            One of {@link TransitionTypes}
     * @param audioTrackAndPlaybackParameters {@link AudioTrackAndPlaybackParameters}, null to use the default parameters
     * @param syncSettings               {@link SyncSettings}
     * @param approxDistanceFromLiveEdge Approximate distance from live edge. Applied to the core parameters.
     */
    public SwitchContentParameters(ContentItem contentItem, TimingParameters timingParameters,
                                   TransitionTypes transitionTypes, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters,
                                   SyncSettings syncSettings, long approxDistanceFromLiveEdge){
        // The caller's distance is passed as the applied distance; 0 goes to the unused slot.
        this(contentItem, timingParameters, transitionTypes, audioTrackAndPlaybackParameters, syncSettings, 0L, approxDistanceFromLiveEdge);
    }

    /**
     * Create SwitchContentParams object with an empty preferred audio language.
     *
     * @param contentItem                {@link ContentItem} representing the content that you want to switch to.
     * @param timingParameters           {@link TimingParameters}
     * @param transitionTypes            One of {@link TransitionTypes}
     * @param audioTrackAndPlaybackParameters {@link AudioTrackAndPlaybackParameters}, null to use the default parameters
     * @param syncSettings               {@link SyncSettings}
     * @param unusedDistanceFromLiveEdge Not applied to the core parameters.
     * @param approxDistanceFromLiveEdge Approximate distance from live edge.
     */
    public SwitchContentParameters(ContentItem contentItem, TimingParameters timingParameters,
                                   TransitionTypes transitionTypes, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters,
                                   SyncSettings syncSettings, long unusedDistanceFromLiveEdge, long approxDistanceFromLiveEdge) {
        // The preferred audio language defaults to the empty string here.
        this(contentItem, timingParameters, transitionTypes, audioTrackAndPlaybackParameters, syncSettings, unusedDistanceFromLiveEdge, approxDistanceFromLiveEdge, "");
    }

     /**
     * Create SwitchContentParams object that the user will likely use
     *
     * @param contentItem                {@link ContentItem} representing the content that you want to switch to.
     * @param timingParameters           {@link TimingParameters}
     * @param transitionTypes            One of {@link TransitionTypes}
     * @param audioTrackAndPlaybackParameters {@link AudioTrackAndPlaybackParameters}, null to use the default parameters
     * @param syncSettings               {@link SyncSettings}
     * @param unusedDistanceFromLiveEdge Not applied to the core parameters.
     * @param approxDistanceFromLiveEdge Approximate distance from live edge.
     * @param preferredAudioLanguage Preferred audio language. Will be used if there are multiple audio tracks present.
     */
    public SwitchContentParameters(ContentItem contentItem, TimingParameters timingParameters,
                                   TransitionTypes transitionTypes, AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters,
                                   SyncSettings syncSettings, long unusedDistanceFromLiveEdge, long approxDistanceFromLiveEdge, String preferredAudioLanguage) {
        // Construct the CoreSwitchContentParamsMediaFlow object
        Core.SwitchContentParamsMediaFlow.Builder coreSwitchContentParamsMediaFlowBuilder = Core.SwitchContentParamsMediaFlow.newBuilder();
        Core.SwitchContentParams.Builder coreSwitchContentParamsBuilder = Core.SwitchContentParams.newBuilder();
        // contentItem must not be null; it is read here and again for the viewport pose.
        coreSwitchContentParamsBuilder.setContentItem(contentItem.getAsCoreContentItem());
        // Without timing parameters the start position is left unset on the core builder rather
        // than defaulted.
        if (timingParameters != null) {
            coreSwitchContentParamsBuilder.setStartPositionParams(timingParameters.getAsCoreTimingParams());
        }

        // transitionTypes must not be null; unlike timing and sync settings there is no null check
        // before this call.
        coreSwitchContentParamsBuilder.setTransition(transitionTypes.getAsCoreProtobuf());

        // Set viewport params
        coreSwitchContentParamsBuilder.setViewportAndDisplayObjectPose(contentItem.getCoreViewportAndDisplayObjectPose());

        // setLiveParams
        coreSwitchContentParamsBuilder.setApproxDistanceFromLiveEdge(approxDistanceFromLiveEdge);
        
        // Set sync settings
        if (syncSettings != null){
            // Sync settings are only attached when given, and the sync enabled flag below follows
            // the same null test, so passing null both omits the settings and disables sync.
            coreSwitchContentParamsBuilder.setSyncSettings(syncSettings.getCoreSyncSettings());
        }

        // Set sync enabled bit. If sync settings are non-null then enable sync.
        coreSwitchContentParamsBuilder.setSyncEnabled(syncSettings != null);

        // If a null AudioTrackAndPlaybackParameters input object was passed then we create a new one with default settings.
        AudioTrackAndPlaybackParameters usedAudioTrackAndPlaybackParameters = audioTrackAndPlaybackParameters;
        // A null argument is replaced by the defaults, so the media flow below always gets audio
        // parameters.
        if (usedAudioTrackAndPlaybackParameters == null){
            usedAudioTrackAndPlaybackParameters = AudioTrackAndPlaybackParameters.getDefault();
        }
                
        // Only the preferred audio language is taken as input; audio track and feed index are set to -2.
        Core.SetFeedLayoutParams.Builder setFeedLayoutParamsBuilder = Core.SetFeedLayoutParams.newBuilder();
        // Audio track index and feed id are both fixed at -2; only the preferred language below is
        // taken from the caller.
        setFeedLayoutParamsBuilder.setAudioTrackIdx(-2);
        setFeedLayoutParamsBuilder.setAudioFeedId(-2);
        setFeedLayoutParamsBuilder.setPreferredAudioLanguage(preferredAudioLanguage);
        coreSwitchContentParamsBuilder.setFeedConfiguration(setFeedLayoutParamsBuilder);

        coreSwitchContentParamsMediaFlowBuilder.setAudioTrackAndPlaybackParametersMediaFlow(usedAudioTrackAndPlaybackParameters.getCoreAudioTrackAndPlaybackParametersMediaFlow());
        coreSwitchContentParamsMediaFlowBuilder.setSwitchContentParams(coreSwitchContentParamsBuilder);

        // Building the message at the end fixes its contents; later changes to the builders do not
        // reach this instance.
        this.coreSwitchContentParamsMediaFlow = coreSwitchContentParamsMediaFlowBuilder.build();
    }

    /**
     * Wraps an already built core message as is, with no defaulting of audio parameters, sync or
     * feed configuration.
     */
    public SwitchContentParameters(Core.SwitchContentParamsMediaFlow coreSwitchContentParamsMediaFlow) {
        this.coreSwitchContentParamsMediaFlow = coreSwitchContentParamsMediaFlow;
    }

}
