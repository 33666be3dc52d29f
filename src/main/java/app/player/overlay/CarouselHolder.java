/*
 * View holder for a carousel row. On top of the views its superclass binds, it looks up a
 * container, a header and a loading placeholder. It lets callers show or remove the placeholder.
 */
package app.player.overlay;

import android.view.View;

import com.bt.btsport.R;

public class CarouselHolder extends CarouselViewHolder {

    public View carouselContainer;
    public View loadingPlaceholder;
    public View carouselHeader;

    public CarouselHolder(View itemView) {
        super(itemView);
        this.bindViews();
        this.setupLayoutManager();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        carouselContainer = this.getView().findViewById(R.id.carousel_container_parent);
        loadingPlaceholder = this.getView().findViewById(R.id.loading_placeholder_view);
        carouselHeader = this.getView().findViewById(R.id.carousel_header);
    }

    public void hideLoading() {
        // GONE rather than INVISIBLE, so the hidden placeholder also stops taking layout space.
        loadingPlaceholder.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingPlaceholder.setVisibility(View.VISIBLE);
    }
}
