package app.guide;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.tvguide.EPGHorizontalScrollView;
import com.bt.tve.otg.tvguide.EPGVerticalScrollView;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.PendingUiTask;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.CallToActionOverlayView;
import com.google.android.material.appbar.AppBarLayout;

import app.analytics.AnalyticsCallbacks;
import app.analytics.AnalyticsDispatcher;
import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.content.TVChannel;
import app.content.Programme;
import app.content.Recording;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ContentSource;
import app.menu.AssetLauncher;
import app.playback.PlaybackLauncher;
import app.tasks.ChannelsTask;
import app.tasks.EpgLoadTask;
import app.tasks.FeedChannelsTask;
import app.tasks.PooledTask;
import androidx.core.content.ContextCompat;
import sidemenu.reminders.RemindersRepository;
import viewmodels.AssetInfoViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Renders the EPG grid: channel logos down the side, one row of programme views per channel
 * and a time bar across the top. Programme views are recycled as the grid scrolls.
 */

public class EpgView implements DateSelector.Listener, EpgLoadTask.EpgListener, ChannelsTask.ChannelsLoadListener, GenreFilterBar.GenreListener, NetworkMonitor.NotificationListener, FeedChannelsTask.ChannelsCallback {

    public static final String TAG;
    public static Calendar startOfDay;
    public static final int PLAY_ICON_ID;
    public static final int RECORD_ICON_ID;
    public static int visibleMinutes; // minutes of programmes shown across the screen
    public static final int timeMarkerHalfWidth;
    public static final int channelBarWidth;
    public static final int dateTimeRowHeight;
    public static final int verticalSeparatorHeight;
    public static final int dateTimeTextSize;
    public static final int dateTimePadding;
    public static final int separatorColor;
    public static final int playIconColor;
    public static final LinearLayout.LayoutParams playIconLayout;
    /**
     * Width of one minute in pixels; it stays -1 from the static block until updateScreenSize
     * divides the grid width by visibleMinutes, and timeToX, bindViews, createProgramView and
     * updateFiller all multiply by it.
     */
    public static int pixelsPerMinute;

    /**
     * Programmes are loaded and cached per four-hour slot, so slot keys are epoch seconds 14400
     * apart and each EpgLoadTask covers the range from slot to slot + 14400.
     */
    private static final int MINUTES_PER_SLOT = 4 * 60;
    /**
     * Key in tasks for the channel list load; programme loads use the channel number plus the slot
     * start as their key in the same array.
     */
    private static final int LOADED_CHANNEL_ID = 1;

    public Button epgNowBtn; // stays fixed
    public AppBarLayout appBarLayout;
    /**
     * Set by analyticsListener on a login change; while true, updateRowRange adds channel views
     * again instead of only reloading logos, and it is cleared once the last row of that pass has
     * been added.
     */
    public boolean isRefreshing;
    public String source;
    public LayoutInflater inflater;
    public DateSelector dateSelector;
    public TimeBar timeBar;
    public GenreFilterBar genreFilter;
    public int viewWidth;
    public int viewHeight;
    public View headerContainer; // stays fixed
    public BTErrorView tvGuideErrorView;
    public View dateTimeContainer; // stays fixed
    public EPGVerticalScrollView verticalScrollView;
    public EPGHorizontalScrollView timeBarScrollView;
    public EPGHorizontalScrollView programScrollView;
    public FrameLayout programContainer;
    public FrameLayout channelContainer;
    public FrameLayout channelSeparator;
    public FrameLayout channelCtaLayout;
    public List<TVChannel> channels;
    public View progressSpinner; // stays fixed
    public ViewGroup dateContainer;
    public int headerHeight;
    public int topOffset;
    public View timeMarker;
    public View timeMarkerTriangle;
    /**
     * Slot start in epoch seconds, then channel number, then the programmes of that slot; an
     * absent entry means not loaded yet, while an empty or filler array means the load came back
     * with nothing to show.
     */
    public final SparseArray<SparseArray<Programme[]>> cachedEventData = new SparseArray<>();
    /**
     * Pending loads, keyed by LOADED_CHANNEL_ID for the channel list and by channel number plus
     * slot start for programmes; onEntries and onChannelsLoaded remove their own key, and
     * cancelPendingLoads cancels whatever is still running.
     */
    public final SparseArray<PooledTask> tasks = new SparseArray<>();
    /**
     * Pool of stripped programme views waiting for reuse; obtainProgramView takes from the head
     * while recycleProgramView adds at the tail, and with a capacity of 101 offer drops a view
     * once the pool is full.
     */
    public final LinkedBlockingDeque<RelativeLayout> freeViews = new LinkedBlockingDeque<>(101);
    /**
     * The set orders by the EPG_CACHE_INDEX tag, so that tag must not change while a view is
     * inside; trackCachedView only re-tags views that were just inflated or taken from freeViews,
     * which recycleProgramView has already removed from here.
     */
    public final TreeSet<RelativeLayout> inUseViews = new TreeSet<>(EpgView::compareCacheIndex); // in lru order, less recently used at start
    /**
     * Grows by one each time trackCachedView finds the least recently used view still on screen;
     * nothing in this class lowers it again.
     */
    public int visibleEvents = 100; // programme views allowed in use before recycling the least recently used
    /**
     * Counter stamped on each view as it is obtained, giving the least-recently-used order of
     * inUseViews.
     */
    public int cacheCounter = 0;
    /**
     * Row budget from computeVisibleRows; createChannelRow starts reusing rows once freeRows holds
     * more than this.
     */
    public int visibleChannelRows = 20;
    /**
     * Every programme row made by createChannelRow, including rows on screen; its order comes from
     * OrderedLayout, and the first element is the one taken for reuse.
     */
    public final TreeSet<OrderedLayout> freeRows = new TreeSet<>();
    /**
     * Horizontal scroll as a percentage of the programme container width, e.g. scrollX 3000 of
     * 100800 px is about 2.98; restoreScroll uses it to return to the same time after the width
     * changes, and 0 means nothing has been saved yet.
     */
    public float currentScrollFraction = 0; // percentage of scroll we're at;
    /**
     * Drives markerUpdater only; programUpdater has its own handler, so release can remove each
     * runnable from the handler it was posted to.
     */
    public final Handler clock = new Handler();
    /**
     * Moves the now line and its triangle to the current time, then reschedules itself;
     * setupScrollListeners starts it and release removes it.
     */
    public final Runnable markerUpdater = new Runnable() {
        @Override
        public void run() {
            // calculate where we should put the time indicator.
            int offset = getCurrentTimeX();
            timeMarker.setX(offset);
            // Shifting left by half the triangle width centres the triangle on the marker line.
            timeMarkerTriangle.setX(offset - timeMarkerHalfWidth + 2); // 2 pixel offset
            // The delay is what remains of the current minute, so the marker moves on the minute
            // instead of drifting, e.g. at 12:00:45 it runs again after 15000 ms.
            clock.postDelayed(this, millisUntilNextMinute());
        }
    };
    public final Handler markerHandler = new Handler();
    /**
     * Each minute, for every channel row on screen, finds the first programme view whose time
     * range contains the current second and reconfigures it so its play icon and click action
     * match a programme airing now.
     */
    public final Runnable programUpdater = new Runnable() {
        @Override
        public void run() {
            final int seconds = getClockSeconds();
            for (int i = 0, l = channels.size(); i < l; i++) {
                final TVChannel chan = channels.get(i);
                final ViewGroup programRow = programContainer.findViewWithTag(chan.getChannelNumber());
                if (programRow != null) {
                    int rowChildCount = programRow.getChildCount();
                    for (int j = 0; j < rowChildCount; j++) {
                        final View pview = programRow.getChildAt(j);
                        final Programme programme = ((Programme) pview.getTag(R.id.EPG_ENTRY));
                        // Views with a background set are passed over; createProgramView and
                        // recycleProgramView clear the background, so views built here meet this
                        // test.
                        if (seconds >= programme.getStartSeconds()
                                && seconds <= programme.getEndSeconds()
                                && pview.getBackground() == null) {
                            configureProgramView(pview, programme, chan);
                            // update previous program (if it exists) so we remove the now tag.
                            if (j > 0) {
                                // Walks back to the nearest earlier view that has a background,
                                // reconfigures it and clears that background, then stops.
                                int k = j - 1;
                                while (k >= 0) {
                                    final View prev = programRow.getChildAt(k);
                                    if (prev.getBackground() != null) {
                                        configureProgramView(prev,
                                                ((Programme) prev.getTag(R.id.EPG_ENTRY)),
                                                chan
                                        );
                                        prev.setBackground(null);
                                        break;
                                    }
                                    k--;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            // Reschedules on the next minute boundary; onChannelsLoaded removes any pending run
            // before posting, so repeated loads do not start extra chains.
            markerHandler.postDelayed(this, millisUntilNextMinute());
        }
    };

    static {
        TAG = "s";
        PLAY_ICON_ID = View.generateViewId();
        RECORD_ICON_ID = View.generateViewId();
        final TVEApplication application = TVEApplication.getInstance();
        final Resources resources = application.getActivityResources();
        // The span shown across the screen depends on the device: 90 minutes on phones, 120 on
        // tablets in portrait and 150 otherwise, fixed when the class loads.
        if (application.isPhone()) {
            visibleMinutes = 90;
        } else if (application.isPortrait()) {
            visibleMinutes = 120;
        } else {
            visibleMinutes = 150;
        }

        // Half the triangle width, used by markerUpdater to centre the triangle on the marker
        // line.
        timeMarkerHalfWidth = resources.getDimensionPixelSize(R.dimen.time_marker_triangle_w) / 2;
        channelBarWidth = resources.getDimensionPixelSize(R.dimen.epg_channelbar_w);
        dateTimeRowHeight = resources.getDimensionPixelSize(R.dimen.epg_row_h);
        verticalSeparatorHeight = resources.getDimensionPixelSize(R.dimen.epg_separator);
        dateTimeTextSize = resources.getDimensionPixelSize(R.dimen.text_l);
        dateTimePadding = resources.getDimensionPixelSize(R.dimen.spacing_xs);
        separatorColor = ContextCompat.getColor(application, R.color.epg_separator);
        playIconColor = Color.BLACK;
        // Shared layout for every play icon: a square a quarter of the row height, e.g. 30 px for
        // a 120 px row, vertically centred with the standard padding on its right.
        playIconLayout = new LinearLayout.LayoutParams(dateTimeRowHeight / 4, dateTimeRowHeight / 4);
        playIconLayout.gravity = Gravity.CENTER_VERTICAL;
        playIconLayout.rightMargin = dateTimePadding;
        // Sentinel until updateScreenSize runs; any position computed before then comes out
        // negative for times after startOfDay.
        pixelsPerMinute = -1;
    }

    /**
     * Handler for filter changing to genre.
     * @param filter the genre, or the all channels label for all.
     */
    @Override
    public void onGenreSelected(String filter, boolean userClick) {
        // Only changes the user makes are reported to analytics.
        if (userClick) {
            AnalyticsEvents.trackContextDetail(AnalyticsEvent.EPG_FILTER, source, filter);
        }
        // The marker is hidden while the new channel list loads; onChannelsLoaded shows it again
        // when channels arrive.
        timeMarker.setVisibility(View.GONE);
        timeMarkerTriangle.setVisibility(View.GONE);
        showLoadingState();

        fetchFilteredEpg(filter);
        // The old rows are removed once the new load has started, and onChannelsLoaded rebuilds
        // them from the new list.
        clearViews();
    }

    /**
     * Update display to include the channel data.
     * @param channels The channels needing to be shown.
     */
    @Override
    public void onChannelsLoaded(TVChannel[] channels, final AppError error) {
        // The finished channel task is dropped so a later fetchFilteredEpg does not try to cancel
        // it.
        tasks.remove(LOADED_CHANNEL_ID);
        // Scrolling is re-enabled and the spinner hidden in every outcome, error or not.
        showContent();
        if (channels == null) {
            showError();
            tvGuideErrorView.setErrorResponse(error);
        } else if (channels.length == 0) {
            showError();
            tvGuideErrorView.setMessageResIds(
                    R.string.no_filtered_channels_title, R.string.no_filtered_channels_description);
        } else {

            verticalScrollView.setNestedScrollingEnabled(true);
            headerContainer.setVisibility(View.VISIBLE);
            dateContainer.setVisibility(View.VISIBLE);
            tvGuideErrorView.setVisibility(View.GONE);
            final int channelCount = channels.length;
            // Each container is as tall as all rows together, e.g. 50 channels with 120 px rows
            // and 2 px separators gives 6100 px, so the vertical scroll range covers every channel
            // before its row is drawn.
            channelContainer.getLayoutParams().height = channelCount * (dateTimeRowHeight + verticalSeparatorHeight);
            channelSeparator.getLayoutParams().height = channelCount * (dateTimeRowHeight + verticalSeparatorHeight);
            channelCtaLayout.getLayoutParams().height = channelCount * (dateTimeRowHeight + verticalSeparatorHeight);
            // Arrays.asList keeps the given array as backing store, so the list has a fixed size.
            this.channels = Arrays.asList(channels);
            timeMarker.setVisibility(View.VISIBLE);
            timeMarkerTriangle.setVisibility(View.VISIBLE);
            // Channel views are added down to the last channel, while programme loading stays
            // limited to the visible rows.
            refreshChannelRows(true);
            // Any pending programUpdater run is removed before posting so each load leaves a
            // single minute chain.
            markerHandler.removeCallbacks(programUpdater);
            markerHandler.postDelayed(programUpdater, millisUntilNextMinute());
        }
    }

    public final void fetchFilteredEpg(String filter) {
        // The all-channels label means no genre, passed to ChannelsTask as null.
        final String label = filter.equals(GenreFilterBar.allChannelsLabel) ? null : filter;
        PooledTask prevTask = tasks.get(LOADED_CHANNEL_ID);
        // A still-running channel load for the previous filter is cancelled before the new one
        // starts.
        if (prevTask != null && !prevTask.isFinished()) {
            prevTask.cancel(true);
        }

        final ChannelsTask task = new ChannelsTask(label, false, EpgView.this);
        task.execute(PooledTask.ExecutorType.DEFAULT);
        tasks.put(LOADED_CHANNEL_ID, task);
    }

    // all event views are cached
    public static int compareCacheIndex(RelativeLayout v1, RelativeLayout v2) {
        if (v1 == null && v2 == null) {
            return 0;
        } else if (v1 == null) {
            return -1;
        } else if (v2 == null) {
            return 1;
        } else {
            return ((Integer) v1.getTag(R.id.EPG_CACHE_INDEX)) - ((Integer) v2.getTag(R.id.EPG_CACHE_INDEX));
        }
    }

    /**
     * Adds the rows for the visible channels and then loads their programmes.
     * @param refreshAll true to add rows down to the last channel.
     */
    public final void refreshChannelRows(boolean refreshAll) {
        List<TVChannel> channels = this.channels;
        if (channels != null && channels.size() != 0) {
            // The first row comes from the vertical scroll offset and the last from the visible
            // part of channelContainer, both in units of one row plus its separator.
            int firstRow = getCurrentScrollSlot();
            int lastRow = getVisibleLastRow();
            updateRowRange(refreshAll, firstRow, lastRow);
            // Programme loading is deferred with post to a later turn of the UI thread, after the
            // channel views just added are in the hierarchy;
            // fetchEpgDetailsForVisibleChannelOnScreen skips rows whose channel view it can't
            // find.
            headerContainer.post(() -> postFetchEpgForVisibleChannels(firstRow, lastRow));
        }
    }

    public EpgView() {
    }

    /**
     * True when the view's programme starts inside the range, ends inside it or spans it, all by
     * strict comparison of epoch seconds; e.g. a programme from 23:00 to 01:00 overlaps the day
     * starting at midnight because its end lies inside it. A null view counts as no overlap.
     */
    public static boolean overlapsRange(long startsSeconds, long endSeconds, View v) {
        if (v == null) {
            return false;
        }
        int s = ((Programme) v.getTag(R.id.EPG_ENTRY)).getStartSeconds();
        int e = ((Programme) v.getTag(R.id.EPG_ENTRY)).getEndSeconds();
        return (s > startsSeconds && s < endSeconds || e > startsSeconds && e < endSeconds || (s < startsSeconds && e > endSeconds));
    }


    @Override
    public void onPickerToggled(boolean isMaskOn) {
        // When a picker mask opens, the selector's pressed state is cleared and its highlight then
        // follows the mask; setMaskVisible does the same for the genre bar.
        if (isMaskOn) {
            dateSelector.resetPressed();
        }
        dateSelector.setSpinnerLabelSelected(isMaskOn);
    }

    @Override
    public void setMaskVisible(boolean isMaskOn) {
        if (isMaskOn) {
            genreFilter.clearPressed();
        }
        genreFilter.setSpinnerHighlight(isMaskOn);
    }

    /**
     * Binds the EPG to its container view and starts loading.
     *
     * @param container the view holding the EPG layout.
     * @param source the analytics source of the EPG.
     */
    public void attachToView(View container, String source, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        this.source = source;

        inflater = LayoutInflater.from(container.getContext());

        // Order matters: startOfDay is set before the marker runnable posted from bindViews reads
        // it, and initLayout computes pixelsPerMinute before bindViews builds the time bar and
        // sizes the programme container from it.
        initStartOfDay();
        initLayout(container);
        bindViews(container);

        // Loading starts only after the views are bound, since both the feed and genre paths
        // update those views when they report back.
        loadData();

        observeViewModel(viewModelStoreOwner, lifecycleOwner);
    }

    /**
     * Registers a view as most recently used. When the limit is reached the least recently used
     * view is recycled, unless it is still visible within its row, in which case the limit grows
     * by one and nothing is recycled.
     */
    public final void trackCachedView(RelativeLayout cachedView) {
        if (inUseViews.size() >= visibleEvents) {
            RelativeLayout toRemove = inUseViews.first();
            View parent = (View) toRemove.getParent();
            Rect vr = new Rect();
            // getLocalVisibleRect overwrites the rectangle and returns whether any part of the
            // view is on screen.
            parent.getHitRect(vr);
            if (toRemove.getLocalVisibleRect(vr)) {
                visibleEvents += 1;
                if (Log.enabled()) Log.d(TAG, "Increased max event views: " + visibleEvents);
            } else {
                recycleProgramView(toRemove);
            }
        }
        // update tag index to keep updated if in use
        cachedView.setTag(R.id.EPG_CACHE_INDEX, ++cacheCounter);
        inUseViews.add(cachedView);
    }

    public void release() {
        // Re-enables scrolling, stops both minute runnables, removes the analytics listener,
        // cancels loads and empties the pool; rows and views in use are left in place.
        showContent();
        clock.removeCallbacks(markerUpdater);
        markerHandler.removeCallbacks(programUpdater);
        if (genreFilter != null) {
            genreFilter.cancelLoad();
        }
        AnalyticsDispatcher.INSTANCE.removeListener(analyticsListener);
        cancelPendingLoads();
        freeViews.clear();
    }

    public void onStart() {
        // onStart and onStop pair the network listener, while the analytics listener added here is
        // removed in release rather than onStop.
        AnalyticsDispatcher.INSTANCE.addListener(analyticsListener);
        NetworkMonitor.getInstance().addListener(this);
    }

    public final void updateScreenSize() {
        viewWidth = TVEApplication.getInstance().getScreenWidth();
        viewHeight = TVEApplication.getInstance().getScreenHeight();
        // Integer division, e.g. 1080 px wide minus a 180 px channel bar over 90 minutes gives 10
        // px per minute; any remainder is left unused.
        pixelsPerMinute = (viewWidth - channelBarWidth) / visibleMinutes;
    }

    public void onStop() {
        NetworkMonitor.getInstance().removeListener(this);
    }

    /**
     * Scroll the date selector to select the appropriate day for this scroll.
     * @param scrollX the current scroll position
     */
    public final void updateDateForOffset(int scrollX) {
        // A day is taken as 48 time bar slots wide and the date chosen is the one under the centre
        // of the screen, e.g. with a 14400 px day, a 1080 px view and scrollX 14000, (14000 + 540)
        // / 14400 gives index 1.
        double dayWidth = timeBar.getSlotWidth() * 48.0;
        int i = (scrollX + viewWidth / 2) / (int) dayWidth;
        dateSelector.selectPosition(i);
    }

    public final void cancelPendingLoads() {
        // Covers every key, the channel list task included, cancelling tasks that are neither done
        // nor cancelled; entries are not removed from tasks here.
        for (int j = 0, s = tasks.size(); j < s; j++) {
            final PooledTask pooledTask = tasks.get(tasks.keyAt(j));
            if (!pooledTask.isFinished() && !pooledTask.isCancelled()) {
                pooledTask.cancel(true);
            }
        }
    }

    public final void recycleRow(OrderedLayout row) {
        // Always takes child 0, because each recycle detaches it and the next child shifts down;
        // the loop ends when the row is empty.
        while (row.getChildCount() != 0) {
            recycleProgramView((RelativeLayout) row.getChildAt(0));
        }
        programContainer.removeView(row);
        // assignOrder runs once the row is out of the container; createChannelRow takes the row
        // out of freeRows before this and adds it back after.
        row.assignOrder();
    }

    public final void clearViews() {
        // The removed programme views are not offered to freeViews, so the pool does not grow
        // here; heights go back to 0 until the next channel list resizes them.
        channelContainer.removeAllViews();
        channelCtaLayout.removeAllViews();
        programContainer.removeAllViews();
        channelSeparator.removeAllViews();

        channelContainer.getLayoutParams().height = 0;
        channelCtaLayout.getLayoutParams().height = 0;
        channelSeparator.getLayoutParams().height = 0;
        inUseViews.clear();
    }

    public final void recycleProgramView(RelativeLayout view) {
        // A view missing from inUseViews is only logged and recycling goes on; the view must still
        // have a parent or removeView below fails.
        if (!inUseViews.remove(view)) {
            Log.d(TAG, "view not cached: parent == null gives " + (view.getParent() == null));
        }
        final ViewGroup p = (ViewGroup) view.getParent();
        p.removeView(view);
        // Tag, click listener, icons and background are stripped; title and time text are left for
        // createProgramView to overwrite on reuse.
        view.setTag(R.id.EPG_ENTRY, null);
        view.setOnClickListener(null);
        removePlayIcon(view);
        View iv = view.findViewById(RECORD_ICON_ID);
        if (iv != null) {
            ((ViewGroup) iv.getParent()).removeView(iv);
        }
        view.setBackground(null);
        // offer adds at the tail and returns false when the 101-view pool is full, and then the
        // view is dropped.
        freeViews.offer(view); // will be added to back of list ready for re-use
    }

    /**
     * Reset the cached EPG events.
     */
    public void clearCache() {
        // Only the data cache is cleared; views already drawn stay, and each slot is fetched again
        // the next time fillRowSlot finds it missing.
        cachedEventData.clear();
    }

    /**
     * Recycles programme views that are neither on today nor on the active date.
     * @param activeDate index of the selected date.
     */
    public final void removeExpiredViews(int activeDate) {
        if (channels == null) {
            return;
        }
        // Today's bounds come from the current clock and the active date's bounds from startOfDay
        // plus activeDate days, all in epoch seconds; a view is recycled when it overlaps neither
        // range.
        Calendar test = Calendar.getInstance();
        test.set(Calendar.HOUR_OF_DAY, 0);
        test.set(Calendar.MINUTE, 0);
        test.set(Calendar.SECOND, 0);
        test.set(Calendar.MILLISECOND, 0);
        long todayTs = test.getTimeInMillis() / 1000L;
        test.add(Calendar.DATE, 1);
        long tomorrowTs = test.getTimeInMillis() / 1000L;
        test.setTime(startOfDay.getTime());
        test.add(Calendar.DATE, activeDate);
        long activeTs = test.getTimeInMillis() / 1000L;
        test.add(Calendar.DATE, 1);
        long nextDayTs = test.getTimeInMillis() / 1000L;
        for (int i = 0, l = channels.size(); i < l; i++) {
            final int chanId = channels.get(i).getChannelNumber();
            final ViewGroup row = programContainer.findViewWithTag(chanId);
            if (row != null) {
                int programCount = row.getChildCount();
                for (int j = 0; j < programCount; j++) {
                    RelativeLayout pview = (RelativeLayout) row.getChildAt(j);
                    if (!overlapsRange(todayTs, tomorrowTs, pview) && !overlapsRange(activeTs, nextDayTs, pview)) {
                        // Recycling detaches the view, so the index and count step back to examine
                        // the child that moved into position j.
                        recycleProgramView(pview);
                        j--;
                        programCount--;
                    }
                }
            }
        }
    }

    public final void scrollToX(int por) {
        // A synthetic touch-down at (0, 0) is sent first, which makes a scroll view stop any fling
        // in progress, so the jump is not carried on by it.
        programScrollView.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        programScrollView.scrollTo(por, 0);
        // Measured against the container's layout width, e.g. 3000 of 100800 px is about 2.98
        // percent.
        currentScrollFraction = por * 100.0f / programContainer.getLayoutParams().width;
    }

    /**
     * The overlay is shown only when a login is pending and the channel is watchable but not
     * subscribed; in every other case it is created hidden and marked entitled.
     */
    public final View createCallToActionOverlay(int channelNumber, int rowIndex) {
        boolean isPlayableAndSubscribed = true;
        TVChannel channel = channels.get(rowIndex);
        LoginRepository loginRepository = LoginRepository.INSTANCE;
        if (loginRepository.isLoginPending()) {
            isPlayableAndSubscribed = !channel.isWatchable() || channel.isSubscribed();
        }
        CallToActionOverlayView ctaOverlay = new CallToActionOverlayView(channelCtaLayout.getContext());
        ctaOverlay.setTag(channelNumber);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(channelBarWidth, dateTimeRowHeight);
        // align top to the item height and the bottom margin
        layoutParams.topMargin = rowIndex * (dateTimeRowHeight + verticalSeparatorHeight);
        layoutParams.leftMargin = channelBarWidth - ctaOverlay.getCircleWidth() / 2;
        ctaOverlay.setLayoutParams(layoutParams);
        ctaOverlay.setEntitled(isPlayableAndSubscribed);
        ctaOverlay.setVisibility(isPlayableAndSubscribed ? View.GONE : View.VISIBLE);
        return ctaOverlay;
    }

    /**
     * On the first call the grid is placed at the current time on the selected date; afterwards
     * the saved percentage is applied to the container's present width, e.g. 2.98 percent of
     * 100800 px gives 3003.
     */
    public void restoreScroll() {
        int scrollX;
        if (currentScrollFraction == 0) {
            //first time - set initial x for EPG grid
            scrollX = computeScrollX(dateSelector.getSelectedIndex());
        } else {
            scrollX = (int) (currentScrollFraction * programContainer.getWidth() / 100.0f);
        }
        // Stops any fling before jumping, as scrollToX does.
        programScrollView.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
        programScrollView.scrollTo(scrollX, 0);
    }

    /**
     * Channel boxes are tagged with the channel number so lookups by tag find them; logos are
     * loaded only for rows up to lastChannelIndex, and updateRowRange loads the rest once those
     * rows are reached.
     */
    public final View createChannelView(int channelNumber, int rowIndex, int lastChannelIndex) {
        ChannelBoxView channBox = new ChannelBoxView(channelContainer.getContext());
        channBox.setLayoutParams(rowIndex);
        channBox.setTag(channelNumber);
        channBox.setChannel(channels.get(rowIndex));
        if (rowIndex <= lastChannelIndex) {
            channBox.loadLogo();
        }
        return channBox;
    }

    /**
     * Save the top offset of the EPG screen
     */
    public final void updateTopOffset() {
        // Save offset from screen top where EPG grid starts
        int[] loc = new int[2];
        // Window position of the scroll view plus the tab bar height; getCurrentScrollSlot
        // subtracts this offset from the scroll position.
        verticalScrollView.getLocationInWindow(loc);
        int offset = loc[1] + verticalScrollView.getResources().getDimensionPixelSize(R.dimen.tab_bar_height);
        topOffset = offset;
    }

    /**
     * Places a pooled or new view at timeToX of the programme start with a width proportional to
     * its duration, e.g. a 45-minute programme at 10 px per minute is 450 px wide. Fillers only
     * lose any play icon, while real programmes also get reminder, play and record icons and their
     * click listeners.
     */
    public final View createProgramView(ViewGroup programContainer, Programme programme, TVChannel channel) {
        View programView = obtainProgramView(programContainer);
        programView.setTag(R.id.EPG_ENTRY, programme);
        TextView nameTxt = programView.findViewById(R.id.epg_program_title);
        nameTxt.setText(programme.getTitle());
        TextView timeTxt = programView.findViewById(R.id.epg_program_time);
        timeTxt.setText(programme.getCachedTimeRange());
        int start = timeToX(programme.getStartTime().getTime());
        programView.setX(start);
        programView.getLayoutParams().width = (int) (programme.getDurationSeconds() / 60.0f * pixelsPerMinute);
        programView.setBackground(null);
        if (programme.isFiller()) {
            removePlayIcon(programView);
        } else {
            updateReminderIcon(programView, programme);
            configureProgramView(programView, programme, channel);
        }
        return programView;
    }

    /**
     * @param headerHeight height of the header above the EPG grid.
     */
    public void setHeaderHeight(int headerHeight) {
        // Both the top offset and the visible row count depend on the header height, so both are
        // recomputed.
        this.headerHeight = headerHeight;
        updateTopOffset();
        computeVisibleRows();
    }

    /**
     * Result of one EpgLoadTask for one channel and slot. The task entry is removed first, and a
     * null result stops there, leaving the slot uncached so the next fillRowSlot starts a new
     * load.
     */
    @Override
    public void onEntries(TVChannel channel, Programme[] events, final int time) {
        long start = System.nanoTime();
        final int chanId = channel.getChannelNumber();
        tasks.remove(chanId + time);
        if (Log.enabled()) Log.d(TAG, String.format(Locale.UK, "onEPGLoaded: Channel %d, Events %s", channel.getChannelNumber(), (events == null ? "null" : String.valueOf(events.length))));

        if (events == null) {
            return;
        }

        // The first array cached for a channel and slot is kept; a later result is not stored, a
        // different length is only logged, and the drawing below reads the cached array.
        SparseArray<Programme[]> evSlot = cachedEventData.get(time);
        if (evSlot == null) {
            evSlot = new SparseArray<>();
            cachedEventData.put(time, evSlot);
            evSlot.put(channel.getChannelNumber(), events);
        } else {
            final Programme[] sparseEvents = evSlot.get(channel.getChannelNumber());
            if (sparseEvents == null) {
                evSlot.put(channel.getChannelNumber(), events);
            } else if (sparseEvents.length != events.length && Log.enabled()) {
                Log.d(TAG, String.format(Locale.UK, "Ignoring event update (%d vs %d)", sparseEvents.length, events.length));
            }
        }

        // Neighbouring fillers are trimmed to the loaded events, and a slot that came back empty
        // gets filler programmes in the cache so the row shows blocks instead of a gap.
        adjustFillers(chanId, time, events);
        if (events.length == 0) {
            addFillerEvents(chanId, time);
        }

        // With a null row, fillRowSlot looks the row up by channel number and draws nothing if no
        // such row exists.
        fillRowSlot(chanId, channels.indexOf(channel), time, null);

        logTiming(start, "onEPGLoaded" + channel.getChannelNumber() + "-" + time);
    }

    public final void fetchEpgDetailsForVisibleChannelOnScreen(int startY, int endY) {
        List<TVChannel> channels = this.channels;
        if (channels == null || channels.size() == 0) {
            return;
        }
        long start = System.nanoTime();
        // Slots are computed once from the horizontal scroll and shared by every row.
        List<Integer> slots = buildTimeSlots();
        for (int i = startY; i <= endY; i++) {
            final int chanId = this.channels.get(i).getChannelNumber();
            if (channelContainer.findViewWithTag(chanId) == null) {
                if (Log.enabled()) Log.d(TAG, "Can't find channel view for " + chanId + " but expected it to be visible");
            } else {
                ensureChannelRow(chanId, i, slots);
            }
        }
        logTiming(start, "fetchEpgDetailsForVisibleChannelOnScreen");
    }

    public final void computeVisibleRows() {
        // E.g. a 1920 px screen with a 400 px header and 122 px per row gives 1520 / 122 = 12,
        // plus 2 = 14 rows.
        visibleChannelRows = (viewHeight - headerHeight) / (dateTimeRowHeight + verticalSeparatorHeight) + 2; // allow for partly visible rows.
        if (Log.enabled()) {
            Log.d(TAG, "visible channel rows: " + visibleChannelRows);
        }
    }

    public final void ensureChannelRow(int chanId, final int i, List<Integer> slots) {
        // Reuses the row tagged with the channel number or creates one, then fills every slot in
        // view; cached slots are drawn at once and the others start loads.
        OrderedLayout row = programContainer.findViewWithTag(chanId);
        if (row == null) {
            row = createChannelRow(chanId, i);
        }
        for (Integer slot : slots) {
            fillRowSlot(chanId, i, slot, row);
        }
    }

    /**
     * Elapsed time from a System.nanoTime start, logged in microseconds.
     */
    public static void logTiming(long start, String taskName) {
        if (Log.enabled()) {
            Log.d("TIMESTAT", taskName + ": " + ((System.nanoTime() - start) / 1000L));
        }
    }

    public final void addChannelViews(final int cn, final int index, final int topIndex) {
        View channelView = createChannelView(cn, index, topIndex);
        channelContainer.addView(channelView);

        LoginRepository loginRepository = LoginRepository.INSTANCE;
        // Same entitlement rule as createCallToActionOverlay, so the overlay is added only for a
        // watchable, unsubscribed channel while a login is pending.
        boolean isPlayableAndSubscribed = !loginRepository.isLoginPending() ||
                !channels.get(index).isWatchable() ||
                channels.get(index).isSubscribed();
        if (!isPlayableAndSubscribed) {
            channelCtaLayout.addView(createCallToActionOverlay(cn, index));
        }
    }

    /**
     * Adds channel views and separators for the given rows, or reloads the logos of rows already present.
     * @param refreshAll true to continue to the last channel, false to stop at endY.
     * @param startY the first channel row.
     * @param endY the last visible channel row.
     */
    public final void updateRowRange(boolean refreshAll, int startY, int endY) {
        int l = refreshAll ? channels.size() - 1 : endY;
        for (int i = startY; i <= l; i++) {
            final TVChannel c = channels.get(i);
            // Outside a refresh, a row whose channel view already exists is kept and only its logo
            // reloaded; rows are found by their channel number tag.
            if (!isRefreshing) {
                final ChannelBoxView view = channelContainer.findViewWithTag(c.getChannelNumber());
                if (view != null) {
                    // channels are all in order so simply rebind content
                    view.loadLogo();
                    continue;
                }
            }
            // New rows get their channel box and overlay, a separator above the channel box, a
            // vertical separator at the bar edge and a separator below the programme row.
            addChannelViews(c.getChannelNumber(), i, endY);
            addHorizontalSeparator(channelContainer, i);
            addVerticalSeparator(channelSeparator, i);
            addHorizontalSeparator(programContainer, i + 1);
            // The refresh flag is cleared only after the last row of the range has been added
            // anew.
            if (i == l && isRefreshing) {
                isRefreshing = false;
            }
        }
    }

    public final void fetchFeed() {
        // Loads the channel list on the feed executor with this object as callback;
        // onChannels hands such results to onChannelsLoaded.
        final FeedChannelsTask task = new FeedChannelsTask(null, 0, EpgView.this);
        task.execute(PooledTask.ExecutorType.FEED);
    }

    private void postFetchEpgForVisibleChannels(int firstSlot, int lastSlot) {
        fetchEpgDetailsForVisibleChannelOnScreen(firstSlot, lastSlot);
    }

    public final void applyTopPadding() {
        // Phones get no padding; on tablets the grid is pushed below the date selector and time
        // bar, using the selector's measured height, which is 0 if it has not been measured yet.
        if (TVEApplication.getInstance().isPhone()) {
            return;
        }
        int dateTimeContainerLayoutHeight = dateSelector.measureHeight();
        int timeBarHeight = TVEApplication.getInstance().getActivityResources().getDimensionPixelSize(R.dimen.epg_timebar_h);
        verticalScrollView.setPadding(0, dateTimeContainerLayoutHeight + timeBarHeight, 0, 0);
    }

    public void loadData() {
        // Devices flagged by DeviceFlags load channels from the feed and have the genre bar hidden
        // in bindViews; others reload genres and wait in the loading state.
        if (DeviceFlags.isSupported()) {
            fetchFeed();
        } else {
            loadGenres();
        }
    }

    /**
     * On a cache miss, starts an EpgLoadTask for the four hours from time unless one for that key
     * is still running, and returns; onEntries calls back here once data is cached. On a hit, adds
     * a view for each programme whose start second is not already drawn in the row, so repeated
     * calls add no duplicates.
     */
    public final void fillRowSlot(final int chanId, int i, final int time, OrderedLayout row) {
        Programme[] epgEvents = getEpgEvents(time, chanId);
        if (epgEvents == null) {
            int key = chanId + time;
            PooledTask task = tasks.get(key);
            if (task == null || task.isFinished() || task.isCancelled()) {
                // The load covers time to time + 14400 seconds.
                task = new EpgLoadTask(channels.get(i), time, time + MINUTES_PER_SLOT * 60, EpgView.this);
                task.execute(PooledTask.ExecutorType.EPG);
                tasks.put(key, task);
            }
            return;
        }
        if (row == null) {
            row = programContainer.findViewWithTag(chanId);
            if (row == null) {
                return;
            }
        }
        TVChannel c = channels.get(i);
        for (Programme epgEvent : epgEvents) {
            if (findProgramView(row, epgEvent) == null) {
                row.addView(createProgramView(row, epgEvent, c));
            }
        }
    }

    public final void loadGenres() {
        genreFilter.reloadGenres();
        showLoadingState();
    }

    public void setSearchQuery(String query) {
        genreFilter.setSelectedGenre(query);
    }

    public String getSearchQuery() {
        return genreFilter.getSelectedGenre();
    }

    /**
     * onNotify uses this to spot slots filled with placeholders rather than loaded programmes.
     */
    public final boolean containsFiller(Programme[] epgEvents) {
        for (Programme epgEvent : epgEvents) {
            if (epgEvent.isFiller()) {
                return true;
            }
        }
        return false;
    }

    public final void showContent() {
        // Counterpart of showLoadingState: re-enables the three scroll views and hides the
        // spinner.
        programScrollView.setScrollingEnabled(true);
        verticalScrollView.setScrollingEnabled(true);
        timeBarScrollView.setScrollingEnabled(true);
        progressSpinner.setVisibility(View.GONE);
    }

    public final void initLayout(View parent) {
        // Screen size and pixelsPerMinute come first; the toolbar-based top offset and row count
        // are starting values that setHeaderHeight replaces later.
        updateScreenSize();
        topOffset = parent.getResources().getDimensionPixelSize(R.dimen.toolbar_h);
        computeVisibleRows();
    }

    public final void bindViews(View container) {
        headerContainer = container.findViewById(R.id.parent_epg_container_frame);
        tvGuideErrorView = container.findViewById(R.id.tvguide_genres_error_view);
        if (TVEApplication.getInstance().isPhone()) {
            dateTimeContainer = container.findViewById(R.id.epg_footer_phone);
        } else {
            dateTimeContainer = container.findViewById(R.id.epg_footer_tablet);
        }
        epgNowBtn = container.findViewById(R.id.epg_now_btn);
        verticalScrollView = container.findViewById(R.id.tvguide_parent_scrollview);
        timeBarScrollView = container.findViewById(R.id.timebar_scrollview);
        progressSpinner = container.findViewById(R.id.loading_spinner);
        dateContainer = container.findViewById(R.id.date_time_container);
        programScrollView = container.findViewById(R.id.epg_parent_scrollview);
        programContainer = container.findViewById(R.id.epg_container);
        channelContainer = container.findViewById(R.id.channel_logo_container);
        channelCtaLayout = container.findViewById(R.id.channel_cta);
        timeMarker = container.findViewById(R.id.current_time_marker);
        timeMarkerTriangle = container.findViewById(R.id.current_time_marker_triangle);
        appBarLayout = container.findViewById(R.id.appbar_layout);
        // The helper bars take this view as listener and the pixel scale computed in initLayout,
        // so updateScreenSize must already have run.
        dateSelector = new DateSelector(this, container, viewWidth, false, TVEApplication.getInstance().isPhone());
        timeBar = new TimeBar(this, container, pixelsPerMinute);
        genreFilter = new GenreFilterBar(this, container);

        // The grid spans every selectable date, e.g. 10 px per minute over 7 dates is 100800 px.
        programContainer.getLayoutParams().width = pixelsPerMinute * 60 * 24 * DateSelector.dateCount;
        channelSeparator = container.findViewById(R.id.epg_channel_separator);
        // The scroll listener setup also starts the marker runnable, which reads startOfDay.
        setupScrollListeners();
        applyTopPadding();
        if (DeviceFlags.isSupported()) {
            genreFilter.hideGenres();
        }
    }

    /**
     * Builds placeholders for a slot that loaded empty: they start where the previous cached event
     * ends, or at the slot start, and are cut into visibleMinutes chunks. Chunks begin before the
     * slot end, but the last may run to fillerEnds, the slot end plus visibleMinutes or the next
     * cached event's start if sooner. E.g. with 90 minutes and nothing cached nearby, slot 12:00
     * gets 12:00 to 13:30, 13:30 to 15:00 and 15:00 to 16:30.
     */
    public final void addFillerEvents(int channelNumber, int slot) {
        final int rangeEnds = slot + MINUTES_PER_SLOT * 60;
        int fillerEnds = visibleMinutes * 60 + rangeEnds;
        Programme before = findPreviousEvent(channelNumber, slot);
        final int fillerStart = (before != null && before.getEndSeconds() > slot ? before.getEndSeconds() : slot);
        Programme after = findNextEvent(channelNumber, slot);
        if (after != null && after.getStartSeconds() <= fillerEnds) {
            fillerEnds = after.getStartSeconds();
        }

        // The filler must start by the slot end and end no earlier than the slot start; otherwise
        // nothing is cached and the slot keeps its empty array.
        if (fillerStart <= rangeEnds && fillerEnds >= slot) {
            final long fillerEndsCapped = Math.min(rangeEnds, fillerEnds);
            List<Programme> fillerEvents = new ArrayList<>();
            for (long next = fillerStart; next < fillerEndsCapped; next += visibleMinutes * 60L) {
                long fillerEnd = visibleMinutes * 60L + next;
                if (fillerEnd > fillerEnds) {
                    fillerEnd = fillerEnds;
                }
                fillerEvents.add(Programme.createProgramme(channelNumber, next * 1000L, fillerEnd * 1000L));
            }

            String desc = String.format(Locale.UK, "FILLER_EV channel %d, time %d filler count %d", channelNumber, slot, fillerEvents.size());
            if (Log.enabled()) Log.d(TAG, desc);
            // Each set of fillers is also reported to analytics as a message.
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.EPG_INFO, desc);

            // onEntries creates this slot's map before calling here, so get(slot) is not null on
            // that path.
            cachedEventData.get(slot).put(channelNumber, fillerEvents.toArray(new Programme[0]));
        } else {
            if (Log.enabled()) Log.d(TAG, String.format(Locale.UK, "FILLER_EV sanity check failed: (%d to %d) for slot %d", fillerStart, fillerEnds, slot));
        }
    }

    /**
     * prev is the last event cached at this slot or an earlier one, next the first in a later
     * slot. A filler prev ending after the first loaded event is cut to end where that event
     * starts, and a filler next starting before the last loaded event ends is moved to start
     * there, e.g. a filler ending at 16:30 with the first event at 16:00 now ends at 16:00.
     */
    public final void adjustFillers(int channelNumber, int slot, Programme[] epgEvents) {
        if (epgEvents.length == 0) {
            return;
        }
        Programme prev = findPreviousEvent(channelNumber, slot);
        Programme next = findNextEvent(channelNumber, slot);

        // shorten neighbouring fillers that overlap the loaded events
        if (prev != null && prev.isFiller()) {
            final int newFStart = epgEvents[0].getStartSeconds();
            if (prev.getEndSeconds() > newFStart) {
                // updateFiller moves or recycles the drawn view, and setEndTime changes the cached
                // Programme itself, so the cache and the grid agree.
                updateFiller(channelNumber, prev, prev.getStartSeconds(), newFStart);
                prev.setEndTime(newFStart);
            }
        }
        if (next != null && next.isFiller()) {
            final int newFStart = epgEvents[epgEvents.length - 1].getEndSeconds();
            if (next.getStartSeconds() < newFStart) {
                updateFiller(channelNumber, next, newFStart, next.getEndSeconds());
                next.setStartTime(newFStart);
            }
        }
    }

    /**
     * Matches on start second only and returns the first match or null; fillRowSlot relies on this
     * to avoid adding a second view for the same start.
     */
    public static View findProgramView(ViewGroup row, Programme epgEvent) {
        for (int i = 0, l = row.getChildCount(); i < l; i++) {
            Programme pEvent = (Programme) row.getChildAt(i).getTag(R.id.EPG_ENTRY);
            if (pEvent != null && pEvent.getStartSeconds() == epgEvent.getStartSeconds()) {
                return row.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Airing now on a watchable channel plays live, otherwise a programme with catchup opens its
     * catchup link, and anything else shows info without a play icon. A record icon is added for
     * any status but UNDEFINED or FAILED, after the play icon if there is one, and every programme
     * gets the long-press info action. A null programme is only logged.
     */
    public final void configureProgramView(View programView, Programme programme, TVChannel channel) {
        if (programme == null) {
            Log.e(TAG, "No EPG entry found on programView");
        } else {
            // if airing now on a watchable channel show play button with live playback, else with catchup if it has one
            final boolean isNow = programme.isAiringNow() && channel != null && channel.isWatchable();
            boolean addedPlayButton = true;
            if (isNow) {
                addPlayIcon(programView);
                if (Log.enabled()) Log.d(TAG, "Add playIcon1 : epgEntry=" + programme.getTitle() + "-" + programme.getChannelNumber());
                programView.setOnClickListener(playLinear);
            } else if (!programme.hasCatchup()) {
                removePlayIcon(programView);
                addedPlayButton = false;
                programView.setOnClickListener(showInfo);
            } else {
                addPlayIcon(programView);
                if (Log.enabled()) Log.d(TAG, "Add playIcon2 : epgEntry=" + programme.getTitle() + "-" + programme.getChannelNumber());
                programView.setOnClickListener(deeplinkCatchup);
            }

            final View existingIcon = programView.findViewById(RECORD_ICON_ID);
            if (programme.getRecordingStatus() == Recording.RecordingStatus.UNDEFINED
                || programme.getRecordingStatus() == Recording.RecordingStatus.FAILED) {
                // remove it if there
                if (existingIcon != null) {
                    ((ViewGroup) existingIcon.getParent()).removeView(existingIcon);
                }
            } else {
                // add it if not there
                if (existingIcon == null) {
                    addRecordIcon(programView, programme, addedPlayButton);
                }
            }

            programView.setOnLongClickListener(showProgramDetails);
        }
    }

    /**
     * These handlers are shared by every programme view and read the programme from the view's
     * EPG_ENTRY tag at the time of the click.
     */
    public final View.OnClickListener showInfo = this::handleProgramClick;

    public final View.OnLongClickListener showProgramDetails = this::handleProgramLongClick;

    public final View.OnClickListener playLinear = this::handlePlayClick;
    public final View.OnClickListener deeplinkCatchup = this::handleDeeplinkClick;

    private void handleNowClick(View v) {
        AnalyticsEvents.trackEvent(AnalyticsEvent.EPG_NOW);
        dateSelector.selectToday();
    }

    private void handleDeeplinkClick(View v) {
        final Programme epgEntry = (Programme) v.getTag(R.id.EPG_ENTRY);
        if (epgEntry != null) {
            // The channel passed to tracking comes from findChannelFor and is null if no loaded
            // channel matches.
            AnalyticsEvents.trackProgramme(AnalyticsEvent.EPG_DEEPLINK, findChannelFor(epgEntry), epgEntry, source);
            TVEApplication.getInstance().openExternalLink(epgEntry.getCatchup().getUri());
        }
    }

    private void handlePlayClick(View v) {
        final Programme epgEntry = (Programme) v.getTag(R.id.EPG_ENTRY);
        if (epgEntry != null) {
            Log.d(TAG, "Click to play channel on " + epgEntry);
            // playChannel only queues an open for unsubscribed channels; playback is then
            // requested in either case.
            final TVChannel channelWhichSupportsProgrammePlayback = findChannelFor(epgEntry);
            playChannel(channelWhichSupportsProgrammePlayback);
            PlaybackLauncher.playWhenReady(AnalyticsEvent.EPG_PLAY_PROGRAMME, channelWhichSupportsProgrammePlayback, ContentSource.EPG, source);
        } else {
            Log.w(TAG, "No EPG entry found on view to launch linear");
        }
    }

    private void handleProgramClick(View v) {
        final Programme epgEntry = (Programme) v.getTag(R.id.EPG_ENTRY);
        showProgramInfo(v, epgEntry);
    }

    private boolean handleProgramLongClick(View v) {
        final Programme epgEntry = (Programme) v.getTag(R.id.EPG_ENTRY);
        if (epgEntry != null) {
            // Returning true consumes the long press only when the programme's channel was found.
            return showProgramInfo(v, epgEntry);
        }
        return false;
    }

    /**
     * Row i starts at i × (row + separator), so a line at i × row + (i − 1) × separator fills the
     * gap after row i − 1, e.g. index 3 with 120 px rows and 2 px separators sits at 364.
     * Separators are tagged -1 so lookups by a channel number tag do not return them.
     */
    public static void addHorizontalSeparator(ViewGroup epgGuideView, int index) {
        final View horizontalSeparator = new View(epgGuideView.getContext());
        FrameLayout.LayoutParams epgHorizontalSeparatorLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, verticalSeparatorHeight);
        epgHorizontalSeparatorLayoutParams.topMargin = index * dateTimeRowHeight + (index - 1) * verticalSeparatorHeight;
        horizontalSeparator.setLayoutParams(epgHorizontalSeparatorLayoutParams);
        horizontalSeparator.setTag(-1);
        horizontalSeparator.setBackgroundColor(separatorColor);
        epgGuideView.addView(horizontalSeparator);
    }

    /**
     * A line one row tall and one separator thick at the right edge of the channel bar, with the
     * same top offset as the horizontal separator of the same index.
     */
    public static void addVerticalSeparator(ViewGroup epgGuideView, int index) {
        final View verticalSeparator = new View(epgGuideView.getContext());
        FrameLayout.LayoutParams epgVerticalSeparatorLayoutParams = new FrameLayout.LayoutParams(verticalSeparatorHeight, dateTimeRowHeight);
        epgVerticalSeparatorLayoutParams.topMargin = index * dateTimeRowHeight + (index - 1) * verticalSeparatorHeight;
        epgVerticalSeparatorLayoutParams.leftMargin = (channelBarWidth - verticalSeparatorHeight);
        verticalSeparator.setLayoutParams(epgVerticalSeparatorLayoutParams);
        verticalSeparator.setTag(-1);
        verticalSeparator.setBackgroundColor(separatorColor);
        epgGuideView.addView(verticalSeparator);
    }

    /**
     * Find the first event in the slots after the given one, up to the end of the date range.
     * @param channelNo the channel to find events for
     * @param fromTime the seed slot, want events from the slots after it
     * @return the event found, or null if none found.
     */
    public final Programme findNextEvent(int channelNo, int fromTime) {
        // Steps one slot at a time from the slot after fromTime, skipping slots that are not
        // loaded or loaded empty, and gives up at the end of the last selectable date; it returns
        // the first programme of the first slot with any.
        final int lastDayRange = (int) (startOfDay.getTimeInMillis() / 1000L) + DateSelector.dateCount * 24 * 60 * 60;
        int slotStart = fromTime;
        Programme[] next;
        do {
            slotStart += MINUTES_PER_SLOT * 60;
            if (slotStart >= lastDayRange) {
                return null;
            }
            next = getEpgEvents(slotStart, channelNo);
        } while (next == null || next.length == 0);
        return next[0];
    }

    /**
     * Find the last event in the given slot or the slots before it, down to the start of the date range.
     * @param channelNo the channel to find events for
     * @param fromTime the seed slot
     * @return the event found, or null if none found.
     */
    public final Programme findPreviousEvent(int channelNo, int fromTime) {
        final int firstDayRange = (int) (startOfDay.getTimeInMillis() / 1000L);
        // Starts with fromTime itself and continues while the slot start is after the first date's
        // midnight, returning the last programme of the nearest non-empty slot.
        for (int slotStart = fromTime; slotStart > firstDayRange; slotStart -= MINUTES_PER_SLOT * 60) {
            Programme[] previous = getEpgEvents(slotStart, channelNo);
            if (previous != null && previous.length != 0) {
                return previous[previous.length - 1];
            }
        }
        return null;
    }

    /**
     * Update the view of a synthesized filler {@link Programme}.
     * @param channelNo the channel owner of the filler
     * @param filler the filler reference
     * @param newStart the new filler start
     * @param newEnd the new filler end
     */
    public final void updateFiller(int channelNo, Programme filler, int newStart, int newEnd) {
        ViewGroup rowView = programContainer.findViewWithTag(channelNo);
        if (rowView != null) {
            if (Log.enabled()) Log.d(TAG, String.format(Locale.UK, "Update FILLER_EV (%d %d) to (%d, %d)", filler.getStartSeconds(), filler.getEndSeconds(), newStart, newEnd));

            View view = findProgramView(rowView, filler);
            if (view != null) {
                // A filler trimmed to zero or negative length has its view recycled instead of
                // resized.
                if (newStart >= newEnd) {
                    recycleProgramView((RelativeLayout) view);
                } else {
                    view.setTag(R.id.EPG_ENTRY, filler);

                    int start = timeToX(newStart * 1000L);
                    view.setX(start);
                    // E.g. 3600 seconds at 10 px per minute is 600 px.
                    view.getLayoutParams().width = (int) ((newEnd - newStart) / 60.0f * pixelsPerMinute); // convert to minutes
                }
            }
        }
    }

    public static void initStartOfDay() {
        // Midnight of the first selectable date, todayIndex days before today; milliseconds are
        // not cleared, which timeToX ignores by working in whole minutes.
        startOfDay = Calendar.getInstance();
        startOfDay.add(Calendar.DAY_OF_MONTH, -DateSelector.todayIndex);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
    }

    public static void removePlayIcon(View programView) {
        View playIcon = programView.findViewById(PLAY_ICON_ID);
        if (playIcon != null) {
            ((ViewGroup) playIcon.getParent()).removeView(playIcon);
        }
    }

    public static void addPlayIcon(View programView) {
        // Adding is idempotent: a view that already has a play icon, such as a reused one, keeps
        // it.
        if (programView.findViewById(PLAY_ICON_ID) != null) {
            Log.d(TAG, "Not showing PLAY_ICON_ID, already present, this must be recycled view");
            return;
        }
        BTIconView playIcon = new BTIconView(programView.getContext());
        playIcon.setId(PLAY_ICON_ID);
        playIcon.setLayoutParams(playIconLayout);
        // A sixth of the row height, computed with integer division before conversion to float,
        // e.g. 20 for a 120 px row.
        float iconSize = dateTimeRowHeight / 6;
        playIcon.setPadding((int) (0.64F * iconSize) / 3, 0, 0, 0);
        playIcon.setTextColor(playIconColor);
        playIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconSize);
        playIcon.setIcon(BTIconView.Icon2.PLAY);
        playIcon.setBackground(ContextCompat.getDrawable(programView.getContext(), R.drawable.epg_play_circle));
        ((LinearLayout) programView.findViewById(R.id.time_container)).addView(playIcon, 0);
    }

    public static void addRecordIcon(View programView, Programme programme, boolean afterPlayIcon) {
        BTIconView recordIcon = new BTIconView(programView.getContext());
        recordIcon.setId(RECORD_ICON_ID);
        recordIcon.setTextColor(Color.WHITE);
        recordIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTimeTextSize);
        recordIcon.setPadding(0, 0, dateTimePadding, 0);
        recordIcon.setIcon(getRecordingIcon(programme.getRecordingStatus()));
        ViewGroup timeContainer = (LinearLayout) programView.findViewById(R.id.time_container);
        // When a play icon occupies index 0 of the time container the record icon goes after it;
        // otherwise it takes the first position.
        if (afterPlayIcon) {
            timeContainer.addView(recordIcon, 1);
        } else {
            timeContainer.addView(recordIcon, 0);
        }
    }

    public static BTIconView.Icon2 getRecordingIcon(Recording.RecordingStatus status) {
        BTIconView.Icon2 icon = BTIconView.Icon2.RECORD;
        // Statuses without a case keep the plain RECORD icon.
        switch (status) {
            case IN_PROGRESS:
                icon = BTIconView.Icon2.RECORD_INPROGRESS;
                break;
            case COMPLETE:
                icon = BTIconView.Icon2.RECORD_COMPLETE;
                break;
            case PARTIAL:
                icon = BTIconView.Icon2.RECORD_PARTIALLY;
                break;
            case NOT_STARTED_SERIES:
            case REQUESTED_SERIES:
                icon = BTIconView.Icon2.RECORD_SERIES;
                break;
            default:
                break;
        }
        return icon;
    }

    public final void updateReminderIcon(View programEpgView, Programme epgEntry) {
        final View icon = programEpgView.findViewById(R.id.reminder);
        if (icon != null) {
            // Reminders are matched by the programme label and its start time in milliseconds.
            if (RemindersRepository.INSTANCE.doesReminderExistForChannel(
                    epgEntry.getLabel(), epgEntry.getStartTime().getTime())) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
        } else {
            Log.w(TAG, "Can't find reminder icon");
        }
    }

    public final void playChannel(TVChannel ch) {
        // Only unsubscribed channels queue an open by channel id; null or subscribed channels do
        // nothing here.
        if (ch != null && !ch.isSubscribed()) {
            PendingUiTask.openChannel(ch.getId());
        }
    }

    public final View obtainProgramView(ViewGroup programContainer) {
        final RelativeLayout pview;
        // Pooled views are reused first and keep their earlier layout params; new views start with
        // width 0 and the row height, and createProgramView sets the width.
        if (!freeViews.isEmpty()) {
            pview = freeViews.pop();
            pview.setOnClickListener(null);
        } else {
            pview = (RelativeLayout) inflater.inflate(R.layout.epg_perprogram_view, programContainer, false);
            pview.setLayoutParams(new ViewGroup.LayoutParams(0, dateTimeRowHeight));
        }
        // Every view handed out is tracked, which may first recycle the least recently used one.
        trackCachedView(pview);
        return pview;
    }

    public final boolean showProgramInfo(View v, Programme programEntry) {
        TVChannel ch = findChannelFor(programEntry);
        if (ch != null) {
            AnalyticsEvents.trackProgramme(AnalyticsEvent.EPG_INFO, ch, programEntry, source);
            AssetLauncher.showChannelLongPress(ch, source, programEntry);
            return true;
        } else if (Log.enabled()) {
            Log.e(TAG, "Can't find channel " + programEntry.getChannelNumber());
        }
        return false;
    }

    public final TVChannel findChannelFor(Programme programEntry) {
        TVChannel ch = null;
        // Linear search by channel number returning the first match or null; channels must already
        // be loaded.
        for (TVChannel c : this.channels) {
            if (c.getChannelNumber() == programEntry.getChannelNumber()) {
                ch = c;
                break;
            }
        }
        return ch;
    }

    @Override
    public void onDateChanged(int activeDate) {
        // Scrolls first so loadVisibleChannelSlots builds slots from the new position, then
        // recycles views lying outside both today and the new date.
        scrollToX(computeScrollX(activeDate));
        loadVisibleChannelSlots();

        removeExpiredViews(activeDate);
    }

    @Override
    public void onNotify(String status) {
        Log.d(TAG, "received network status " + status);
        // Any status other than DISCONNECTED is treated as the network being available again.
        if ("DISCONNECTED".equals(status)) {
            return;
        }
        // Walks every cached slot and channel; entries whose programmes include a filler have
        // their drawn views recycled and are removed, while loaded programmes stay cached.
        for (int x = 0, ll = cachedEventData.size(); x < ll; x++) {
            final int slot = cachedEventData.keyAt(x);
            final SparseArray<Programme[]> events = cachedEventData.get(slot);
            for (int c = 0, cl = events.size(); c < cl; c++) {
                final int chan = events.keyAt(c);
                final Programme[] programmes = events.get(chan);
                if (containsFiller(programmes)) {
                    // drop the cached slot so it is loaded again now the network is back
                    final ViewGroup row = programContainer.findViewWithTag(chan);
                    if (row != null) {
                        for (Programme programme : programmes) {
                            final View pView = findProgramView(row, programme);
                            if (pView != null) {
                                recycleProgramView((RelativeLayout) pView);
                            }
                        }
                    }
                    // Removal shifts later entries down, so the index and count step back.
                    events.remove(chan);
                    c--;
                    cl--;
                }
            }
        }
        loadVisibleChannelSlots();
    }

    /**
     * Loads the programmes of the channel rows that are on screen.
     */
    public final void loadVisibleChannelSlots() {
        List<TVChannel> channels = this.channels;
        if (channels == null || channels.size() == 0) {
            return;
        }
        // Checks every channel rather than a computed range and fills rows whose channel view is
        // at least partly on screen.
        final int cacheDepth = this.channels.size();
        Rect drawRect = new Rect();
        List<Integer> slots = buildTimeSlots();
        for (int i = 0; i < cacheDepth; i++) {
            final int chId = this.channels.get(i).getChannelNumber();
            final View c = channelContainer.findViewWithTag(chId);
            if (c != null) {
                channelContainer.getDrawingRect(drawRect);
                if (c.getLocalVisibleRect(drawRect)) {
                    ensureChannelRow(chId, i, slots);
                }
            }
        }
    }

    public final void setupScrollListeners() {
        epgNowBtn.setOnClickListener(this::handleNowClick);

        verticalScrollView.setScrollViewListener(new ScrollListener() {

            @Override
            public void onScrollStopped() {
                // When vertical scrolling stops, rows for newly visible channels are added and
                // loaded without extending to the last channel.
                refreshChannelRows(false);
            }

            @Override
            public void onScrollChanged(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
            }
        });
        // The grid and time bar mirror each other through scrollTo; scrolling to the position a
        // view already has reports no change, so the mirroring does not loop.
        programScrollView.setScrollViewListener(new ScrollListener2() {
            public int lastScrollX;

            @Override
            public void onScrollFinished() {
                // The saved percentage and slot loading are updated once the scroll finishes, not
                // on every change.
                currentScrollFraction = lastScrollX * 100.0f / programContainer.getWidth();
                loadVisibleChannelSlots();
            }

            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int l, int t, int oldl, int oldt) {
                lastScrollX = l;
                timeBarScrollView.scrollTo(l, t);
                // Only the grid's listener moves the date selection; the time bar listener just
                // forwards its position to the grid.
                updateDateForOffset(l);
            }
        });

        timeBarScrollView.setScrollViewListener(new ScrollListener2() {
            public int lastScrollX;

            @Override
            public void onScrollFinished() {
                currentScrollFraction = lastScrollX * 100.0f / programContainer.getWidth();
                loadVisibleChannelSlots();
            }

            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                lastScrollX = x;
                programScrollView.scrollTo(x, y);
            }
        });

        // Starts the marker updates; release removes them.
        clock.post(markerUpdater);
    }

    /**
     * Computes the scroll position showing the current time of day on the given date.
     * @param activeDate index of the date.
     * @return the horizontal scroll position.
     */
    public final int computeScrollX(int activeDate) {
        // Keeps the current hour and minute but moves to the selected date, then backs off a
        // quarter of the visible span, e.g. at 20:00 with 150 visible minutes the grid starts at
        // 19:23 on that date.
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        calendar.setTime(startOfDay.getTime());
        calendar.add(Calendar.DATE, activeDate);
        calendar.set(Calendar.HOUR_OF_DAY, currentHour);
        calendar.set(Calendar.MINUTE, currentMinute);
        calendar.add(Calendar.MINUTE, -visibleMinutes / 4); // align the target so it's not against the side
        return timeToX(calendar.getTimeInMillis());
    }

    /**
     * E.g. a visible bottom of 1500 px with 122 px rows gives row 12; 0 means nothing is visible
     * yet and falls back to the rows that fit under the header, and the result is clamped to the
     * last channel.
     */
    public final int getVisibleLastRow() {
        Rect rect = new Rect();
        channelContainer.getLocalVisibleRect(rect);
        int lastVisibleRow = rect.bottom / (dateTimeRowHeight + verticalSeparatorHeight);
        if (lastVisibleRow == 0) {
            // include at least the available screen slots in last index
            lastVisibleRow = (viewHeight - headerHeight) / (dateTimeRowHeight + verticalSeparatorHeight);
        }
        if (lastVisibleRow >= channels.size()) {
            lastVisibleRow = channels.size() - 1;
        }
        return lastVisibleRow;
    }

    /**
     * Once freeRows holds more than visibleChannelRows, its first row is emptied and reused;
     * otherwise a new row is made. Either way the row is placed at index × (row + separator),
     * tagged with the channel number and added to freeRows and the container.
     */
    public final OrderedLayout createChannelRow(int chanId, int i) {
        OrderedLayout rv;
        if (freeRows.size() > visibleChannelRows) {
            rv = freeRows.first();
            // The row leaves freeRows before recycleRow calls assignOrder and is added back after,
            // so the set never holds it while its order is reassigned.
            freeRows.remove(rv); // will be added again below
            recycleRow(rv);
        } else {
            rv = new OrderedLayout(programContainer.getContext());
        }
        FrameLayout.LayoutParams rowLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dateTimeRowHeight);
        rowLayoutParams.topMargin = i * (dateTimeRowHeight + verticalSeparatorHeight);
        rv.setLayoutParams(rowLayoutParams);
        rv.setTag(chanId);
        freeRows.add(rv);
        programContainer.addView(rv);
        return rv;
    }

    public final View getProgramView(Programme programme) {
        final ViewGroup epgRowContainer = programContainer.findViewWithTag(programme.getChannelNumber());
        if (epgRowContainer == null) {
            Log.d(TAG, "getProgramView | null epgRowContainer");
            return null;
        }
        View programView = findProgramView(epgRowContainer, programme);
        if (programView == null) {
            Log.d(TAG, "getProgramView | null program view");
            return null;
        }
        return programView;
    }

    /**
     * Returns null when the slot or the channel was never cached, and the cached array, possibly
     * empty, otherwise.
     */
    public final Programme[] getEpgEvents(int time, int chanId) {
        if (cachedEventData.get(time) == null) {
            return null;
        }
        return cachedEventData.get(time).get(chanId);
    }

    /**
     * Whole minutes since startOfDay times pixelsPerMinute, e.g. 01:30 on the first date at 10 px
     * per minute is 900; times before startOfDay give negative positions.
     */
    public static int timeToX(long time) {
        return (int) ((Math.floor(time / 60000L) - Math.floor(startOfDay.getTimeInMillis() / 60000L)) * pixelsPerMinute);
    }

    public static int getCurrentTimeX() {
        // The elapsed time is passed where timeToX expects epoch milliseconds.
        return timeToX(TVEApplication.getInstance().getElapsedTime());
    }

    /**
     * Returns four-hour slot starts in epoch seconds covering the visible span: the left-edge time
     * is rounded down to a local hour divisible by 4, and slots follow until one starts at or
     * after the right edge. E.g. a left edge at 15:00 with 150 visible minutes ends at 17:30 and
     * gives the 12:00 and 16:00 slots.
     */
    public final List<Integer> buildTimeSlots() {
        List<Integer> slots = new ArrayList<>();

        // convert the scroll position to the time at the left edge
        double por = programScrollView.getScrollX();
        // Scroll pixels become seconds after startOfDay as pixels / pixelsPerMinute × 60.
        int startScrollTime = (int) (startOfDay.getTimeInMillis() / 1000L + (int) (por / pixelsPerMinute * 60.0));
        int endScrollTime = visibleMinutes * 60 + startScrollTime;
        Calendar test = Calendar.getInstance();
        test.setTimeInMillis(startScrollTime * 1000L);
        int lowestHour = test.get(Calendar.HOUR_OF_DAY);
        // align to the start of the four hour slot
        test.set(Calendar.HOUR_OF_DAY, lowestHour - lowestHour % 4);
        test.set(Calendar.MINUTE, 0);
        test.set(Calendar.SECOND, 0);
        // add the first slot and then loop to get the rest
        int nextSlot = (int) (test.getTimeInMillis() / 1000L);
        slots.add(nextSlot);
        while (true) {
            nextSlot += MINUTES_PER_SLOT * 60;
            if (nextSlot >= endScrollTime) {
                return slots;
            }
            slots.add(nextSlot);
        }
    }

    /**
     * Observes the asset info dialog state to keep reminder icons current.
     */
    public final void observeViewModel(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        if (viewModelStoreOwner == null) {
            Log.w(TAG, "Unable to observe main view model, viewModelStoreOwner is null!");
            return;
        }

        if (lifecycleOwner == null) {
            Log.w(TAG, "Unable to observe main view model, lifecycleOwner is null!");
            return;
        }

        final AssetInfoViewModel assetInfoViewModel = new ViewModelProvider(viewModelStoreOwner).get(AssetInfoViewModel.class);

        assetInfoViewModel.getDialogState().observe(lifecycleOwner, this::handleAssetDialogUpdate);

    }

    /**
     * Refreshes the reminder icon of a programme once its asset information dialog closes.
     * @param dialogStateUpdate Update from model.
     */
    private void handleAssetDialogUpdate(AssetInfoViewModel.DialogStateUpdate dialogStateUpdate) {
        if (dialogStateUpdate != null) {
            // Only updates from the asset information dialog count, and only once it has closed
            // with a programme attached.
            if ("AssetInformationDialog".equals(dialogStateUpdate.getTag())) {
                Programme refreshReminderProgram = dialogStateUpdate.getEpgEntry();
                if (!dialogStateUpdate.isShown()) {
                    if (refreshReminderProgram != null) {
                        Log.d(TAG, "Update from view model, asset info dialog closed.  Attempting to update reminder view for EPG Entry: " + dialogStateUpdate.getEpgEntry());
                        refreshReminderView(refreshReminderProgram);
                    }
                }
            }
        }
    }

    public final void refreshReminderView(Programme refreshReminderProgram) {
        View progView = getProgramView(refreshReminderProgram);
        if (progView != null) {
            updateReminderIcon(progView, refreshReminderProgram);
        } else {
            Log.d(TAG, "updateReminderView | program view is null");
        }
    }

    public final int getClockSeconds() {
        // Seconds from the same clock as the now marker; programUpdater compares them with
        // programme start and end seconds.
        return (int) (TVEApplication.getInstance().getElapsedTime() / 1000L);
    }

    public final void showError() {
        // Hides the grid header and dates, expands the app bar without animation and stops nested
        // scrolling; onChannelsLoaded turns nested scrolling back on when channels arrive.
        headerContainer.setVisibility(View.GONE);
        dateContainer.setVisibility(View.GONE);
        appBarLayout.setExpanded(true, false);
        verticalScrollView.setNestedScrollingEnabled(false);
        tvGuideErrorView.setVisibility(View.VISIBLE);
    }

    public final void showLoadingState() {
        progressSpinner.setVisibility(View.VISIBLE);
        tvGuideErrorView.setVisibility(View.GONE);
        programScrollView.setScrollingEnabled(false);
        verticalScrollView.setScrollingEnabled(false);
        timeBarScrollView.setScrollingEnabled(false);
    }

    @Override
    public void onChannels(TVChannel[] allChannels, AppError appError) {
        // Refreshed channel lists take the same path as a first load.
        onChannelsLoaded(allChannels, appError);
    }

    @Override
    public void onGenresReady(boolean loaded, AppError appError) {
        // The spinner hides in every case; a failure that carries no error leaves visibility
        // unchanged.
        showContent();

        if (loaded) {
            dateContainer.setVisibility(View.VISIBLE);
            headerContainer.setVisibility(View.VISIBLE);
            dateTimeContainer.setVisibility(View.VISIBLE);
            tvGuideErrorView.setVisibility(View.GONE);
        } else if (appError != null) {
            dateContainer.setVisibility(View.GONE);
            headerContainer.setVisibility(View.GONE);
            dateTimeContainer.setVisibility(View.GONE);
            tvGuideErrorView.setVisibility(View.VISIBLE);
            tvGuideErrorView.setErrorResponse(appError);
        }

    }

    /**
     * Index of the first row in view from the vertical scroll, 0 until the scroll passes
     * headerHeight − topOffset; e.g. scrollY 1000 with header 400, offset 100 and 122 px rows
     * gives (1000 − 400 − 100) / 122 = 4.
     */
    public final int getCurrentScrollSlot() {
        int fh = verticalScrollView.getScrollY();
        int firstSlotY = headerHeight - topOffset;
        int firstSlot = 0;
        if (fh > firstSlotY) {
            firstSlot = (fh - headerHeight - topOffset) / (dateTimeRowHeight + verticalSeparatorHeight);
            if (firstSlot < 0) {
                firstSlot = 0;
            }
        }
        return firstSlot;
    }

    /**
     * On any login state change, marks rows so the next updateRowRange adds channel views and
     * call-to-action overlays again under the new login state.
     */
    public final AnalyticsCallbacks analyticsListener = new AnalyticsCallbacks() {
        @Override
        public void onLoggedInStateChanged(boolean isFirst, String st, String ph, String cpe, String msisdn) {
            // rebuild the channel rows on the next refresh
            isRefreshing = true;
        }
    };

    /**
     * Whole seconds left in the minute as milliseconds, e.g. 60000 at :00 and 15000 at :45; the
     * milliseconds within the current second are ignored, so a run can land up to a second after
     * the minute starts.
     */
    public static int millisUntilNextMinute() {
        int secondsOfCurrentMinute = Calendar.getInstance().get(Calendar.SECOND);
        int remainingSeconds = 60 - secondsOfCurrentMinute;
        return remainingSeconds * 1000;
    }

}
