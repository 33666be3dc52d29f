/*
 * Builds menu overlays for OverlayMenuConfig. createOverlay makes a MenuViewModel over the store
 * entries matching the config's action-item pattern, using the injected analytics tracker,
 * metadata registry, status manager and colours manager. It wraps that view model, the view binder
 * and the context in an OverlayMenu. Any other config type, or null, raises
 * IllegalArgumentException.
 */
package com.renrovo.overlay.menu;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.VideolistSettings;

import java.util.ArrayList;
import java.util.List;

public class OverlayMenuFactory implements IOverlayManager.IOverlayFactory {
	@IInjector.Inject
	private IViewBinder viewBinder;
	
	@IInjector.Inject
	private Context context;
	
	@IInjector.Inject
	private IActionItemStore store;
	
	@IInjector.Inject
	private IAnalyticsEventTracker eventTracker;
	
	@IInjector.Inject
	private IActionMetadataRegistry metadatas;
	
	@IInjector.Inject
	private IOverlayStatusManager overlayStatusManager;
	
	@IInjector.Inject
	private ModuleMenuConfig config;
	
	@IInjector.Inject
	private ISettingsProvider provider;
	
	@IInjector.Inject
	private IColorsManager colorsManager;
	
	private VideolistSettings settingsVideo;

	@IInjector.InjectCompleted
	private void created() {
	};
	
	
	/**
	 * Lists the single config type that createOverlay accepts, in a new list on each call.
	 */
	@Override
	public List<Class<?>> supportedConfigs() {
		List<Class<?>> retList = new ArrayList<Class<?>>();
		
		retList.add(OverlayMenuConfig.class);
				
		return retList;
	}

	@Override
	public IOverlay createOverlay(String uniqueName, OverlayConfigBase config) {
		// A null config also fails instanceof, so it raises the IllegalArgumentException instead
		// of a NullPointerException.
		if (config instanceof OverlayMenuConfig) {
			OverlayMenuConfig menuConfig = (OverlayMenuConfig) config;
			
			// Each call builds its own view model, so every overlay has its own subscriptions,
			// item list and selection over the shared store.
			MenuViewModel vm=new MenuViewModel(
					menuConfig.getActionItemsPattern(),
					store,
					eventTracker,
					metadatas,
					overlayStatusManager,
					colorsManager);
			
			OverlayMenu ret = new OverlayMenu(menuConfig, 
					viewBinder, 
					context,
					vm
					);
			
			return ret;
		}
		else
			throw new IllegalArgumentException("config must be of type OverlayMenuConfig");
	}
}
