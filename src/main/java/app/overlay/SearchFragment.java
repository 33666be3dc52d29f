/*
 * Menu screen that inflates a search menu, sets up the cast button in it, and keeps that button
 * current as cast availability and network state change. It registers with the cast manager and
 * the network monitor in onCreate and unregisters in onDestroy, so both listeners last for the
 * fragment's whole life. Search state is read back from saved instance state on creation.
 */
package app.overlay;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.bt.btsport.R;
import com.bt.tve.otg.cast.ChromecastManager;

import app.build.NetworkMonitor;
import app.navigation.MenuFragment;

public class SearchFragment extends MenuFragment implements ChromecastManager.CastAvailabilityListener, NetworkMonitor.NotificationListener {

    public static final String CLASS_NAME = SearchFragment.class.getName();

    public static final String CLASS_SIMPLE_NAME = SearchFragment.class.getSimpleName();

    public Menu menu;

    public boolean searchViewFocused;

    public boolean searchAdded;

    public String searchKey;

    public boolean searchEnabled = true;

    @Override
    public void onCastAvailabilityChanged(ChromecastManager.CastAvailability castAvailability) {
        // Both callbacks refresh the cast button in the menu kept from onCreateOptionsMenu; until
        // that runs the field is still null.
        ChromecastManager.instance.refreshCastButton(menu);
    }

    @Override
    public String getScreenName() {
        return CLASS_SIMPLE_NAME;
    }

    @Override
    public void onNotify(String message) {
        ChromecastManager.instance.refreshCastButton(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        if (savedInstanceState != null) {
            searchAdded = savedInstanceState.getBoolean("PARAM_IS_SEARCH_ADDED");
            searchKey = savedInstanceState.getString("PARAM_SEARCH_KEY");
            searchViewFocused = savedInstanceState.getBoolean("PARAM_IS_SEARCHVIEW_FOCUSED");
            // A saved search key is kept only if search had been added; otherwise it is dropped.
            if (!searchAdded) {
                searchKey = null;
            }
        }

        ChromecastManager.instance.addListener(this);
        NetworkMonitor.getInstance().addListener(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Stored so the cast callbacks and onResume can reach this menu later.
        this.menu = menu;
        inflater.inflate(R.menu.search_menu, menu);
        ChromecastManager.instance.setupCastButton(this.menu);
    }

    public void onSearchOpened() {

    }

    public void onSearchClosed() {

    }

    @Override
    public void onDestroy() {
        ChromecastManager.instance.removeListener(this);
        NetworkMonitor.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, using the menu from the last onCreateOptionsMenu.
        ChromecastManager.instance.setupCastButton(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public Menu getMenu() {
        return menu;
    }
}
