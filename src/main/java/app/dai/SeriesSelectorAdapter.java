/*
 * Shows the episodes of one series as packshots and starts playback of a tapped episode through
 * the carousel callback. The episode list is taken from the series at construction. selectedIndex
 * names the row shown as now playing, with -1 meaning no row. A tap plays the episode only when
 * clicks are enabled and the item is playable and not ENTITLED_NOT_WATCHABLE; it then records
 * analytics, moves selectedIndex to the tapped row and rebinds every row. With clicks disabled,
 * the tap goes to the parent click listener instead. Text sizes and spacing come from dimension
 * resources resolved once, when the class loads.
 */
package app.dai;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.ProgressPackshotView;

import app.analytics.AnalyticsEvent;
import app.content.EntitlementState;
import app.content.ItemCollection;
import app.error.AnalyticsEvents;
import app.error.ContentSource;
import app.player.overlay.PackshotFactory;

import java.util.List;

/**
 * The adapter for the series overlay recycler view.
 */
public class SeriesSelectorAdapter extends SelectableListAdapter {
    public static final String TAG = "r2";
    /**
     * Resolved in the static initialiser, so the application instance must be able to read
     * dimensions when this class first loads.
     */
    public static final int TEXT_TITLE_SIZE = TVEApplication.getDimensionPixels(R.dimen.text_m1);
    public static final int TEXT_SUBTITLE_SIZE = TVEApplication.getDimensionPixels(R.dimen.text_s1);
    public static final int SPACING_XXS = TVEApplication.getDimensionPixels(R.dimen.spacing_xxs);
    public static final int SPACING_S = TVEApplication.getDimensionPixels(R.dimen.spacing_s);
    public final int spanCount = 3;
    /**
     * Fixed at construction from series.getItems(); the count and every bind read this list.
     */
    public final List<ItemCollection.MediaItem> episodes;

    public ItemCollection series;
    public CarouselViewBase callback;
    public View.OnClickListener parentClickListener;
    /**
     * Index of the row shown as now playing; resetSelection sets it to -1.
     */
    public int selectedIndex;
    public boolean clickEnabled = true;

    public SeriesSelectorAdapter(CarouselViewBase callback, ItemCollection series, View.OnClickListener clickListener) {
        this.callback = callback;
        this.series = series;
        this.episodes = series.getItems();
        this.parentClickListener = clickListener;
    }

    public static int getTextTitleSize() {
        return TEXT_TITLE_SIZE;
    }

    public static int getTextSubtitleSize() {
        return TEXT_SUBTITLE_SIZE;
    }

    public static int getSpacingXxs() {
        return SPACING_XXS;
    }

    public static int getSpacingS() {
        return SPACING_S;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void setClickEnabled(boolean enabled) {
        this.clickEnabled = enabled;
    }

    public void setSelectedPosition(int position) {
        selectedIndex = position;
    }

    public void resetSelection() {
        // -1 matches no row, so the rebind clears the now-playing mark from every row.
        setSelectedPosition(-1);
        notifyDataSetChanged();
    }

    public ItemCollection getSeries() {
        return series;
    }

    @Override
    public SeriesSelectorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_vod_more_series, parent, false);
        return new SeriesSelectorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder genericViewHolder, int position) {
        ItemCollection.MediaItem item = episodes.get(position);
        SeriesSelectorViewHolder holder = (SeriesSelectorViewHolder) genericViewHolder;
        SeriesSelectorViewHolder.getPackshot(holder).bind(item, "series-selector");
        // An episode number of -1 means none, so the title stands alone; otherwise episode 3
        // titled "Pilot" shows "3. Pilot".
        SeriesSelectorViewHolder.getPackshot(holder).setTitle(item.getEpisodeNumber() == -1 ? item.getTitle() : item.getEpisodeNumber() + ". " + item.getTitle());
        // Strapline and duration are set only when running on an emulator.
        if (DeviceFlags.isEmulator()) {
            SeriesSelectorViewHolder.getPackshot(holder).setStrapline(item.getStrapline());
            SeriesSelectorViewHolder.getPackshot(holder).setDuration(item.getRuntimeText());
        }
        if (position == this.selectedIndex) {
            holder.setNowPlaying(true);
        } else {
            holder.setNowPlaying(false);
            // Only rows that are not playing get a progress value, taken from the item's duration.
            SeriesSelectorViewHolder.getPackshot(holder).setProgress(item.getDuration());
        }

        // The lambda captures this bind's item and position; the position is sent as the analytics
        // index.
        SeriesSelectorViewHolder.getPackshot(holder).setOnPackshotClickListener(v -> this.onEpisodeClick(item, position, holder, v));
    }

    private void onEpisodeClick(ItemCollection.MediaItem item, int pos, RecyclerView.ViewHolder holder, View v) {
        if (clickEnabled) {
            // Only entitled items that this device may play (any call-to-action state but
            // ENTITLED_NOT_WATCHABLE) start playback; anything else is logged and ignored.
            if (item.isPlayable() && item.getPackshotImage() != EntitlementState.ENTITLED_NOT_WATCHABLE) {
                // -1 means no row of this series was marked as playing, which selects the
                // different-series tag.
                String analyticsTag = (selectedIndex == -1) ? "Playing episode from different series" : "Playing episode from same series";
                // Live events are reported as event replays and everything else as VOD playback.
                AnalyticsEvent initialisationTag = item.isLiveEvent() ? AnalyticsEvent.PLAY_EVENT_REPLAY : AnalyticsEvent.PLAY_VOD;
                AnalyticsEvents.trackLinkEventIndexed(initialisationTag, null, ContentSource.PLAYER, item, analyticsTag, pos);
                callback.playEpisode(series, item.getId());
                // Uses the holder's live adapter position so the mark lands on the row as it now
                // sits; the full rebind then moves the now-playing mark.
                selectedIndex = holder.getAdapterPosition();
                notifyDataSetChanged();
            } else {
                Log.d(TAG, "Either content is not entitled or playable only on STB, thus returning back and doing nothing");
            }
        } else {
            Log.d(TAG, "Packshot click disabled - passing to parent listener instead");
            // The clicked view is passed on unchanged to the listener given at construction.
            parentClickListener.onClick(v);

        }
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    public static class SeriesSelectorViewHolder extends RecyclerView.ViewHolder {
        public ProgressPackshotView packshot;
        /**
         * Per instance, so it starts at -1 for each new holder and every holder measures itself;
         * the check in measureHeight only skips repeat calls on the same holder.
         */
        public int cachedHeight = -1;

        public static ProgressPackshotView getPackshot(SeriesSelectorViewHolder holder) {
            return holder.packshot;
        }

        public SeriesSelectorViewHolder(View itemView) {
            super(itemView);
            // bindViews must run first, since measureHeight uses the packshot it creates.
            bindViews(itemView);

            measureHeight();
            this.itemView.getLayoutParams().height = cachedHeight;
        }

        public final void measureHeight() {

            if (cachedHeight > -1) {
                return;
            }

            // Measured with the maximum line count so the row fits the longest text; the packshot
            // then goes back to a minimum of one line.
            packshot.setLinesToMax();

            // A zero measure spec is an unspecified size, so the view reports its natural height.
            itemView.measure(0, 0);
            cachedHeight = itemView.getMeasuredHeight();

            packshot.setMinLinesToOne();

        }

        public final void bindViews(View v) {
            packshot = (ProgressPackshotView) PackshotFactory.createPackshot(v, R.layout.item_vod_more_series);
            final int maxLines = 3;
            // Allows up to three lines, with sizes and spacing taken from the static dimensions.
            packshot.applyDurationLayout(getTextTitleSize(), maxLines, getTextSubtitleSize(), getSpacingXxs(), getSpacingS());
        }

        public void setNowPlaying(boolean nowPlaying) {
            packshot.setNowPlaying(nowPlaying);
        }
    }

    /**
     * Does not rebind; call refresh, or another notify, for the now-playing mark to move.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
