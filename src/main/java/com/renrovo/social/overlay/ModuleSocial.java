/*
 * Registers the social sharing overlay with the app when social sharing is turned on in settings.
 * The injector first binds the overlay factory as a singleton through PROVIDES, then fills the
 * injected fields and calls created(), which pulls SocialSettings once. initUI() reads those
 * settings, so it must run after created(). When sharing is enabled, initUI() adds a menu action
 * item that opens the overlay by name and creates that overlay in one begin/create/commit
 * transaction. preInit, init and dispose do nothing.
 */
package com.renrovo.social.overlay;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayNavigationOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SocialSettings;
import com.renrovo.vocabulary.interfaces.IVocabulary;

public class ModuleSocial implements IModule
{	
	/**
	 * Key that links the menu action item to the overlay it opens; both calls in initUI() must use
	 * this same value.
	 */
	private static final String overlay_name = "overlaysocial";
	
	@IInjector.Inject
	private ModuleSocialConfig config;
	
	@IInjector.Inject
	private IVocabulary vocabulary;
	
	@IInjector.Inject
	private IActionItemStore store;
	
	@IInjector.Inject
	private IOverlayManager manager;
	
	@IInjector.Inject
	private ISettingsProvider settings;
	private SocialSettings socialSettings;
	
	@IInjector.Inject
    private IOverlayNavigationManager overlayNavigationManager;
	
	@IInjector.InjectCompleted
    protected void created() {
		socialSettings = settings.pull(SocialSettings.class);
	}
	
	@IInjector.Provides
	public static void PROVIDES(IInjector injector) {
		injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlaySocialFactory.class).asSingleton();
	}

	public void preInit()
	{
	}
	
	public void init() {
        
	}
	
	public void initUI()
	{
		// When sharing is disabled, neither the menu item nor the overlay is registered.
		if(socialSettings.socialEnabled){
			store.put( new OverlayNavigationOpenerActionItem ( config.menuActionItemName, vocabulary.getWord("diva_share_button_title").toUpperCase(),
					overlay_name, "social", this.overlayNavigationManager,"",
					"", "", ""));
			
			
			manager.begin()
			.create(overlay_name, new OverlaySocialConfig(config.overlayLocation, config.overlayAnimation))
			.commit();
			
		}
	}
	
	public void dispose()
	{
	}
}
