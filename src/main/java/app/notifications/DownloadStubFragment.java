/*
 * Menu fragment stub whose methods return only null or false. Because isFeatureEnabled returns
 * false, DownloadNotifications never skips a completed-download notification while the app is in
 * the foreground.
 */
package app.notifications;

import app.content.DownloadItem;
import app.navigation.MenuFragment;

//stub
public class DownloadStubFragment extends MenuFragment {

    public static final String OUTER_ACTION = DownloadStubFragment.class.getName() + ".OUTER";
    public static final String INNER_ACTION = DownloadStubFragment.class.getName() + ".INNER";

    public static MenuFragment createDownloadFragment(String s, boolean b, boolean b1,
                                                      DownloadItem current, DownloadItem next) {
        return null;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public boolean isSupported() {
        return false;
    }
}
