/*
 * Base menu page that binds to a menu group or a shelf, chosen by the "menu_context" or
 * "carousel_context" argument and resolved through NavigationManager when the fragment attaches.
 * Each resume resets the shared toolbar from this page's flags, sets NavigationManager's content
 * visibility and applies the background. After that it checks that the page's context still
 * resolves, and goes to the home page if it does not. An analytics listener is registered from
 * onCreate to onDestroy, and a back stack listener from onAttach to onDetach. Each instance
 * carries an id that survives state saving under "ID".
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;

import app.content.ContentNode;
import app.content.MenuGroup;
import app.content.Shelf;

import app.error.CrashReporter;

import app.menu.BackgroundHelper;

import app.navigation2.NavigationManager;

import app.overlay.ToolbarFragment;

import java.util.HashMap;

/**
 * A base fragment class for all menu fragments to sub-class, to allow some
 * consistency and general utility methods.
 */
public abstract class MenuFragment extends Fragment {
	public static final String TAG = MenuFragment.class.getSimpleName();
	/**
	 * When this is set, onCreateView first detaches it from its current parent, so the same view
	 * can be attached again.
	 */
	public View contentView;
	public String toolbarTitle;
	/**
	 * Read from "param_showback", defaulting to false. resetToolbar shows the title only when this
	 * is true and clears it otherwise.
	 */
	public boolean showBack;

	/**
	 * restoreArguments fills at most one of these two per call, because "menu_context" takes
	 * priority over "carousel_context".
	 */
	public Shelf carousel;
	public MenuGroup mainMenu;
	/**
	 * Shared by all instances. Each constructor takes the current value and then increments it, so
	 * ids are distinct within one process until onCreate restores a saved id.
	 */
	public static int instanceCounter = 0;
	public int instanceId;
	public boolean active = false;

	/**
	 * Gives analytics this page's screen name. On any login state change it marks the page active
	 * and then passes only the logged-in flag to onSessionUpdated.
	 */
	public final AnalyticsCallbacks analyticsCallbacks = new AnalyticsCallbacks() {
		@Override
		public String getName2() {
			return getScreenName();
		}

		@Override
		public void onLoggedInStateChanged(boolean loggedIn, String userId, String accessToken, String refreshToken, String javaToken) {
			setActive(true);
			onSessionUpdated(loggedIn);
		}
	};

	public MenuFragment(){
		instanceId = instanceCounter++;
	}

	public abstract String getScreenName();

	/**
	 * No-op hook, called from analyticsCallbacks after active has been set to true.
	 */
	public void onSessionUpdated(boolean isLoggedIn){

	}

	/**
	 * Get the carousel for this fragment, if any.
	 *
	 * @return {@link Shelf} or null
	 */
	public Shelf getCarousel() {
		return carousel;
	}

	/**
	 * Get the main menu for this fragment, if any. For situations where there
	 * is no main menu (e.g. carousels), returns null.
	 *
	 * @return {@link MenuGroup} or null
	 */
	public app.content.MenuGroup getMainMenu() {
		return mainMenu;
	}

	/**
	 * Gets the Id of the menu/carousel Item
	 *
	 * @return Context of the MenuGroup or Shelf
	 */
	public final String getPageContext2() {
		ContentNode menu;
		// Resolution order is the menu group, then the shelf, then the raw "menu_context"
		// argument, then "carousel_context", and finally null. For example, with no resolved nodes
		// and arguments holding only carousel_context "x", the result is "x".
		if (mainMenu != null) {
			menu = mainMenu;
		} else if (carousel != null) {
			menu = carousel;
		} else {
			BaseBundle arguments = getArguments();
			if (arguments != null) {
				if (arguments.containsKey("menu_context")) {
					return arguments.getString("menu_context");
				} else if (arguments.containsKey("carousel_context")) {
					return arguments.getString("carousel_context");
				}
			}
			return null;
		}
		return menu.getContext();
	}

	/**
	 * Get the toolbar title used for this fragment
	 *
	 * @return A string title
	 */
	public String getToolbarTitle() {
		return toolbarTitle;
	}

	public void setActive(boolean active){
		this.active = active;
	}

	public boolean isActive(){
		return active;
	}

	/*
	 *	Indicates that the back button is enabled/available for this fragment
	 */
	public boolean isBackEnabled() {
		return false;
	}

	public boolean isContentVisible() {
		return true;
	}

	/* indicates whether or not the page shows a toolbar. */
	public boolean hasToolbar() {
		return true;
	}

	/*
	 * Indicates whether or not the header is visible on the page.
	 */
	public boolean isHeaderVisible() {
		return true;
	}

	@Override
	public void onAttach(Context context) {
		logLifecycle("onAttach");
		super.onAttach(context);
		// Before the application is initialised, arguments are not restored and no back stack
		// listener is added, so carousel and mainMenu stay null.
		if(TVEApplication.getInstance().isInitialized()) {
			restoreArguments(getArguments());
			if(getActivity() != null){
				// Paired with the removal in onDetach, so the listener is attached only while the
				// fragment is attached.
				getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
			}
		}
	}

	/**
	 * Recomputes NavigationManager's visibility on every back stack change, not only on changes
	 * that involve this fragment.
	 */
	public FragmentManager.OnBackStackChangedListener backStackListener = () -> updateCarouselVisibility();

	@Override
	public void onAttachFragment(Fragment childFragment) {
		logLifecycle("onAttachFragment");
		super.onAttachFragment(childFragment);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		logLifecycle("onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Replaces the id assigned by the constructor with the one saved in onSaveInstanceState,
		// so a recreated fragment keeps its earlier identity.
		if (savedInstanceState != null) {
			int oldId = instanceId;
			instanceId = savedInstanceState.getInt("ID");
			logLifecycle("IdChanged-" + oldId);
		}

		// Removed again in onDestroy, so login changes reach this page only between create and
		// destroy.
		AnalyticsDispatcher.INSTANCE.addListener(analyticsCallbacks);

		logLifecycle("onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		logLifecycle("onCreateView");

		if (contentView != null) {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null) {
				parent.removeView(contentView);
			}
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		AnalyticsDispatcher.INSTANCE.removeListener(analyticsCallbacks);

		logLifecycle("onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		logLifecycle("onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		logLifecycle("onDetach");
		if(getActivity() != null) {
			getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
		}
		super.onDetach();
	}

	@Override
	public void onPause() {
		logLifecycle("onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		logLifecycle("onResume");
		// The toolbar, visibility and background are applied before super.onResume. The context
		// check runs after it, because it may navigate away.
		resetToolbar();
		updateCarouselVisibility();
		BackgroundHelper.applyBackgroundColor();

		super.onResume();
		// protect from navigating back to a deleted menu page
		validateMenuContext();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		logLifecycle("onSaveInstanceState");

		// Read back in onCreate to restore instanceId after recreation.
		outState.putInt("ID", instanceId);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		logLifecycle("onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		logLifecycle("onStop");
		super.onStop();
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		logLifecycle("onViewCreated");
		// The screen view is reported each time a view is created, so a page whose view is rebuilt
		// reports again.
		trackScreen();
		super.onViewCreated(contentView, savedInstanceState);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		logLifecycle("onViewStateRestored");
		super.onViewStateRestored(savedInstanceState);
	}

	public final void logLifecycle(String message) {
	}

	public final boolean restoreArguments(Bundle arguments) {
		// Returns true only when a menu group resolves, or when a shelf resolves and has a
		// view-all target. For example, a carousel_context whose shelf has no view-all returns
		// false, although carousel is still set.
		if (arguments == null) {
			return false;
		}
		boolean loadCarousel = false;
		if (arguments.containsKey("menu_context")) {
			String mContext = arguments.getString("menu_context");
			Log.e(TAG, "Main Menu ID -- " + mContext);
			ContentNode mMenuGroup = NavigationManager.getMenuForContext(mContext);
			// A context that resolves to a node other than a MenuGroup leaves mainMenu unchanged
			// and returns false.
			if (mMenuGroup instanceof MenuGroup) {
				mainMenu = (MenuGroup) mMenuGroup;
				loadCarousel = true;
			}
		} else if (arguments.containsKey("carousel_context")) {
			String carouselId = arguments.getString("carousel_context");
			carousel = (Shelf) NavigationManager.getMenuForContext(carouselId);
			if (carousel == null) {
				Log.w(TAG, "Failed to find carousel with ID " + carouselId);
			} else if (carousel.getViewAll() != null) {
				// this carousel has a view-all target...
				loadCarousel = true;
			}
		}

		showBack = arguments.getBoolean("param_showback");
		// check toolbar title
		toolbarTitle = arguments.getString("param_toolbar_title",null);
		return loadCarousel;
	}

	public final void reportNavigationState() {
		// Reports only when NavigationManager is uninitialised. It records a non-fatal with a
		// snapshot of fragment and activity state, and it does not stop the caller.
		if (NavigationManager.isUninitialised()) {
			HashMap<String, Object> customKeys = new HashMap<>();
			customKeys.put("isResumed", isResumed());
			customKeys.put("isVisible", isVisible());
			customKeys.put("isStateSaved", isStateSaved());

			Activity activity = getActivity();
			if (activity == null) {
				customKeys.put("isActivityNull", true);
			} else {
				customKeys.put("isActivityFinishing", activity.isFinishing());
			}
			customKeys.put("mPageContext", getPageContext2());
			customKeys.put("fragment", getClass().getSimpleName());

			CrashReporter.recordNonFatal(customKeys,
					new NullPointerException("NavigationManager.mFragmentManager is null"));
		}
	}

	/**
	 * Reports a screen view for the main menu, if any.
	 */
	public final void trackScreen() {
		final ContentNode menu = getMainMenu();
		if (menu != null) {
			AnalyticsDispatcher.INSTANCE.onScreenViewed(menu.getContext(), menu.getTags());
		}
	}

	public void resetToolbar() {
		reportNavigationState();
		ToolbarFragment toolbarFragment = (ToolbarFragment) NavigationManager
				.findFragmentForActivity(getActivity(), ToolbarFragment.CLASS_NAME);

		// When the page has no toolbar, the title is left untouched. The back flag passed on is
		// true if back is enabled or the page has no toolbar, and the header flag is the inverse
		// of isHeaderVisible.
		if (toolbarFragment != null) {
			if (this.hasToolbar()) {
				if (showBack) {
					toolbarFragment.showTitle(getToolbarTitle());
				} else {
					toolbarFragment.clearTitle();
				}
			}

			// apply any state changes from this fragment after restoring basic
			// toolbar state
			toolbarFragment.applyToolbarState(isBackEnabled() || !hasToolbar(), !isHeaderVisible());
		} else {
			Log.e(TAG, "Failed to reset toolbar as it wasn't found");
		}
	}

	public final void updateCarouselVisibility() {
		// The base class always reports content as visible, so VISIBLE is used unless a subclass
		// overrides isContentVisible.
		int visible = this.isContentVisible() ? View.VISIBLE : View.GONE;
		NavigationManager.setVisibility(visible);
	}

	public final void validateMenuContext() {
		String pageContext = getPageContext2();
		// A null context skips the check. A context that no longer resolves sends the app to the
		// home page.
		if (pageContext != null && NavigationManager.getMenuForContext(pageContext) == null) {
			Log.e(TAG, "Unable to find menu data in context-map. Redirecting to landing page. Context=" + pageContext);
			NavigationManager.navigateHome();
		}
	}
}
