package app.share;

import android.content.Context;
import android.view.MenuItem;
import android.widget.ProgressBar;

/**
 * Drives the share item of a menu: while a sharing link is being made the item shows a progress
 * spinner and further clicks on it are swallowed; reset returns it to its icon.
 */
public class ShareActionHelper {

    private final MenuItem item;
    private boolean inProgress;

    public ShareActionHelper(MenuItem item) {
        this.item = item;
    }

    public void setUp() {
        if (item != null) {
            item.setVisible(true);
            item.setEnabled(true);
        }
        inProgress = false;
    }

    public boolean isInProgress(MenuItem menuItem) {
        return inProgress && menuItem == item;
    }

    public void showProgress(Context context) {
        if (item == null || context == null) {
            return;
        }
        inProgress = true;
        item.setActionView(new ProgressBar(context));
    }

    public void reset(Context context) {
        inProgress = false;
        if (item != null) {
            item.setActionView(null);
        }
    }

    /**
     * True when the click was taken here (a link is already being made), so the caller must not
     * start another share.
     */
    public boolean handleMenuItem(MenuItem menuItem) {
        return isInProgress(menuItem);
    }

    public void share(Context context) {
        showProgress(context);
    }

    public void setVisible(boolean visible) {
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
