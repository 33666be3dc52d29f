/*
 * Builds and drives the tab row of a detail screen. bindTabs collects tab titles from the content
 * item, measureTabWidth sizes every tab to the widest title, addTabs inflates one custom view per
 * title, and the first selection is posted to run later. Selection events from the TabLayout reach
 * onTabSelected, which forwards them to a TabListener and shows that tab's indicator, while
 * onTabUnselected hides it. The suppressCallback flag, raised by selectTab, lets a programmatic
 * selection update the indicator without notifying the listener.
 */
package app.assetdetails;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.google.android.material.tabs.TabLayout;

import app.content.ContentItem;
import app.content.ContentType;
import app.content.Series;

import java.util.ArrayList;
import java.util.List;

public class AssetTabs implements TabLayout.OnTabSelectedListener {

    public static final String TAG = "a0";

    public TabLayout tabLayout;
    public View tabContainer;
    public ViewGroup tabParent;
    public TabListener listener;
    /**
     * Position of the last selected tab; bindTabs seeds it so that selectCurrentTabLater can
     * restore it.
     */
    public int selectedTab;
    /**
     * Raised only by selectTab and cleared on the next onTabSelected, so only that one selection
     * skips the listener.
     */
    public boolean suppressCallback = false;

    /**
     * Pixel width given to each tab outside single-pane layouts; stays 0 until measureTabWidth
     * runs.
     */
    public int tabWidth = 0;
    /**
     * Rebuilt by bindTabs and read by measureTabWidth, so it must be set before measuring.
     */
    public List<String> titles;

    public AssetTabs(View root) {
        bindViews(root);
    }

    /**
     * The root must contain all three ids, because the tab layout is used right away to register
     * this object as its selection listener.
     */
    public final void bindViews(View root) {
        tabParent = (ViewGroup) root.findViewById(R.id.tabparent);
        tabContainer = root.findViewById(R.id.tablayout_container);
        tabLayout = (TabLayout) root.findViewById(R.id.tablayout);
        tabLayout.addOnTabSelectedListener(this);
        Log.e(TAG, "Header bar -- tab parent top" + tabParent.getTop());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The position is stored before the listener runs, so it always matches the tab just
        // chosen.
        selectedTab = tab.getPosition();
        if (!suppressCallback && listener != null) {
            listener.onTabSelected((String) tab.getTag(), selectedTab);
        }
        // Cleared after every selection, whether or not the listener was skipped.
        suppressCallback = false;
        setTabIndicatorVisible(tabLayout, selectedTab, true);
    }

    /**
     * Raises the flag now but posts the selection to the tab layout's message queue, so the
     * selection runs after work already queued there.
     */
    public void selectTab(int position) {
        suppressCallback = true;
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    tab.select();
                }
            });
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Paired with onTabSelected so that only the selected tab shows its indicator.
        setTabIndicatorVisible(tabLayout, tab.getPosition(), false);
    }

    /**
     * Runs from the posted queue and logs instead of selecting if no tab exists at the stored
     * position.
     */
    private void selectCurrentTab() {
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        if (tab != null) {
            tab.select();
        } else {
            Log.w(TAG, "Current tab is null - possibly screen abandoned?");
        }
    }

    /**
     * The null check avoids posting when the stored position has no tab; posting defers the
     * selection until queued layout work is done.
     */
    public final void selectCurrentTabLater() {
        if (tabLayout.getTabAt(selectedTab) != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    selectCurrentTab();
                }
            });
        }
    }

    /**
     * Sets each title on one throwaway tab text view, measures it with an unspecified width and a
     * height capped at the tab bar height, and keeps the largest width. Spacing is added on both
     * sides: a widest title of 180 px with 8 px spacing gives a tab width of 196 px. An empty list
     * gives twice the spacing.
     */
    public final void measureTabWidth() {
        TextView text = (TextView) LayoutInflater.from(TVEApplication.getInstance().getActivityContext()).inflate(
                R.layout.custom_asset_tab_view, null).findViewById(R.id.tab_name);
        int actualHeight = (int) TVEApplication.getInstance().getResources().getDimension(R.dimen.tab_bar_height);
        int spacing = (int) TVEApplication.getInstance().getResources().getDimension(R.dimen.tile_card_spacing);

        // Despite its name, w is the height constraint passed to measure.
        int w = View.MeasureSpec.makeMeasureSpec(actualHeight, View.MeasureSpec.AT_MOST);

        int maxPossibleWidth = 0;
        for (String s : titles) {
            text.setText(s);
            // A width spec of 0 is MeasureSpec.UNSPECIFIED, so the text reports its natural width.
            text.measure(0, w);
            maxPossibleWidth = Math.max(text.getMeasuredWidth(), maxPossibleWidth);
        }
        tabWidth = maxPossibleWidth + (spacing * 2);
    }

    /**
     * The tag carries the title back to the listener through onTabSelected.
     */
    @SuppressLint("InflateParams")
    public final void addTab(String title) {

        // Tab widths are measured up front from the longest title and applied to each tab here.

        final View customTab = LayoutInflater.from(tabParent.getContext()).inflate(R.layout.custom_asset_tab_view, null);
        // Outside single-pane layouts, force each tab to the measured width.
        if (!TVEApplication.getInstance().isSinglePane()) {
            // Inflating without a parent leaves no layout params, so new ones are made with the
            // fixed width and full height.
            if (customTab.getLayoutParams() == null) {
                android.view.ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                customTab.setLayoutParams(params);
            } else {
                customTab.getLayoutParams().width = tabWidth;
            }
        }
        TextView tabTitle = customTab.findViewById(R.id.tab_name);

        final TabLayout.Tab tab = tabLayout.newTab();
        tabTitle.setText(title);
        tab.setText(title);
        tab.setTag(title);
        tab.setCustomView(customTab);
        // Passing false adds the tab unselected; the selection comes later from
        // selectCurrentTabLater.
        tabLayout.addTab(tab, false);
    }

    public final void addTabs(List<String> titles) {
        for(String title: titles) {
            addTab(title);
        }
    }

    /**
     * Hides the row for a missing item and shows it otherwise. Tabs are built only once: if the
     * layout already has tabs, the method returns early and keeps the earlier listener and
     * selection. A brand gets one tab per series title and a collection gets a single tab. A
     * program or any other type gets none, which hides the row again.
     */
    public void bindTabs(TabListener listener, ContentType type, ContentItem contentItem, int selectedTab) {
        if (contentItem == null) {
            tabContainer.setVisibility(View.GONE);
            return;
        } else {
            tabContainer.setVisibility(View.VISIBLE);
        }
        if (tabLayout.getTabCount() > 0)
            return;
        this.selectedTab = selectedTab;
        this.listener = listener;
        titles = new ArrayList<>();
        switch (type) {
            case BRAND:
                // For a brand, the item must be a Series or this cast throws.
                for (Series.SeriesItem series : ((Series) contentItem).getSeries()) {
                    titles.add(series.getTitle());
                }
                break;
            case COLLECTION:
                titles.add(TVEApplication.getInstance().getString(R.string.included_titles));
                break;
            case PROGRAM:
                this.tabContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Runs before any tab is added so that every tab gets the same width; it also runs when
        // the list is empty.
        measureTabWidth();

        if (titles.size() > 0) {
            addTabs(titles);
            selectCurrentTabLater();
        } else {
            tabContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Missing tabs or custom views are logged and ignored. INVISIBLE rather than GONE keeps the
     * indicator's space, so the tabs do not shift when the selection changes.
     */
    public final void setTabIndicatorVisible(TabLayout tabLayout, int position, boolean visible) {
        final TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab == null) {
            Log.e(TAG, "Error getting tab at position " + position);
            return;
        }
        final View customView = tab.getCustomView();
        if (customView == null) {
            Log.e(TAG, "Error getting custom view from tab at position " + position);
            return;
        }
        final View indicatorView = customView.findViewById(R.id.tab_indicator);
        indicatorView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Receives the tab's tag, which addTab sets to its title, and the tab's position.
     */
    public interface TabListener {
        void onTabSelected(String id, int index);
    }
}
