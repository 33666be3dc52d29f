/*
 * Watches media player lifecycle calls and turns them into Conviva session reports. Injection
 * supplies the context, logger, settings provider, path composer and metadata transformer.
 * created() then pulls the Conviva settings, so it must run before any player is prepared. The
 * first prepare initialises the SDK and builds one video analytics object, which later prepares
 * reuse. Destroy and error report to that object when it exists, and deInitClient releases it so
 * that the next prepare starts the SDK again.
 */
package com.renrovo.diva.conviva;

import android.content.Context;

import com.conviva.sdk.ConvivaAnalytics;
import com.conviva.sdk.ConvivaSdkConstants;
import com.conviva.sdk.ConvivaVideoAnalytics;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IReaderMediaTrackingSettings;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.settings.ConvivaSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports each prepared player as a Conviva playback session with the Conviva settings that
 * ModuleConviva pushed (customer key, CDN, player, viewer, asset and metadata tags).
 */
public class ConvivaMediaPlayerLifecycleWatcher implements IMediaPlayerLifecycleWatcher {

    @IInjector.Inject
    private Context context;
    @IInjector.Inject
    private IProductLogger logger;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private IReaderMediaTrackingSettings readerMediaTrackingSettings;

    /**
     * Pulled once in created() and read again on every prepare; it is null until injection
     * completes.
     */
    private ConvivaSettings convivaSettings;
    private ConvivaVideoAnalytics videoAnalytics;

    @IInjector.InjectCompleted
    protected void created() {
        convivaSettings = settingsProvider.pull(ConvivaSettings.class);
    }

    @Override
    public void onMediaPlayerPrepared(IMediaPlayer mediaPlayer) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer prepared", "info", "media tracking");
        // This is null before the first prepare and after deInitClient, so only then is the SDK
        // initialised and the analytics object built.
        if (videoAnalytics == null) {
            ConvivaAnalytics.init(context.getApplicationContext(), convivaSettings.customerKey);
            videoAnalytics = ConvivaAnalytics.buildVideoAnalytics(context.getApplicationContext());
        }
        Map<String, Object> contentInfo = new HashMap<>();
        // The asset name and viewer id go through the path composer; the player name and CDN name
        // are sent as they stand.
        contentInfo.put(ConvivaSdkConstants.ASSET_NAME, pathComposer.compose(convivaSettings.assetName));
        contentInfo.put(ConvivaSdkConstants.PLAYER_NAME, convivaSettings.playerName);
        contentInfo.put(ConvivaSdkConstants.VIEWER_ID, pathComposer.compose(convivaSettings.viewerId));
        contentInfo.put(ConvivaSdkConstants.DEFAULT_RESOURCE, convivaSettings.cdnName);
        // The metadata is added last, so a metadata key equal to one of the keys above replaces
        // that value.
        contentInfo.putAll(readerMediaTrackingSettings.transformSettingIntoMetaDataHashMap(convivaSettings.metadataTag));
        videoAnalytics.reportPlaybackRequested(contentInfo);
    }

    @Override
    public void onMediaPlayerDestroy(IMediaPlayer player) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer destroyed", "info", "media tracking");
        // Before the first prepare or after deInitClient there is no analytics object, so nothing
        // is reported; the error callback behaves the same way.
        if (videoAnalytics != null) {
            videoAnalytics.reportPlaybackEnded();
        }
    }

    @Override
    public void onMediaPlayerError(IMediaPlayer mediaPlayer) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer error", "info", "media tracking");
        if (videoAnalytics != null) {
            videoAnalytics.reportPlaybackFailed("player error");
        }
    }

    @Override
    public String getVersionPluginMediaTracking() {
        return "Conviva SDK 4";
    }

    @Override
    public void deInitClient() {
        // The analytics object is released before the SDK, and nulling it makes the next prepare
        // call init again.
        if (videoAnalytics != null) {
            videoAnalytics.release();
            videoAnalytics = null;
            ConvivaAnalytics.release();
        }
    }
}
