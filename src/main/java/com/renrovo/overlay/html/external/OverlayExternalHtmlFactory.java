/*
 * Builds external-HTML overlays for the overlay manager. The injector fills every field,
 * supportedConfigs names OverlayExternalHtmlConfig as the one config type handled, and
 * createOverlay hands that config and all the injected services to a new OverlayExternalHtml. The
 * factory keeps no per-overlay state, so one instance can serve any number of overlays.
 */
package com.renrovo.overlay.html.external;

import android.content.Context;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.overlay.html.IHtmlCommandInterpreter;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

import java.util.ArrayList;
import java.util.List;

public class OverlayExternalHtmlFactory implements IOverlayManager.IOverlayFactory {

	@IInjector.Inject
	private Context context;
	@IInjector.Inject
	private IViewBinder viewBinder;
	@IInjector.Inject
	private IPathComposer pathComposer;
	@IInjector.Inject
	private IOverlayStatusManager overlayStatusManager;
	@IInjector.Inject
	private IOverlayManager overlayManager;
	@IInjector.Inject
	private IHtmlCommandInterpreter htmlCommandInterpreter;
	@IInjector.Inject
	private IProductLogger divaLogger;
	@IInjector.Inject
	private ITimeParser timeParser;
	@IInjector.Inject
	private ILifeCycleManager mediator;
	@IInjector.Inject
	private ModuleDivaConfig divaConfig;
	@IInjector.Inject
	private ModuleExternalHtmlConfig config;
	@IInjector.Inject
	private IActionMetadataRegistry actionMetadataRegistry;

	
	@Override
	public List<Class<?>> supportedConfigs() {
		// A new single-element list is built on each call, so callers may change it without
		// affecting later calls.
		List<Class<?>> retList=new ArrayList<Class<?>>();
		retList.add(OverlayExternalHtmlConfig.class);
		return retList;
	}
	
	@Override
	public IOverlay createOverlay(String uniqueName, OverlayConfigBase cfg) {
		// The cast is unchecked: a config of any other type throws ClassCastException here, and a
		// null config is passed on as null.
		OverlayExternalHtmlConfig myConfig = (OverlayExternalHtmlConfig)cfg;
		// Every overlay receives the same injected service instances; only myConfig and the
		// module-wide config differ in meaning between them.
		return new OverlayExternalHtml(
				myConfig,
				actionMetadataRegistry,
				this.config,
				viewBinder,
				this.context,
				pathComposer,
				overlayStatusManager,
				divaLogger,
				timeParser,
				mediator,
				overlayManager,
				this.divaConfig,
				htmlCommandInterpreter);
	}

}
