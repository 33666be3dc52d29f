/*
 * Supplies the packshot rows of a channel carousel overlay and marks as now playing the channel
 * whose number equals the player's selected channel id. setChannels stores the list and triggers a
 * full rebind. Each bind wires a click handler that either resumes the current channel or asks the
 * player to play the tapped one, then rebinds so the now-playing mark moves. The clickEnabled flag
 * can suppress all clicks. Every row gets one height, measured once and cached statically across
 * holders.
 */
package app.dai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.player.views.LinearPlayerCarouselOverlay;
import com.bt.tve.otg.widgets.ProgramDescPackshotView;

import app.content.TVChannel;

import java.util.List;

import app.player.overlay.PackshotFactory;

/**
 * The adapter for the channel overlay.
 */
public class ChannelOverlayAdapter extends SelectableListAdapter {
    public static final String TAG = "n";

    public final LinearPlayerCarouselOverlay player;
    public List<TVChannel> channels;
    public boolean clickEnabled = true;

    public ChannelOverlayAdapter(LinearPlayerCarouselOverlay player) {
        this.player = player;
    }


    @Override
    public ChannelOverlayAdapter.ChannelOverlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the view layout params, which the
        // holder constructor needs when it overwrites the row height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linear_overlay_packshot, parent, false);
        return new ChannelOverlayViewHolder(view, R.layout.linear_overlay_packshot);
    }

    public void setChannels(List<TVChannel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.channels == null ? 0 : this.channels.size();
    }

    @Override
    public int getSelectedIndex() {
        // Linear scan that returns the first row whose channel number matches, or 0 when none
        // does. For example, channels 101, 102 and 103 with selected id 102 give 1, and with id
        // 999 give 0.
        int selectedChannelId = player.getSelectedChannelId();

        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChannelNumber() == selectedChannelId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder, int position) {
        ChannelOverlayViewHolder holder = (ChannelOverlayViewHolder) genericViewHolder;
        ChannelOverlayViewHolder.getPackshot(holder).setChannel(channels.get(position));
        // nowPlaying is fixed at bind time and captured by the click lambda, so it keeps this
        // value until the row is bound again.
        boolean nowPlaying = channels.get(position).getChannelNumber() == player.getSelectedChannelId();
        ChannelOverlayViewHolder.getPackshot(holder).setNowPlaying(nowPlaying);
        ChannelOverlayViewHolder.getPackshot(holder).setChannelOverlayPackshotClickListener(v -> this.onChannelClick(nowPlaying, holder, v));
    }

    private void onChannelClick(boolean nowPlaying, ChannelOverlayViewHolder holder, View v) {
        if (!clickEnabled) {
            Log.d(TAG, "Click disabled");
            return;
        }
        if (nowPlaying) {
            player.setPlaying(true);
        } else {
            // Reads the holder's live adapter position rather than the bound one, since rows can
            // shift after binding. NO_POSITION (-1) or an index outside the list is logged and
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < channels.size()) {
                player.playChannel(channels.get(pos));
                // A full rebind refreshes every row's now-playing flag against the player's new
                // selected channel id.
                notifyDataSetChanged();
            } else {
                Log.w(TAG, "Ignoring request to play invalid channel index " + pos);
            }
        }
    }

    public static class ChannelOverlayViewHolder extends RecyclerView.ViewHolder {
        public final ProgramDescPackshotView packshot;

        /**
         * Static, so one measurement is shared by every holder of this class for the life of the
         * process; -1 means not yet measured.
         */
        public static int cachedHeight = -1;

        public ChannelOverlayViewHolder(View itemView, int layoutResource) {
            super(itemView);
            packshot = (ProgramDescPackshotView) PackshotFactory.createPackshot(itemView, layoutResource);

            // Must run before the height override below, which assigns whatever value the cache
            // holds.
            measureOverlayHeight();
            packshot.setOverflowIconVisibility(View.INVISIBLE);
            this.itemView.getLayoutParams().height = cachedHeight;
        }

        public static ProgramDescPackshotView getPackshot(ChannelOverlayViewHolder holder) {
            return holder.packshot;
        }

        public final void measureOverlayHeight() {

            if (cachedHeight > -1) {
                return;
            }

            // Measuring with the maximum line count sizes the row for the longest text; afterwards
            // the packshot is set back to a minimum of one line.
            packshot.setLinesToMax();

            // A zero measure spec is an unspecified size, so the view reports its natural height
            // without a parent constraint.
            itemView.measure(0, 0);
            cachedHeight = itemView.getMeasuredHeight();

            packshot.setMinLinesToOne();

        }
    }
}
