/*
 * Hosts the recorded, scheduled and history recording tabs under one tabbed menu. openTab puts the
 * menu context and tab position into the arguments and shows a new instance. loadMenuData finds
 * the recordings group at recordingsTabPosition among the main menu's children and takes its items
 * as the tabs. loadTabContent then swaps the child fragment for the current tab into the shared
 * container, skipping the swap when a matching fragment is already shown there.
 */
package app.mytv;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.content.ContentNode;
import app.content.MenuGroup;
import app.content.RecordingsGroup;
import app.menu.TabbedMenuFragment;
import app.navigation2.NavigationManager;

import galvemex.FragmentTags;

import java.util.Arrays;
import java.util.List;

public class RecordingsTabsFragment extends TabbedMenuFragment {

    /**
     * Context of the recordings group, passed to each list fragment created here; it stays null
     * until loadMenuData succeeds.
     */
    public String menuContext;

    public static void openTab(int position) {
        // A selected navigation item is needed for the menu context; without one, nothing opens.
        final ContentNode contentData = NavigationManager.getSelectedNavItem();
        if (contentData == null) {
            Log.w(TAG, "BaseMenu/MyTV data is unexpectedly null");
            return;
        }


        final Bundle extras = new Bundle();
        extras.putString("menu_context", contentData.getContext());
        extras.putInt("YV_RECORDINGS_TAB_POSITION", position);
        extras.putBoolean("param_showback", true);

        final RecordingsTabsFragment recordings = new RecordingsTabsFragment();
        recordings.setArguments(extras);
        NavigationManager.replaceFragment(recordings, true, "tabbed_content_tag");
    }


    @Override
    public boolean loadMenuData() {
        // Each failed lookup returns false and leaves menuItems as it was: no menu, no children,
        // or a child at recordingsTabPosition that is not a recordings group. A position outside
        // the children throws from List.get.
        final MenuGroup menuData = getMainMenu();
        if (menuData == null) {
            return false;
        }

        final List<ContentNode> contentGroup = menuData.getChildren();
        if (contentGroup == null || contentGroup.isEmpty()) {
            return false;
        }

        final ContentNode menuItem = contentGroup.get(this.recordingsTabPosition);
        if (!(menuItem instanceof RecordingsGroup)) {
            return false;
        }

        final RecordingsGroup recordingsGroup = (RecordingsGroup) menuItem;

        this.menuItems = Arrays.asList(recordingsGroup.getRecordingsItems());
        menuContext = recordingsGroup.getContext();

        return true;
    }

    @Override
    public boolean loadTabContent(boolean reloadContent) {
        // Content is replaced only while attached and when a reload is requested.
        if (!isAdded() || !reloadContent) {
            return false;

        } else {
            // currentTab must be a valid index into menuItems.
            final ContentNode menuItem = menuItems.get(this.currentTab);

            if (!(menuItem instanceof RecordingsGroup.RecordingItem)) {
                return false;
            }

            final RecordingsGroup.RecordingItem recordingItem = (RecordingsGroup.RecordingItem) menuItem;
            final FragmentManager fragmentManager = getChildFragmentManager();

            final Fragment newFragment;
            final String newFragmentTag;

            switch (recordingItem.getType()) {
                case RECORDINGS_HISTORY_LIST: {
                    newFragmentTag = FragmentTags.historyTag;

                    // Leaves the shown child fragment in place rather than adding a duplicate
                    // under the same tag.
                    final Fragment current = fragmentManager.findFragmentById(R.id.tabbed_content_container);
                    if (current != null && newFragmentTag.equals(current.getTag())) {
                        return false;
                    }

                    final Bundle args = new Bundle();
                    args.putBoolean("param_showback", true);

                    newFragment = new FragmentTags();
                    newFragment.setArguments(args);
                    break;
                }
                case RECORDINGS_LIST:
                case RECORDINGS_SCHEDULED_LIST: {
                    // The recorded and scheduled tabs share one tag; a list already showing this
                    // tab's type is left in place.
                    newFragmentTag = OverlayFragment.recordingsTag;

                    final Fragment shown = fragmentManager.findFragmentById(R.id.tabbed_content_container);
                    // Only a list of the same type is kept; a list of the other type, or any other
                    // fragment, is replaced.
                    if (shown instanceof RecordingsFragment && ((RecordingsFragment) shown).tabType == recordingItem.getType()) {
                        return false;
                    }

                    // A fresh list gets the group's context and this tab's type, outside episode
                    // mode.
                    newFragment = RecordingsFragment.newInstance(RecordingsTabsFragment.this.menuContext, false, null, recordingItem.getType());
                    break;
                }
                default: {
                    return false;
                }
            }

            if (newFragment != null) {
                // Each switch goes onto the child back stack under the fragment's own tag.
                fragmentManager.beginTransaction().replace(R.id.tabbed_content_container, newFragment, newFragmentTag)
                        .addToBackStack(newFragmentTag)
                        .commit();
                return true;
            }
        }

        return false;
    }
}
