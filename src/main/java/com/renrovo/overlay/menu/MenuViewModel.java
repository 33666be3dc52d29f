/*
 * Shows the actions whose store entries match a prefix as a list of menu items and tracks which
 * one is selected, running the selected action while it stays selected. The constructor maps the
 * store's matching actions into MenuItems and subscribes so that each collection change rebuilds
 * the list and finds the selection again by action name. A click on a listed item toggles the
 * selection; a change of selection cancels the old action, reports the new action's name to the
 * overlay status manager and runs it. dispose releases the collection, both subscriptions and the
 * running action.
 */
package com.renrovo.overlay.menu;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.colors.IColorsManager;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IActionMetadataRegistry;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.playback.viewmodels.TransformableCollection;

import java.util.List;
import java.util.Map;

public class MenuViewModel extends ViewModel {
	
	private IActionItemStore												actionStore;
	private IAnalyticsEventTracker										eventTracker;
	private IActionMetadataRegistry										metadatas;
	private IOverlayStatusManager										overlayStatusManager;
	private IColorsManager												colorsManager;
	
	private IPushCollection<MenuItem> 									collection;
	private IDisposable													subscription;
	/**
	 * Subscription to the executing action's string events; replaced whenever a new action starts.
	 */
	private IDisposable 												actionSubscription;
	
	private List<MenuItem>												items;
	private MenuItem 													selectedItem;
	private ActionItem 													executingAction;
	
	/**
	 * Looks up all metadata registered under the action's name and reads the colours view model at
	 * the moment each item is mapped.
	 */
	private Func<ActionItem,MenuItem>									menuItemFromAction = new Func<ActionItem, MenuItem>() {
		@Override
		public MenuItem invoke(ActionItem action) {
			Map<String,Object> metadata = metadatas.getAll(action.getName());
			
			
			
			return new MenuItem(metadata, action, colorsManager.getColorViewModel());
		}
	};
	
	public MenuViewModel(String actionPrefix,
			IActionItemStore store, 
			IAnalyticsEventTracker eventTracker, 
			IActionMetadataRegistry metadatas,
			IOverlayStatusManager overlayStatusManager,
			IColorsManager colorsManager) {
		this.actionStore=store;
		this.eventTracker=eventTracker;
		this.metadatas = metadatas;
		this.overlayStatusManager = overlayStatusManager;
		this.colorsManager = colorsManager;
		
		this.collection = TransformableCollection.from(actionStore.getAll(actionPrefix))
				.select(menuItemFromAction);
		
		// refresh the menu items whenever the underlying collection changes
		this.subscription = this.collection.subscribe(new Observer<CollectionEvent<MenuItem>>() {
			@Override
			public void onNext(CollectionEvent<MenuItem> value) {
				refreshItemsFromCollection();
			}});
		
		// Fills items right away instead of waiting for a change event, because doClickMenuItem
		// and dispose read items without a null check.
		refreshItemsFromCollection();
	}

	public boolean canClickMenuItem(final MenuItem item) {
		return true;
	}
	
	/**
	 * Only items in the current list are accepted, and contains matches by action equality. The
	 * tab click is tracked with the action's analytic tag before the selection is toggled.
	 */
	public void doClickMenuItem(final MenuItem item) {
		if (items.contains(item))
		{
			this.eventTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsDataOverlayTabClick(item.getAction().getAnalyticTag(),true)));
			this.toggleSelectedMenuItem(item);
		}
	}
	
	private void setMenuItems(List<MenuItem> items) {
		this.items = items;
		raisePropertyChanged("MenuItems");
	}

	public List<MenuItem> getMenuItems() {
		return items;
	}

	/**
	 * Compares by reference: clicking the selected instance clears the selection, while an equal
	 * but distinct instance is selected again.
	 */
	private void toggleSelectedMenuItem(MenuItem item) {
		if (this.selectedItem == item)
			setSelectedMenuItem(null);
		else
			setSelectedMenuItem(item);
	}
	
	/**
	 * A new action is started only when the selection changes between different action names or to
	 * or from null. When a refresh produces a new item for the action already selected, for
	 * example "menu.A" replaced by another "menu.A", only the reference is swapped and the running
	 * action is left alone.
	 */
	private void setSelectedMenuItem(MenuItem newItem) {
		if ( this.selectedItem == null 
				|| newItem == null 
				||  !this.selectedItem.getAction().getName().equals(newItem.getAction().getName()))
		{
			stopSelectedAction();
			
			this.selectedItem = newItem;
			this.executingAction = this.selectedItem == null ? null: this.selectedItem.getAction();
			
			startSelectedAction();
			raisePropertyChanged("SelectedMenuItem");
		}
		else
		{
			this.selectedItem = newItem;
			raisePropertyChanged("SelectedMenuItem");
		}
	}
	public MenuItem getSelectedMenuItem() {
		return this.selectedItem;
	}

	
	@Override
	public void dispose() {
		// Order matters: the collection and its subscription go first so no refresh can run while
		// the action is cancelled and the list is cleared.
		super.dispose();
		
		if (collection != null)
		{
			collection.dispose();
			collection=null;
		}
		if (subscription != null)
		{
			subscription.dispose();
			subscription=null;
		}
		stopSelectedAction();
		executingAction=null;
		// stopSelectedAction releases actionSubscription only while an action is executing, so it
		// is released here as well.
		if (actionSubscription != null)
		{
			actionSubscription.dispose();
			actionSubscription=null;
		}
		
		items.clear();
		items=null;
		selectedItem=null;
		
		actionStore=null;
		collection=null;
	}
	
	/**
	 * The match against the old selection is found before the list is replaced; when no item has
	 * the old action's name, the selection becomes whatever firstOrDefault returns. The list is
	 * published before the selection, so listeners see the selection against the new list.
	 */
	private void refreshItemsFromCollection() {
		if (collection != null) {
			List<MenuItem> list = Iterables.monoFrom(collection).toList();
			MenuItem item = Iterables.monoFrom(list).where(menuItemMatches(this.selectedItem)).firstOrDefault();
			this.setMenuItems(list);
			this.setSelectedMenuItem(item);
		}
	}
	
	/**
	 * The observer is attached before run() so it sees events raised while starting. A "Running"
	 * event arriving while the action reports it is not running clears the selection, which
	 * cancels the action through stopSelectedAction.
	 */
	private void startSelectedAction()
	{
		if (this.actionSubscription != null)
		{
			this.actionSubscription.dispose();
			this.actionSubscription = null;
		}
		
		if (this.executingAction != null)
		{
			this.overlayStatusManager.open(this.executingAction.getName());
			this.actionSubscription = Observables.from(this.executingAction).subscribe(new Observer<String>() {
				@Override
				public void onNext(final String value) {
					if (executingAction != null && value.equals("Running") && !executingAction.isRunning())
					{
						setSelectedMenuItem(null);
					}
				}});
			this.executingAction.run();
		}
	}
	private void stopSelectedAction() {
		
		// The observer is removed before cancel() so events raised by cancelling cannot re-enter
		// setSelectedMenuItem; the status manager is then given an empty name.
		if (this.executingAction != null)
		{
			if (this.actionSubscription != null)
			{
				this.actionSubscription.dispose();
				this.actionSubscription = null;
			}

			this.overlayStatusManager.open("");
			this.executingAction.cancel();
			
		}
		
	}

	/**
	 * Matches by action name only, and is false whenever either item is null, so an empty
	 * selection never matches.
	 */
	private Predicate<MenuItem> menuItemMatches(final MenuItem oldItem) {
		return new Predicate<MenuItem>() {
			@Override
			public Boolean invoke(final MenuItem temp) {
				return temp != null 
						&& oldItem != null 
						&& temp.getAction().getName().equals(oldItem.getAction().getName());
				}
			};
	}
	
}
