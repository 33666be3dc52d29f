package app.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bt.btsport.R;

/**
 * Base for fragments that may sit under a tab bar and must be pushed down by its height.
 */
public abstract class TabbedFragment extends MenuFragment {

    /**
     * Sets contentView before anything else so the lookups below and later code can use it. The shift
     * is applied only when the "param_istabbed" argument is true; with no arguments the layout
     * stays as inflated.
     */
    public void inflateContent(LayoutInflater inflater, ViewGroup container, int layout) {
        this.contentView = inflater.inflate(layout, container, false);

        boolean isTabbed = getArguments() != null && getArguments().getBoolean("param_istabbed");
        if (isTabbed) {
            // The same tab bar height is added to the margins of the header, spinner and error
            // view and to the recycler's top padding, so they all line up below the bar.
            int height = getResources().getDimensionPixelSize(R.dimen.tab_bar_height);
            addTopMargin(contentView.findViewById(R.id.appbar_container), height);
            addTopMargin(contentView.findViewById(R.id.loading_spinner), height);
            addTopMargin(contentView.findViewById(R.id.error_view), height);

            View recyclerMain = contentView.findViewById(R.id.recycler_main);
            if (recyclerMain != null) {
                // Padding rather than margin keeps the list full height, so it can scroll under
                // the tab bar while its first item starts below it. The existing padding is kept
                // and the height is added to it.
                recyclerMain.setPadding(recyclerMain.getPaddingLeft(), recyclerMain.getPaddingTop() + height, recyclerMain.getPaddingRight(), recyclerMain.getPaddingBottom());
            }

            // Unlike the views above, separator is not null-checked, so every layout inflated with
            // the tabbed flag must contain it.
            contentView.findViewById(R.id.separator).setVisibility(View.GONE);
        }
    }

    /**
     * Adds to the existing top margin rather than replacing it. A missing view is skipped, but a
     * view whose layout params are not MarginLayoutParams fails the cast. Calling twice adds the
     * height twice.
     */
    public final void addTopMargin(View view, int height) {
        if (view != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = params.topMargin + height;
        }
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }
}
