/*
 * Builds OverlayVideoList instances for the overlay manager. It gets its services by injection and
 * passes them, with the module config, into each overlay it creates.
 */
package com.renrovo.videolist.overlay;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class OverlayVideoListFactory implements IOverlayManager.IOverlayFactory {

	@IInjector.Inject
	private ModuleVideoListConfig config;
	@IInjector.Inject
	private IViewBinder viewBinder;
	@IInjector.Inject
	private Context context;
	@IInjector.Inject
	private IPathComposer pathComposer;
	@IInjector.Inject
	private IProductLogger mLogger;
	@IInjector.Inject
	private IOverlayStatusManager overlayStatusManager;
	@IInjector.Inject
	private IVocabulary vocabulary;
	@IInjector.Inject
	private IAnalyticsEventTracker tracker;
	@IInjector.Inject
	private ITimeParser timeParser;
	@IInjector.Inject
	private ILifeCycleManager lifeCycleManager;

	@Override
	public List<Class<?>> supportedConfigs() {
		List<Class<?>> supported = new ArrayList<Class<?>>();
		supported.add(OverlayVideoListConfig.class);
		return supported;
	}

	@Override
	public IOverlay createOverlay(String id, OverlayConfigBase config) {
		// The cast assumes the manager passes only the config types listed in supportedConfigs;
		// any other OverlayConfigBase subclass throws ClassCastException here.
		OverlayVideoListConfig profileConfig = (OverlayVideoListConfig) config;
		// Each call creates a new overlay, and all of them share the injected services and module
		// config of this factory.
		return new OverlayVideoList(profileConfig, this.config, viewBinder, context, pathComposer,
				mLogger, overlayStatusManager, vocabulary, tracker, timeParser, lifeCycleManager);
	}
	
}
