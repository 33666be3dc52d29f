/*
 * Series popup adapter that receives its item list at construction instead of through a later
 * setItems call.
 */
package app.dai;

import com.bt.tve.otg.player.views.PlayerViewAdapter;

import java.util.List;

public class PrefilledSeriesPopupAdapter extends SeriesPopupAdapter {

    public PrefilledSeriesPopupAdapter(PlayerViewAdapter listener, List<String> filterItems) {
        super(listener);
        this.setItems(filterItems);
    }

}
