/*
 * Builds alert overlays for the overlay manager. After injection, created pulls the alert settings
 * and builds one AlertManager from a new AlertParser and the settings' path, polling interval and
 * delay. createOverlay returns a new OverlayAlert on every call, but all of them get the same
 * AlertViewModel, which is made on the first call. dispose releases that shared view model and
 * stops it from being built again.
 */
package com.renrovo.alert;

import android.content.Context;

import com.renrovo.advertising.IAdvertisingManager;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.core.ActionItem;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IScreenManager;
import com.renrovo.core.interfaces.IWizardManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.settings.AlertSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Instant;

public class OverlayAlertFactory implements IOverlayManager.IOverlayFactory, IDisposable {

    @IInjector.Inject private IAnalyticsEventTracker eventTracker;
   
	@IInjector.Inject private IViewBinder viewBinder;
	
	@IInjector.Inject private Context context;
	
	@IInjector.Inject private IOverlayManager manager;
	
	@IInjector.Inject private IProductLogger logger;

    @IInjector.Inject private IScreenManager screen;

    /**
     * This module-wide alert config supplies the layout resource and the modal command. Inside
     * createOverlay it has to be reached as this.config, because the parameter named config hides
     * it.
     */
    @IInjector.Inject private ModuleAlertConfig config;

    @IInjector.Inject private IObservable<VideoData> videoData;
    
    @IInjector.Inject private IPathComposer pathComposer;
    
    @IInjector.Inject private ISettingsProvider settingsProvider;
    
    @IInjector.Inject private IDivaPlayerControl<Instant> player;
    
    @IInjector.Inject private IAdvertisingManager advertisingManager;
    
    @IInjector.Inject private ILifeCycleManager mediator;
    
    @IInjector.Inject private ITimeParser timeParser;
    
    @IInjector.Inject private IWizardManager wizardManager;
   
    private ActionItem actionItem; 
	
	private AlertViewModel viewModel;
    
    private IDisposable pollAlerts;

    private boolean disposed;
    
    private AlertSettings alertSettings;
    
    private AlertManager alertManager;
    
    private IParser<List<Alerts>> alertParser;
	
	/**
	 * This runs once injection has finished, so the injected services can be used here. The
	 * AlertManager built here passes into the view model and so reaches every overlay.
	 */
	@IInjector.InjectCompleted
	protected void created() {
        alertSettings = settingsProvider.pull(AlertSettings.class);
        
        alertParser = new AlertParser();
        
        alertManager = new AlertManager( player,
        								alertParser,
        								alertSettings.alertsPath,
        								alertSettings.pollingInterval,
        								alertSettings.delayTime, 
        								timeParser,
        								mediator,
        								pathComposer,
        								wizardManager,
        								advertisingManager,
        								logger);
        
	}

    @Override
	public List<Class<?>> supportedConfigs() {
		// A fresh one-element list is built on each call, so a caller that changes it does not
		// affect later results.
		List<Class<?>> configList= new ArrayList<Class<?>>();
		configList.add(OverlayAlertConfig.class);
		return  configList;
	}
	
    @Override
	public IOverlay createOverlay(String name, OverlayConfigBase config) {
    	createViewModel();
		
		// The config argument goes to the overlay itself, while the layout comes from the injected
		// module config.
		return new OverlayAlert(config, viewBinder, context, viewModel, this.config.layoutResId);
	}
	
	private void createViewModel() {
		// The view model is created at most once. After dispose, the disposed flag keeps it null,
		// so overlays created later receive a null view model.
		if (disposed || viewModel != null) return;
		
		viewModel = new AlertViewModel(
								alertManager, 
								manager, 
								actionItem,
								this.config.modalCommand, 
								alertSettings.displayTime,
								eventTracker);
	}

    @Override
	public void dispose() {
		if (viewModel != null) {
			viewModel.dispose();
			viewModel = null;
		}

		// This is set after the view model is released, so createViewModel will not build a new
		// one. A second dispose call does nothing, because the null check skips the release.
		disposed = true;
	}

}
