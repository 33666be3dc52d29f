/*
 * Coordinates the main screen's navigation through one shared instance that holds the bottom bar,
 * the container view ids and the fragment manager, plus static config data: nav items, a
 * context-to-menu map and a landing context. Setup has two halves that can arrive in either order:
 * initData fetches config on a pooled task and onAppConfigLoaded stores it, while initNavigation
 * attaches the views. Whichever runs second, when it finds an existing instance with what it
 * needs, calls initNavigationViews to build the bar. A tab selection flows through
 * onNavigationItemSelected to createFragment and then switchTo, which clears the back stack and
 * replaces the container's fragment while updateToolbarForFragment keeps the toolbar and search
 * overlays in step. Static helpers add, replace, remove and find fragments and show or dismiss one
 * tracked dialog, mostly after checking for a missing instance or manager or a saved state.
 */
package app.navigation2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.PlayerActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.ShortcutHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.content.AppConfig;
import app.content.ContentNode;
import app.content.NavItem;
import app.content.PlaceholderItem;

import app.playback.PictureInPictureHelper;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.error.AppError;
import app.error.AnalyticsEvents;

import app.repository.AppRepository;

import app.search.ui.SportSearchFragment;

import app.settings.SettingsFragment;

import app.navigation.ActivityHost;
import app.navigation.MenuFragment;

import app.guide.ChannelTabs;
import app.guide.EpgFragment;
import app.guide.WatchLiveFragment;

import app.assetdetails.AssetDetailsFragment;

import app.dialogs.AlertDialogFragment;

import app.tasks.ConfigFetchTask;
import app.tasks.PooledTask;

import app.ixrorix.UpcomingLiveEventsFragment;

import app.overlay.OverlayInfoFragment;
import app.overlay.SearchFragment;
import app.overlay.ToolbarFragment;

import app.mytv.MyTvFragment;
import app.menu.TabFragment;
import app.menu.TabbedMenuFragment;

import app.build.PreferenceStore;

import dynamiclink.DynamicLinkParser;

/**
 * Acts as the bottom bar's selection listener once initNavigationViews registers it, so each tab
 * tap arrives at onNavigationItemSelected.
 */
public class NavigationManager implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = "c";

    /**
     * Told through notifyListeners each time onAppConfigLoaded finishes, whether or not the config
     * loaded.
     */
    public static abstract interface NavigationListener {
        void onNavigationChanged();
    }

    /**
     * Receives the config fetch error, which may be null, after the loaded data has been stored.
     */
    public static interface InitCallback {
        void onResult(AppError error);
    }

    // Only ever one instance of mInstance of the navigation manager
    public static NavigationManager mInstance;
    /**
     * Static, so registrations outlive reset() and new instances; being a set, adding the same
     * listener twice still notifies it once.
     */
    public static final Set<NavigationListener> listeners = new HashSet<>();
    /**
     * Index i describes the bar's i-th menu item; filled from the config's nav bar list by
     * onAppConfigLoaded or updateConfig.
     */
    public NavItem[] mNavItems;
    public BottomNavigationView mBottomNav;
    public int mToolbarViewId;
    /**
     * The toolbar fragment is added into this view's container, while the search fragment goes
     * into the container in mToolbarViewId.
     */
    public int mLandingViewId;
    public FragmentManager mFragmentManager;
    /**
     * The container whose fragment replaceFragment swaps and addFragmentToContainer adds to.
     */
    public int mContainerId;
    /**
     * Set only at the end of initNavigationViews; the popBackStack methods do nothing until it is
     * true.
     */
    public boolean mInitialised = false;
    /**
     * Tag of the one dialog shown through showDialog, which is its class name; cleared by
     * dismissCurrentDialog and dismissDialogInManager.
     */
    public static String currentDialogTag;

    // These statics only populated in data phase so may not always be available especially on startup
    public static Map<String, ContentNode> mContextToMenuMap = null;
    /**
     * Set from the config id; reset() leaves this value and the menu map in place, so they can
     * outlive the instance.
     */
    public static String landingContext = null;

    /**
     * True when the loaded app config has a menu for the context.
     */
    public static boolean hasContext(String context) {
        // Null checks come first so this returns false before any config has loaded instead of
        // failing.
        return mContextToMenuMap != null && context != null && mContextToMenuMap.containsKey(context);
    }

    public static boolean hasLandingContext() {
        return !TextUtils.isEmpty(landingContext);
    }

    public static boolean hasBackStackEntries() {
        // False both when nothing is on the back stack and when no instance or fragment manager
        // exists.
        return getFragmentManager() != null && getFragmentManager().getBackStackEntryCount() > 0;
    }

    public static NavItem getSelectedNavItem() {
        // Expects an instance with a bottom bar; the selected tab's id is turned into a position
        // by getNavItemForId.
        return mInstance.getNavItemForId(mInstance.mBottomNav.getSelectedItemId());
    }

    public static String getLandingContext() {
        return landingContext;
    }

    public static void initData(final InitCallback whenReady) {
        // The fetch runs on a pooled task; its result goes to onAppConfigLoaded, which invokes
        // whenReady and then the listeners.
        new ConfigFetchTask(new ConfigFetchTask.ConfigListener() {
            @Override
            public void onResult(AppConfig config, AppError error) {
                NavigationManager.onAppConfigLoaded(whenReady, config, error);
            }
        }).execute(PooledTask.ExecutorType.DEFAULT);
    }

    public static boolean startsWithLandingContext(String context) {
        // A prefix test: with a landing context of "sport", both "sport" and "sport/live" give
        // true; an empty landing context or input always gives false.
        return !TextUtils.isEmpty(landingContext) && !TextUtils.isEmpty(context)
               && context.startsWith(landingContext);
    }

    public static void initFragmentManager(FragmentManager fm) {
        // Always creates a fresh instance, so nav items, views and mInitialised held by any
        // earlier instance are dropped.
        mInstance = new NavigationManager();
        mInstance.mFragmentManager = fm;
    }

    public static void initNavigation(BottomNavigationView navigationView,
                                      FrameLayout container,
                                      View landingView,
                                      View toolbarView,
                                      FragmentManager manager) {
        // Tells apart an instance already made by config loading or initFragmentManager from one
        // created here.
        boolean alreadyInitialised = true;

        if (mInstance == null) {
            alreadyInitialised = false;
            mInstance = new NavigationManager();
        }

        // Views and ids are stored in every case, so a later onAppConfigLoaded finds mBottomNav
        // set and can build the bar.
        mInstance.mBottomNav = navigationView;
        mInstance.mContainerId = container.getId();
        mInstance.mLandingViewId = landingView.getId();
        mInstance.mToolbarViewId = toolbarView.getId();
        mInstance.mFragmentManager = manager;

        if (alreadyInitialised) {
            // initNavigationViews returns early without nav items, so when the instance came from
            // initFragmentManager and config has not loaded, the build waits for
            // onAppConfigLoaded.
            mInstance.initNavigationViews();
        } else {
            Log.d(TAG, "Not initialising as data not ready");
            AnalyticsEvents.logCrashProtection("Not initialising as data not ready");
        }

    }

    public static boolean isCurrentActivityValid() {
        // Checks the activity the application reports as current against the same rules as
        // isValidActivity.
        return isValidActivity(TVEApplication.getInstance().getCurrentActivity());
    }

    public static boolean isActivityValid(FragmentActivity activity) {
        // A FragmentActivity that is not an ActivityHost is never treated as valid.
        if (activity instanceof ActivityHost) {
            return isValidActivity(((ActivityHost) activity));
        }
        return false;
    }

    public static boolean isValidActivity(ActivityHost activity) {
        // Each check below returns false before a fragment transaction could run at a bad time;
        // committing after the manager has saved its state would throw.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.e(TAG, "activity is either null or finishing or destroyed");
            AnalyticsEvents.logCrashProtection("activity is either null or finishing or destroyed");
            return false;
        }
        if (mInstance == null) {
            Log.w(TAG, "App is NOT in valid state, mInstance is null. This happens most likely when app is restarting.");
            AnalyticsEvents.logCrashProtection("NavigationManager.mInstance is null");
            return false;
        }
        if (mInstance.mFragmentManager == null) {
            Log.w(TAG, "App is NOT in valid state, mFragmentManager is null.");
            AnalyticsEvents.logCrashProtection("NavigationManager.mInstance.mFragmentManager is null");
            return false;
        }
        if (mInstance.mFragmentManager.isStateSaved()) {
            Log.w(TAG, "App is NOT in valid state, mFragmentManager state is saved.");
            AnalyticsEvents.logCrashProtection("NavigationManager.mInstance.mFragmentManager state is saved");
            return false;
        }
        return true;
    }

    public static boolean isInfoFragmentVisible() {
        Fragment f = findInfoFragment();
        // False when no details fragment is found, including whenever the current activity fails
        // the validity checks.
        return f != null && f.isVisible();
    }

    /**
     * True once the navigation views have been built from the app config.
     */
    public static boolean isInitialised() {
        // An instance can exist with views and a manager attached and still return false here
        // until the nav items have been applied to the bar.
        return mInstance != null && mInstance.mInitialised;
    }

    public static boolean isUninitialised() {
        // Not the negation of isInitialised: an instance with a fragment manager whose bar is not
        // built yet is neither uninitialised nor initialised.
        return mInstance == null || mInstance.mFragmentManager == null;
    }

    public static boolean isNavigationReady() {
        // True once both halves of setup have run, even before initNavigationViews has built the
        // bar.
        return mInstance != null && mInstance.mBottomNav != null && mInstance.mNavItems != null;
    }

    public static void onAppConfigLoaded(InitCallback whenReady, AppConfig config, AppError error) {
        if (Log.enabled()) {
            logState2("NavigationManager - initData [ BEFORE ]");
            Log.d(TAG, String.format("onAppConfigLoaded: error is - %s", error));
        }

        boolean alreadyInitialised = true;
        // Same pattern as initNavigation: whichever half arrives first creates the instance and
        // the second builds the views.
        if (mInstance == null) {
            alreadyInitialised = false;
            mInstance = new NavigationManager();
        }

        // A non-null config stores the data here; views are built now when initNavigation already
        // attached them, otherwise when it runs afterwards.
        if (config != null) {
            // A null config, such as after a failed fetch, keeps whatever nav items and menus were
            // stored earlier.
            mInstance.mNavItems = config.getNavBar().toArray(new NavItem[]{});
            mContextToMenuMap = config.getMenus();
            landingContext = config.getConfigId();

            // The spoiler-free launcher shortcut follows the config id alone; an empty id still adds it
            // here, while hasLandingContext treats empty as absent.
            ShortcutHelper.INSTANCE.updateSpoilerFreeShortcut(landingContext != null);
        }
        // Builds only when an existing instance already has a bottom bar, meaning initNavigation
        // ran first; otherwise initNavigation builds later.
        if (alreadyInitialised && mInstance.mBottomNav != null) {
            mInstance.initNavigationViews();
        } else {
            Log.d(TAG, "Not initialising as views not ready");
        }

        if (Log.enabled()) logState2("NavigationManager - initData [ AFTER ]");
        // The callback runs whatever the outcome, with the error passed through, and the listeners
        // are notified after it.
        whenReady.onResult(error);
        notifyListeners();
    }

    private void onMenuCreated(Menu menu) {
        // Not forced, so the landing tab is only applied while the first tab is still selected.
        selectLandingTab(menu, false);
    }

    /**
     * Does nothing unless logging is enabled, so callers such as getNavBarIndex pay no formatting
     * cost otherwise.
     */
    public static void logState2(String calledFrom) {
        if (Log.enabled()) {
            ActivityHost activity = TVEApplication.getInstance().getCurrentActivity();

            Log.d(TAG, String.format(Locale.getDefault(),
                                     "NavigationManager logState() called from %s:\nActivity is:%s\nmInstance is null %b\nmInstance hashCode:%s\nmNavItems are:%s",
                                     calledFrom,
                                     activity == null ? "null" : activity.getClass().getCanonicalName(),
                                     mInstance == null,
                                     mInstance == null ? "n/a" : mInstance.hashCode(),
                                     (mInstance == null || mInstance.mNavItems == null) ? "null" : Arrays.toString(mInstance.mNavItems)));

        }

    }

    public static void notifyListeners() {

        Log.d(TAG, "Notifying " + listeners.size() + " listeners");
        AnalyticsEvents.logCrashProtection("Notifying " + listeners.size() + " listeners");

        // The listeners run synchronously on the calling thread, in the set's iteration order.
        for (NavigationListener l : listeners) {
            l.onNavigationChanged();
        }

    }

    public static void popBackStack() {
        // Reads mInstance directly, so the instance must exist before calling this.
        if (!mInstance.mInitialised) {
            Log.w(TAG, "Ignoring popBackStack when not initialised");
            AnalyticsEvents.logCrashProtection("Ignoring popBackStack when not initialised");
            return;
        }
        NavigationManager.getFragmentManager().popBackStack();
    }

    public static void popBackStackInclusive(String inclusive) {
        if (!mInstance.mInitialised) {
            Log.w(TAG, "Ignoring popBackStack when not initialised");
            AnalyticsEvents.logCrashProtection("Ignoring popBackStack when not initialised");
            return;
        }
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the named entry is popped along
        // with everything above it.
        NavigationManager.getFragmentManager().popBackStack(inclusive, 1);
    }

    public static void popBackStackTo(String to) {
        if (!mInstance.mInitialised) {
            Log.w(TAG, "Ignoring popBackStackTo when not initialised");
            AnalyticsEvents.logCrashProtection("Ignoring popBackStackTo when not initialised");
            return;
        }
        // Flag 0 pops down to the named entry but leaves that entry on the stack.
        NavigationManager.getFragmentManager().popBackStack(to, 0);
    }

    public static boolean removeFragment(String tag) {
        // Found through findFragment, so an invalid current activity makes this return false
        // without touching any fragment.
        final Fragment fragment = findFragment(tag);
        if (fragment != null) {
            final FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                Log.d(TAG, "Removing fragment " + tag);
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                // The removal is committed, not executed at once, and this returns true once the
                // commit is queued.
                transaction.commit();
                return true;
            } else {
                Log.d(TAG, "Couldn't get fragment manager to remove " + tag);
            }

        } else {
            Log.d(TAG, "Couldn't find fragment " + tag + " to remove");
            return false;
        }
        return false;
    }

    public static void reset() {

        if (mInstance != null) {
            // Only the instance is dropped; the static menu map, landing context, listeners and
            // dialog tag are kept.
            mInstance = null;
            AnalyticsEvents.logCrashProtection("NavigationManager reset mInstance has been nulled");
        }

    }

    public static void setVisibility(int visibility) {
        if (mInstance == null) {
            return;
        }

        // Skips the call when the bar already has the requested visibility.
        if (mInstance.mBottomNav != null && visibility != mInstance.mBottomNav.getVisibility()) {
            mInstance.mBottomNav.setVisibility(visibility);
        }
    }

    public static void selectNavItem(int navItem) {
        // navItem is a position in the bar's menu, turned here into that menu item's id; selecting
        // it runs the bar's selection listener.
        mInstance.mBottomNav.setSelectedItemId(mInstance.mBottomNav.getMenu()
                                                       .getItem(navItem)
                                                       .getItemId());
    }

    public static void showDialog(DialogFragment dialogFragment) {
        // May be the main manager or the current activity's own manager, as decided by
        // getActiveFragmentManager.
        final FragmentManager activeFragmentManager = NavigationManager.getActiveFragmentManager();
        if (activeFragmentManager == null) {
            Log.d(TAG, "Ignoring request to show dialog when fragmentManager is null");
            return;
        }

        if (activeFragmentManager.isStateSaved()) {
            Log.d(TAG, "Ignoring request to show dialog when state is saved");
            return;
        }

        if (activeFragmentManager.isDestroyed()) {
            Log.d(TAG, "Ignoring request to show dialog when fragment manager is destroyed");
            return;
        }

        // Any dialog shown earlier through here is dismissed first so only one is tracked; because
        // the tag is the class name, a second dialog of the same class replaces the first one's
        // tag.
        dismissCurrentDialog();
        currentDialogTag = dialogFragment.getClass().getName();
        dialogFragment.show(activeFragmentManager, currentDialogTag);
    }

    public static void replaceFragment(MenuFragment fragment,
                                       boolean addToBackStack,
                                       String menuContext) {
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && isCurrentActivityValid()) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The sport search overlay is hidden in the same transaction, so it never shows over
            // the new fragment.
            final Fragment sportSearchFragment = findFragment(SportSearchFragment.className);
            if (sportSearchFragment != null) {
                transaction.hide(sportSearchFragment);
            }
            updateToolbarForFragment(fragment, transaction, addToBackStack);
            // menuContext is both the fragment's tag and its back stack name, so popBackStackTo
            // and popBackStackInclusive can find it later.
            transaction.replace(mInstance.mContainerId, fragment, menuContext);
            if (addToBackStack) {
                transaction.addToBackStack(menuContext);
            }
            transaction.commit();
        } else {
            Log.e(TAG, "Either mInstance is null or the activity is either finishing or destroyed");
            AnalyticsEvents.logCrashProtection("mInstance is null or the activity is null");

        }
    }

    public static void setToolbarVisible(boolean visible) {
        // Found by findFragment, so an invalid current activity ends up in the warning branch.
        final Fragment toolbar = findFragment(ToolbarFragment.CLASS_NAME);
        if (toolbar != null && NavigationManager.getFragmentManager() != null) {
            final FragmentTransaction trans = NavigationManager.getFragmentManager().beginTransaction();
            if (visible) {
                trans.show(toolbar);
            } else {
                trans.hide(toolbar);

            }
            trans.commit();
        } else {
            Log.w(TAG, "Couldn't find toolbar to update");
            AnalyticsEvents.logCrashProtection("Couldn't find toolbar to update");
        }
    }

    public static void addFragment(Fragment fragment, int containerId, boolean addToBackStack, String menuContext) {
        final FragmentManager fragmentManager = getFragmentManager();
        // Also skipped while the app is in the background, not only when the activity fails the
        // validity checks.
        if (fragmentManager != null && !TVEApplication.getInstance().isInBackground() && isCurrentActivityValid()) {
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment instanceof MenuFragment) {
                // Passes true whatever addToBackStack is, so a menu fragment with a toolbar always
                // gets the show-back argument here.
                updateToolbarForFragment(((MenuFragment) fragment), transaction, true);
            }

            // Any fragment already holding this tag is removed in the same transaction, so the tag
            // stays unique.
            final Fragment existingFragment = fragmentManager.findFragmentByTag(menuContext);
            if (existingFragment != null) {
                transaction.remove(existingFragment);
            }
            transaction.add(containerId, fragment, menuContext);
            if (addToBackStack) {
                transaction.addToBackStack(menuContext);
            }
            transaction.commit();
        } else {
            Log.d(TAG, "Not adding fragment - app not in a good state");
        }
    }

    /**
     * Stores the same data as onAppConfigLoaded but neither rebuilds the bar nor notifies
     * listeners; mInstance must already exist.
     */
    public static void updateConfig(AppConfig config) {
        if (config != null) {
            mInstance.mNavItems = config.getNavBar().toArray(new NavItem[]{});
            mContextToMenuMap = config.getMenus();
            landingContext = config.getConfigId();

            ShortcutHelper.INSTANCE.updateSpoilerFreeShortcut(landingContext != null);
        }

    }

    public static void addFragmentToContainer(MenuFragment fragment, boolean addToBackStack, String menuContext) {
        // Expects initNavigation to have set mContainerId on the current instance.
        addFragment(fragment, mInstance.mContainerId, addToBackStack, menuContext);
    }

    public static void updateToolbarForFragment(MenuFragment fragment,
                                                FragmentTransaction transaction,
                                                boolean addToBackStack) {
        final ToolbarFragment toolbarFragment = (ToolbarFragment) findFragment(ToolbarFragment.CLASS_NAME);
        final SearchFragment searchFragment = (SearchFragment) findFragment(SearchFragment.CLASS_NAME);
        // Closing search before a toolbar fragment appears keeps an open search from covering the
        // new screen.
        if (searchFragment != null && fragment.hasToolbar()) {
            searchFragment.onSearchClosed();
        }
        if (toolbarFragment != null) {
            // Only fragments that go on the back stack and show the toolbar are marked to show a
            // back button.
            if (addToBackStack && fragment.hasToolbar()) {
                Bundle args = fragment.getArguments();
                if (args == null) {
                    args = new Bundle();
                }

                // to show back button
                if (!args.containsKey("param_showback")) {
                    args.putBoolean("param_showback", true);
                }
                fragment.setArguments(args);
            }
            // Show and hide are added to the caller's transaction only when the toolbar's state
            // would change, so they take effect with that commit.
            if (!fragment.hasToolbar() && !toolbarFragment.isHidden()) {
                transaction.hide(toolbarFragment);
            }
            if (fragment.hasToolbar() && toolbarFragment.isHidden()) {
                transaction.show(toolbarFragment);
            }
        } else {
            Log.w(TAG, "Couldn't find toolbar to update");
            AnalyticsEvents.logCrashProtection("Couldn't find toolbar to update");
        }
    }

    public static void navigateHome() {
        // A saved state means a transaction now would throw, so the request is dropped instead.
        if (mInstance == null || mInstance.mFragmentManager == null || mInstance.mFragmentManager.isStateSaved()) {
            Log.w(TAG, "Ignoring request to reset back to home, as the user has already starting navigating elsewhere");
            AnalyticsEvents.logCrashProtection("Navigation Ignoring request to reset back to home");
            return;
        }

        // Forced, so the landing tab or landing context is applied even when another tab is
        // selected; expects a bottom bar.
        mInstance.selectLandingTab(mInstance.mBottomNav.getMenu(), true);
        AnalyticsEvents.logCrashProtection("Navigation backToHome");

    }

    public static void popToRoot() {
        final FragmentManager fragmentManager = NavigationManager.getFragmentManager();
        // Entry 0 is the oldest; popping by its id with the inclusive flag clears the whole back
        // stack, and an empty stack needs nothing.
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() != 0) {
            final int backStackId =
                    fragmentManager.getBackStackEntryAt(0).getId();
            fragmentManager.popBackStack(backStackId, 1);
        }
    }

    public static void dismissCurrentDialog() {
        // Cleared even when dismissal was refused or the dialog was not found, so the tag no
        // longer points at it.
        dismissDialog(currentDialogTag, false);
        currentDialogTag = null;
    }

    public static boolean dismissDialog(String tag, boolean inFragmentManager) {
        if (tag != null) {
            // With inFragmentManager set, the lookup skips the current activity's validity checks
            // and goes straight to the stored manager.
            Fragment fragment = inFragmentManager ? findFragmentInManager(tag) : findFragment(tag);
            if (fragment == null) {
                Log.d(TAG, "Failed to find " + tag + " dialog on MainActivity - checking player");
                // The player activity has its own manager, so dialogs shown there are searched for
                // as a fallback.
                FragmentActivity pa = TVEApplication.getInstance().getPlayerActivity();
                if (pa != null) {
                    fragment = pa.getSupportFragmentManager().findFragmentByTag(tag);

                }
            }

            if (fragment instanceof DialogFragment) {
                // Only these two dialog types report pending work; for any other dialog the count
                // is 0, so it is always dismissed.
                int pendingCount = (fragment instanceof OverlayInfoFragment) ?
                        ((OverlayInfoFragment) fragment).getPendingCount() :
                        (fragment instanceof AlertDialogFragment ?
                                ((AlertDialogFragment) fragment).getPendingCount() :
                                0);

                // A dialog with pending items stays open and the call returns false.
                if (pendingCount > 0) {
                    return false;
                }
                ((DialogFragment) fragment).dismissAllowingStateLoss();
                return true;

            } else {
                Log.d(TAG, "Failed to find " + tag + " dialog");
            }
        } else {
            Log.w(TAG, "Call to dismiss active dialog with no TAG provided");
        }
        return false;
    }

    public static Fragment findFragmentForActivity(FragmentActivity containerHost, String menuContext) {
        // The given activity only gates the lookup; the search still uses the stored fragment
        // manager rather than that activity's own.
        if (isActivityValid(containerHost)) {
            return findFragmentInManager(menuContext);
        }
        return null;
    }

    public static Fragment findFragment(String tag) {
        // Returns null while the current activity is finishing, destroyed or missing, or the
        // instance, manager or state is not usable.
        if (!isCurrentActivityValid()) {
            return null;
        }

        return findFragmentInManager(tag);
    }

    public static Fragment findFragmentInManager(String tag) {
        final FragmentManager fragmentManager = NavigationManager.getFragmentManager();
        if (fragmentManager == null) {
            Log.d(TAG, "No fragment manager to find the fragment " + tag);
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    public static void dismissDialogInManager() {
        dismissDialog(currentDialogTag, true);
        currentDialogTag = null;
    }

    public static Fragment findInfoFragment() {
        final Fragment fragment = findFragment(AssetDetailsFragment.FRAGMENT_TAG);
        // A fragment under the details tag that is not an AssetDetailsFragment is treated as
        // absent.
        if (fragment instanceof AssetDetailsFragment) {
            return fragment;
        }
        return null;
    }

    public final void initNavigationViews() {
        // Without nav items there is nothing to label the bar with, so mInitialised stays false
        // and a later call can retry.
        if (mNavItems == null) {
            Log.e(TAG, "Failed to initNavigationViews as navBarItems missing");
            return;
        }

        Log.d(TAG, "initNavigationViews");

        final Menu menu = mBottomNav.getMenu();

        // One nav item per menu position; mNavItems must hold at least as many entries as the bar
        // has menu items.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setTitle(mNavItems[i].getName());
            menu.getItem(i).setIcon(mNavItems[i].getIconResId());
        }

        mBottomNav.setOnNavigationItemSelectedListener(this);

        // An existing toolbar fragment marks an earlier build, so the overlays are not added twice
        // and the landing tab is not reselected over what the user chose.
        if (findFragment(ToolbarFragment.CLASS_NAME) == null) {
            mFragmentManager.beginTransaction().add(mLandingViewId, new ToolbarFragment(), ToolbarFragment.CLASS_NAME).commitAllowingStateLoss();
            mFragmentManager.beginTransaction().add(mToolbarViewId, new SearchFragment(), SearchFragment.CLASS_NAME).commitAllowingStateLoss();

            // Posted to the bar's message queue so the landing tab is chosen after the current
            // work, including these queued commits.
            mBottomNav.post(() -> onMenuCreated(menu));
        } else {
            Log.d(TAG, "Not selecting default menu as already initialised");
            AnalyticsEvents.logCrashProtection("Not selecting default menu as already initialised");
        }
        // Set in both branches, so a rebuild after an earlier build still unlocks the back stack
        // methods.
        mInitialised = true;
    }

    public final void selectLandingTab(Menu menu, boolean force) {
        // Without force, acts only while the first tab is still selected; anything else means
        // something like a dynamic link has already navigated.
        if (force || mBottomNav.getSelectedItemId() == menu.getItem(0).getItemId()) {
            // Needs both a non-empty landing context and the spoiler-free preference; the context
            // path is then handled as if it came from a link.
            if (hasLandingContext() && PreferenceStore.getInstance().isSpoilerFreeEnabled()) {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.LANDING, "SpoilerFree");
                AnalyticsDispatcher.INSTANCE.onFeatureUsed(AnalyticsCallbacks.Feature.LANDING_SPOILER_FREE);
                new DynamicLinkParser().processContextPath(NavigationManager.getLandingContext());
            } else {
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.LANDING, "Home");
                // Selecting the first tab goes through the bar's listener, which builds and shows
                // that tab's fragment.
                mBottomNav.setSelectedItemId(menu.getItem(0).getItemId());
            }
        } else {
            Log.d(TAG, "Already navigated elsewhere (dynamic link) - don't change landing page");
            AnalyticsEvents.logCrashProtection("Already navigated elsewhere (dynamic link) - don't change landing page");
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning false leaves the bar's current selection unchanged, since a transaction now
        // would throw.
        if (mFragmentManager.isStateSaved()) {
            Log.d(TAG, "Ignoring request to change bottom nav as already navigating");
            AnalyticsEvents.logCrashProtection("Ignoring request to change bottom nav as already navigating");
            return false;
        }

        NavItem navItem = getNavItemForId(item.getItemId());
        // Repository state is reset on every accepted tab change, before the new fragment is
        // created.
        AppRepository.INSTANCE.reset("onNavigationItemSelected - " + navItem.getName());
        MenuFragment newFragment;

        // A null fragment means the tab's type has no matching screen; returning false keeps the
        // previous tab selected.
        if ((newFragment = createFragment(navItem)) != null) {
            switchTo(newFragment, navItem.getName());
            AnalyticsEvents.trackContext(AnalyticsEvent.BOTTOM_NAV_SELECTED, navItem.getContext());
            return true;

        } else {
            Log.d(TAG, "Ignoring request to change bottom nav to unsupported type");
            AnalyticsEvents.logCrashProtection("Ignoring request to change bottom nav to unsupported type");
        }
        return false;
    }

    public final void switchTo(MenuFragment newFragment, String menuContext) {
        Log.d(TAG, "Switching to new " + newFragment);
        // The stack is cleared first so the tab's fragment becomes the root; the pop and the
        // replace are queued in that order.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            NavigationManager.popToRoot();
        }
        // Not added to the back stack, so Back does not return to the previous tab.
        replaceFragment(newFragment, false, menuContext);
    }

    public final MenuFragment createFragment(NavItem navItem) {
        Bundle args = new Bundle();
        // Every created fragment gets the nav item's context under menu_context, which it can use
        // to find its menu.
        args.putString("menu_context", navItem.getContext());

        MenuFragment f = null;

        switch (navItem.getNavType()) {

            case LIVE:
                f = new WatchLiveFragment();
                break;
            case CHANNELS:
                // The first child's type picks the screen; a type matching none of the three keys
                // leaves f null, as does any nav type not listed here.
                String tabType = navItem.getChildren().get(0).getTypeName();
                if (ChannelTabs.epgTabKey.equals(tabType)) {
                    f = new EpgFragment();
                } else if (ChannelTabs.replayTabKey.equals(tabType)) {
                    f = new UpcomingLiveEventsFragment();
                } else if (ChannelTabs.channelListTabKey.equals(tabType)) {
                    f = new WatchLiveFragment();
                }
                break;
            case TABS:
                f = new TabbedMenuFragment();
                break;
            case GRIDMENU:
                f = new app.menu.MenuFragment();
                break;
            case MYTV:
                f = new MyTvFragment();
                break;
            case SETTINGS:
                f = new SettingsFragment();
                break;
        }
        if (f != null) {
            f.setArguments(args);
        }
        return f;
    }

    public final NavItem getNavItemForId(int viewId) {
        // The five bar tab ids in menu order; a position found here indexes mNavItems.
        int[] viewIds = {R.id.bottom_nav_tab_1,
                R.id.bottom_nav_tab_2,
                R.id.bottom_nav_tab_3,
                R.id.bottom_nav_tab_4,
                R.id.bottom_nav_tab_5};
        int index = 0;
        // For example, bottom_nav_tab_3 matches at i = 2 and returns mNavItems[2]; an id matching
        // none keeps index 0 and returns the first item.
        for (int i = 0; i < viewIds.length; i++) {
            if (viewIds[i] == viewId) {
                index = i;
                break;
            }
        }
        return mNavItems[index];
    }

    public static Menu getToolbarMenu() {
        final SearchFragment fragment = (SearchFragment)
                NavigationManager.findFragment(SearchFragment.CLASS_NAME);
        // Null when the search fragment is missing or the current activity fails the validity
        // checks.
        return fragment != null ? fragment.getMenu() : null;
    }

    public static ContentNode getMenuForContext(String context) {
        if (mContextToMenuMap == null) {
            Log.e(TAG, "mContextToMenuMap is unexpectedly null");
            AnalyticsEvents.logCrashProtection("mContextToMenuMap is unexpectedly null");
            return null;
        } else if (!mContextToMenuMap.containsKey(context)) {
            Log.e(TAG, "Failed to find " + context + " in context map");
            AnalyticsEvents.logCrashProtection("Failed to find " + context + " in context map");
            for (String key : mContextToMenuMap.keySet()) {
                Log.v(TAG, key);
            }
        }
        return mContextToMenuMap.get(context);
    }

    public static NavItem getMyTvItem() {
        int myTvIndex = 0;
        // Scans for the first item whose type is MYTV; a MYTV item must be present for the return
        // below to work.
        while (myTvIndex < NavigationManager.mInstance.mNavItems.length
                && !NavItem.NavType.MYTV.equals(NavigationManager.mInstance.mNavItems[myTvIndex].getNavType())) {
            myTvIndex++;
        }
        return NavigationManager.mInstance.mNavItems[myTvIndex];
    }

    /**
     * Returns the position in the bar of the first nav item whose context equals the given one, or
     * -1 when there is none, it lies past the bar's tabs or data or views are not loaded.
     */
    public static int getNavBarIndex(String context) {
        // Logs state on every call when logging is enabled, before any checks.
        logState2("NavigationManager - getNavBarIndexFromContext [" + context + "]");

        if (mInstance != null && mInstance.mNavItems != null && mInstance.mBottomNav != null && context != null) {
            // Looks only at positions the bar can show: with six nav items and a five-item menu, a
            // context held only by the sixth item returns -1.
            for (int i = 0; i < Math.min(mInstance.mNavItems.length, mInstance.mBottomNav.getMenu().size()); i++) {
                if (context.equals(mInstance.mNavItems[i].getContext())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static FragmentManager getFragmentManager() {
        return mInstance != null ? mInstance.mFragmentManager : null;
    }

    public static FragmentManager getActiveFragmentManager() {
        final ActivityHost currentActivity = TVEApplication.getInstance().getCurrentActivity();
        if (currentActivity instanceof PlayerActivity) {
            // For the player activity, the stored main manager is used unless it is in
            // picture-in-picture without multi-window, in which case its own manager is used.
            if (currentActivity.isInMultiWindowMode() || !PictureInPictureHelper.isInPipMode((PlayerActivity) currentActivity)) {
                return NavigationManager.getFragmentManager();
            }
        }
        // Any other activity uses its own manager; the current activity must not be null here.
        return currentActivity.getSupportFragmentManager();
    }

    public static String getUpcomingContext() {
        if (mInstance != null && mInstance.mNavItems != null) {
            // Returns the context of the first placeholder child of the first CHANNELS item, in
            // nav bar order, that has one.
            for (NavItem navItem : mInstance.mNavItems) {
                if (navItem.getNavType() == NavItem.NavType.CHANNELS) {
                    for (ContentNode channelTab : navItem.getChildren()) {
                        if (channelTab instanceof PlaceholderItem) {
                            Log.d(TAG, "found upcoming context of: " + channelTab.getContext());
                            return channelTab.getContext();
                        }
                    }
                }
            }
        }
        Log.d(TAG, "No upcoming context found");
        return null;
    }

    public static void selectMyTvTab() {
        int myTvIndex = 0;
        // Same MYTV search as getMyTvItem; the found position is used as a menu position, so it
        // must also exist in the bar's menu.
        while (myTvIndex < NavigationManager.mInstance.mNavItems.length
                && !NavItem.NavType.MYTV.equals(NavigationManager.mInstance.mNavItems[myTvIndex].getNavType())) {
            myTvIndex++;
        }
        // Selecting by the menu item's id goes through the bar's listener, which switches to the
        // My TV screen.
        mInstance.mBottomNav.setSelectedItemId(mInstance.mBottomNav.getMenu().getItem(myTvIndex).getItemId());
    }

}
