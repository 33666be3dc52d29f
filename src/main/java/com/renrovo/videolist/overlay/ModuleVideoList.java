/*
 * Registers one video-list overlay, plus an action item that opens it, for each VideolistSettings
 * entry. After injection, created pulls the settings list. initUI then walks it by index and
 * builds an OverlayVideoListConfig for each entry. It creates the overlay through the overlay
 * manager and stores the matching OverlayNavigationOpenerActionItem. The factory that later builds
 * each overlay is bound in PROVIDES.
 */
package com.renrovo.videolist.overlay;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayNavigationOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.VideolistSettings;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.List;

public class ModuleVideoList implements IModule {

	@IInjector.Inject
	private ModuleVideoListConfig config;
	@IInjector.Inject
	private ISettingsProvider settings;
	@IInjector.Inject
	private IProductLogger divalogger;
	@IInjector.Inject
	private IOverlayManager manager;
	@IInjector.Inject
	private IOverlayNavigationManager navigationManager;
	@IInjector.Inject
	private IActionItemStore store;
	@IInjector.Inject
	private IVocabulary vocabulary;
	@IInjector.Inject
	private IPathComposer pathComposer;

	/**
	 * Filled in created after injection; initUI reads it without a null check, so it relies on
	 * created having run first.
	 */
	private List<VideolistSettings> moduleTdmfVideoListSettings;

	@IInjector.Provides
	public static void PROVIDES(IInjector injector) {
		injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayVideoListFactory.class)
				.asSingleton();
	}

	@IInjector.InjectCompleted
	protected void created() {
		moduleTdmfVideoListSettings = settings.pullList(VideolistSettings.class);
	}

	@Override
	public void preInit() {
	}

	@Override
	public void init() {
	}

	@Override
	public void initUI() {
		for (int i = 0; i < moduleTdmfVideoListSettings.size(); i++) {
			VideolistSettings setting = moduleTdmfVideoListSettings.get(i);

			OverlayVideoListConfig overlayConfig = overlayConfigFromSettings(
					setting, i);
			// The list index ties the pieces together: for index 2 the overlay tag is
			// overlay.videolist.2, the action item name is actionItemsPrefix followed by 2, and
			// the config id is 2.
			String tag = "overlay.videolist." + String.valueOf(i);

			manager.begin()
					.create(tag, overlayConfig)
					.commit();

			// The action item opens the overlay by that tag; its label is the vocabulary word
			// upper-cased, its analytic tag is lower-cased, and the four colour values pass
			// through the path composer.
			store.put(new OverlayNavigationOpenerActionItem(config.actionItemsPrefix
					+ String.valueOf(i), vocabulary.getWord(overlayConfig.wordTag)
					.toUpperCase(), tag, overlayConfig.analyticTag
					.toLowerCase(), navigationManager, pathComposer
					.compose(setting.upTextColor),
					pathComposer.compose(setting.overTextColor),
					pathComposer.compose(setting.upColor),
					pathComposer.compose(setting.overColor)));

		}
	}

	@Override
	public void dispose() {
	}

	/**
	 * Location and animation come from the module-wide config and are the same for every overlay,
	 * while the remaining values come from the single settings entry.
	 */
	private OverlayVideoListConfig overlayConfigFromSettings(
			VideolistSettings setting, int id) {

		return new OverlayVideoListConfig(config.overlayLocation,
				config.overlayAnimation, setting.url, setting.wordTag,
				setting.behavior, setting.behaviorAnalytic,
				setting.feedFormat, setting.analyticTag, id,
				setting.pollingInterval);
	}
}
