package app.mytv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.PackshotView;

import app.content.DiscoveryFeedItem;
import app.content.Shelf;
import app.content.ShortcutTile;
import app.content.Titled;
import app.error.AppError;
import app.error.ContentSource;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.menu.AssetLauncher;
import app.overlay.PackshotClickTarget;
import app.player.overlay.PackshotFactory;
import app.tasks.RemoveFromContinueWatchingTask;
import pairing.PairingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a private list of feed items and always submits a copy of it, so DiffUtil never compares a
 * list with itself. The adapter reports one extra row after the items; that row is the spinner,
 * error or empty-state footer.
 */
public class MyTvAdapter extends ListAdapter<Titled, RecyclerView.ViewHolder> implements RemoveFromContinueWatchingTask.RemoveCallback {

	/**
	 * One-letter tag used as it stands for every log line from this adapter.
	 */
	public static final String TAG = "g";

	public final MyTvFragment fragment;

	public final Shelf menuData;
	public final List<Titled> items = new ArrayList<Titled>();
	public boolean dataLoaded = false;
	public boolean loadFailed = false;
	
	public AppError errorResponse;
	public RecyclerView recyclerView;

	/**
	 * Observer that jumps back to the top whenever an insert starts at position 0, i.e. when a
	 * first page lands in an empty list.
	 */
	public final RecyclerView.AdapterDataObserver scrollListener = new RecyclerView.AdapterDataObserver() {
		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			super.onItemRangeInserted(positionStart, itemCount);
			if (positionStart == 0) {
				/** Scroll back to top on load of the first page */
				recyclerView.scrollToPosition(positionStart);
			}
		}
	};

	/** Compares feed items by their id for list diffing */
	public static final DiffUtil.ItemCallback<Titled> DIFF_CALLBACK = new DiffUtil.ItemCallback<Titled>() {
		// Identity and content are both judged on id alone, so a changed item with the same id is
		// not rebound. A null old id never matches, so such items are always treated as removed
		// and re-added.
		@Override
		public boolean areItemsTheSame(Titled oldItem, Titled newItem) {
			if (oldItem.getText() == null){
				return false;
			}
			return oldItem.getText().equals(newItem.getText());
		}

		@Override
		public boolean areContentsTheSame(Titled oldItem, Titled newItem) {
			if (oldItem.getText() == null){
				return false;
			}
			return oldItem.getText().equals(newItem.getText());
		}
	};

	public MyTvAdapter(MyTvFragment fragment, Shelf menuData) {
		super(DIFF_CALLBACK);
		
		this.fragment = fragment;
		this.menuData = menuData;
	}

	/** Mark data loaded */
	public void markDataLoaded() {
		dataLoaded = true;
		loadFailed = false;

		/** Update spinner state */
		notifyItemChanged(getItemCount() - 1);
	}

	/**
	 * Called when a page request starts, so the footer goes back to showing the spinner.
	 */
	public void resetDataLoaded() {
		dataLoaded = false;
		loadFailed = false;

		/** Update spinner state */
		notifyItemChanged(getItemCount() - 1);
	}

	public boolean isLoadFailed() {
		return loadFailed;
	}

	/**
	 * The stored error is what the footer reads when it rebinds with the -1/-1 marker, so it must
	 * be set before the footer row is refreshed.
	 */
	public void showLoadError(AppError errorResponse) {
		loadFailed = true;
		this.errorResponse = errorResponse;

		/** Update spinner state */
		notifyItemChanged(getItemCount() - 1);
		Log.d(TAG, "notifyItemChanged(getItemCount() - 1)");
	}

	/** Adds the new items to the list */
	public void updateItems(List<DiscoveryFeedItem> newItems, int currentPage) {
		/** Clear old data if not loading more data/second page */
		if (currentPage == 0) {
			items.clear();
			submitItems();
		}

		/** Append new data */
		items.addAll(newItems);
		loadFailed = false;
		submitItems();

		if (currentPage == 0) {
			/** Scroll back to top on load of the first page */
			recyclerView.scrollToPosition(0);
		}
	}

	/**
	 * Stops any scroll first. When the RecyclerView is computing a layout, the list is not
	 * resubmitted here, so the shown rows stay unchanged until the next submit.
	 */
	public final void removeItem(DiscoveryFeedItem item) {
		if(items.remove(item)) {
			recyclerView.stopScroll();
			if(!recyclerView.isComputingLayout()) {
				submitItems();
			}
		}
	}

	/**
	 * Adds the item only once, so a retry after a failed remove never duplicates it. The list is
	 * resubmitted even if the item was already there.
	 */
	public final void insertItem(int position, DiscoveryFeedItem item) {
		if(!items.contains(item)) {
			items.add(position, item);
		}
		recyclerView.stopScroll();
		// Only refresh content if we are not in the middle of a layout notification
		if(!recyclerView.isComputingLayout()) {
			submitItems();
		}
	}

	/**
	 * Removal is optimistic so the row disappears at once. The last remaining item is kept until
	 * the result arrives, so the list does not empty only to be refilled on failure.
	 */
	@Override
	public void onRemoveStarted(DiscoveryFeedItem item) {
		if (items.size() > 1) {
			/** Remove before handling response so it can get added back */
			removeItem(item);
		}
	}

	/**
	 * Remove has already been handled on start in cases of a successful remove
	 */
	@Override
	public void onRemoveResult(final int position, final DiscoveryFeedItem item, AppError errorResponse) {
		if (errorResponse != null) {
			ErrorHandler2.showError(errorResponse, new ErrorHandler() {
				@Override
				public boolean handleAction(AppError error, AppError.ErrorActionType actionId) {
					insertItem(position, item);
					return true;
				}

			});
		} else {
			if (items.size() == 1) {
				/** Remove here if it was the last remaining item */
				Log.e(TAG, "Removing from onRemoveFromListResponse");
				removeItem(item);
			}
		}
	}

	/** Submit a copy of that items list to avoid the diff in-place occurring */
	public final void submitItems() {
		submitList(new ArrayList<Titled>(items));
	}

	/**
	 * viewType holds the layout resource id. A packshot click target is created only for the
	 * packshot layout and stays null for the spinner subclass.
	 */
	public static class PackshotViewHolder extends RecyclerView.ViewHolder {
		/** View type as defined by the layout type constant */
		public final int viewType;

		public PackshotClickTarget packshotView;

		public PackshotViewHolder(View itemView, int viewType) {
			super(itemView);
			this.viewType = viewType;

			if (viewType == R.layout.mytv_packshot_layout) {
				packshotView = PackshotFactory.createPackshot(itemView, viewType);
			}
		}

		public static PackshotClickTarget getPackshotView(PackshotViewHolder vh) {
			return vh.packshotView;
		}
	}

	/**
	 * Spinner holder to show progress on the bottom of loading more data.
	 */
	public class SpinnerViewHolder extends PackshotViewHolder {
		public final View rootView;
		public final View loadingSpinner;
		public final BTErrorView errorView;
	
		/** Default constructor */
		public SpinnerViewHolder(View itemView) {
			super(itemView, R.layout.spinner_container);
			rootView = itemView;
			loadingSpinner = itemView.findViewById(R.id.rows_loading_spinner);
			errorView = itemView.findViewById(R.id.feed_error_view);
		}

		/** Clears all messages */
		public void hideMessages() {
			errorView.setVisibility(View.GONE);
			loadingSpinner.setVisibility(View.GONE);
			adjustHeight(rootView);
		}

		/** Binds the spinner depending on the current load state */
		public void bindSpinner() {
			Log.d(TAG, "spinner onBind: " + " mLoadFailed=" + loadFailed + "   mDataLoaded=" + dataLoaded + "    mFeedItems.size()="
					+ items.size());

			if (loadFailed) {
				/** Show the error view with the stored error response */
				showMessage(-1, -1);
			} else if (!dataLoaded) {
				/** Still loading data, show the loading spinner */
				showSpinner();
			} else {
				/** Data loaded - hide the spinner and error if something has loaded */
				if (items.size() > 0) {
					hideMessages();
				} else {
					/** Show a message matching the shortcut type */
					if(menuData instanceof ShortcutTile) {
						switch(((ShortcutTile)menuData).getShortcutType()) {
							case FAVOURITES:
								showMessage(R.string.favourite_title, R.string.favourite_description);
								break;
							case RENTALS:
								showMessage(R.string.rental_title, R.string.rental_description);
								break;
							case WATCHING:
								showMessage(R.string.watching_title, R.string.watching_description);
								break;
							case PURCHASES:
								showMessage(R.string.purchase_title, R.string.purchase_description);
								break;
							default:
								showMessage(R.string.empty_string, R.string.no_data_available);
								break;
						}
					} else {
						showMessage(R.string.empty_string, R.string.no_data_available);
					}
				}
			}
		}

		/** Shows the error message */
		public void showMessage(int title, int description) {
			loadingSpinner.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			errorView.setDisplayMode(items.size() != 0 ? 1 : 0);

			if (title == -1 && description == -1) {
				String errorCode = errorResponse.getErrorCode();

				/*
				 * Network errors and the "GY144" error code get the error view with retry, close
				 * and re-pair actions, other errors show the plain error response.
				 */
				if (errorResponse.isNetworkRelated()
						|| (!TextUtils.isEmpty(errorCode) && errorCode.equals("GY144"))) {
	
					errorView.bindErrorWithOffline(errorResponse, true, new ErrorHandler() {
						@Override
						public void handleError(AppError error) {
							TVEApplication.getInstance().exitApplication();
						}
	
						@Override
						public boolean handleAction(AppError error, AppError.ErrorActionType actionId) {
							boolean handled = true;
							switch (actionId) {
								case NONE:
									onRetry(error);
									break;
	
								case CLOSE:
									TVEApplication.getInstance().exitApplication();
									break;
	
								case RE_PAIR:
									PairingActivity.start("Re-pair action from " + errorResponse.getErrorCode());
									break;
	
								default:
									handled = false;
									break;
							}
	
							return handled;
						}
	
						@Override
						public boolean canRetry(AppError error) {
							return true;
						}
	
						@Override
						public void onRetry(AppError error) {
							if (fragment != null) {
								fragment.loadTabData();
							}
						}
					});
	
				} else {
					errorView.setErrorResponse(errorResponse);
				}
			} else {
				/** Show the dynamic title and message in the non-error layout */
				errorView.setMessageResIds(title, description);
			}

			adjustHeight(rootView);
		}

		/**
		 * Ensures the error box fills the remaining space when the list is empty
		 */
		public final void adjustHeight(View rootView) {
			ViewGroup.LayoutParams params = rootView.getLayoutParams();
			if (items.size() == 0) {
				// getItemCount() - 2 is the row before the footer; with an empty list this is -1.
				RecyclerView.ViewHolder vh = recyclerView
						.findViewHolderForAdapterPosition(recyclerView.getAdapter().getItemCount() - 2);
				if (vh == null) {
					params.height = ViewGroup.LayoutParams.MATCH_PARENT;
				} else {
					params.height = TVEApplication.getInstance().getScreenHeight() - vh.itemView.getBottom()
							-  TVEApplication.getInstance().getActivityResources()
									.getDimensionPixelSize(R.dimen.toolbar_plus_tabbar_h);
				}
			} else {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
		}
	
	
		/** Shows the default loading spinner */
		public void showSpinner() {
			errorView.setVisibility(View.GONE);
			loadingSpinner.setVisibility(View.VISIBLE);
			adjustHeight(rootView);
		}
	}

	/** Reports the count of items with extra for the spinner view */
	@Override
	public int getItemCount() {
		// Always at least 1, so the footer row exists even before any data arrives.
		return super.getItemCount() + 1; // extra spinner at end
	}

	/** Returns the type of view depending on the item type */
	@Override
	public int getItemViewType(int position) {
		int viewType;

		// Position 0 in an empty list is also the footer, so the spinner or empty message takes
		// the whole list.
		if ((position == 0 && items.size() == 0) || position == getItemCount() - 1) {
			/** Return the spinner layout id for the spinner and placeholder items */
			viewType = R.layout.spinner_container;
		} else {
			viewType = R.layout.mytv_packshot_layout;
		}

		return viewType;
	}

	/** Creates the correct view holder for each view type */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	

		View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

		/** Return an appropriate holder according to the view type */
		if (viewType == R.layout.spinner_container) {
			return new SpinnerViewHolder(view);
		} else {
			return new PackshotViewHolder(view, viewType);
		}
	}

	/**
	 * Binds the packshot or the spinner depending on the view type
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
		// Every holder made here extends PackshotViewHolder, so this cast always holds.
		PackshotViewHolder holder = (PackshotViewHolder) vh;

		switch (holder.viewType) {

			case R.layout.mytv_packshot_layout:
				// Bounds check against the private list, as the submitted list may lag behind it
				// while the diff is still running.
				if (position < items.size()) {
					if (getItem(position) instanceof DiscoveryFeedItem) {
						DiscoveryFeedItem item = (DiscoveryFeedItem) getItem(position);
						PackshotView packshotView = (PackshotView) PackshotViewHolder.getPackshotView( holder);
						packshotView.bind(item, menuData.getContext());
						packshotView.setOnPackshotClickListener((v) -> onPackshotClick(item, v));
						// Items with overflow enabled get the remove action wired back to this
						// adapter through RemoveCallback.
						if (item.isFromCWCarousel()) {
							packshotView.setOverflowAction(recyclerView, position, this);
						} else {
							/** Change the context for the long press listener */
							packshotView.setOverflowContext(recyclerView);
						}
					}
				}

				break;
			
			case R.layout.spinner_container:
				Log.d(TAG, "holder.mViewType = R.layout.spinner_container");
				SpinnerViewHolder holderSpinner = (SpinnerViewHolder) holder;
				holderSpinner.bindSpinner();
				break;
			
			default:
				Log.d(TAG, "holder.mViewType = default");
				break;
		}
	}

	/** Registers the data observer when the feed is attached to a recycler view */
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		this.recyclerView = recyclerView;

		/** Back to top if new data list after reload */
		registerAdapterDataObserver(scrollListener);
	}

	/** Removes the data observer when detached */
	@Override
	public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
		super.onDetachedFromRecyclerView(recyclerView);
		unregisterAdapterDataObserver(scrollListener);
	}

	/** Respond to on packshot click */
	private void onPackshotClick(DiscoveryFeedItem item, View v) {
		// -1 is passed as given to the launcher.
		AssetLauncher.showAssetDefault(item, menuData, ContentSource.MY_TV, -1);
	}
}
