/*
 * Builds the social overlay for the overlay manager, which binds this factory as a singleton.
 * supportedConfigs() names OverlaySocialConfig as the only config type it handles, and
 * createOverlay() casts the config it receives to that type. Every overlay created before
 * dispose() shares one SocialPostsViewModel, which is built lazily. dispose() frees that model and
 * sets a flag so it is never built again.
 */
package com.renrovo.social.overlay;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SocialSettings;
import com.renrovo.social.viewmodels.SocialPostsViewModel;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class OverlaySocialFactory implements IOverlayManager.IOverlayFactory, IDisposable {
	@IInjector.Inject
	private Context context;	
	
	@IInjector.Inject
	private IViewBinder viewBinder;
	
	@IInjector.Inject
	private IPathComposer pathComposer;
	
	@IInjector.Inject
	private IVocabulary vocabulary;
	
	@IInjector.Inject
	private ISettingsProvider settings;
	private SocialSettings socialSettings;
	
	@IInjector.Inject
	private ModuleSocialConfig config;
	
	@IInjector.Inject
    private IAnalyticsEventTracker eventTracker;
	
	@IInjector.Inject
	private IProductLogger divaLogger;
	
	private boolean disposed;
	private SocialPostsViewModel viewModel;
	
	@IInjector.InjectCompleted
    protected void create() {
		socialSettings = settings.pull(SocialSettings.class);
	}
	
	
	@Override
	public List<Class<?>> supportedConfigs() {
		List<Class<?>> ret = new ArrayList<Class<?>>();
		
		ret.add(OverlaySocialConfig.class);
		return ret;
	}

	@Override
	public IOverlay createOverlay(String name, OverlayConfigBase config) {
		// Reuses an existing model. After dispose(), viewModel stays null, so the overlay receives
		// a null model.
		createViewModel();
		return new OverlaySocial(viewModel, viewBinder, (OverlaySocialConfig)config, context, this.config.layoutId);
	}

	@Override
	public void dispose() {
		if (viewModel != null) {
			viewModel.dispose();
			viewModel = null;
		}
		
		disposed = true;
	}
	
	/**
	 * Builds the model at most once per factory lifetime, from the settings pulled in create().
	 * That pull must run before the first createOverlay() call.
	 */
	private void createViewModel () {
		if (!disposed) {
			if (viewModel == null) {
				viewModel = new SocialPostsViewModel(context, socialSettings.messageWordTagFacebook, socialSettings.messageWordTagTwitter,
						socialSettings.buttonFacebookEnable, socialSettings.buttonTwitterEnable, config.clientTwitter, config.clientFacebook, eventTracker, vocabulary, pathComposer, divaLogger);
			}
		}
	}
}
