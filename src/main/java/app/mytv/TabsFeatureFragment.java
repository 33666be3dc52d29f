package app.mytv;

import android.os.Bundle;

import com.bt.tv.common.reporting.Log;

import app.content.ContentNode;
import app.menu.TabbedMenuFragment;
import app.navigation2.NavigationManager;

/**
 * The My TV shortcut tiles (watching, favourites, purchases, rentals, ...) as tabs, opened on the
 * tile that was clicked.
 */
public class TabsFeatureFragment extends TabbedMenuFragment {

    private boolean featureTabSelected;

    /**
     * Opens the tabs of the selected navigation item's menu on the tile with the given context.
     * Returns without navigating when there is no selected navigation item.
     */
    public static void openTabFeature(int position, String featureContext, String sourceId) {
        final ContentNode contentData = NavigationManager.getSelectedNavItem();
        if (contentData == null) {
            Log.w(TAG, "BaseMenu/MyTV data is unexpectedly null");
            return;
        }
        Log.d(TAG, "Opening " + featureContext + " (tile " + position + " of " + sourceId + ")");

        final Bundle extras = new Bundle();
        extras.putString("menu_context", contentData.getContext());
        extras.putString("feature_context", featureContext);
        extras.putBoolean("param_showback", true);

        final TabsFeatureFragment fragment = new TabsFeatureFragment();
        fragment.setArguments(extras);
        NavigationManager.replaceFragment(fragment, true, "tabbed_content_tag");
    }

    @Override
    public boolean loadMenuData() {
        if (!super.loadMenuData()) {
            return false;
        }
        // The clicked tile's tab is selected once; later loads keep the user's choice.
        final String featureContext = getArguments() != null ? getArguments().getString("feature_context") : null;
        if (!featureTabSelected && featureContext != null) {
            featureTabSelected = true;
            for (int i = 0; i < menuItems.size(); i++) {
                if (featureContext.equals(menuItems.get(i).getContext())) {
                    currentTab = i;
                    break;
                }
            }
        }
        return true;
    }
}
