/*
 * Adapts one external HTML overlay to the overlay manager. The constructor only stores
 * collaborators; init builds the ExternalHtmlViewModel from the per-overlay config, and createView
 * inflates the module layout bound to that model, so init has to run before createView.
 * destroyView only unbinds the view, while dispose releases the model once.
 */
package com.renrovo.overlay.html.external;

import android.content.Context;
import android.view.View;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.overlay.html.IHtmlCommandInterpreter;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;

public class OverlayExternalHtml implements IOverlay {

	private ExternalHtmlViewModel viewModel;
	private IViewBinder viewBinder;
	private ModuleExternalHtmlConfig config;
	private OverlayExternalHtmlConfig configBase;
	private Context context;
	private IPathComposer pathComposer;
	private IOverlayStatusManager overlayStatusManager;
	private IProductLogger divaLogger;
	private ITimeParser millisecondsParser;
	private ILifeCycleManager mediator;
	private IOverlayManager overlayManager;
	private boolean disposed;
	private ModuleDivaConfig divaConfig;
	private IActionMetadataRegistry actions;
	private IHtmlCommandInterpreter htmlCommandInterpreter;
		
	public OverlayExternalHtml(
			OverlayExternalHtmlConfig configBase,
			IActionMetadataRegistry actions,
			ModuleExternalHtmlConfig config, 
			IViewBinder viewBinder,
			Context context,
			IPathComposer pathComposer, 
			IOverlayStatusManager overlayStatusManager,
			IProductLogger divaLogger,
			ITimeParser millisecondsParser, 
			ILifeCycleManager mediator,
			IOverlayManager overlayManager,
			ModuleDivaConfig divaConfig,
			IHtmlCommandInterpreter htmlCommandInterpreter) {
		
		this.configBase = configBase;
		this.config = config;
		this.viewBinder = viewBinder;
		this.context = context;
		this.pathComposer = pathComposer;
		this.overlayStatusManager = overlayStatusManager;
		this.divaLogger = divaLogger;
		this.millisecondsParser = millisecondsParser;
		this.mediator = mediator;
		this.overlayManager = overlayManager;
		this.divaConfig = divaConfig;
		this.actions = actions;
		this.htmlCommandInterpreter = htmlCommandInterpreter;
	}
	
	public void init()
	{
		// Passes the module's action prefix and the entry id, which the model combines to
		// recognise its own status events, plus the tablet flag that changes the available height.
		viewModel = new ExternalHtmlViewModel(
				actions, 
				pathComposer, 
				context,
				configBase.url,
				overlayStatusManager,
				config.actionItemsPrefix,  
				configBase.id, 
				divaLogger, 
				configBase.wordTag,
				configBase.pollingInterval,
				millisecondsParser,
				mediator, 
				overlayManager,
				configBase.widthPercentage,
				configBase.heightPercentage,
				divaConfig.tablet,
				configBase.iconUrl,
				configBase.autoScroll,
				htmlCommandInterpreter);
		
	}
	
	@Override
	public View createView() {
		// Binds the current model into the module layout; after destroyView it can run again with
		// the same model.
		return viewBinder.inflate(context, viewModel, config.layoutResId, null);
	}

	@Override
	public void destroyView(View view) {
		// Only clears bindings on the view tree; the model and any polling stay alive until
		// dispose.
		viewBinder.clearBindingForViewAndChildren(view);
	}

	@Override
	public OverlayConfigBase getConfig() {
		return configBase;
	}


	@Override
	public void dispose() {
		// The flag makes repeated dispose calls do nothing; the model reference is dropped
		// afterwards.
		if(!disposed)
		{
			disposed = true;
			if(viewModel!=null)
				viewModel.dispose();
			viewModel = null;
		}
	}

	/**
	 * The passed logger is not stored; logging goes through the injected product logger.
	 */
	@Override
	public void setLogger(ILogger logger) {
		
	}

}
