package app.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.google.android.material.tabs.TabLayout;

import app.analytics.AnalyticsEvent;
import app.content.CarouselConfig;
import app.content.ContentNode;
import app.content.DrmFreeVod;
import app.content.MenuGroup;
import app.content.RecordingsGroup;
import app.content.Shelf;
import app.content.ShortcutTile;
import app.error.AnalyticsEvents;
import app.guide.ChannelTabs;
import app.guide.EpgFragment;
import app.guide.WatchLiveFragment;
import app.ixrorix.UpcomingLiveEventsFragment;
import app.mytv.OverlayFragment;
import app.mytv.TabsFeatureFragment;
import app.navigation.MenuFragment;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;
import app.repository.AppRepository;
import galvemex.FragmentTags;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is a tabbed fragment, each tab shows a menu group or a shelf.
 */
public class TabbedMenuFragment extends MenuFragment {
    public static final String TAG12 = TabbedMenuFragment.class.getSimpleName();

    public TabLayout tabLayout;

    /**
     * Name of the tab to select once the login state has changed.
     */
    public String savedTabName;

    public int currentTab = -1;

    public String toolbarTitle2;
    
    public final Handler handler = new Handler();

    public List<ContentNode> menuItems;

    public int recordingsTabPosition;

    public boolean fixedTabs = false; 
    public int tabWidth = 0;
    public int removedIndex = -1;

    public int previousTab;

    public boolean tabSelectionPending;

    public boolean stateRestored = false;
    public boolean restoringState = false;

    @Override
    public String getScreenName() {
        if (tabLayout != null) {
            TabLayout.Tab selectedTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (selectedTab != null) {
                return TAG12 + "-" + selectedTab.getText();
            }
        }
        return TAG12 + "-" + "unknown";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null) {
            restoringState = true;
            restoreState(savedInstanceState);
        } else {
            restoringState = false;
            restoreState(getArguments());
        }

        // let the subclass sort out the menu to be displayed 
        boolean dataLoaded = loadMenuData();
        if (!dataLoaded) {
            Log.e(TAG12, "menu data is unexpectedly null");
        }

        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_tab_container, container, false);
            tabLayout = contentView.findViewById(R.id.main_tab_layout);
            if (dataLoaded) {
                // if we are in an invalid state we'll restart and this will be null
                buildTabs();
                selectTabNow();
            }
        }
        return contentView;
    }

    /**
     * Called when loading the menu data, allows subclasses
     * to get the relevant data from a different source.
     */
    public boolean loadMenuData() {
        MenuGroup menuGroup = getMainMenu();
        if (menuGroup == null) {
            return false;
        }

        List<ContentNode> tabs = menuGroup.getChildren();
        if (tabs != null) {
            // Copied so removing the recordings node leaves the main menu's own child list
            // unchanged.
            menuItems = new ArrayList<>(tabs);

            // only the first recording group is removed
            for (ContentNode node : menuItems) {
                if (node instanceof RecordingsGroup) {
                    removedIndex = menuItems.indexOf(node);
                    // The removed recordings node shifts every later tab one place left, so a
                    // position taken from arguments is moved down to keep pointing at the same
                    // tab; a position restored from saved state already counts the removed tab out
                    // and is kept.
                    if (currentTab >= removedIndex && !restoringState) {
                        currentTab--;
                    }
                    menuItems.remove(node);
                    // Only the first load after restoring skips the shift; later reloads of the
                    // menu adjust the position again.
                    restoringState = false;
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(menuItems == null) {
            return;
        }
        if (isActive()) {
            // used for post-login forward navigation.
            if (showLoginIfRequired()) {
                return;
            }
            setActive(false);
            selectTabPosition();
        } else if (isActivityStateSaved2()) {
            Log.e(TAG12, "Returning, isActivityStateSaved() is true in onResume()");
        } else {
            // No tabs means buildTabs has not run on this view yet.
            if (tabLayout.getTabCount() == 0) {
                // default state, no child fragment loaded!
                buildTabs();
                selectTabNow();
            } else {
                // if we are re-initialised after fragment replacement then we need to ensure
                // that the current tab fragment is on display.
                ensureTabSelected();
            }
        }
    }

    public final boolean isActivityStateSaved2() {
        BaseTVActivity activity = (BaseTVActivity) getActivity();
        // True when the activity is gone or in the foreground.
        return activity == null || activity.isInForeground();
    }

    /**
     * If this is the tabs feature fragment, the current tab is a login gated shortcut tile
     * and the user is logged out, navigate back.
     *
     * @return true if login was required, false otherwise.
     */
    public final boolean showLoginIfRequired() {
        if (this instanceof TabsFeatureFragment) {
            // Assumes currentTab is a valid index into menuItems; -1 or a stale position past the
            // end throws here.
            ContentNode currentNode = menuItems.get(currentTab);
            if (currentNode instanceof ShortcutTile && ((ShortcutTile) currentNode).isLoginRequired()) {
                if (!LoginRepository.isLoggedIn()) {
                    NavigationManager.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    public boolean handleBackPress() {
        FragmentManager fm = getChildFragmentManager();

        // handle overlays first
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        String backstackName = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        Fragment topFragment = fm.findFragmentByTag(backstackName);


        if (OverlayFragment.OVERLAY_TAG.equals(backstackName) && topFragment instanceof OverlayFragment) {
            return ((OverlayFragment)topFragment).handleBack();
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("YV_RECORDINGS_TAB_POSITION", recordingsTabPosition);
        outState.putInt("mCurrentTabPosition", currentTab);
    }

    public final void restoreState(Bundle savedInstanceState){
        // Runs once per instance, so a later call with the arguments bundle cannot overwrite a
        // position already taken from saved state.
        if (savedInstanceState != null && !stateRestored) {
            stateRestored = true;
            toolbarTitle2 = savedInstanceState.getString("param_toolbar_title", null);
            currentTab = savedInstanceState.getInt("mCurrentTabPosition");
            // A saved -1 means no tab was selected yet, so the first tab is used; a missing key
            // also reads as 0.
            if (currentTab == -1) {
                currentTab = 0;
            }
            recordingsTabPosition = savedInstanceState.getInt("YV_RECORDINGS_TAB_POSITION", 0);
        }
    }

    @Override
    public void onSessionUpdated(boolean loggedIn) {
        if (menuItems == null){
            return;
        }

        boolean methodInvalid;
        {
            BaseTVActivity baseTVActivity = (BaseTVActivity) getActivity();
            methodInvalid = baseTVActivity == null || baseTVActivity.isFinishing()
                || baseTVActivity.isDestroyed();
        }

        if(methodInvalid){
            Log.d(TAG12,"Ignoring loginStateChanged on finished activity");
            return;
        }

        if (loggedIn) {
            // we have a login session - remember the current tab name so we can select it once loading is
            // complete.
            savedTabName = menuItems.get(currentTab).getName();
            tabSelectionPending = false;
        }
    }

    @SuppressLint("InflateParams")
    public void buildTabs() {
        if (menuItems == null) {
            Log.e(TAG12, "Missing menu (app in bad state) - quitting app");
            TVEApplication.getInstance().exitApplication();
            return;
        }

        // A single tab, or none, hides the bar; the content still loads below it.
        tabLayout.setVisibility(menuItems.size() < 2 ? View.GONE : View.VISIBLE);

        // use fixed tabs when all tabs fit on screen, otherwise scrollable tabs
        measureTabWidth();
        int fillGravity = TVEApplication.getInstance().isPhone() ? TabLayout.GRAVITY_FILL : TabLayout.GRAVITY_CENTER;
        int tabRes = R.layout.custom_tab_view;
        if (fixedTabs) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(fillGravity);
            tabRes = R.layout.custom_tab_view_fixed;
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }

        for (ContentNode menuItem : menuItems) {
            View layView = LayoutInflater.from(getContext()).inflate(tabRes, null);
            // centred fixed tabs all get the width of the widest tab
            if (fillGravity != TabLayout.GRAVITY_FILL && fixedTabs) {
                if (layView.getLayoutParams() == null) {
                    layView.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    layView.getLayoutParams().width = tabWidth;
                }
            }
            TextView title = layView.findViewById(R.id.tab_name);
            TabLayout.Tab newTab = tabLayout.newTab();
            title.setText(menuItem.getName());
            newTab.setCustomView(layView);
            // Added unselected so building does not fire onTabSelected; selection is posted
            // afterwards.
            tabLayout.addTab(newTab, false);
        }

        // Adds a new listener on every call, so rebuilding the same layout stacks listeners.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (gateTabLogin(position)) {
                    // revert to the old position
                    tabLayout.selectTab(tabLayout.getTabAt(currentTab));
                } else {
                    // Remembers the tab that was selected before this one.
                    previousTab = currentTab;
                    currentTab = position;
                    loadTabContent(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // close all child fragments spawned from the tab, returning to the original tab content.
                if (!isCurrentTabSpecial() || LoginRepository.isLoggedIn()) {
                    tabSelectionPending = true;
                    clearChildFragments();
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    public final void measureTabWidth() {
        int largestWidth = 0;
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.custom_tab_view, null);
        TextView tabName = view.findViewById(R.id.tab_name);
        int tabBarHeight = (int)getResources().getDimension(R.dimen.tab_bar_height);
        int margins = (int)getResources().getDimension(R.dimen.tile_card_spacing);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(tabBarHeight, View.MeasureSpec.AT_MOST);
        for (ContentNode menuItem : menuItems) {
            tabName.setText(menuItem.getName());
            tabName.measure(View.MeasureSpec.UNSPECIFIED, heightSpec);
            largestWidth = Math.max(tabName.getMeasuredWidth(), largestWidth);
        }

        // Spacing is added on both sides of the widest label.
        tabWidth = largestWidth + margins * 2;
        // Example: widest label 100px, 8px spacing gives 116px per tab; four tabs need 464px, so
        // fixed tabs are used only on screens wider than that.
        fixedTabs = (tabWidth * menuItems.size()) < TVEApplication.getInstance().getScreenWidth();
    }

    public final void clearChildFragments() {
        if (!isAdded()) {
            Log.e(TAG12, "The fragment has been detached already");
            return;
        }
        FragmentManager fm = getChildFragmentManager();

        // handle overlays first
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        }

        Fragment overlayFrag = fm.findFragmentByTag(OverlayFragment.OVERLAY_TAG);
        if (overlayFrag != null) {
            // Allows state loss because this can run from a reselect after state is saved.
            fm.beginTransaction().remove(overlayFrag).commitAllowingStateLoss();
        }

        // close the view all fragment too
        Fragment viewAllFrag = fm.findFragmentByTag(FragmentTags.VIEW_ALL_TAG);
        if (viewAllFrag != null) {
            fm.beginTransaction().remove(viewAllFrag).commitAllowingStateLoss();
        }
    }

    /**
     * Select the tab matching the incoming tab position parameter
     */
    public final void selectTabPosition() {
        // no position yet, so look the tab up by the saved name
        if (currentTab == -1) {
            currentTab = indexOfMenuName(savedTabName);
        }

        // select the found tab position
        TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
        if (tab == null) {
            // shouldn't happen
            Log.e(TAG12, "Error selecting tab at position " + currentTab);
        } else {
            // Posted so the select runs after the current layout pass, once the tab bar is
            // attached.
            handler.post(tab::select); // the tab listener loads the content
        }
    }

    /**
     * Select the tab matching the incoming tab position parameter
     */
    public final void selectTabNow() {
        // select the found tab position
        TabLayout.Tab tab = tabLayout.getTabAt(currentTab);
        if (tab == null) {
            // shouldn't happen
            Log.e(TAG12, "Error selecting tab at position " + currentTab);
        } else {
            // the tab listener loads the content
            tabLayout.post(tab::select);
        }
    }

    public final void ensureTabSelected() {
        Fragment tabContent = getChildFragmentManager().findFragmentByTag("tabbed_content_tag");
        if (tabContent == null) {
            selectTabPosition();
        }
    }

    /**
     * This is called when we have a tab change event, by the tab bar onTabSelected event.
     * If you can't provide content for the chosen tab... do nothing and the bar won't alter.
     */
    public boolean loadTabContent(boolean tabChange) {
        if (!isAdded()) {
            Log.w(TAG12, "Fragment not attached yet or has been detached - ignoring tab request");
            return false;
        }
        // Committing a transaction after state is saved would throw, so the load is skipped.
        if (isStateSaved()) {
            AnalyticsEvents.logCrashProtection("" + "Not loading tab content when state saved");
            return false;
        }

        // do we have enough information to load content?
        ContentNode newContent = menuItems.get(currentTab);
        if (!(newContent instanceof MenuGroup) && !(newContent instanceof Shelf)) {
            // only group and shelf tabs are supported
            Log.e(TAG12, "Can't do anything with menu of type " + newContent);
            return false;
        }

        // Runs before the duplicate check, so reselecting the same content still resets the
        // repository.
        AppRepository.INSTANCE.reset("loadTabContent - " + newContent.getContext());

        MenuFragment lastAddedChild = (MenuFragment) getChildFragmentManager().findFragmentByTag("tabbed_content_tag");
        // is the child fragment already showing the menu we want to display?
        if (this.isTabAlreadyShowing(newContent, lastAddedChild)) {
            return false;
        }

        // need to pull the new content and display it in a fragment
        MenuFragment fragment;
        if (newContent instanceof MenuGroup) {
            fragment = this.createTabFragment((MenuGroup) newContent, lastAddedChild, tabChange);
        } else {
            fragment = this.createCarouselFragment((Shelf) newContent);
        }

        if (fragment != null) {
            // now let the child pull it's content
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.tabbed_content_container, fragment, "tabbed_content_tag");
            transaction.commit();
        } else{
            Log.e(TAG12, "No fragment!");
            return false;
        }
        return true;
    }

    /**
     * Checks whether the given content is already shown by the current fragment.
     *
     * @return false if the new content is not being displayed
     */
    public final boolean isTabAlreadyShowing(ContentNode menuItem, MenuFragment currentFrag) {
        if (menuItem instanceof Shelf) {
            // we know the menuitem is a shelf, so ensure it's a shelf that we're already displaying
            return currentFrag != null && currentFrag.getCarousel() != null
                    && currentFrag.getCarousel().getName().equals(menuItem.getName());

        }

        // otherwise we know the menuitem is a group, so ensure it's a group that we're already displaying
        return currentFrag != null && currentFrag.getMainMenu() != null
                && currentFrag.getMainMenu().getContext().equals(menuItem.getContext());
    }

    /**
     * Creates the fragment for a menu group tab, depending on the group's carousel config.
     */
    public final MenuFragment createTabFragment(MenuGroup menuGroup, MenuFragment currentFrag, boolean tabChange) {
        final CarouselConfig carouselConfig = CarouselConfig.fromObject(menuGroup);

        if (carouselConfig == null) {
            Log.e(TAG12, "Attempt to load unrecognised type: " + menuGroup);
            return null;
        }

        TabbedFragment fragment; // main content
        Bundle args = new Bundle();
        args.putBoolean("param_showback", getArguments() != null && getArguments().getBoolean("param_showback", false));
        args.putString("menu_context", menuGroup.getContext());
        // Children show tab-specific UI only when the tab bar is visible, i.e. two or more tabs.
        args.putBoolean("param_istabbed", menuItems.size() >= 2);

        if (getArguments() != null && getArguments().containsKey("param_toolbar_title")) {
            // if the menu has been designated a title then use that.
            args.putString("param_toolbar_title", getArguments().getString("param_toolbar_title"));
        }

        // various tab creation logic:
        if (CarouselConfig.CHANNELMENU.equals(carouselConfig)) {
            // if the current fragment is a watch live or EPG fragment and this is a tab change then get out.
            if ((currentFrag instanceof WatchLiveFragment || currentFrag instanceof EpgFragment) && tabChange) {
                Log.v(TAG12, "Ignoring duplicate tab request for channel menu");
                return null;
            }

            // the type of the first child decides which channel fragment is shown
            String name = menuGroup.getChildren().get(0).getTypeName();
            if (name.equals(ChannelTabs.channelListTabKey)) {
                fragment = new WatchLiveFragment();
            } else if (name.equals(ChannelTabs.epgTabKey)) {
                fragment = new EpgFragment();
            } else if (name.equals(ChannelTabs.replayTabKey)) {
                fragment = new UpcomingLiveEventsFragment();
            } else {
                fragment = null;
            }
        } else if (CarouselConfig.LIVE.equals(carouselConfig)) {
            fragment = new WatchLiveFragment();
        } else {
            fragment = new TabFragment();
            args.putInt("param_sibling_count", menuItems.size());
        }
        if (fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * This is a final menu item Shelf, we need to display the shelf we've been given without it having
     * gone through pulling it again.
     */
    public final MenuFragment createCarouselFragment(Shelf shelf) {
        ViewAllFragment carouselFragment = new ViewAllFragment();
        Bundle args = new Bundle();
        args.putString("carousel_context", shelf.getContext());
        args.putBoolean("param_showback", true);
        args.putBoolean("param_istabbed", menuItems.size() >= 2);

        carouselFragment.setArguments(args);
        return carouselFragment;
    }

    /**
     * Check to see whether login is required, the tab's context is tracked for analytics
     *
     * @return true if login is required, false if it's not
     */
    public final boolean gateTabLogin(int position2) {
        ContentNode tabNode = menuItems.get(position2);

        if (tabNode instanceof MenuGroup) {
            AnalyticsEvents.trackContext(AnalyticsEvent.FEED, tabNode.getContext());
        }

        // launch login if this tab requires it
        return tabNode.isLoginRequired() && !LoginRepository.isLoggedIn() && LoginRepository.INSTANCE.promptLogin(getActivity());
    }

    /**
     * Get the index of the tab with the given name
     */
    public int indexOfMenuName(String menuName) {
        // Empty or null names, no menu and no match all give 0, the first tab.
        if (TextUtils.isEmpty(menuName)) {
            return 0;
        }

        int result = 0;
        // no menu items yet, start on tab 0
        if (menuItems == null || menuItems.size() <= 0) {
            return result;
        }

        // loop through the menu items until we find one with a matching name
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).getName().equals(menuName)) {
                result = i;
                break;
            }
        }

        return result;
    }

    // whether the current tab is a DRM free VOD item
    public final boolean isCurrentTabSpecial() {
        // Assumes currentTab indexes into menuItems.
        ContentNode currentNode = menuItems.get(currentTab);
        return currentNode instanceof DrmFreeVod;
    }
}
