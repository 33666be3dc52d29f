/*
 * Creates one menu overlay for each configured section and keeps the action-item store in step
 * with the menu actions found in overlay data. init composes the default track id from the
 * settings and, for each section, waits for the data approver to emit true. Each approval
 * subscribes to that track's overlay data and turns the HAR reached through its PNG entry into
 * action items named with the section's prefix. On the UI thread, that section's items are then
 * swapped into the store. initUI shows an overlay named after its section index, through the
 * factory bound in PROVIDES, and dispose ends all subscriptions and removes every action item this
 * module added.
 */
package com.renrovo.overlay.menu;

import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IDataApprover;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.overlay.html.IHtmlCommandInterpreter;
import com.renrovo.overlays.data.Har;
import com.renrovo.overlays.data.OverlayEntry;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.OverlaySettings;

import java.util.ArrayList;
import java.util.List;

public class ModuleMenu implements IModule {

	/**
	 * Base overlay name; initUI appends the section index, giving "overlaymenu.0", "overlaymenu.1"
	 * and so on.
	 */
	private final static String overlay_name = "overlaymenu";
	
	/**
	 * Holds the current data subscription of each section; a section's earlier subscription is
	 * removed when it is replaced.
	 */
	private List<IDisposable> collectionSubscriptions = new ArrayList<IDisposable>();

	private List<IDisposable> approvalSubscriptions = new ArrayList<IDisposable>();

	/**
	 * All action items this module has put in the store, across every section; it drives removals
	 * by name and the cleanup in dispose.
	 */
	private List<ActionItem> localActionItems = new ArrayList<ActionItem>();

	@IInjector.Inject
	private IOverlayManager manager;
	
	@IInjector.Inject
	private IActionItemStore store;

	@IInjector.Inject
	private IPathComposer pathComposer;
	
	@IInjector.Inject
	private ModuleMenuConfig config;
	
	@IInjector.Inject
	private IHtmlCommandInterpreter commandInterpreter;
	
	@IInjector.Inject
	private IDataApprover dataApprover;
	
	@IInjector.Inject
	private IOverlayDataManager overlayDataManager;
	
	@IInjector.Inject
	private ISettingsProvider settingsProvider;
	
	private OverlaySettings settings;
	
	/**
	 * Composed once in init and read by every section's data subscription, so init must run before
	 * any approval arrives.
	 */
	private String defaulTrackId;
	
	@IInjector.Provides
	public static void PROVIDES(IInjector injector) {
		injector.bind(IOverlayManager.IOverlayFactory.class).to(OverlayMenuFactory.class).asSingleton();
	}

	@Override
	public void preInit() {
	}

	@IInjector.InjectCompleted
	protected void created() {
	}

	@Override
	public void init() {
		settings = settingsProvider.pull(OverlaySettings.class);		
    	defaulTrackId = pathComposer.compose(settings.defaultTrack);
		
		for (ModuleMenuConfig.MenuSection menuSection : config.menuSections) {
			initializeMenuSection(menuSection);
		}
	}

	@Override
	public void initUI() {
		// Every section gets an overlay, including one skipped in init for an empty trackID, which
		// then gets no items from this module.
		for (int i = 0; i < config.menuSections.size(); ++i) {
			String currentOverlay = overlay_name + "." + String.valueOf(i); 
			ModuleMenuConfig.MenuSection menuSection = config.menuSections.get(i);
			manager.begin()
					.create(currentOverlay, new OverlayMenuConfig(
							menuSection.overlayLocation,
							menuSection.overlayAnimation,
							menuSection.actionItemsPattern,
							menuSection.menuLayout))
					.show(currentOverlay).commit();
		}
	}

	@Override
	public void dispose() {
		// Approval subscriptions are ended first so no new section subscription can be added while
		// the collection subscriptions are released; items are then removed from the store by
		// name.
		for (IDisposable approvalSubscription : approvalSubscriptions) {
			approvalSubscription.dispose();
		}
		approvalSubscriptions.clear();
		for (IDisposable collectionSubscription : collectionSubscriptions) {
			collectionSubscription.dispose();
		}
		collectionSubscriptions.clear();

		for (ActionItem actionItem : localActionItems) {
			store.remove(actionItem.getName());
		}
		localActionItems.clear();
	}
	
	private void initializeMenuSection(final ModuleMenuConfig.MenuSection menuSection) {
		if (menuSection.trackID == null || !menuSection.trackID.equals("")) { // if trackID is not null it needs to be not empty to be considered valid
			// This section's items from its last update, captured by the observer so that
			// updateSectionActionItems can separate them from other sections' items.
			final List<ActionItem> sectionItems = new ArrayList<ActionItem>();
			// The approval stream stops once the approver emits false, and only true values reach
			// onNext.
			approvalSubscriptions.add(Observables.from(this.dataApprover)
					.takeUntil(this.untilIsFalse)
					.where(this.isTrue)
					.subscribe(new Observer<Boolean>() {

				private IDisposable sectionSubscription;

				@Override
				public void onNext(Boolean event) {
					// A further approval replaces the section's earlier subscription; every one
					// is kept for dispose. Every section reads defaulTrackId rather than its own
					// trackID.
					if (sectionSubscription != null) {
						sectionSubscription.dispose();
						collectionSubscriptions.remove(sectionSubscription);
					}
					// Overlay entries that are null, Invalid, Empty or without PNG entries are
					// dropped. distinctUntilChanged skips a list equal to the previous one, and
					// observeOn moves store updates onto the UI thread.
					sectionSubscription = Observables.from(overlayDataManager.currentOverlayForTrackId(defaulTrackId))
							.select(overlayDataManager.getOverlayEntryFromOverlayDataSelector())
							.where(new Predicate<OverlayEntry>() {
								@Override
								public Boolean invoke(OverlayEntry overlayEntry) {
									return overlayEntry != null && overlayEntry != OverlayEntry.Invalid && overlayEntry != OverlayEntry.Empty &&  overlayEntry.PngEntries.size() > 0;
								}
							})
							.select(overlayDataManager.getPngEntryFromOverlayEntrySelector())
							.select(overlayDataManager.getHarFromPngEntrySelector())
							.select(actionItemsFromHar(menuSection.menuActionsPrefix))
							.distinctUntilChanged()
							.observeOn(UiThreadScheduler.instance)
							.subscribe(new Observer<List<ActionItem>>() {
		
								@Override
								public void onNext(List<ActionItem> event) {
									updateSectionActionItems(sectionItems, event);
								}
							});
					collectionSubscriptions.add(sectionSubscription);
				}
			}));
		}
	}

	/**
	 * Removes from the store each local item whose name is missing from event, puts every item of
	 * event, then makes event the local list. Its caller first reduces localActionItems to the
	 * current section's items, so only that section's items can be removed.
	 */
	private void updateActionItems(List<ActionItem> event) {
		List<ActionItem> removedItems = getRemovedItems(event);
		
		for (ActionItem removedItem : removedItems) {
			store.remove(removedItem.getName());
		}

		for (ActionItem actionItem : event) {
			store.put(actionItem);
		}

		localActionItems.clear();
		localActionItems.addAll(event);
	}

	/**
	 * Replaces only this section's items, so the other sections' items stay in the store.
	 */
	private void updateSectionActionItems(List<ActionItem> sectionItems, List<ActionItem> event) {
		// Example: with local items [a, b, c], section items [a] and event [a2, d] where a2 has
		// a's name, otherItems is [b, c]. The local list shrinks to [a], nothing is removed from
		// the store, and a2 and d are put. The local list becomes [a2, d, b, c] and the section
		// list becomes [a2, d]. removeAll matches by ActionItem equality.
		List<ActionItem> otherItems = new ArrayList<ActionItem>(localActionItems);
		otherItems.removeAll(sectionItems);
		localActionItems.removeAll(otherItems);
		updateActionItems(event);
		localActionItems.addAll(otherItems);
		sectionItems.clear();
		sectionItems.addAll(event);
	}

	/**
	 * Compares by name, not equality, so an updated item with an unchanged name is not removed
	 * from the store before it is put again.
	 */
	private List<ActionItem> getRemovedItems(List<ActionItem> event) {
		List<ActionItem> removedItems = new ArrayList<ActionItem>();
		for (ActionItem localActionItem : localActionItems) {
			if (!containsActionWithName(event, localActionItem.getName())) {
				removedItems.add(localActionItem);
			}
		}
		
		return removedItems;
	}

	private boolean containsActionWithName(final List<ActionItem> event, final String name) {
		for (ActionItem actionItem : event) {
			if (actionItem.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	
    /**
     * Used with takeUntil to end the approval stream at the first false value.
     */
    private Predicate<Boolean> untilIsFalse = new Predicate<Boolean>() {
        @Override
        public Boolean invoke(final Boolean data) {
            return !data;
        }
    };

    private Predicate<Boolean> isTrue = new Predicate<Boolean>() {
        @Override
        public Boolean invoke(final Boolean data) {
            return data;
        }
    };
    
	/**
	 * Every HAR entry becomes one action item, in the entries' order.
	 */
	private Func<Har, List<ActionItem>> actionItemsFromHar(final String menuActionsPrefix) {
		return new Func<Har, List<ActionItem>>() {
			@Override
			public List<ActionItem> invoke(Har har) {
				return Iterables.monoFrom(har.HarEntries)
						.select(actionItemFromHarEntry(menuActionsPrefix))
						.toList();
			}
		};
	}
	
	/**
	 * The interpreter builds the action from the entry's action text; the name is the prefix plus
	 * the title, so prefix "menu." and title "Stats" give "menu.Stats". The store removes items by
	 * this name, so entries with the same title produce the same name.
	 */
	private Func<Har.HarEntry, ActionItem> actionItemFromHarEntry(final String menuActionsPrefix) {
		return new Func<Har.HarEntry, ActionItem>() {
			@Override
			public ActionItem invoke(Har.HarEntry harEntry) {
				ActionItem ai = commandInterpreter.getCommandActions("", harEntry.action,true);
				ai.setName(menuActionsPrefix + harEntry.Title);
				ai.setTitle(harEntry.Title);
				ai.setAnalyticTag(harEntry.trackingId);
				return ai;
			}
		};
	}
}
