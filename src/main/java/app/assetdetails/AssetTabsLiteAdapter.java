/*
 * Drives a shorter version of the asset detail list: a banner row, an optional loading or error
 * row, then one row per asset item. load and showLoadingState change the item list and the loading
 * and error flags. getLeadingCount turns those flags into the offset between a list position and
 * its item index, and both getItemCount and onBindViewHolder use that offset. View types are
 * layout ids inflated directly.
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

import java.util.ArrayList;
import java.util.List;

public class AssetTabsLiteAdapter extends RecyclerView.Adapter<AssetViewHolder2> {

    public final AssetDetailsFragment2 host;
    public RecyclerView recyclerView; //this will be set on first call of onCreateViewHolder

    public Packshot item;
    public ContentItem container;
    public ContentType type;
    public List<Packshot> items;
    public ItemCollection series;
    public boolean loading;
    public boolean error;
    public int position;
    public AppError errorResponse;

    public AssetTabsLiteAdapter(AssetDetailsFragment2 host){
        this.host = host;
        this.items = new ArrayList<>();
    }

    public final void clearItems(){
        if(items == null){
            items = new ArrayList<>();
        }else{
            items.clear();
        }
    }

    /**
     * Two leading rows (banner and status row) while loading or in error, otherwise only the
     * banner. So with 3 items and no error the list has 4 rows and position 1 maps to item 0.
     */
    public int getLeadingCount(){
        int count;
        if(loading){
            count = 2;
        }else if(error){
            count = 2;
        } else{
            count = 1;
        }
        return count;
    }


    public final String getCurrentAssetId(){
        if ( item == null){
            return null;
        }

        return item instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem)item).getId() : null;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return R.layout.assetdetails_topbanner_lite;
        }else if(position == 1){
            if (loading) {
                return R.layout.assetdetails_tabloading;
            } else if (error) {
                return  R.layout.assetdetails_errorview;
            }
        }

        return R.layout.item_asset_tabs_lite;
    }

    @Override
    public AssetViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if(recyclerView == null){
            recyclerView = (RecyclerView) parent;
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        return new AssetViewHolder2(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(AssetViewHolder2 holder, int position) {
        switch (position){
            case 0:
                holder.bindBanner(item, container);
                break;
            case 1:
                // While loading nothing is bound, and the row keeps its loading layout as
                // inflated.
                if (!loading) {
                    if (error) {
                        // Without an error response a fixed no-more-like-this message is shown
                        // instead of error details.
                        if(errorResponse == null)
                            holder.updateProgress(R.string.no_more_like_this_title, R.string.no_more_like_this_desc);
                        else
                            holder.bindErrorView(errorResponse);
                    }
                    else
                    if (items != null && items.size() > 0) {
                        int itemPosition = position - getLeadingCount();
                        holder.bindAsset(container, series, items.get(itemPosition), itemPosition, host.getPageContext4(), getCurrentAssetId());
                    }
                }
                break;
            default:
                //typical item
                if (items != null && items.size() > 0) {
                    // With the banner as the only leading row, position 3 maps to item 2.
                    int itemPosition = position - getLeadingCount();
                    holder.bindAsset(container, series, items.get(itemPosition), itemPosition, host.getPageContext4(), getCurrentAssetId());
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        int count =  getLeadingCount();
        if(items.size() == 0){
            return count ;
        }
        return count + items.size();
    }

    @Override
    public void onViewAttachedToWindow(AssetViewHolder2 holder) {
        super.onViewAttachedToWindow(holder);
        holder.bindClickListener();
    }

    @Override
    public void onViewDetachedFromWindow(AssetViewHolder2 holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbindClickListener();
    }

    /**
     * type is reassigned only when a container is given, but the brand check runs either way, so a
     * null container keeps the earlier type. For a brand, a supplied collection wins; otherwise
     * the container's anchored series is used, which expects the container to be a Series.
     */
    public void setItem(Packshot currentItem, ContentItem container, ItemCollection itemCollection, int position){
        this.position = position;
        item = currentItem;
        this.container = container;
        if(container != null) {
            type = currentItem.getParentType();
        }

        if(type == ContentType.BRAND){
             series = itemCollection;
            if(series == null && this.container != null)
                series = ((Series)this.container).getAnchoredSeries();
        }

    }

    /**
     * On success itemCollection must be non-null, since its items are copied in. The adapter is
     * not notified here; the caller has to do it.
     */
    public void load(ItemCollection itemCollection, AppError error, int pos) {
        this.series = itemCollection;
        loading = false;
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
     * Sets loading and empties the items, so after the notify only the banner and loading rows
     * remain.
     */
    public void showLoadingState(){
        loading = true;
        clearItems();
        notifyDataSetChanged();
    }
}
