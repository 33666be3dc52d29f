/*
 * Builds Player360 media players for 360 video, and every player shares one VrVideoView and one
 * error subject held by the factory. After injection, created() makes the replay subject and, when
 * a view id is configured, finds the view and turns off its built-in buttons and transition view.
 * Both create overloads hand the same injected services, view and subject to each new player.
 * notifyVideoDataError publishes true on that subject, reaching the players that hold it.
 * created() must run before create or notifyVideoDataError, because both rely on the state it sets
 * up.
 */
package com.renrovo.plugin360.vrlib.module;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.ICollectorEventsVideo;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IMediaPlayer;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.plugin360.vrlib.playback.Player360;
import com.google.vr.sdk.widgets.video.VrVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Player360Factory implements IMediaPlayerFactory {

    @IInjector.Inject
    private IScreenManager screenManager;

    @IInjector.Inject
    private ModuleDivaConfig moduleDivaConfig;

    @IInjector.Inject
    private IAnalyticsEventTracker tracker;

    @IInjector.Inject
    private ViewGroup rootView;

    @IInjector.Inject
    private Activity activity;

    @IInjector.Inject
    private IObservable<VideoData> videoData;

    @IInjector.Inject
    private ICollectorEventsVideo collectorEventsVideo;

    @IInjector.Inject
    private ILifeCycleManager lifeCycleManager;

    private VrVideoView vrVideoView;

    private List<String> supportFormats = new ArrayList<>();

    private ISubject<Boolean> subjectVideoDataError;

    @IInjector.InjectCompleted
    protected void created() {
        // The subject is made before the view check, so it exists even when no view is configured.
        // A replay buffer of 1 keeps only the latest value, so a subscriber that arrives after
        // notifyVideoDataError still receives the last error flag.
        subjectVideoDataError = new ReplaySubject<>(1);
        // A null config or a view id of 0 skips the lookup, so vrVideoView stays null and create
        // passes null to each player.
        if(moduleDivaConfig != null && moduleDivaConfig.videoViewId != 0){
            // A single-camera layout searches the whole activity for the view. A multicam layout
            // searches only under the injected root view.
            if (!moduleDivaConfig.multicam) {
                vrVideoView = (VrVideoView) activity.findViewById(moduleDivaConfig.videoViewId);
            } else {
                vrVideoView = (VrVideoView) rootView.findViewById(moduleDivaConfig.videoViewId);
            }
            // The cast assumes the id refers to a VrVideoView; any other view type throws
            // ClassCastException here. The widget's own info, fullscreen and stereo buttons and
            // its transition view are switched off.
            vrVideoView.setInfoButtonEnabled(false);
            vrVideoView.setFullscreenButtonEnabled(false);
            vrVideoView.setDisplayMode(1);
            vrVideoView.setStereoModeButtonEnabled(false);
            vrVideoView.setTransitionViewEnabled(false);

        }
    }

    @Override
    public IMediaPlayer create(Context context, Uri uri){
        // Each call builds a new player but passes the same vrVideoView and subjectVideoDataError,
        // so one error signal reaches every player from this factory.
        return new Player360(
                context,activity, moduleDivaConfig.videoViewId,lifeCycleManager,
                videoData, screenManager, vrVideoView, moduleDivaConfig.multicam,
                tracker, collectorEventsVideo, subjectVideoDataError);
    }

    @Override
    public IMediaPlayer create(Context context, String url){
        return new Player360(
                context,activity, moduleDivaConfig.videoViewId,lifeCycleManager,
                videoData, screenManager, vrVideoView, moduleDivaConfig.multicam,
                tracker, collectorEventsVideo, subjectVideoDataError);
    }

    @Override
    public List<String> getSupportVideoFormat(){
        // Each call replaces the field with a fixed-size list from Arrays.asList, so callers
        // cannot add or remove formats.
        supportFormats = Arrays.asList("HLS", "MP4");
        return supportFormats;
    }

    @Override
    public void notifyVideoDataError() {
        // This throws NullPointerException if called before created() has run, because the subject
        // is still null.
        subjectVideoDataError.onNext(true);
    }

    @Override
    public String getVideoPluginVersion() {
        return "GVRSDK 1.40.0";
    }
}
