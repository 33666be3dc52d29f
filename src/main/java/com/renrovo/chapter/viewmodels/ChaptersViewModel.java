/*
 * Mirrors a chapter provider's chapter list and current chapter as bindable "Items" and
 * "SelectedItem" properties, and sends user clicks back to the provider. The constructor
 * subscribes to both provider streams. Each list update copies the list and then re-resolves the
 * current selection against it, so the selected reference comes from the latest list whenever that
 * list holds an equal entry. dispose releases the subscriptions.
 */
package com.renrovo.chapter.viewmodels;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.chapter.data.ChapterItem;
import com.renrovo.chapter.overlay.IChapterItemsProvider;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChaptersViewModel extends ViewModel
{
	private IChapterItemsProvider itemsProvider;
	private IAnalyticsEventTracker mTracker;

	private IDisposable itemsSubscription;
	private IDisposable collectionSubscription;

	private IDisposable selectedSubscription;

	public ChaptersViewModel(final IChapterItemsProvider itemsProvider, IAnalyticsEventTracker tracker)
	{
		this.itemsProvider = itemsProvider;
		mTracker = tracker;

		// Each new list replaces Items and then re-matches the current selection against it.
		this.itemsSubscription = this.itemsProvider.onChapterItemChanges().subscribe(
				new Observer<List<ChapterItem>>() {
					public void onNext(List<ChapterItem> eventData){
						ChaptersViewModel.this.setItems(eventData);
					}
				});

		// Provider-driven selection goes through the same setter as a click, but does not call
		// back into the provider.
		this.selectedSubscription = this.itemsProvider.onSelectedChapterItemChanges().subscribe(
				new Observer<ChapterItem>() {
					public void onNext(ChapterItem eventData){
						ChaptersViewModel.this.selectItemFromTime(eventData);
					}
				});
	}

	// items (outbound only)
	private List<ChapterItem> items = Collections.emptyList();
	@SuppressWarnings("unchecked")
	public List<ChapterItem> getItems() { return items; }

	// selectedItem (outbound + inbound)
	private ChapterItem selectedItem = null;
	public ChapterItem getSelectedItem() { return selectedItem; }
	public boolean canClickItem(ChapterItem item) { return true; }
	public void doClickItem(ChapterItem item)
	{
		// A null click, or a click on the chapter already selected, does nothing, so the provider
		// is never asked to select the current chapter again.
		if (item == null || item.equals(selectedItem)) return;
		this.selectItemFromUser(item);
		this.itemsProvider.selectChapter(item);
	}

	@Override
	public void dispose()
	{
		// Each subscription is disposed once and then nulled, so a repeated dispose call does
		// nothing.
		if (this.collectionSubscription != null)
		{
			this.collectionSubscription.dispose();
			this.collectionSubscription = null;
		}
		if (this.itemsSubscription != null)
		{
			this.itemsSubscription.dispose();
			this.itemsSubscription = null;
		}
		if (this.selectedSubscription != null)
		{
			this.selectedSubscription.dispose();
			this.selectedSubscription = null;
		}
	}

	private void selectItemFromUser(final ChapterItem item)
	{
		this.setSelectedItem(item);
	}

	private void selectItemFromTime(final ChapterItem item)
	{
		this.setSelectedItem(item);
	}

	private void setItems(final List<ChapterItem> items)
	{
		// Copying keeps later changes to the provider's list out of Items; a null list becomes an
		// empty list.
		this.items = items == null ? Collections.emptyList() : new ArrayList<>(items);
		this.raisePropertyChanged("Items");
		// Re-running the selection swaps in the equal instance from the new list; if the new list
		// has no equal entry, the old reference stays selected.
		this.setSelectedItem(this.selectedItem);
	}

	private void setSelectedItem(final ChapterItem item)
	{
		if (item == null) this.selectedItem = null;
		// When several entries match, the last one wins. A non-null item with no match leaves
		// selectedItem unchanged, yet the event below still fires.
		for (ChapterItem current : this.items)
		{
			boolean found = item != null && (current == item || current.equals(item));
			if (!found) continue;
			this.selectedItem = current;
		}
		this.raisePropertyChanged("SelectedItem");
	}
}
