/*
 * Shows related items as packshots and launches the chosen one. A click clears the owning section,
 * then schedules the launch on a Handler. The launch retries every 100 ms until the current
 * activity is the main activity. Each new click cancels any launch still pending from an earlier
 * one.
 */
package app.assetdetails;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.PackshotView;

import java.util.List;

import app.content.DiscoveryFeedItem;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.player.overlay.PackshotFactory;

public class MoreLikeThisAdapter extends RecyclerView.Adapter<MoreLikeThisAdapter.ItemViewHolder> {

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public PackshotView packshot;

        public ItemViewHolder(View itemView) {
            super(itemView);
            packshot = (PackshotView) PackshotFactory.createPackshot(itemView, R.layout.mlt_upnext_item);
        }

        public static PackshotView getPackshot(ItemViewHolder viewHolder){
            return viewHolder.packshot;
        }
    }

    public MoreLikeThisSection owner;
    public List<DiscoveryFeedItem> items;
    public Handler handler;
    public Runnable pendingRunnable;
    public String source;
    /**
     * Set in onAttachedToRecyclerView and passed to each packshot as its overflow context during
     * binding.
     */
    public RecyclerView recyclerView;

    public MoreLikeThisAdapter(MoreLikeThisSection host, List<DiscoveryFeedItem> relatedItems, String source){
        this.items = relatedItems;
        this.owner = host;
        this.source = source;
    }

    @Override
    public MoreLikeThisAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.mlt_upnext_item, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void onPackshotClick(DiscoveryFeedItem packshot, int position, View view){
        owner.clear();
        scheduleTrack(packshot, position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        DiscoveryFeedItem packshot = items.get(position);
        ItemViewHolder.getPackshot(holder).bind(packshot, source);
        ItemViewHolder.getPackshot(holder).setTitle(packshot.getTitle());
        ItemViewHolder.getPackshot(holder).setOverflowContext(recyclerView);
        // position is captured at bind time and passed on to the launch as the item's index in the
        // strip.
        ItemViewHolder.getPackshot(holder).setOnPackshotClickListener(finalHolder -> onPackshotClick(packshot, position, finalHolder));
    }

    /**
     * Each click cancels any pending launch, then replaces the handler and runnable.
     */
    public final void scheduleTrack(DiscoveryFeedItem selectedItem, int position) {
        if (handler != null && pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        pendingRunnable = () -> trackItemView(selectedItem, position);
        // The no-argument Handler uses the calling thread's looper, here the thread that handled
        // the click.
        handler = new Handler();
        handler.post(pendingRunnable);
    }
    private void trackItemView(DiscoveryFeedItem selectedItem, int position) {
        if(TVEApplication.getInstance().getCurrentActivity() instanceof MainActivity) {
            AssetLauncher.showAssetFromSource(selectedItem, "more-like-this", ContentSource.MLT, position);
            // Removes any retry still queued once the launch has happened, so it runs only once.
            handler.removeCallbacks(pendingRunnable);
        }else{
            // retry until the main activity is in front
            handler.postDelayed(pendingRunnable, 100);
        }
    }

    @Override
    public int getItemCount() {
        // items is the list given to the constructor, so it must not be null.
        return items.size();
    }
}
