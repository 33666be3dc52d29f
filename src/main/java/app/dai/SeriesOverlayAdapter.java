/*
 * Lists the episodes of an ItemCollection in the series overlay. It tracks the playing row (-1
 * when the list is not the playing series) and one focused row, the only one that shows its
 * packshot. A first tap on a row moves focus there, and a tap on the focused row plays it through
 * the carousel. While the RecyclerView is attached to a window, a Handler loop refreshes the
 * playing row's progress every second. The attach listener starts and stops that loop, and
 * setPlayingPosition restarts it.
 */
package app.dai;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.CallToActionOverlayView;

import app.analytics.AnalyticsEvent;
import app.content.EntitlementState;
import app.content.ItemCollection;
import app.content.ItemCollection.MediaItem;
import app.content.WatchProgressRegistry;
import app.error.AnalyticsEvents;
import app.error.ContentSource;
import app.player.overlay.PopupOverlay;

import java.util.List;

public class SeriesOverlayAdapter extends RecyclerView.Adapter<SeriesOverlayAdapter.EpisodeViewHolder> {

    public static final String TAG = "v2";
    public ItemCollection series;
    public List<MediaItem> episodes;
    /**
     * -1 means none of these episodes is playing; it also picks the analytics source text in
     * playEpisode.
     */
    public int playingPosition = -1;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Starts at -1, so no row shows its packshot until setPlayingPosition sets focus.
     */
    public int focusedPosition = -1;
    public CarouselViewBase overlay;
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the adapter must be
     * created on a thread that has one.
     */
    public final Handler handler = new Handler();
    /**
     * The same Runnable is used for post and postDelayed, so clearing the handler stops the whole
     * loop.
     */
    public final Runnable updateRunnable = () -> refreshProgress();

    /**
     * With focus on 2 and a tap on 5, focus becomes 5 and rows 2 and 5 are rebound: 2 hides its
     * packshot and 5 shows it. A second tap on 5 plays it.
     */
    private void onItemClick(int position, MediaItem item, View view) {
        int oldFocus = focusedPosition;
        if (position == oldFocus) {
            playEpisode(item, position);
        } else {
            focusedPosition = position;
            notifyItemChanged(oldFocus);
            notifyItemChanged(focusedPosition);
            // Posted so the visible-range check runs after the change notifications have been
            // processed.
            recyclerView.post(() -> scrollToPosition(position));
        }
    }

    /**
     * Ties the refresh loop to window attachment: it starts when the list appears and stops when
     * it leaves, so no posts run while detached.
     */
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            scheduleUpdates();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
            cancelUpdates();
        }
    };

    public SeriesOverlayAdapter(CarouselViewBase overlay, ItemCollection series) {
        super();
        this.overlay = overlay;
        this.series = series;
        this.episodes = series.getItems();
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        MediaItem item = episodes.get(position);
        boolean isPlaying = position == playingPosition;
        holder.bindTitleAndProgress(item, isPlaying);
        if (position == focusedPosition) {
            holder.bindEpisode(item, isPlaying);
        } else {
            holder.hidePackshot();
        }
        // The lambda captures position and item as bound; rows affected by focus changes are
        // rebound through notifyItemChanged, which installs a fresh listener.
        holder.itemView.setOnClickListener(view -> onItemClick(position, item, view));
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_series_overlay, parent, false);
        return new EpisodeViewHolder(itemView);
    }

    /**
     * Only playable items that this device may play (any call-to-action state but
     * ENTITLED_NOT_WATCHABLE) are played; anything else is just logged. The analytics source
     * text depends on whether this list has a playing position.
     */
    public final void playEpisode(MediaItem item, int position) {
        if (item.isPlayable() && item.getPackshotImage() != EntitlementState.ENTITLED_NOT_WATCHABLE) {
            String source = playingPosition == -1 ? "Playing episode from different series" : "Playing episode from same series";
            AnalyticsEvents.trackLinkEventIndexed(item.isLiveEvent() ? AnalyticsEvent.PLAY_EVENT_REPLAY : AnalyticsEvent.PLAY_VOD, null, ContentSource.PLAYER, item, source, position);
            // The current popup is dismissed before the carousel is asked to play the chosen
            // episode.
            PopupOverlay.dismissCurrent();
            overlay.playEpisode(series, item.getId());
        } else {
            Log.d(TAG, "Either content is not entitled or playable only on STB, thus returning back and doing nothing");
        }
    }

    public final void cancelUpdates() {
        // A null token removes every callback and message on this handler, not just
        // updateRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    public final void scheduleUpdates() {
        // Cancelling first keeps a single loop; without it, repeated attach or setPlayingPosition
        // calls would each post and run loops side by side.
        cancelUpdates();
        handler.post(updateRunnable);
    }

    /**
     * -1 focuses the first row, so a list from another series opens with its first episode
     * expanded. The adapter is not notified here, so rows change only when rebound.
     */
    public void setPlayingPosition(int position) {
        playingPosition = position;
        if (position == -1) {
            focusedPosition = 0;
        } else {
            focusedPosition = position;
        }
        scheduleUpdates();
    }

    public final void refreshProgress() {
        // The loop continues only while this adapter is the one shown, attached, with a playing
        // row. With playingPosition 3 and row 3 off screen, no holder is found and the update is
        // skipped, but the loop still reposts.
        boolean playerScreenShown = playingPosition != -1 && recyclerView != null
                && recyclerView.isAttachedToWindow() && recyclerView.getAdapter() == this;
        if (playerScreenShown) {
            RecyclerView.ViewHolder itemView = recyclerView.findViewHolderForAdapterPosition(playingPosition);
            if (itemView instanceof EpisodeViewHolder) {
                ((EpisodeViewHolder) itemView).updateProgress(episodes.get(playingPosition));
            }
            // Repeats every second while the playing episode is shown
            handler.postDelayed(updateRunnable, 1000);
        } else {
            cancelUpdates();
        }
    }

    private void scrollToPosition(int position) {
        // Scrolls only when the row lies outside the visible range, so visible rows stay put; this
        // depends on layoutManager being set at attach.
        if (position < layoutManager.findFirstVisibleItemPosition() || position > layoutManager.findLastVisibleItemPosition()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Leaves playingPosition and focusedPosition unchanged and does not notify, so old indices
     * apply to the new list until the caller refreshes.
     */
    public void setSeries(ItemCollection series) {
        this.series = series;
        this.episodes = series.getItems();
    }

    @Override
    public int getItemCount() {
        return episodes.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The RecyclerView must already have a LinearLayoutManager; another manager type throws
        // ClassCastException here.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView.addOnAttachStateChangeListener(attachListener);
        // When already attached, the attach callback will not fire, so the loop is started
        // directly.
        if (this.recyclerView.isAttachedToWindow()) {
            scheduleUpdates();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The loop is not cancelled here; its next run sees that getAdapter no longer returns this
        // adapter and stops itself.
        this.recyclerView.removeOnAttachStateChangeListener(attachListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeLeftView;

        public ProgressBar progressBar;
        public View packshotContainer;
        public TextView descriptionView;
        public BTDraweeView artworkView;
        public View playIcon;
        public LinearLayout playIconBackground;
        public LinearLayout dowContainer;
        public CallToActionOverlayView callToActionOverlay;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.episode_title);
            timeLeftView = itemView.findViewById(R.id.time_left);
            progressBar = itemView.findViewById(R.id.episode_progress);
            packshotContainer = itemView.findViewById(R.id.packshot_container);
            artworkView = itemView.findViewById(R.id.drawee_view);
            callToActionOverlay = itemView.findViewById(R.id.call_to_action);
            descriptionView = itemView.findViewById(R.id.packshot_desc);
            playIcon = itemView.findViewById(R.id.packshot_play_icon);
            playIconBackground = itemView.findViewById(R.id.packshot_play_icon_bg);
            dowContainer = itemView.findViewById(R.id.dow_container);
        }

        public void hidePackshot() {
            packshotContainer.setVisibility(View.GONE);
        }

        /**
         * A playing row shows the now-playing call to action and hides the play icon over a
         * transparent background. Any other row resets the call to action, shows it only when not
         * playable, and shows the play icon over a gradient.
         */
        public void bindState(boolean isPlaying, boolean playable) {
            if (isPlaying) {
                callToActionOverlay.setCallToAction(TVEApplication.getInstance().getActivityResources().getString(R.string.now_playing), EntitlementState.ENTITLED_TEXT);
                callToActionOverlay.setVisibility(View.VISIBLE);
                playIcon.setVisibility(View.GONE);
                playIconBackground.setBackgroundColor(ContextCompat.getColor(playIconBackground.getContext(), R.color.transparent_bg));
            } else {
                callToActionOverlay.reset();
                updateCtaVisibility(playable);
                playIcon.setVisibility(View.VISIBLE);
                playIconBackground.setBackground(ContextCompat.getDrawable(playIconBackground.getContext(), R.drawable.packshot_progress_gradient));
            }
            callToActionOverlay.setEntitled(playable);
        }

        public final void updateCtaVisibility(boolean playable) {
            if (playable) {
                callToActionOverlay.setVisibility(View.GONE);
            } else {
                callToActionOverlay.setVisibility(View.VISIBLE);
            }
        }

        public void bindTitleAndProgress(MediaItem item, boolean isPlaying) {
            // Episode number -1 means none; episode 3 titled "Final" becomes "3. Final". Playing
            // rows use the duration as progress, and other playable rows use the saved position
            // for their service id when the registry has one.
            String title = item.getEpisodeNumber() == -1 ? item.getTitle() : item.getEpisodeNumber() + ". " + item.getTitle();
            titleView.setText(title);
            timeLeftView.setText(item.getTimeLeftText());
            int progress;
            if (isPlaying) {
                progress = item.getDuration();
            } else if (item.isPlayable()) {
                String serviceId = item.getServiceId(false);
                Integer savedProgressMs = WatchProgressRegistry.getPositionFor(serviceId);
                progress = savedProgressMs != null ? savedProgressMs : item.getDuration();
            } else {
                progress = item.getDuration();
            }
            progressBar.setProgress(progress);
        }

        public void bindEpisode(MediaItem item, boolean isPlaying) {
            packshotContainer.setVisibility(View.VISIBLE);
            artworkView.setImage(item.buildImageSet());
            // Collapses runs of newlines into one, so "a\n\n\nb" becomes "a\nb"; a null
            // description would throw.
            descriptionView.setText(item.getDescription().replaceAll("\n+", "\n"));
            dowContainer.setVisibility(item.isAvailable() ? View.VISIBLE : View.GONE);
            bindState(isPlaying, item.isPlayable());
        }

        /**
         * Called by the refresh loop only for the playing row, re-reading duration and time-left
         * text each second.
         */
        public void updateProgress(MediaItem item) {
            progressBar.setProgress(item.getDuration());
            timeLeftView.setText(item.getTimeLeftText());
        }
    }
}
