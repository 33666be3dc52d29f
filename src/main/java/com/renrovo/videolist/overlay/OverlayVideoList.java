/*
 * An overlay showing one video list. The factory builds it from a per-overlay config and the
 * module config. init creates the VideoListViewModel from both configs and the injected services,
 * createView inflates the layout bound to that view model, and dispose releases it.
 */
package com.renrovo.videolist.overlay;

import android.content.Context;
import android.view.View;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.videolist.viewmodels.VideoListViewModel;
import com.renrovo.vocabulary.interfaces.IVocabulary;

public class OverlayVideoList implements IOverlay {

	private ModuleVideoListConfig config;
	private OverlayVideoListConfig configBase;

	private IViewBinder viewBinder;
	private Context context;
	private VideoListViewModel viewModel;
	private IPathComposer pathComposer;
	private IProductLogger logger;
	private IOverlayStatusManager overlayStatusManager;
	private IVocabulary vocabulary;
	private IAnalyticsEventTracker tracker;
	private ITimeParser timeParser;
	private ILifeCycleManager lifecycleManager;
	
	private boolean mDisposed;

	private final static String behaviorSwitch = "switch";
	private final static String behaviorModal = "modal";

	public OverlayVideoList(OverlayVideoListConfig configBase, ModuleVideoListConfig config,
			IViewBinder viewBinder, Context context, IPathComposer pathComposer,
			IProductLogger logger, IOverlayStatusManager overlayStatusManager, 
			IVocabulary vocabulary, IAnalyticsEventTracker tracker, ITimeParser timeParser, 
			ILifeCycleManager lifeCycleManager) {

		this.config = config;
		this.viewBinder = viewBinder;
		this.configBase = configBase;
		this.context = context;
		this.pathComposer = pathComposer;
		this.overlayStatusManager = overlayStatusManager;
		this.logger = logger;
		this.vocabulary = vocabulary;
		this.tracker = tracker;
		this.timeParser = timeParser;
		this.lifecycleManager = lifeCycleManager;
	}

	@Override
	public View createView() {
		// Binds to whatever viewModel holds at the time, so init has to run first or the layout is
		// inflated with a null view model.
		return viewBinder.inflate(context, viewModel, config.layoutResId, null);
	}
	
	@Override
	public void init() {
		// The module-wide fields from config and the per-overlay fields from configBase are
		// combined here, in the order the view model constructor expects.
		viewModel = new VideoListViewModel(configBase.url, timeParser, pathComposer,
				UiThreadScheduler.instance, config.imageTag, config.imageSizeIdentifier, 
				config.baseUrl, configBase.feedFormat, configBase.analyticBehavior, 
				configBase.analyticTag, config.videoListCommand, logger, overlayStatusManager, 
				vocabulary, configBase.id, config.actionItemsPrefix, tracker, lifecycleManager, 
				configBase.pollingInterval, configBase.wordTag, configBase.behavior);
	}
	
	@Override
	public void destroyView(View view) {
		viewBinder.clearBindingForViewAndChildren(view);
	}

	@Override
	public OverlayConfigBase getConfig() {
		return configBase;
	}

	/**
	 * The passed logger is ignored; the overlay keeps the IProductLogger given to its constructor.
	 */
	@Override
	public void setLogger(ILogger logger) {
	}

	@Override
	public void dispose() {
		// The flag makes repeated dispose calls no-ops, so the view model is disposed at most
		// once; afterwards viewModel is null.
		if (!mDisposed) {
			mDisposed = true;
			if (viewModel != null)
				viewModel.dispose();
			viewModel = null;
		}
	}

}
