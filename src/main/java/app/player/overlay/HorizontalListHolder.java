/*
 * Holds a horizontally scrolling list whose layout manager is created once per holder, while each
 * bind attaches a fresh CarouselAdapter for the given content node and discovery URL.
 */
package app.player.overlay;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bt.tve.otg.TVEApplication;

import app.content.ContentNode;
import app.menu.CarouselAdapter;

public class HorizontalListHolder extends CarouselViewHolder {
    public HorizontalListHolder(View itemView) {
        super(itemView);
        this.bindViews();
    }

    public void bindAdapter(ContentNode contentItemFull, String discoveryUrl) {
        // Reused on later binds, so rebinding only swaps the adapter.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(TVEApplication.getInstance(), LinearLayoutManager.HORIZONTAL, false);
            recycler.setLayoutManager(layoutManager);
        }
        recycler.setAdapter(new CarouselAdapter(contentItemFull, null, discoveryUrl, false));
    }

}
