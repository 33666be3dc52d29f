package app.navigation;

import android.view.View;

/**
 * Base of the settings sub-screens: a menu fragment whose toolbar shows {@link #getTitle()} and
 * which may keep its inflated view in {@link #fragmentView} for reuse.
 */
public abstract class BaseScreenFragment extends MenuFragment {

    protected View fragmentView;

    public String getTitle() {
        return super.getToolbarTitle();
    }

    @Override
    public String getToolbarTitle() {
        return getTitle();
    }
}
