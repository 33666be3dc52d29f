/*
 * Adds a navigation type and an icon to a menu group and maps the icon onto a drawable resource
 * id.
 */
package app.content;

import com.bt.btsport.R;
import com.google.gson.annotations.SerializedName;

import com.bt.tve.otg.util.DeviceFlags;

public class NavItem extends MenuGroup {
    @SerializedName("type")
    public NavType mNavType;

    @SerializedName("icon")
    public NavIcon mIcon;

    /**
     * Returns 0 when no icon is set; SCHEDULE shows the schedule icon only when DeviceFlags
     * reports support and falls back to the live icon otherwise.
     */
    public int getIconResId() {
        if (mIcon == null)
            return 0;
        switch (mIcon) {
            case SCHEDULE :
                if (DeviceFlags.isSupported()) {
                    return R.drawable.ic_schedule;
                } else
                    return R.drawable.ic_live;
            case LIVE :
                return R.drawable.ic_live;
            case MYTV :
                return R.drawable.ic_mytv;
            case SPORTS :
                return R.drawable.ic_sports;
            case CATEGORIES:
                return R.drawable.ic_categories;
            case HOME:
                return R.drawable.ic_home;
            case MORE:
                return R.drawable.ic_more;
            case STORE:
                return R.drawable.ic_store;
        }
        return 0;
    }

    public NavType getNavType() {
        return mNavType;
    }

    public enum NavType {
        TABS, LIVE, CHANNELS, GRIDMENU, SETTINGS, MYTV;
    }

    public enum NavIcon {
        CATEGORIES, HOME, LIVE, MORE, MYTV, SCHEDULE, SPORTS, STORE
    };
}
