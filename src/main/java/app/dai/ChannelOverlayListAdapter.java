/*
 * Drives a vertical channel list in which a tap first moves a focus highlight and a second tap on
 * the focused row plays it. selectedIndex is the focused row. Binding shows the packshot only on
 * that row and marks as now playing the channel whose number equals the player's selected channel
 * id. Changing focus rebinds the old and new rows, then scrolls the new row into view after the
 * next layout pass, using the LinearLayoutManager captured when the adapter attaches. Row attach
 * and detach are forwarded to each holder's PackshotHolder.
 */
package app.dai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.player.views.SimplePlayerCarouselOverlay;

import app.content.TVChannel;

import app.overlay.PackshotHolder;

import java.util.List;

/**
 * The adapter for the channel overlay list layout and behaviour.
 */
public class ChannelOverlayListAdapter extends RecyclerView.Adapter<ChannelOverlayListAdapter.ChannelOverlayListViewHolder> {
    public static final String TAG = "q";

    public final SimplePlayerCarouselOverlay player;
    public List<TVChannel> channels;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public boolean clickEnabled = true;
    public int lastSelectedIndex = RecyclerView.NO_POSITION;
    public int selectedIndex = RecyclerView.NO_POSITION;

    public ChannelOverlayListAdapter(SimplePlayerCarouselOverlay player) {
        this.player = player;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The cast requires the RecyclerView to use a LinearLayoutManager, whose visible-range
        // queries scrollIntoView relies on.
        this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    @Override
    public ChannelOverlayListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel_overlay, parent, false);
        return new ChannelOverlayListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChannelOverlayListViewHolder holder, int position) {
        holder.bindChannel(channels.get(position));
        boolean nowPlaying = channels.get(position).getChannelNumber() == player.getSelectedChannelId();
        holder.setNowPlaying(nowPlaying);
        // Only the focused row shows its packshot and every other row hides it, so rebinding after
        // a focus change moves the highlight.
        if (position == this.selectedIndex) {
            holder.setFocused();
        } else {
            holder.setUnfocused();
        }
        // The listener captures this bind's position and nowPlaying values; they stay until the
        // row is bound again.
        holder.itemView.setOnClickListener(v -> this.onItemClick(position, nowPlaying, holder, v));
    }

    private void onItemClick(int pos, boolean nowPlaying, ChannelOverlayListViewHolder holder, View v) {
        int previousIndex = this.selectedIndex;

        // A tap on the already focused row acts, while a tap elsewhere only moves focus. For
        // example, with focus on row 2, tapping row 5 focuses it, and tapping row 5 again plays or
        // resumes it.
        if (pos == previousIndex) {
            if (!clickEnabled) {
                Log.d(TAG, "Click disabled");
                return;
            }

            if (nowPlaying) {
                player.setPlaying(true);
            } else {
                // Uses the live adapter position, so a row that has moved or been removed since
                // binding is range-checked before playing.
                int playPos = holder.getAdapterPosition();
                if (playPos >= 0 && playPos < channels.size()) {
                    player.playChannel(channels.get(playPos));
                    notifyDataSetChanged();
                } else {
                    Log.w(TAG, "Ignoring request to play invalid channel index " + playPos);
                }
            }
        } else {
            this.selectedIndex = pos;
            // Both rows are rebound, so the old one hides its packshot and the new one shows it.
            this.notifyItemChanged(previousIndex);
            this.notifyItemChanged(this.selectedIndex);
            // Posted so the visible range is read after the pending rebinds have been laid out.
            recyclerView.post(() -> this.scrollIntoView(pos));
        }
    }

    private void scrollIntoView(int pos) {
        // Scrolls only when pos is outside the visible range.
        if (pos < layoutManager.findFirstVisibleItemPosition() || pos > layoutManager.findLastVisibleItemPosition()) {
            this.recyclerView.smoothScrollToPosition(pos);
        }
    }

    @Override
    public void onViewDetachedFromWindow(ChannelOverlayListViewHolder holder) {
        // The holder unbinds its packshot before the framework handles the detach; attach calls
        // refreshIfBound on it.
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewAttachedToWindow(ChannelOverlayListViewHolder holder) {
        holder.onAttached();
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Does not notify the adapter, so callers must trigger a refresh for the new list to show.
     */
    public void setChannels(List<TVChannel> channels) {
        this.channels = channels;
    }

    @Override
    public int getItemCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    public static class ChannelOverlayListViewHolder extends RecyclerView.ViewHolder {
        public PackshotHolder overlay;

        public ChannelOverlayListViewHolder(View itemView) {
            super(itemView);
            overlay = new PackshotHolder(itemView);
        }

        public void setUnfocused() {
            overlay.hidePackshot();
        }

        public void onDetached() {
            overlay.unbind();
        }

        public void onAttached() {
            overlay.refreshIfBound();
        }

        public void bindChannel(TVChannel channel) {
            overlay.bind(channel);
        }

        public void setNowPlaying(boolean nowPlaying) {
            overlay.setNowPlaying(nowPlaying);
        }

        public void setFocused() {
            overlay.showPackshot();
        }
    }

    /**
     * NO_POSITION is mapped to 0, so setSelectedIndex(-1) leaves selectedIndex at 0. No rebind is
     * triggered here.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (index == RecyclerView.NO_POSITION) {
            this.selectedIndex = 0;
        }
    }
}
