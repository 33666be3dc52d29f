/*
 * Inflates the toolbar layout, keeps weak references to its separator and toolbar views, and hands
 * the toolbar to the hosting BaseTVActivity. Two flags survive recreation: collapsed, read from
 * whether the separator is GONE, and actions hidden, read from the toolbar; both are saved in
 * onSaveInstanceState and reapplied at the end of onCreateView. Collapsing clears the top padding
 * of the nav_host_fragment container, while expanding pads it by the toolbar height so content
 * starts below the toolbar. Clicks on the back container go to application-level back handling
 * first, then to MainActivity.
 */
package app.overlay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTToolbar;

import java.lang.ref.WeakReference;

import app.search.ui.SearchFeatureHighlightFragment;
import app.navigation.MenuFragment;
import app.navigation2.NavigationManager;

/**
 * App toolbar interface
 */
public class ToolbarFragment extends MenuFragment implements View.OnClickListener {
    public static final String CLASS_NAME = ToolbarFragment.class.getName();
    public static final String SIMPLE_NAME = ToolbarFragment.class.getSimpleName();
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreateView.
     */
    private static final String STATE_COLLAPSED = "stateIsCollapsed";
    private static final String STATE_ACTIONS_HIDDEN = "stateActionsHidden";

    /**
     * Weak references to the toolbar views, to avoid leaking them
     */
    public WeakReference<View> topNavSeparator;
    public WeakReference<BTToolbar> toolbar;
    /**
     * Pixel height used as the content container's top padding whenever the toolbar is expanded.
     */
    public int toolbarHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.toolbar, container, false);
        topNavSeparator = new WeakReference<>(view.findViewById(R.id.top_nav_separator));
        toolbar = new WeakReference<>(view.findViewById(R.id.toolbar));
        // Must be set before the restore below, otherwise an expanded toolbar would get zero top
        // padding.
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_h);
        // setupToolbar looks the toolbar up from the inflated view directly, so it works
        // regardless of the weak references.
        setupToolbar(view);
        if (savedInstanceState != null) {
            // Missing keys read as false, so a restored toolbar defaults to expanded with actions
            // shown.
            applyToolbarState(savedInstanceState.getBoolean(STATE_COLLAPSED), savedInstanceState.getBoolean(STATE_ACTIONS_HIDDEN));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SearchFeatureHighlightFragment.scheduleHighlight(toolbar.get());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the separator was already released, collapsed is saved as false and the toolbar comes
        // back expanded.
        boolean isCollapsed = topNavSeparator.get() != null && topNavSeparator.get().getVisibility() == View.GONE;
        outState.putBoolean(STATE_COLLAPSED, isCollapsed);
        boolean actionHidden = toolbar.get() != null && toolbar.get().getActionsHidden();
        outState.putBoolean(STATE_ACTIONS_HIDDEN, actionHidden);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getScreenName() {
        return "Toolbar";
    }

    /**
     * Handles the toolbar back button and triggers back navigation in {@link MainActivity}
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if (NavigationManager.isCurrentActivityValid()) {
            // An application-level handler that consumes the press stops MainActivity from also
            // navigating back.
            if (TVEApplication.getInstance().handleBackPress()) {
                return;
            }

            FragmentActivity activity = getActivity();
            // Only MainActivity handles the back navigation
            if (activity instanceof MainActivity) {
                MainActivity mainAct = (MainActivity) activity;
                mainAct.handleBackPress();
            } else {
                Log.e(SIMPLE_NAME, "Unable to go back - missing or invalid activity");
            }
        } else {
            Log.e(SIMPLE_NAME, "App is not in valid state, ignoring toolbar click");
        }
    }

    public final void setupToolbar(View v) {
        FragmentActivity activity = getActivity();
        // With any other host the toolbar is neither attached to the activity nor given the back
        // click listener.
        if (!(activity instanceof BaseTVActivity)) {
            Log.e(SIMPLE_NAME, "Unable to init - missing or invalid activity");
            return;
        }

        // Get the toolbar
        BTToolbar btToolbar = v.findViewById(R.id.toolbar);
        // Routes back-container clicks to onClick in this fragment.
        btToolbar.findViewById(R.id.toolbar_back_container).setOnClickListener(this);
        BaseTVActivity actBase = (BaseTVActivity) activity;
        // Sets the toolbar into the activity
        actBase.setToolbar(btToolbar);
        // Clear the title
        clearTitle();
    }

    public void showTitle(String title) {
        BTToolbar btToolbar = this.toolbar.get();
        if (btToolbar != null) {
            // Passes the title with a true flag; clearTitle passes null with false.
            btToolbar.updateToolbar(title, true);
        }
    }

    public void clearTitle() {
        BTToolbar btToolbar = this.toolbar.get();
        if (btToolbar != null) {
            btToolbar.updateToolbar(null, false);
        }
    }

    public void applyToolbarState(boolean collapse, boolean hideActions) {

        // Getting the separator view
        View separator = this.topNavSeparator.get();
        BTToolbar toolbar = this.toolbar.get();
        // Both views must still be referenced; otherwise nothing is changed and only an error is
        // logged.
        if (separator != null && toolbar != null) {
            // Getting the activity to which this fragment is attached to
            Activity activity = this.getActivity();
            // If the activity is null return
            if (activity == null) {
                Log.e(SIMPLE_NAME, "Detached from activity");
                return;
            }
            // Getting the root content container
            View appContentLayout = activity.findViewById(R.id.nav_host_fragment);
            // If the root content container is null return
            if (appContentLayout == null) {
                Log.e(SIMPLE_NAME, "Content container cannot be found");
                return;
            }
            if (collapse) {
                Log.d(SIMPLE_NAME, "Hiding toolbar");
                // Reset the container padding
                appContentLayout.setPadding(0, 0, 0, 0);
                // Hide the separator
                separator.setVisibility(View.GONE);
            } else {
                Log.d(SIMPLE_NAME, "Showing toolbar");
                // Update the container padding
                appContentLayout.setPadding(0, toolbarHeight, 0, 0);
                // Show the separator
                separator.setVisibility(View.VISIBLE);
            }
            // Applied in both branches, so action visibility is independent of the collapse state.
            toolbar.setActionsHidden(hideActions);
        } else {
            Log.e(SIMPLE_NAME, "Top nav views have been released");
        }
    }
}
