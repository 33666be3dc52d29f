/*
 * Extends the carousel row holder with a header area, a chevron and an optional "view all" text.
 * The constructor binds views, builds the horizontal layout manager, then hides the chevron, so
 * each header starts without the view-all affordance until showViewAll is called.
 */
package app.player.overlay;

import android.view.View;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.BTIconView;

public class CarouselHeaderViewHolder extends CarouselViewHolder {

    public BTIconView chevronView;
    public TextView viewAllView;
    public View headerView;

    /**
     * The order matters: setupLayoutManager needs recycler set by bindViews, and hideChevron needs
     * chevronView.
     */
    public CarouselHeaderViewHolder(View item) {
        super(item);
        bindViews();
        setupLayoutManager();
        hideChevron();

    }

    @Override
    public void bindViews() {
        super.bindViews();
        viewAllView = this.getView().findViewById(R.id.text_viewall);
        headerView = this.getView().findViewById(R.id.carousel_header);
        chevronView = this.getView().findViewById(R.id.right_chevron);
    }

    public View getHeader() {
        return headerView;
    }


    public void hideChevron() {
        chevronView.setVisibility(View.GONE);
        // findViewById gives null when the layout lacks the id, so the view-all text is optional
        // here while the chevron is assumed present.
        if (viewAllView != null)
            viewAllView.setVisibility(View.GONE);
    }

    public void showViewAll() {
        chevronView.setVisibility(View.VISIBLE);
        if (null != viewAllView) {
            viewAllView.setText(viewAllView.getResources().getString(R.string.view_all));
            viewAllView.setVisibility(View.VISIBLE);
        }
    }
}
