/*
 * Holds a list of items for a RecyclerView and binds each channel to a packshot view inflated from
 * one layout. setChannels replaces the whole list, and onStatusChanged clears each channel's
 * current programme on any status other than "DISCONNECTED". Both then call notifyDataSetChanged,
 * so every row is rebound. Each view holder builds its packshot once. Binding then sets the
 * channel, the shared context string and a live link type.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.widgets.ChannelPackshotView;

import app.content.TVChannel;
import app.error.ContentSource;
import app.player.overlay.PackshotFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Base channel adapter.
 */
public class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Typed as Object so other kinds of row can share the list. onStatusChanged skips anything
     * that is not a TVChannel, while onBindViewHolder casts every item it binds to a
     * ChannelViewHolder.
     */
    public final List<Object> items;
    public final String context;

    public ChannelListAdapter(String context) {
        this.context = context;
        items = new ArrayList<Object>();
    }

    public void onStatusChanged(String status) {
        if ("DISCONNECTED".equals(status)) {
            return;
        }
        for (Object item : items) {
            if (!(item instanceof TVChannel)) {
                continue;
            }
            TVChannel channel = (TVChannel) item;
            channel.clearCurrentProgram();
        }
        notifyDataSetChanged();
    }


    /**
     * Replaces the channels shown.
     *
     * @param channels the channels or null.
     */
    public void setChannels(List<TVChannel> channels) {
        // Clearing first means a null or empty list leaves the adapter empty rather than keeping
        // the old channels.
        items.clear();
        if (channels != null && channels.size() > 0) {
            items.addAll(channels);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChannelViewHolder) {
            final ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            channelViewHolder.packshot.setChannel((TVChannel) items.get(position));
            channelViewHolder.packshot.setContext(context);
            channelViewHolder.packshot.setLinkType(ContentSource.LIVE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {



        int packshotChannelLayoutId = R.layout.channel_packshot;

        final View channelView = LayoutInflater.from(parent.getContext()).inflate(packshotChannelLayoutId, parent, false);

        return new ChannelViewHolder(channelView, parent, packshotChannelLayoutId);
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {

        public final ChannelPackshotView packshot;

        public ChannelViewHolder(View root, View parent, int viewId) {
            super(root);
            // The packshot comes from PackshotFactory using the same layout id that was inflated,
            // and the parent is passed on as its overflow context.
            packshot = (ChannelPackshotView) PackshotFactory.createPackshot(root, viewId);
            packshot.setOverflowContext(parent);
        }
    }
}
