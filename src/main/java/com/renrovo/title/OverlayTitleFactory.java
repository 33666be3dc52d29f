/*
 * Builds title overlays for the overlay manager from OverlayTitleConfig. After injection, three
 * settings objects are pulled once. On first use, createOverlay builds one TitleViewModel, with a
 * TitleScoreViewModel attached if the config asks for a score. It hands that model to every
 * OverlayTitle it creates, with the layout taken from the module config. dispose releases the
 * model and blocks any new one, so overlays created afterwards receive a null view model.
 */
package com.renrovo.title;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.models.DetailedScore;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;
import com.renrovo.playback.interfaces.IMediaPlayerLifecycleWatcher;
import com.renrovo.settings.AdvertisingSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.PushEngineSettings;
import com.renrovo.settings.TitleSettings;
import com.renrovo.title.viewmodels.TitleScoreViewModel;
import com.renrovo.title.viewmodels.TitleViewModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

public class OverlayTitleFactory implements IOverlayManager.IOverlayFactory, IDisposable {
	
	/**
	 * Module-level config; only its layoutResId is read, and it is separate from the per-overlay
	 * config passed to createOverlay.
	 */
	@IInjector.Inject private ModuleTitleConfig config;
	@IInjector.Inject private Context context;
	@IInjector.Inject private IViewBinder viewBinder;

    // VMs creation dependencies
    @IInjector.Inject private ISettingsProvider settings;
    @IInjector.Inject private IAnalyticsEventTracker tracker;
    @IInjector.Inject private IObservable<VideoData> videoDatas;
    @IInjector.Inject private IColorsManager colorsManager;
    @IInjector.Inject private IMediaPlayerFactory playerFactory;
    @IInjector.Inject private IPathComposer pathComposer;
    @IInjector.Inject private IDivaPlayerControl<Instant> player;
    /**
     * Not injected; assigned in created() and null until injection finishes.
     */
    private TitleSettings titleSettings;
    private PushEngineSettings pushEngineSettings;
    @IInjector.Inject private IPushEngineProxy pushEngineProxy;
    private AdvertisingSettings advertisingSettings;
    @IInjector.Inject private IProductLogger logger;
    @IInjector.Inject(listInjection = true) private List<IMediaPlayerLifecycleWatcher> mediaPlayerWatchers;

	/**
	 * Runs after all injected fields are set, so settings is available to pull from. The pulled
	 * values stay fixed for the factory's lifetime.
	 */
	@IInjector.InjectCompleted protected void created(){
        this.titleSettings = settings.pull(TitleSettings.class);
        this.pushEngineSettings = settings.pull(PushEngineSettings.class);
        this.advertisingSettings = settings.pull(AdvertisingSettings.class);
	}

	@Override
	public List<Class<?>> supportedConfigs() {
		// Only OverlayTitleConfig is listed, and the cast in createOverlay relies on receiving
		// configs of that single type.
		List result = new ArrayList();
		result.add(OverlayTitleConfig.class);
		return result;
	}

	@Override
	public IOverlay createOverlay(String name, OverlayConfigBase config) {
		// A config of any other type throws ClassCastException here.
		OverlayTitleConfig titleConfig = (OverlayTitleConfig)config;
        // Only the first call builds the model, so the titleWithScore flag of any later config has
        // no effect.
        createViewModel(titleConfig.titleWithScore);
		// All overlays share this.viewModel; this.config is the module config, not the config
		// argument.
		return new OverlayTitle(config, viewBinder, context, this.viewModel, this.config.layoutResId);
	}

    /**
     * Once set, createViewModel returns without building anything.
     */
    private boolean disposed;
    private TitleViewModel viewModel;
	@Override
	public void dispose() {
        // Disposing the model ends its video data subscription.
        if (this.viewModel != null) {
            this.viewModel.dispose();
            this.viewModel = null;
        }

        disposed = true;
	}

    private void createViewModel(boolean titleWithScore){
        // Keeps at most one view model per factory, and none after dispose.
        if (disposed || viewModel != null)
            return;

        // The header logo URL and its click target come from the advertising settings pulled in
        // created().
        viewModel = new TitleViewModel(tracker, videoDatas, context, playerFactory, pathComposer, mediaPlayerWatchers, advertisingSettings.headerLogoUrl, advertisingSettings.headerLogoClick);
        // Colors are set right after construction, before the model reaches any overlay.
        viewModel.setColors(colorsManager.getColorViewModel());
        // setScore also switches the title view model to score mode (hasScore true, hasTitle
        // false), so it is only called when titleWithScore is set.
        if (titleWithScore)
            viewModel.setScore(
                new TitleScoreViewModel(player, pushEngineProxy.getCollection("scoreType", DetailedScore.class), this.titleSettings.logoImagesUrl, pathComposer, logger));
    }
}
