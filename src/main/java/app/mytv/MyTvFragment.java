package app.mytv;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;

import app.build.NetworkMonitor;
import app.content.ContentNode;
import app.content.ContentPage;
import app.content.MenuGroup;
import app.content.NavItem;
import app.content.ShortcutTile;
import app.error.AppError;
import app.navigation.MenuFragment;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;
import app.tasks.FeedLoadTask;
import app.tasks.PooledTask;

import java.util.Arrays;

/**
 * The fragment showing the paged items of a MyTV shortcut
 */
public class MyTvFragment extends TabbedFragment implements NetworkMonitor.NotificationListener {

	/** Used for logging */
	public static final String TAG = MyTvFragment.class.getSimpleName();

	/** The menu context id */
	public String menuContext;

	/** The MyTV menu group */
	public MenuGroup menuData;

	/** The space between items */
	public final int spacing;
	
	/** The tab position this fragment is in, or 0 if not in any tab */
	public int tabPosition = 0;

	/**
	 * The pooled task to load more data from the feed. Non final reference - do not make it
	 * final!
	 */
	public PooledTask loadTask;
	
	/** The number of items in the last loaded page */
	public int totalItems = 1; // so that totalItems/pageSize is always > 0

	/** The current page loaded, used to load the next page */
	public int currentPage = 0;
	
	/**
	 * The page size to use for each get more data page
	 */
	private static final int pageSize = 20;

	/** Set to true while loading more data - set to false once complete */
	public boolean loading = false;
	
	/** Reference to the RecyclerView */
	public RecyclerView recyclerView;

	/** The swipe to refresh container */
	public SwipeRefreshLayout swipeRefresh;

	/** The menu data */
	public ShortcutTile menu;

	/** Refresh requested - need to reload data from the start */
	public boolean refreshRequested = false;

	/** Next page token for paged get next set of results */
	public String nextPageToken;
	
	/**
	 * True when onCreate has already restored state from the saved bundle, so onCreateView does
	 * not read it again.
	 */
	public boolean restored;
	
	/** Position of the last visible item */
	public int lastVisibleItem;

	/**
	 * Spacing is read at construction and is subtracted from the screen width when counting
	 * columns.
	 */
	public MyTvFragment() {
		spacing = TVEApplication.getInstance().getActivityResources()
				.getDimensionPixelSize(R.dimen.spacing_m);
	}
	
	/** Creates a new MyTV fragment */
	public static MenuFragment newInstance(int pos, String carouselId) {
		// The position of the tab that is selected
		NavItem active = NavigationManager.getSelectedNavItem();

		MyTvFragment fragment = null;
		if (active != null) {
			ContentNode child = active.getChildren().get(pos);
			if (child != null) {
				if (child instanceof ShortcutTile) {
					ShortcutTile shortcutTile = (ShortcutTile) child;

					// Don't start any network activity if login required and not logged in
					if(shortcutTile.isLoginRequired() && (!LoginRepository.isLoggedIn() && LoginRepository.INSTANCE.promptLogin(null))){
						return null;
					}

					fragment = new MyTvFragment();
					
					Bundle args = new Bundle();
					args.putString("menu_context", active.getContext());
					args.putInt("mCurrentTabPosition", pos);
					args.putString("carousel_context", carouselId);
					args.putBoolean("param_showback", true);
					// The "tabbed" flag is true with two or more children. With it set,
					// getToolbarTitle leaves the title empty.
					args.putBoolean("param_istabbed", active.getChildren().size() >= 2);
					
					fragment.setArguments(args);
					
				} else {
					Log.w(TAG, "Invalid MyTV child menu item of type " + child.getClass().getSimpleName());
				}					
			} else {
				Log.w(TAG, "Menu/MyTV child is unexpectedly null");
			}
		} else {
			Log.w(TAG, "BaseMenu/MyTV data is unexpectedly null");
		}
		
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restore the fragment's state here
		if (savedInstanceState != null) {
			restored = retrieveBundleData(savedInstanceState);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// Saved state is used first. Arguments are used only on the first view creation, because a
		// retained contentView keeps its existing state.
		if(savedInstanceState != null && !restored) {
			retrieveBundleData(savedInstanceState);
		}  else if((getArguments() != null) && (contentView == null)) {
			retrieveBundleData(getArguments());
		} 

		// Views and the first load are set up once per contentView. Reusing a view only returns it,
		// with no reload.
		if (contentView == null) {
			inflateViews(inflater, container);
			setupLayoutManager();
			addScrollListener();
			/** Load first page of data and scroll back to top */
			loadTabData();
			setupRefresh();
		}

		return contentView;
	}	
	
	/** Cancels the running data load task if there is one */
	public final void cancelLoadTask() {
		// Clearing loading here lets the next request go ahead immediately, even though the
		// cancelled task never calls back.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
			loading = false;
		}
	}

	/** Listens for loaded feed pages and then updates the views */
	public class FeedCallback implements FeedLoadTask.FeedListener {

		public final String contextId;

		public FeedCallback(String contextId) {

			this.contextId = contextId;
		}

		@Override
		public void onSuccess(ContentPage response) {
			/** Make sure not loading only */
			swipeRefresh.setRefreshing(false);

			// Ignore responses for another menu
			if (menu != null && !menu.getDataText().equals(contextId)) {
				return;
			}

			Log.v(TAG, "onDiscoveryFeedResponse()");
			loading = false;
			// totalItems is the size of the last page only, not a running total. The page counts
			// logged below are based on it.
			totalItems = response.getEntries().length;
			nextPageToken = response.getLastGuid();
			getOrCreateAdapter().updateItems(Arrays.asList(response.getEntries()), currentPage);

			currentPage++;
			Log.v(TAG, "Got page " + currentPage + " of " + getPageCount() + " (" + getLastItemIndex()
					+ " of " + totalItems + " items)");

			// Stop load if all data loaded
			if (totalItems < pageSize) {
				getOrCreateAdapter().markDataLoaded();
			}
		}

		@Override
		public void onError(AppError errorResponse) {

			if (menu != null && !menu.getDataText().equals(contextId)) {
				return;
			}

			loading = false;

			Log.v(TAG, "Failed to load data - stopping any further page requests: " + errorResponse);
			getOrCreateAdapter().showLoadError(errorResponse);
		}
	}

	/** Refreshes by deleting old results and reloading data from the start */
	private void onRefresh() {
		refreshRequested = true;
		loadNextPage();
	}

	/** Loads more data providing we have not reached the last page */
	public final void loadNextPage() {
		if(menu == null || menu.getDataText() == null) {
			return;
		}
		
		// Resets the page
		if (refreshRequested) {
			refreshRequested = false;
			currentPage = 0;
			nextPageToken = null;
			totalItems = 1;
		}
		/** Load the first page, or the next one while the last page was full */
		if (currentPage == 0 || totalItems >= pageSize) {
			cancelLoadTask();
			loading = true;

			// Indices are 1-based and inclusive: page 0 gives 1..20, page 1 gives 21..40.
			int startIndex = 1 + (currentPage * pageSize);
			int endIndex = (currentPage + 1) * pageSize;
			Log.v(TAG, "Loading more data from " + startIndex + " to "
					+ endIndex);

			loadTask = new FeedLoadTask(menu.getDataText(), menu.getContext(), startIndex, endIndex,
					0, false, nextPageToken,
					new FeedCallback(menu.getDataText()));
			loadTask.execute(PooledTask.ExecutorType.FEED);
			getOrCreateAdapter().resetDataLoaded();
		} else {
			Log.v(TAG, "No more data needed - got page " + currentPage + " of " + getPageCount());
		}
	}

	/**
	 * Ensures an adapter is set on the recycler view and return it
	 */
	public final MyTvAdapter getOrCreateAdapter() {
		// The RecyclerView's adapter is the single place this state lives, so reset() can drop it
		// and get a fresh one.
		MyTvAdapter adapter = (MyTvAdapter) recyclerView.getAdapter();

		/** Lazily initialise the recycler adapter */
		if (adapter == null) {
			adapter = new MyTvAdapter(this, menu);
			recyclerView.setAdapter(adapter);
		}

		return adapter;
	}

	public int calculateColumns() {
		// Width of the small carousel item
		int smallCarouselWidth = getResources().getDimensionPixelSize(R.dimen.carousel_small_w);
		// For example, a 1080px width, 16px spacing and a 300px tile give 3 columns. A result of 0
		// or 1 is raised to 2.
		int columns = (TVEApplication.getInstance().getScreenWidth() - spacing) / smallCarouselWidth;
		if (columns <= 1) {
			// Even if one tile is bigger than the screen, show at least 2 columns
			columns = 2;
		}
		return columns;
	}

	/**
	 * Gets the total number of pages
	 */
	public final int getPageCount() {
		// With totalItems at 1, this is 1. With 20 it is 1, and with 21 it is 2.
		return (int) Math.ceil(totalItems / (float) pageSize);
	}

	/**
	 * Gets the index of the last actual item, not accounting for potential for spinner item
	 */
	public final int getLastItemIndex() {
		// This counts the footer too, so the value equals the number of items.
		return getOrCreateAdapter().getItemCount() - 1;
	}

	/** Setup grid layout manager with calculated columns and make spinner stretch whole width */
	public final void setupLayoutManager() {
		final GridLayoutManager layoutManager;
		int columns = calculateColumns();
		layoutManager = new GridLayoutManager(getContext(), columns);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				RecyclerView.Adapter adapter = recyclerView.getAdapter();
				if (adapter != null) {
					// The footer row spans every column, while packshots take one column each.
					return adapter.getItemViewType(position) != R.layout.spinner_container ? 1
							: layoutManager.getSpanCount();
				}
				return layoutManager.getSpanCount();
			}
		});

		// Adds a new decoration each time it runs, so it must run only once per RecyclerView.
		recyclerView.addItemDecoration(new SpacingItemDecoration());
		recyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * Inflates the recycler view where items will be displayed and loading spinners and
	 * error messages displayed
	 */
	public final void inflateViews(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.fragment_mytv_details, container,
				false);

		/** Setup the recycler view */
		recyclerView = contentView.findViewById(R.id.recycler_mytv_details);

		/** The swipe to refresh container */
		swipeRefresh = contentView.findViewById(R.id.swipe_to_refresh_container);
	}

	/** Loads more pages as this view is scrolled */
	public void loadMore() {

		/** Either ignore the request while loading or load the next page */
		if (loading) {
			Log.v(TAG, "Ignoring repeat request to load more data");
		} else {
			loadNextPage();
		}
	}
	

	/**
	 * Needs a BaseTVActivity and restored menu data. It rebuilds the adapter and loads page 0, and
	 * is also the error view's retry.
	 */
	public void loadTabData() {
		if (!(getActivity() instanceof BaseTVActivity)) {
			Log.e(TAG, "Missing or invalid activity when trying to loadTabData");
			return;
		}
		
		if (this.menuData == null || this.menu == null) {
			Log.w(TAG, "menu data is unexpectedly null");
		} else {
			resetAndReload();
			/** Load first page of data and scroll back to top */	
			loadNextPage();
		}
	}
	
	public final void resetAndReload() {
		cancelLoadTask();
		reset();
	}
	
	/** Clear adapter with same results and reset for next load */
	public void reset() {
		// Removing the adapter first means getOrCreateAdapter builds a new empty one, dropping the
		// old items and load flags.
		recyclerView.setAdapter(null);
		getOrCreateAdapter();
		currentPage = 0;
		nextPageToken = null;
		totalItems = 1; // so that totalItems / pageSize is always > 0
	}
	
	/** Retrieve current menu data from the bundle */
	public final boolean retrieveBundleData(Bundle b) {
		if (b == null) {
			return false;
		}

		tabPosition = b.getInt("mCurrentTabPosition");

		/** Find the original menu data */
		menuContext = b.getString("menu_context");
		menuData = (MenuGroup) NavigationManager.getMenuForContext(menuContext);
	
		if (menuData != null) {
			// Pick the menu item at the tab position
			menu = (ShortcutTile) menuData.getChildren().get(tabPosition);
		} else {
			Log.w(TAG, "mMyTVMenuData is null unexpectedly, returning from retrieveBundleData");
			return false;
		}
		
		return true;
	}
	
	/** Adds a listener to load more results when we reach the bottom of our page */
	public final void addScrollListener() {
		/** Load more data on about to reach the end */
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView view, int dx, int dy) {
				/** Only handle scroll down */
				if (dy >= 0) {
					/** If not already loading more data */
					if (!loading) {
						/*
						 * Find last visible item and load more data when at most two items
						 * remain after it
						 */
						RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
						if (lm instanceof GridLayoutManager) {
							lastVisibleItem = ((GridLayoutManager) lm).findLastVisibleItemPosition();
						} else if (lm instanceof LinearLayoutManager) {
							lastVisibleItem = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
						}

						// Loads when the last visible position is within two rows of the item
						// count, which includes the footer.
						if (getOrCreateAdapter().getItemCount() <= (lastVisibleItem + 2)) {
							loadMore();
						}
					}
				}
			}
		});
	}
	
	public final void setupRefresh() {
		/** Swipe to refresh reloads from the first page */
		swipeRefresh.setOnRefreshListener(this::onRefresh);
	}

	@Override
	public String getScreenName() {
		String screenName = null;
		if(menu != null) {
			screenName = "MYTV" + "-" + menu.getName();
		}
		return screenName;
	}
	
	@Override
	public String getToolbarTitle() {
		String toolBarTitle = null;
		if(DeviceFlags.isSupported() && (getArguments() == null || !getArguments().getBoolean("param_istabbed") )) {
			ContentNode node = menu;
			if(node != null) {
				toolBarTitle = node.getName();
			}
		}
		
		return toolBarTitle;
	}
	
	@Override
	public void onResume() {
		// Without menu data there is nothing to show, so go back
		if (menuData == null) {
			super.onResume();
			getActivity().onBackPressed();
		} else {
			NetworkMonitor.getInstance().addListener(this);
			super.onResume();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		NetworkMonitor.getInstance().removeListener(this);
	}
	
	@Override
	public void onNotify(String newNetworkState) {
		// On reconnection, retries only a load that failed and is not already running.
		// Disconnection changes nothing.
		if ("DISCONNECTED".equals(newNetworkState)) {
			return;
		}
		if (recyclerView == null) {
			return;
		}
		Log.d(TAG, String.format("Network Status %s, loading flag %s, adapter reload %s", newNetworkState, loading, getOrCreateAdapter().isLoadFailed()));
		if (!loading && getOrCreateAdapter().isLoadFailed()) {
			loadNextPage();
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Save the fragment's state here
		Log.d(TAG, "persisting menu ID " + menuContext);
		// Only the context and tab position are saved. Paging restarts from page 0 after
		// recreation.
		outState.putString("menu_context", menuContext);
		outState.putInt("mCurrentTabPosition", tabPosition);
	}
	 

}
