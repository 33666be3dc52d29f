/*
 * Drives a vertical list for an asset detail page. It holds a banner row, then a tab or
 * related-items row, an optional status or series-trailer row, the asset items, and, for
 * non-program content with related items, a closing related row. Callers set state through
 * setItem, setRelated, load and showLoadingState. The flags loading, error and empty, plus type
 * and series, decide how many leading rows exist, and getLeadingCount, getItemCount and
 * getTrailingRowIndex all derive from them. View types are layout resource ids, so
 * onCreateViewHolder inflates the type directly and onBindViewHolder picks a bind method by
 * position.
 */
package app.assetdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;

import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.Series;
import app.error.AppError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AssetTabsAdapter extends RecyclerView.Adapter<AssetViewHolder> {

    /**
     * Held weakly so the adapter does not keep the fragment alive. Every bind calls host.get()
     * without a check, so the fragment must still be reachable while rows bind.
     */
    public final WeakReference<AssetDetailsFragment> host;
    public RecyclerView recyclerView; //this will be set on first call of onCreateViewHolder

    public Packshot item;
    public ContentItem container;
    public ContentType type;
    public List<Packshot> items;
    public String tabKey;
    public ItemCollection series;
    public boolean loading = false;
    public boolean error;
    /**
     * Index handed to bindTabs; it is set by setItem and updated by load.
     */
    public int position;
    /**
     * Tracks related items, not asset items: it stays true until setRelated receives a non-empty
     * list.
     */
    public boolean empty = true;
    public AppError errorResponse;
    public List<DiscoveryFeedItem> relatedItems;

    public AssetTabsAdapter(AssetDetailsFragment host){
        this.host = new WeakReference<>(host);
        this.items = new ArrayList<>();
    }

    public final void clearItems(){
        if(items == null){
            items = new ArrayList<>();
        }else{
            items.clear();
        }
        tabKey = null;
    }

    public final boolean isNotProgram(){
        return type != ContentType.PROGRAM;
    }

    public final boolean hasSeriesPanel() {
        return series != null && series.isVodAvailable();
    }

    public final String getCurrentAssetId(){
        if ( item == null){
            return null;
        }

        return item instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem)item).getId() : null;
    }

    // number of rows shown before the first item
    public int getLeadingCount(){
        int count;
        // Loading or error gives banner, tab row and status row; a series panel gives banner, tab
        // row and trailer. Otherwise there are two rows, banner plus tabs or related strip, unless
        // this is a program with no related items, which has only the banner, so its first item
        // sits at position 1.
        if(loading || error){
            count = 3;
        } else if(hasSeriesPanel()){
            count = 3;
        } else if(isNotProgram() || !empty){
            count = 2;
        } else {
            count = 1;
        }
        return count;
    }

    /**
     * Position of the related-items row. In error state it is the row right after the error view.
     * For non-program content with related items it is the last row: 2 leading + 1 related + 4
     * items = 7 rows, related at 6. Otherwise getItemCount() is returned, a position no row has,
     * so nothing matches.
     */
    public final int getTrailingRowIndex(){
        int trailerRowIndex;
        if(error){
            trailerRowIndex = getLeadingCount();
        }else{
            if(isNotProgram() && relatedItems != null && relatedItems.size() > 0){
                trailerRowIndex = getItemCount() - 1;
            }else{
                // no trailing
                trailerRowIndex = getItemCount();
            }
        }

        return trailerRowIndex;
    }

    @Override
    public int getItemViewType(int position) {
        int trailerRowIndex = getTrailingRowIndex();
        // Positions 0 to 2 are decided by state alone, so the trailing check only applies from
        // position 3.
        if(position == 0){
            return R.layout.assetdetails_topbanner;
        }else if(position == 1){
                // A program with related items shows them in row 1, while a program without them
                // puts its first asset item here.
                if (type == ContentType.PROGRAM) {
                    if (empty) return R.layout.item_asset_tabs;
                    else return R.layout.asset_mlt;
                }
            return R.layout.assetdetails_tablayout;
        }else if(position == 2) {
                if (loading) {
                    return R.layout.assetdetails_tabloading;
                } else if (error) {
                    return R.layout.assetdetails_errorview;
                } else if(hasSeriesPanel()){
                    return R.layout.series_trailer_layout;
                }
                return R.layout.item_asset_tabs;
        }

        if(trailerRowIndex == position){  //related
            return R.layout.asset_mlt;
        }

        return R.layout.item_asset_tabs;
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(recyclerView == null){
            recyclerView = (RecyclerView) parent;
        }

        // viewType is the layout id returned by getItemViewType, so it can be inflated as is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new AssetViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        switch (position){
            case 0:
                holder.bindTopBanner(item, container, series, host.get().getPageContext3());
                break;
            case 1:
                if (type == ContentType.PROGRAM) {
                    if (!empty){
                        holder.bindMltView(relatedItems, host.get().getPageContext3());
                    } else if (items != null && items.size() > 0 && position >= getLeadingCount()) {
                        int itemPosition = position - getLeadingCount();
                        holder.bindAssetDetails(container, series, items.get(itemPosition), host.get().getPageContext3(), getCurrentAssetId(), itemPosition, this);
                    }
                } else {
                    holder.bindTabs(host.get(), item.getParentType(), container, AssetTabsAdapter.this.position);
                }
                break;
            case 2:
                if (!loading) {
                    if (error) {
                        // With neither an error response nor related items, a fixed
                        // no-more-like-this message is shown instead of the error details.
                        if(errorResponse != null || !empty){
                            holder.bindErrorView(errorResponse);
                        }else{
                            holder.updateErrorView(R.string.no_more_like_this_title, R.string.no_more_like_this_desc);
                        }
                    }else {
                        if (hasSeriesPanel()) {
                            holder.bindTrailer(series, this, host.get().getPageContext3());
                            // With a series panel, row 2 is the trailer and items start at row 3,
                            // so item binding is skipped here.
                            break;
                        }

                        if (items != null && items.size() > 0) {
                            int itemPosition = position - getLeadingCount();
                            holder.bindAssetDetails(container, series, items.get(itemPosition), host.get().getPageContext3(), getCurrentAssetId(), itemPosition, this);
                        }
                    }
                }
                break;
            default:
                if(getTrailingRowIndex() == position) {  //related
                    holder.bindMltView(relatedItems, host.get().getPageContext3());
                } else {
                    //typical item
                    if (items != null && items.size() > 0) {
                        // Example: non-program, related present, 4 items. The leading count is 2,
                        // so positions 2 to 5 map to items 0 to 3 and position 6 is the related
                        // row.
                        int itemPosition = position - getLeadingCount();
                        holder.bindAssetDetails(container, series, items.get(itemPosition), host.get().getPageContext3(), getCurrentAssetId(), itemPosition, this);
                    }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count =  getLeadingCount();
        // Only non-program content gets this extra closing row for related items; programs show
        // them at row 1, inside the leading count.
        if(isNotProgram() && !empty) {
            count++;
        }
        if(items.size() == 0){
            return count ;
        }
        return count + items.size();
    }

    @Override
    public void onViewAttachedToWindow(AssetViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Click listeners are attached here and removed again in onViewDetachedFromWindow, so a
        // holder has them only while on screen.
        holder.attachPackshotClickListener();
    }

    @Override
    public void onViewDetachedFromWindow(AssetViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.detachPackshotClickListener();
    }

    public void setItem(Packshot currentItem, ContentItem container, int position){
        this.position = position;
        item = currentItem;
        this.container = container;
        if(container != null) {
            // type, and for brands the anchored series, are refreshed only when a container is
            // given; the cast expects a brand's container to be a Series.
            type = currentItem.getParentType();
            if(type == ContentType.BRAND){
                series = ((Series)this.container).getAnchoredSeries();
            }
        }
    }

    public void setRelated(List<DiscoveryFeedItem> relatedItems){
        // Null and empty lists are treated alike: the related row disappears and the leading count
        // can drop.
        if(relatedItems != null && !relatedItems.isEmpty()) {
            this.relatedItems = relatedItems;
            empty = false;
        }else{
            this.relatedItems = null;
            empty = true;
        }
    }

    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    public boolean isSelected(String key) {
        return tabKey != null && key != null && tabKey.equals(key);
    }

    /**
     * Replaces series and swaps the item list. On success itemCollection must be non-null, since
     * its items are copied in. Unlike showLoadingState it does not notify the adapter, so the
     * caller has to.
     */
    public void load(ItemCollection itemCollection, AppError error, int pos) {
        this.series = itemCollection;
        loading = false;
        // clearItems also resets tabKey, so no tab stays selected after a load.
        clearItems();

        if(error == null) {
            this.error = false;
            errorResponse = null;
            items.addAll(itemCollection.getItems());
        } else {
            this.error = true;
            errorResponse = error;
        }

        if(position != pos){
            position = pos;
        }
    }

    /**
     * Loading raises the leading count to 3 and empties the items. After the notify only banner,
     * tab and loading rows remain, plus a closing related row for non-program content with related
     * items.
     */
    public void showLoadingState(){
        loading = true;
        clearItems();
        notifyDataSetChanged();
    }
}
