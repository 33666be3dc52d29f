/*
 * Builds the popup list of series titles for a content item: a CollectionItem yields one entry,
 * anything else yields one per item of its Series. ids lines up with the titles by index, and both
 * overrides replace the list callers pass with ids, so lookups and selection use ids rather than
 * titles.
 */
package app.dai;

import app.content.ContentItem;
import app.content.CollectionItem;
import app.content.Series;
import app.content.Series.SeriesItem;

import com.bt.tve.otg.player.views.PlayerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RelatedSeriesPresenter extends SeriesPopupAdapter {

    public List<String> ids;

    public RelatedSeriesPresenter(PlayerViewAdapter view, ContentItem series) {
        super(view);
        ArrayList<String> titles = new ArrayList<>();
        ids = new ArrayList<>();
        if (series instanceof CollectionItem) {
            titles.add(series.getTitle());
            ids.add(series.getId());
        } else {
            // Any item that is not a CollectionItem must be a Series, or this cast throws.
            for (SeriesItem item : ((Series) series).getSeries()) {
                titles.add(item.getTitle());
                ids.add(item.getId());
            }
        }
        setItems(titles);
    }

    @Override
    public int indexOf(List<String> items) {
        return super.indexOf(ids);
    }

    @Override
    public void bindSelectionState(PopupItemViewHolder holder, int position, List<String> ids) {
        super.bindSelectionState(holder, position, this.ids);
    }
}
