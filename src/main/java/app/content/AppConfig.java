/*
 * Holds the parsed app configuration: the bottom navigation list read from the "bottom_menu" key,
 * a map of named menus and a config id. getNavBar cleans the navigation list of null entries
 * before handing it out, so callers can iterate it without null checks.
 */
package app.content;

import com.bt.tv.common.reporting.Log;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Root of the app configuration */
public class AppConfig  {

    public static final String TAG = "b";
    @SerializedName("bottom_menu")
    private List<NavItem> mNavBar;

    /**
     * Starts empty and mutable; getMenus returns this same map, so changes made through it are
     * seen by every holder of the config.
     */
    public final Map<String,ContentNode> menus = new HashMap<>();


    public Map<String, ContentNode> getMenus() {
        return menus;
    }


    public List<NavItem> getNavBar() {
        // A missing list is only logged, and null is still returned to the caller.
        if (mNavBar == null )
            Log.w(TAG, "mNavBar is null: this is going to crash !");
        if (mNavBar != null && mNavBar.contains(null)) {
            int sz = mNavBar.size();
            if (Log.enabled()) {
                for (int i = 0; i < sz; i++) {
                    NavItem item = mNavBar.get(i);
                    if (item == null) {
                        Log.w(TAG, "Found null in navbar at position " + i);
                    }
                }
            }
            // Removes nulls from the stored list in place, so later calls skip this block; for
            // example 5 entries with 2 nulls logs "Stripped 2 nulls" and leaves 3.
            mNavBar.removeAll(Collections.singleton(null));
            Log.w(TAG, "Stripped " + (sz - mNavBar.size()) + " nulls");
        }
        return mNavBar;
    }

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String configId;

    @Override
    public String toString() {
        // Reports the nav bar size, or -1 when it is null, e.g. "AppConfig<4>".
        Object objects[] = new Object[] { mNavBar == null ? -1 : mNavBar.size() };
        return String.format("AppConfig<%s>", objects);
    }
}
