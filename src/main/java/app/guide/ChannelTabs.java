/*
 * Drives a two-button tab switcher that swaps the tabbed content area between fragments chosen by
 * content node type name. show builds a fresh instance, which reads the two buttons from the root
 * view, labels and tags them from the first two child menu nodes, and attaches its click listener
 * only to the button not selected at setup. A click highlights the tapped button and uses that
 * button's tag to pick one of three fragment types. The new fragment gets the stored arguments and
 * either replaces existing tagged content in the container or is passed to the navigation manager.
 */
package app.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;

import app.content.ContentNode;
import app.content.ContentVariantA;
import app.content.ContentVariantB;
import app.content.PlaceholderItem;
import app.error.AppError;
import app.ixrorix.UpcomingLiveEventsFragment;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;

import java.util.List;

public class ChannelTabs implements View.OnClickListener {
    /**
     * Tab keys are class names, matched against each child node's getTypeName() to tie a menu node
     * to a fragment.
     */
    public static final String channelListTabKey = ContentVariantA.class.getName();
    public static final String epgTabKey = ContentVariantB.class.getName();
    public static final String replayTabKey = PlaceholderItem.class.getName();
    public static final String logTag = ChannelTabs.class.getSimpleName();

    public FragmentManager fragmentManager;
    public Bundle arguments;
    public Button channelTabOne;
    public Button channelTabTwo;

    /**
     * Returns the first child whose type name equals id, or null if none matches; id must be
     * non-null.
     */
    public static ContentNode findItem(String id, List<ContentNode> childNodes) {
        ContentNode item = null;
        for (ContentNode childNode : childNodes) {
            if (id.equals(childNode.getTypeName())) {
                item = childNode;
                break;
            }
        }
        return item;
    }

    /**
     * Callers must pass an id that matches one of the children, because findItem's result is used
     * without a null check.
     */
    public static String getItemLabel(String id, List<ContentNode> childNodes) {
        return ChannelTabs.findItem(id, childNodes).getContext();
    }

    public static void show(FragmentManager fm, String selectedTab, View rootView, List<ContentNode> childNodes, Bundle ctrArgs) {
        // Each call creates a separate instance, so each instance keeps its own buttons, manager
        // and arguments.
        new ChannelTabs().setupTabs(fm, selectedTab, rootView, childNodes, ctrArgs);
    }

    public final void setupTabs(FragmentManager fm, String selectedTab, View rootView, List<ContentNode> childNodes, Bundle ctrArgs) {
        // Null inputs are logged and the tabs are left without labels or listeners.
        if (childNodes == null || ctrArgs == null) {
            Log.e(logTag, "tabOptions or bundle are null");
            return;
        }
        if (rootView == null) {
            AppError.createQuietly("O057", "Views are unexpectedly null", null, null);
            return;
        }
        fragmentManager = fm;
        arguments = ctrArgs;
        channelTabOne = rootView.findViewById(R.id.btn_channel_tab_one);
        channelTabTwo = rootView.findViewById(R.id.btn_channel_tab_two);

        if (channelTabOne == null || channelTabTwo == null) {
            AppError.createQuietly("O057", "Views are unexpectedly null", "mChannelTabBtnOne or mChannelTabBtnTwo is null", null);
            return;
        }
        // The list must hold at least one node; a single node is appended again, which changes the
        // caller's list, so both tabs show the same entry.
        if (childNodes.size() == 1) {
            Log.e(logTag,"Child menu only has 1 item - duplicating");
            childNodes.add(childNodes.get(0));
        }
        // selectedTab must be non-null; any value that differs from the first node's type name
        // selects the second tab.
        boolean firstTabSelected = selectedTab.equals(childNodes.get(0).getTypeName());
        channelTabOne.setText(childNodes.get(0).getName());
        channelTabOne.setTag(childNodes.get(0).getTypeName());
        channelTabTwo.setText(childNodes.get(1).getName());
        channelTabTwo.setTag(childNodes.get(1).getTypeName());

        // Only the button that is unselected at setup receives clicks, so tapping the
        // already-selected tab does nothing.
        if (firstTabSelected) {
            channelTabTwo.setOnClickListener(this);
        } else {
            channelTabOne.setOnClickListener(this);
        }

        updateButtonViews(firstTabSelected);
    }

    public final void updateButtonViews(boolean firstTabSelected) {
        if (channelTabOne == null || channelTabTwo == null) {
            Log.e(logTag, "Cannot updateButtonViews as buttons are null");
            return;
        }
        if (firstTabSelected) {
            selectButton(channelTabOne);
            deselectButton(channelTabTwo);
        } else {
            selectButton(channelTabTwo);
            deselectButton(channelTabOne);
        }
    }

    @Override
    public void onClick(View button) {
        // The tapped button's id decides which button is highlighted, and its tag, set in
        // setupTabs, is the node type name that picks the fragment.
        updateButtonViews(button.getId() == R.id.btn_channel_tab_one);
        String text = (String) button.getTag();
        showFragment(text);
    }

    public final void showFragment(String text) {
        TabbedFragment fragment = null;
        // An unrecognised tag leaves fragment null, and nothing is shown.
        if (channelListTabKey.equals(text)) {
            fragment = new WatchLiveFragment();
        } else if (epgTabKey.equals(text)) {
            fragment = new EpgFragment();
        } else if (replayTabKey.equals(text)) {
            fragment = new UpcomingLiveEventsFragment();
        }
        if (fragment == null) {
            Log.d(logTag, "Fragment is unexpectedly null, text=" + text);
            return;
        }
        fragment.setArguments(arguments);

        // Existing tagged content is replaced in place under the same tag, so the next click finds
        // it again; otherwise the navigation manager does the replacement.
        if (fragmentManager.findFragmentByTag("tabbed_content_tag") != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.tabbed_content_container, fragment, "tabbed_content_tag");
            ft.commit();
        } else {
            NavigationManager.replaceFragment(fragment, false, fragment.getClass().getName());
        }
    }

    public final void selectButton(Button btn) {
        btn.setBackgroundResource(R.drawable.tab_button_selected);
    }

    public final void deselectButton(Button btn) {
        btn.setBackgroundResource(R.drawable.tab_button_unselected);
    }
}
