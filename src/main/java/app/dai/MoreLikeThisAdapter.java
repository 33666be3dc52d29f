/*
 * Lists related items as packshots. A tap records the click through the overlay controller, then
 * launches the item once the main activity is current. The launch runs as a posted runnable kept
 * in shared fields: it checks the current activity and either launches the item, with the player
 * as content source and the tapped position as index, or reposts itself every 100 ms until that
 * activity appears.
 */
package app.dai;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.PackshotView;

import app.content.DiscoveryFeedItem;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.player.overlay.PackshotFactory;

import java.util.List;

public class MoreLikeThisAdapter extends RecyclerView.Adapter<MoreLikeThisAdapter.MoreLikeThisViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    public List<DiscoveryFeedItem> items;
    public MltOverlayController listener;
    public Handler handler;
    public Runnable pendingPlayback;

    public MoreLikeThisAdapter(MltOverlayController listener, List<DiscoveryFeedItem> itemList) {
        this.items = itemList;
        this.listener = listener;
    }

    @Override
    public MoreLikeThisViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mlt_upnext_item, parent, false);
        return new MoreLikeThisViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreLikeThisViewHolder holder, int position) {
        DiscoveryFeedItem item = items.get(position);
        MoreLikeThisViewHolder.getPackshot(holder).bind(item, "upnext");
        MoreLikeThisViewHolder.getPackshot(holder).setTitle(item.getTitle());
        MoreLikeThisViewHolder.getPackshot(holder).setOverflowIconVisibility(8);
        // The lambda captures this bind's position, which is passed as the item index when the
        // item is launched.
        MoreLikeThisViewHolder.getPackshot(holder).setOnPackshotClickListener(v -> this.onItemClicked(item, position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClicked(DiscoveryFeedItem item, int pos, View v) {
        this.listener.trackItemClick();
        this.postPlayback(item, pos);
    }

    public final void postPlayback(DiscoveryFeedItem item, int pos) {
        pendingPlayback = () -> this.playMoreLikeThis(item, pos);
        // A Handler built without a looper posts to the calling thread's looper, so the activity
        // check runs on the thread that handled the tap, after the current message finishes.
        handler = new Handler();
        handler.post(pendingPlayback);
    }

    private void playMoreLikeThis(DiscoveryFeedItem item, int pos) {
        if (TVEApplication.getInstance().getCurrentActivity() instanceof MainActivity) {
            AssetLauncher.showAssetFromSource(item, "upnext-more-like-this", ContentSource.PLAYER, pos);
            // Once the item has been launched, any further queued posts of the runnable are
            // cleared.
            handler.removeCallbacks(pendingPlayback);
        } else {
            // Retry shortly until the main activity is in the foreground
            handler.postDelayed(pendingPlayback, 100);
        }
    }

    public static class MoreLikeThisViewHolder extends RecyclerView.ViewHolder {
        public PackshotView packshot;

        public MoreLikeThisViewHolder(View view) {
            super(view);
            packshot = (PackshotView) PackshotFactory.createPackshot(view, R.layout.mlt_upnext_item);
        }

        public static PackshotView getPackshot(MoreLikeThisViewHolder holder) {
            return holder.packshot;
        }
    }
}
