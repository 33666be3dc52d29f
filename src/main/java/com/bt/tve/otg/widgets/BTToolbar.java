/*
 * Toolbar that swaps between a logo in its parent and its own back container, sets a title, and
 * can reveal a sport search icon that opens SportSearchFragment. Child views are looked up lazily
 * by id and cached in fields. updateToolbar must run with the toolbar attached to a parent, since
 * the logo and search icon are looked up there. The search icon it stores is also the one
 * getSearchHighlightDetails measures for a highlight overlay.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.search.ui.SportSearchFragment;

import app.overlay.HighlightBounds;

import com.bt.tve.otg.util.DeviceFlags;

/**
 * Toolbar which shows either the logo or the back button, a title and, where enabled, a sport search icon
 */
public class BTToolbar extends Toolbar {

    public static final String TAG = BTToolbar.class.getSimpleName();

    public ToolbarTitleView titleView;
    public View backContainer;
    public View actionContainer;
    public boolean actionsHidden;
    public View searchIcon;

    public BTToolbar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The clicked view is ignored; any tap simply shows the search fragment.
     */
    public static void onSearchIconClicked(View view) {
        SportSearchFragment.show();
    }

    private View getActionContainer() {
        // The lookup is cached after the first call; a null result is retried on the next call.
        if (actionContainer == null) {
            actionContainer = findViewById(R.id.toolbar_action_container);
        }
        return actionContainer;
    }

    private View getBackContainer() {
        if (backContainer == null) {
            backContainer = findViewById(R.id.toolbar_back_container);
        }
        return backContainer;
    }

    private ToolbarTitleView getTitleView() {
        if (titleView == null) {
            titleView = (ToolbarTitleView) findViewById(R.id.toolbar_title_view);
        }
        return titleView;
    }

    public void updateToolbar(String title, boolean showBack) {
        // The logo and search icon are siblings in the parent, not children of this toolbar.
        View parent = (ViewGroup) getParent();
        if (parent == null) {
            Log.e(TAG, "Can't update toolbar as parent missing");
            return;
        }
        View logo = parent.findViewById(R.id.toolbar_logo);
        if (logo == null) {
            Log.e(TAG, "Can't find the toolbar logo");
            return;
        }
        // Logo and back container are shown exclusively: the back button replaces the logo.
        logo.setVisibility(showBack ? GONE : VISIBLE);
        if (getBackContainer() != null) {
            getBackContainer().setVisibility(showBack ? VISIBLE : GONE);
        }
        if (getTitleView() != null) {
            getTitleView().setTitle(title, null, true);
        }
        // The search icon is stored only here, so getSearchHighlightDetails returns null until
        // this branch has run.
        if (DeviceFlags.isSupported() && SportSearchFragment.isSearchOpen) {
            searchIcon = parent.findViewById(R.id.sport_search_icon);
            searchIcon.setVisibility(VISIBLE);
            searchIcon.setOnClickListener(view -> onSearchIconClicked(view));
        }
    }

    public boolean getActionsHidden() {
        return actionsHidden;
    }

    public HighlightBounds getSearchHighlightDetails() {
        View searchIcon = this.searchIcon;
        if (searchIcon == null) {
            Log.d(TAG, "mSearchIcon is null, not able to create HighlightView");
            return null;
        }
        int[] location = new int[2];
        // Coordinates are relative to the window, so the highlight is positioned in window space.
        searchIcon.getLocationInWindow(location);
        return new HighlightBounds(new Point(location[0], location[1]), this.searchIcon.getWidth(),
                this.searchIcon.getHeight());
    }

    public void setActionsHidden(boolean actionsHidden) {
        this.actionsHidden = actionsHidden;
        // Called before layout inflation completes, a missing action container would be null here.
        getActionContainer().setVisibility(this.actionsHidden ? GONE : VISIBLE);
    }

    public final void init(Context context) {
    }
}
