/*
 * Plugin module for 360 video whose static PROVIDES hook binds IMediaPlayerFactory to
 * Player360Factory as a singleton, so one shared factory instance answers every request for that
 * interface. Its preInit, init, initUI and dispose steps do nothing; the injected fields are
 * filled by the injector.
 */
package com.renrovo.plugin360.vrlib.module;

import android.app.Activity;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;

public class Module360 implements IModule {

    @IInjector.Inject
    IInjector injector;

    @IInjector.Inject
    Activity activity;

    @IInjector.Inject
    ModuleDivaConfig config;

    @IInjector.Inject
    ILifeCycleManager lifeCycleManager;

    @IInjector.Inject
    IAnalyticsEventTracker tracker;

    @IInjector.Inject
    private IObservable<VideoData> videoDataObservable;

    private VideoData currentVideoData = VideoData.Empty;

    @IInjector.Provides
    public static void PROVIDES(final IInjector injector) {
        injector.bind(IMediaPlayerFactory.class).to(Player360Factory.class).asSingleton();
    }

    @Override
    public void preInit() {
    }

    @Override
    public void init() {
    }

    @Override
    public void initUI() {
    }

    @Override
    public void dispose() {
    }
}
