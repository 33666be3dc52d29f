/*
 * Registers one HTML overlay and one menu action item for each custom overlay entry in settings.
 * created pulls the entries and builds a cached bitmap provider; initUI then, for each entry,
 * registers its animation, builds an OverlayExternalHtmlConfig, and either creates the overlay at
 * once or first fetches its icon on the thread pool. A fetched icon is attached to the action
 * item's metadata before creation, and a failed or 1x1 icon leaves the text-only item. dispose
 * cancels pending icon fetches and blocks later registrations.
 */
package com.renrovo.overlay.html.external;

import android.content.Context;
import android.graphics.Bitmap;

import com.renrovo.commons.common.BitmapContentConverter;
import com.renrovo.commons.common.CachedProvider;
import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.HttpBitmapProvider;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.OverlayNavigationOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayNavigationManager;
import com.renrovo.core.interfaces.IViewAnimationRegistry;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class ModuleExternalHtml implements IModule {

	/**
	 * The entry index is appended to form each overlay name; ExternalHtmlViewModel matches hide
	 * events and command targets against the same string.
	 */
	public static final String OVERLAY_NAME = "overlay.externalhtml." ;	

	@IInjector.Inject
	private IOverlayNavigationManager navigationManager;
	@IInjector.Inject
	private IViewAnimationRegistry animationRegistry;	
	@IInjector.Inject
	private IActionItemStore store;
	@IInjector.Inject
	private ISettingsProvider settingsProvider;
	@IInjector.Inject
	private IOverlayManager manager;
	@IInjector.Inject
	private ModuleExternalHtmlConfig externalHtmlConfig;
	@IInjector.Inject
	private Context context;
	@IInjector.Inject
	private IActionMetadataRegistry actions;
	@IInjector.Inject
	private IProductLogger logger;	
	@IInjector.Inject
	private IVocabulary vocabulary;
	@IInjector.Inject
	private IPathComposer pathComposer;
	
	/**
	 * Entries in settings order; each index becomes that overlay's id.
	 */
	private List<ExternalHtmlSettings> moduleExternalHtmlSettings;
	
	@IInjector.Provides
	public static void PROVIDES(IInjector injector) {
		injector.bind(IOverlayManager.IOverlayFactory.class)
			.to(OverlayExternalHtmlFactory.class).asSingleton();
	}

	private HttpBitmapProvider httpBitmapProvider;
	private IContentProvider<Bitmap> provider;
	/**
	 * Holds only the latest icon fetch; iconSubscriptions keeps every one of them for dispose.
	 */
	private IDisposable iconSubscription;
	private final List<IDisposable> iconSubscriptions = new ArrayList<IDisposable>();
	/**
	 * volatile because icon callbacks read it on pool threads.
	 */
	private volatile boolean disposed;
	
	@IInjector.InjectCompleted
	protected void created() {
		moduleExternalHtmlSettings = settingsProvider.pullList(ExternalHtmlSettings.class);
		httpBitmapProvider = new HttpBitmapProvider();
		// Connection and read timeouts of 10000 and 30000 for icon downloads, which go through the
		// cache in provider.
		httpBitmapProvider.setConnectionTimeout(10000);
		httpBitmapProvider.setReadTimeout(30000);
		provider = new CachedProvider<Bitmap>(httpBitmapProvider, new BitmapContentConverter(), context);
	}
	
	public void init() {
		
	}

	@Override
	public void preInit() {
		
	}

	public void initUI() {
		
		for (int i=0;i<moduleExternalHtmlSettings.size();i++) {
			ExternalHtmlSettings externalHtml = moduleExternalHtmlSettings.get(i);
			
			String animation = externalHtml.animation;
			animationRegistry.registerAnimation(animation, externalHtml.position, animationRegistry.retrieveAnimationDiva(animation),
				animationRegistry.retrieveReverseAnimationDiva(animation));
			// Integer.parseInt throws NumberFormatException on a non-numeric percentage, which
			// ends initUI for this and every later entry; numbers out of range pass here and are
			// replaced in the view model.
			final OverlayExternalHtmlConfig overlayConfig = new OverlayExternalHtmlConfig(externalHtml.position, externalHtml.animation, externalHtml.feedUrl , externalHtml.wordTag, externalHtml.analyticsTag,	i, externalHtml.pollingInterval, Integer.parseInt(externalHtml.widthPercentage), Integer.parseInt(externalHtml.heightPercentage),
				externalHtml.iconUrl, externalHtml.autoScroll);
			
			final String overlayName = OVERLAY_NAME + String.valueOf(i);
			
			final int id = i;
			
			// An empty composed icon path skips the fetch and registers the text item
			// synchronously.
			final String iconURL = pathComposer.compose(externalHtml.iconUrl);
			if (!iconURL.equals("")) {
				// A one-element range only moves the blocking fetch onto the thread pool, so icon
				// entries may register after text-only entries that come later in the list.
				iconSubscription = Observables.range(0L, 1L, ThreadPoolScheduler.instance)
						.select(new Func<Long, Bitmap>() {
							public Bitmap invoke(Long index) {
								Exceptional<Bitmap> exception = provider.getContent(iconURL);
								Bitmap bitmap;
								// A missing value is logged and mapped to null, so the item is
								// registered without icon metadata.
								if (!exception.hasValue()) {
									// log
									logger.deliverLog(
											LoggingLevel.STANDARD,
											new StringBuilder()
													.append("Error accessing '")
													.append(iconURL)
													.append("' for the custom overlay '")
													.append(overlayConfig.wordTag)
													.append("', using wordTag value as default. Configuration section: customOverlays, parameter in items: iconURL")
													.toString(), "error",
													"custom overlays");
									bitmap = null;
								} else {
									// a 1x1 image counts as no icon
									bitmap = exception.value() != null ?
											exception.value().getHeight() == 1 && exception.value().getWidth() == 1 ? null : exception.value()
												: null;
								}
								return bitmap;
							}
						}).subscribe(new Observer<Bitmap>() {
							
							@Override
							public void onNext(Bitmap value) {
								// After dispose a late icon result registers nothing.
								if (disposed) {
									return;
								}
								if (value != null) {
									registerActionItemIcon(value, overlayName, overlayConfig, id);
								}
								else {
									registerActionItemText(id, overlayConfig, overlayName);
								}
							}
						});
				// Locked because dispose iterates the same list.
				synchronized (iconSubscriptions) {
					iconSubscriptions.add(iconSubscription);
				}
			}
			else {
				registerActionItemText(i, overlayConfig, overlayName);
			}
		}
	}
	
	/**
	 * Creates the overlay in one manager transaction, then stores an action item whose id is
	 * actionItemsPrefix plus the index, labelled with the upper-cased vocabulary word and tagged
	 * with the lower-cased analytics tag; the view model watches the status subject for that same
	 * id.
	 */
	private void registerActionItemText(int id, OverlayExternalHtmlConfig overlayConfig, String overlayName) {
		manager.begin()
				.create(overlayName, overlayConfig)
				.commit();
		
		store.put(new OverlayNavigationOpenerActionItem(
				externalHtmlConfig.actionItemsPrefix + id,
				vocabulary.getWord(overlayConfig.wordTag).toUpperCase(),
				overlayName,
				overlayConfig.analyticTag.toLowerCase(), 
				navigationManager,
				"",
				"",
				"",
				""));
	}
	
	/**
	 * Puts the icon metadata in before the item is stored, so the icon is there when the item is
	 * registered.
	 */
	private void registerActionItemIcon(Bitmap bitmap, String overlayname, OverlayExternalHtmlConfig overlayConfig, int id) {
		actions.put(externalHtmlConfig.actionItemsPrefix + id, "MenuIconResource", bitmap);
		registerActionItemText(id, overlayConfig, overlayname);
	}

	@Override
	public void dispose() {
		// Set before the fetches are disposed, so a callback already past the fetch drops its
		// result.
		disposed = true;
		synchronized (iconSubscriptions) {
			for (IDisposable subscription : iconSubscriptions) {
				subscription.dispose();
			}
			iconSubscriptions.clear();
		}
		
	}
}
