/*
 * Sends media analytics for playback, driven by two inputs. Each VideoData emitted by the injected
 * observable rereads the tracking settings, composes the XML location and viewer id paths,
 * converts the metadata tag setting to a map and replaces the analytics plugin. When a player is
 * prepared or fails, the metadata is pushed into a new session and the plugin is rebound to that
 * player. Those callbacks need at least one VideoData emission first, because akaPlugin and
 * metadataTags are only assigned inside the subscription.
 */
package com.renrovo.media.analytics;

import android.content.Context;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IReaderMediaTrackingSettings;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.settings.ISettingsProvider;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerLifecycleWatcher implements IMediaPlayerLifecycleWatcher, IDisposable {

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IProductLogger logger;

    @IInjector.Inject
    private ILifeCycleManager lifecycleManager;
    @IInjector.Inject
    private ILifeCycleManager mediator;
    @IInjector.Inject
    private IObservable<VideoData> videoDatas;
    @IInjector.Inject
    private ISettingsProvider settingsProvider;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private IReaderMediaTrackingSettings readerMediaTrackingSettings;

    private IDisposable videoDataSubscription;
    private VideoData currentVideoData = VideoData.Empty;

    /**
     * Runs once injection is complete, so every injected field used inside the observer is already
     * set. The subscription handle is kept so destroySession and dispose can cancel it.
     */
    @IInjector.InjectCompleted
    protected void created() {
        infoMap = new HashMap<>();
        videoDataSubscription = videoDatas.subscribe(new Observer<VideoData>() {
            @Override
            public void onNext(VideoData videoData) {
                currentVideoData = videoData;
                // Settings are pulled on every emission, so each new plugin uses the values
                // current when its video arrives.
                mediaAkamaiSettings = settingsProvider.pull(MediaAkamaiSettings.class);
                xmlLocation = pathComposer.compose(mediaAkamaiSettings.xmlLocation);
                viewerId = pathComposer.compose(mediaAkamaiSettings.viewerId);
                metadataTags = readerMediaTrackingSettings.transformSettingIntoMetaDataHashMap(mediaAkamaiSettings.metadataTag);
                // A fresh plugin is built per video; the previous instance has its player
                // subscription cleared before it is dropped.
                if (akaPlugin != null) {
                    akaPlugin.clearSubscription();
                }
                // The plugin receives the injected mediator rather than lifecycleManager, along
                // with the paths composed just above.
                akaPlugin = new MediaAnalyticsPlugin(context, xmlLocation, viewerId, mediator, logger);
            }
        });
    }

    @Override
    public void onMediaPlayerPrepared(IMediaPlayer mediaPlayer) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer prepared", "info", "media tracking");
        createSession();
        akaPlugin.clearSubscription();
        akaPlugin.setMediaPlayer(mediaPlayer);
    }

    @Override
    public void onMediaPlayerDestroy(IMediaPlayer player) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer destroyed", "info", "media tracking");
    }

    @Override
    public void onMediaPlayerError(IMediaPlayer mediaPlayer) {
        logger.deliverLog(LoggingLevel.DEBUG, "onPlayer error", "info", "media tracking");
        createSession();
        akaPlugin.clearSubscription();
        akaPlugin.setMediaPlayer(mediaPlayer);
    }

    private Map<String, String> infoMap;
    private MediaAnalyticsPlugin akaPlugin;
    private MediaAkamaiSettings mediaAkamaiSettings;
    private String xmlLocation;
    private String viewerId;
    /**
     * Key/value pairs built from the metadataTag setting and copied into the plugin at the start
     * of each session.
     */
    private HashMap<String, String> metadataTags;

    @Override
    public String getVersionPluginMediaTracking() {
        return "Akamai MA 2.7";
    }

    @Override
    public void deInitClient() {
    }

    /**
     * Every metadata pair is handed to the plugin with setData before initSession, so the session
     * starts with them; an empty map just starts a session with no extra data.
     */
    private void createSession() {
        for (Map.Entry<String, String> metadataPair : metadataTags.entrySet()) {
            akaPlugin.setData(metadataPair.getKey(), metadataPair.getValue());
        }
        akaPlugin.initSession();
    }

    /**
     * Only stops listening for new VideoData; after this, the current plugin is no longer
     * replaced.
     */
    private void destroySession() {
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
    }

    /**
     * The subscription is released first, so no new plugin can be created while the current one is
     * being cleared. A second call finds videoDataSubscription null and does not dispose it again.
     */
    @Override
    public void dispose() {
        destroySession();
        if (akaPlugin != null) {
            akaPlugin.clearSubscription();
        }
        if (videoDataSubscription != null) {
            videoDataSubscription.dispose();
            videoDataSubscription = null;
        }
    }
}
