/*
 * A view that shows play-by-play events as a horizontal list of cards and slides that list in and
 * out by swapping ConstraintSets under an automatic transition. inflateLayout finds the child
 * views and sets up the list. initialize then takes services from the engine, subscribes to player
 * and vocabulary events, wires the handle's gestures and attaches the adapter, so it must run
 * after inflateLayout. updateData swaps the list the adapter reads, and listAnimateUp and
 * listAnimateDown open and close the timeline. The UI service's timeline-open flag is the shared
 * state read by handle touches, transition callbacks and onScreen.
 */
package com.renrovo.divaandroidlib.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrovo.divaandroidlib.DivaEngine;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.events.EventKt;
import com.renrovo.divaandroidlib.services.AnalyticService;
import com.renrovo.divaandroidlib.services.MulticamService;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom;
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils;
import com.renrovo.divaandroidlib.services.SettingsService;
import com.renrovo.divaandroidlib.services.State;
import com.renrovo.divaandroidlib.services.UIService;
import com.renrovo.divaandroidlib.services.VocabularyService;
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService;
import com.renrovo.divaandroidlib.utils.DivaHandlers;
import com.renrovo.divaandroidlib.utils.GestureDetectorListener;
import com.renrovo.divaandroidlib.utils.Tuple;

import androidx.core.content.ContextCompat;

import kotlin.Unit;

import java.util.Date;
import java.util.List;

import androidx.core.view.GestureDetectorCompat;

public class TimelineConstraintLayout extends UIView {
    private MulticamService multicamService;
    private UIService uiService;
    private DivaEngine divaEngine;
    private ProgressBar loader;
    private List<PlayByPlay> playByPlays;
    private View gradient;
    private View timelineHandle;
    private RecyclerView timelineRecyclerView;
    private MediaPlayerService mediaPlayerService;
    private AnalyticService analyticService;
    private TextView emptyListTextView;
    /**
     * Set each time listAnimateUp starts; getSecondsOpenFor measures from it, so it stays zero
     * until the first open.
     */
    private long openAtMillisec;
    private MyAdapter mAdapter;
    private GestureDetectorCompat gestureDetectorCompat;
    private SettingsService settingsService;
    private VocabularyService vocabularyService;
    /**
     * True when the configured highlights mode is anything but NONE; in that mode no card shows a
     * multicam button.
     */
    private Boolean isHighlightMode = false;
    /**
     * Holds the delayed open posted by listAnimateUp; listAnimateDown clears it, so a close that
     * follows an open request within its delay cancels that open.
     */
    public DivaHandlers handlers = new DivaHandlers();

    private OnTimelineOnScreenListener onTimelineOnScreen;
    public void setOnTimelineOnScreen(OnTimelineOnScreenListener listener) {
        this.onTimelineOnScreen = listener;
    }

    private OnAnimationStartedListener onAnimationStartedListener;
    public void setOnAnimationStartedListener(OnAnimationStartedListener listener) {
        this.onAnimationStartedListener = listener;
    }

    public RecyclerView getTimelineRecyclerView() { return timelineRecyclerView; }


    public TimelineConstraintLayout(Context context) {
        this(context, null);
    }

    public TimelineConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispose() {
        // Assumes initialize has run, since the services below are dereferenced. The adapter is
        // detached and subscriptions dropped before the service fields are nulled, because the
        // adapter and the unsubscribe calls both read those fields.
        timelineRecyclerView.setAdapter(null);
        mAdapter = null;
        timelineHandle.setOnTouchListener(null);
        timelineRecyclerView.setOnFlingListener(null);
        gestureDetectorCompat = null;
        mediaPlayerService.getStateChanged().unsubscribe(this);
        vocabularyService.dataLoaded().unsubscribe(this);
        multicamService = null;
        uiService = null;
        divaEngine = null;
        mediaPlayerService = null;
        analyticService = null;
        settingsService = null;
        vocabularyService = null;
        super.dispose();
    }

    @Override
    public void inflateLayout(Context context) {
        // The lookups below depend on ids defined in this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.diva_timeline_view, this);

        loader = findViewById(R.id.loader);
        timelineHandle = this.findViewById(R.id.timeline_handle);
        gradient = this.findViewById(R.id.timeline_gradient);

        timelineRecyclerView = (RecyclerView) this.findViewById(R.id.timeline_list);
        emptyListTextView = findViewById(R.id.empty_list_text);

        // Horizontal and not reversed, so index 0 is at the start; the divider drawable is drawn
        // between cards.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.getContext(), mLayoutManager.getOrientation());
        Drawable mDivider = ContextCompat.getDrawable(this.getContext(), R.drawable.diva_timeline_divider);
        dividerItemDecoration.setDrawable(mDivider);
        timelineRecyclerView.addItemDecoration(dividerItemDecoration);
        timelineRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initialize(final DivaEngine divaEngine) {
        this.divaEngine = divaEngine;
        this.settingsService = divaEngine.getSettingsService();
        this.vocabularyService = divaEngine.getVocabularyService();
        this.mediaPlayerService = divaEngine.getMediaPlayerService();
        this.analyticService = divaEngine.getAnalyticService();
        this.multicamService = divaEngine.getMulticamService();
        this.uiService = divaEngine.getUiService();

        this.isHighlightMode = !(divaEngine.getConfiguration().getHighlightsMode() == HighlightsMode.NONE);

        // Returning false leaves the RecyclerView's normal fling in place; the listener only
        // records a swipe for analytics.
        this.timelineRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                analyticService.trackTimelineSwipeNavigation();
                return false;
            }
        });

        // Every player state change is routed to onMediaPlayerStateChanged, which drives the
        // loader.
        EventKt.subscribeCompletion(this.mediaPlayerService.getStateChanged(), this, this::onMediaPlayerStateChanged);

        // Subscribing and then calling initText covers both cases: if vocabulary is already loaded
        // the text is set now and the subscription dropped, otherwise it is set when dataLoaded
        // fires.
        this.vocabularyService.dataLoaded().subscribeCompletion(this, () -> {
            initText();
            return Unit.INSTANCE;
        });
        initText();

        // A single tap on the handle closes the timeline, but only while it is open.
        this.gestureDetectorCompat = new GestureDetectorCompat(this.getContext(), new GestureDetectorListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                if (uiService.getTimelineIsOpen()) {
                    listAnimateDown();
                }
                return false;
            }
        });

        // The return value decides whether the handle consumes the event. It does so while the
        // timeline is open; otherwise it returns false and leaves the event to the handle's own
        // handling.
        this.timelineHandle.setOnTouchListener((v, event) -> {
            if (gestureDetectorCompat != null) {
                gestureDetectorCompat.onTouchEvent(event);
            }
            return uiService.getTimelineIsOpen();
        });

        mAdapter = new MyAdapter();
        timelineRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Does nothing until vocabulary data exists. Once it does, it unsubscribes, so the empty-list
     * text is set from that data and later dataLoaded events no longer update it.
     */
    private void initText() {
        if (this.vocabularyService == null) {
            return;
        }
        if (this.vocabularyService.getVocabularyData() == null) {
            return;
        }
        this.vocabularyService.dataLoaded().unsubscribe(this);

        this.emptyListTextView.setText(this.vocabularyService.getTranslation("diva_noplaybyplay"));
    }

    /**
     * Only the second state of the pair is read: BUFFERING shows the loader and any other state
     * hides it.
     */
    private Unit onMediaPlayerStateChanged(Tuple.Tuple2<State, State> tuple) {
        switch (tuple.second) {
            case BUFFERING:
                this.loader.setVisibility(View.VISIBLE);
                break;
            default:
                this.loader.setVisibility(View.GONE);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Rounds to the nearest whole second: 2499 ms gives 2.499 and then 2, while 2500 ms gives 3.
     */
    public int getSecondsOpenFor() {
        long diff = System.currentTimeMillis() - this.openAtMillisec;
        double seconds = diff / 1000.0;
        return (int) Math.round(seconds);
    }

    // Returns the index of x, or -(insertion point + 1) when no item has that timecode.
    private int dateBinarySearch(List<PlayByPlay> a, Date x) {
        // Requires the list sorted by ascending timecode. For timecodes 10, 20, 30 and x = 25, low
        // ends at 2, so the result is -3.
        int low = 0;
        int high = a.size() - 1;

        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            PlayByPlay midVal = a.get(mid);
            int cmp = midVal.timecode.compareTo(x);

            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /**
     * Returns the index of the card whose timecode is nearest the current playback time, or -1
     * when there is no list or no time. With timecodes 10, 20, 30 and now = 25, the search gives
     * -3 and index 2. The distances 5 and 5 are equal, so index 2 is chosen, because a tie goes to
     * the later item. now = 5 gives 0 and now = 40 gives 2. An empty list also yields 0, not -1.
     */
    private int getClosestEventPosition() {
        Date now = this.mediaPlayerService.currentTimeAbsolute();
        if (playByPlays == null || now == null) {
            return -1;
        }
        int searchResult = dateBinarySearch(this.playByPlays, now);
        if (searchResult >= 0) {
            return searchResult;
        }
        int index = -(searchResult + 1);
        if (index == 0) {
            return 0;
        }
        if (index == this.playByPlays.size()) {
            return index - 1;
        }
        if (Math.abs(now.getTime() - this.playByPlays.get(index - 1).timecode.getTime()) < (Math.abs(now.getTime() - this.playByPlays.get(index).timecode.getTime()))) {
            return index - 1;
        } else {
            return index;
        }
    }

    /**
     * Starts from a copy of the current layout. The handle's size of 0 means match-constraints, so
     * it fills the parent. The wrapper spans the full width at the dimension's height. Its
     * vertical anchor is left to the hidden and visible variants.
     */
    private ConstraintSet getBaseConstraints() {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);

        set.constrainWidth(R.id.timeline_handle, 0);
        set.constrainHeight(R.id.timeline_handle, 0);
        set.connect(R.id.timeline_handle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.timeline_handle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        set.connect(R.id.timeline_handle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        set.connect(R.id.timeline_handle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        set.constrainWidth(R.id.timeline_wrapper, 0);
        set.constrainHeight(R.id.timeline_wrapper, (int)getResources().getDimension(R.dimen.diva_timeline_height));
        set.connect(R.id.timeline_wrapper, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        set.connect(R.id.timeline_wrapper, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        return set;
    }

    /**
     * The wrapper's top is pinned to the bottom of the parent-filling handle, which places the
     * list just below the view's bottom edge.
     */
    private ConstraintSet getListHiddenConstraints() {
        ConstraintSet set = getBaseConstraints();
        set.connect(R.id.timeline_wrapper, ConstraintSet.TOP, R.id.timeline_handle, ConstraintSet.BOTTOM);
        set.clear(R.id.timeline_wrapper, ConstraintSet.BOTTOM);
        return set;
    }

    /**
     * The wrapper's bottom is aligned to the handle's bottom, which is the parent's bottom, so the
     * list rests inside the view along its lower edge.
     */
    private ConstraintSet getListVisibleConstraints() {
        ConstraintSet set = getBaseConstraints();
        set.connect(R.id.timeline_wrapper, ConstraintSet.BOTTOM, R.id.timeline_handle, ConstraintSet.BOTTOM);
        set.clear(R.id.timeline_wrapper, ConstraintSet.TOP);
        return set;
    }

    /**
     * Moves and fades changed views together. On start it reports the target visibility. On end it
     * clears the open flag only for a close, since listAnimateUp sets the flag before animating.
     * The null check covers a transition that ends after dispose.
     */
    private Transition getTransition(final boolean timelineVisibilityAtEnd) {
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                if (onAnimationStartedListener != null) {
                    onAnimationStartedListener.onAnimationStarted(timelineVisibilityAtEnd);
                }
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                if (uiService == null) {
                    return;
                }
                if (!timelineVisibilityAtEnd) {
                    uiService.setTimelineIsOpen(false);
                    if( onTimelineOnScreen != null) {
                        onTimelineOnScreen.onTimelineOnScreen(uiService.getTimelineIsOpen());
                    }
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        return transitionSet;
    }

    /**
     * The transition must begin before the hidden constraints are applied so that the change is
     * animated. Excluding the list's children keeps the cards from animating one by one. The open
     * flag stays true until the transition ends.
     */
    public void listAnimateDown() {
        this.handlers.removeCallbacksAndMessages();
        this.trackClose();

        Transition transition = this.getTransition(false);
        transition.excludeChildren(this.timelineRecyclerView, true);
        TransitionManager.beginDelayedTransition(this, transition);

        getListHiddenConstraints().applyTo(this);
        gradient.setVisibility(GONE);
        uiService.setModalDismiss(true);
    }

    /**
     * Reports the seconds since the latest listAnimateUp.
     */
    public void trackClose() {
        int secondsOpenFor = this.getSecondsOpenFor();
        this.analyticService.trackTimelineClose(secondsOpenFor);
    }

    /**
     * Records the open time and scrolls to the card nearest the playback time at once. The
     * slide-in itself is posted 10 ms later on the main handler.
     */
    public void listAnimateUp() {
        openAtMillisec = System.currentTimeMillis();

        if (getClosestEventPosition() != -1) {
            this.timelineRecyclerView.scrollToPosition(getClosestEventPosition());
        }

        // open the timeline with a short delay
        this.handlers.getMain().postDelayed(() -> {
            // The view may be disposed during the delay, which nulls these services.
            if (this.uiService == null || this.analyticService == null) {
                return;
            }
            Transition transition = this.getTransition(true);
            transition.excludeChildren(this.timelineRecyclerView, true);
            TransitionManager.beginDelayedTransition(this, transition);
            this.gradient.setVisibility(VISIBLE);

            // The flag is set before the visible constraints are applied, so the listener and
            // onScreen report the timeline as open for the whole slide-in.
            this.uiService.setTimelineIsOpen(true);

            if( this.onTimelineOnScreen != null) {
                this.onTimelineOnScreen.onTimelineOnScreen(this.uiService.getTimelineIsOpen());
            }

            this.analyticService.trackTimelineOpen();

            TimelineConstraintLayout.this.getListVisibleConstraints().applyTo(this);
        }, 10);
    }

    /**
     * Does nothing when already closed. Unlike listAnimateDown, it fires no transition or
     * onTimelineOnScreen callback and does not change modal dismissal.
     */
    public void closeWithOutAnimation() {
        if (!this.uiService.getTimelineIsOpen()) {
            return;
        }
        this.uiService.setTimelineIsOpen(false);
        this.getListHiddenConstraints().applyTo(this);
        this.gradient.setVisibility(GONE);
        this.trackClose();
    }

    /**
     * Keeps the given list as is, and the nearest-card search expects it sorted by timecode.
     * Before initialize there is no adapter, but the list is still stored and is shown once the
     * adapter is attached.
     */
    public void updateData(List<PlayByPlay> playByPlays) {
        this.playByPlays = playByPlays;
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports false after dispose, when the UI service is gone.
     */
    public boolean onScreen() {
        if (this.uiService == null) {
            return false;
        }

        return this.uiService.getTimelineIsOpen();
    }

    /**
     * Binds the current playByPlays list to TimelineCardView cards and reads the enclosing view's
     * services on every bind and click.
     */
    public class MyAdapter extends RecyclerView.Adapter<ViewHolder> {
        private MyAdapter() {}

        /**
         * An item counts as multicam only when the multicam service is enabled and the utility
         * accepts the item under the configured video platform priority.
         */
        private boolean isMulticam(PlayByPlay item) {
            List<String> videoPlatformPriority = settingsService.getSettingData().getVideo().getVideoPlatformsPriority();
            return multicamService.isEnabled() && PlayByPlayPbpComUtils.Companion.isMulticam(item, videoPlatformPriority);
        }

        private boolean isMulticam360(PlayByPlay item) {
            List<String> videoPlatformPriority = settingsService.getSettingData().getVideo().getVideoPlatformsPriority();
            return multicamService.is360Enabled() && PlayByPlayPbpComUtils.Companion.isMulticam360(item, videoPlatformPriority);
        }

        @Override
        public int getItemCount() {
            // Besides returning the count, this shows the empty-list text when the count is zero
            // and hides it otherwise, each time the RecyclerView asks.
            final int pLength = (playByPlays == null) ? 0 : playByPlays.size();
            final int vis = (pLength == 0) ? View.VISIBLE : View.GONE;
            emptyListTextView.setVisibility(vis);
            return pLength;
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // The element layout's root must be a TimelineCardView, and each new card is given the
            // engine before use.
            TimelineCardView view = (TimelineCardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diva_timeline_element, parent, false);

            view.initialize(divaEngine);

            return  new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            PlayByPlay item = playByPlays.get(i);
            PlayByPlay _item = playByPlays.get(i);
            viewHolder.timelineCardView.setItem(_item, this.isMulticam360(_item));

            // Assumes the item's body is a PlayByPlayBodyPbpCom. A click seeks to the item's
            // timecode plus its seek offset and reports the event type, or "generic" when the type
            // is empty.
            viewHolder.timelineCardView.setOnClickListener(v -> {
                PlayByPlayBodyPbpCom pbpCom = (PlayByPlayBodyPbpCom) item.body;
                mediaPlayerService.seekToDate(item.timecode, pbpCom.seekOffset);
                settingsService.getSettingData().getSettingsCustomPbPModel();
                String action = (!pbpCom.type.isEmpty()) ? pbpCom.type : "generic";
                analyticService.trackTimelineClick(action);
            });

          // Holders are recycled, so the button is hidden first; without this a card reused from a
          // multicam item would keep its button. A 360 item takes precedence over a plain multicam
          // one, and highlight mode leaves the button hidden.
          viewHolder.timelineCardView.multicamButtonSetVisible(false);
            settingsService.getSettingData().getVideo().getVideoPlatformsPriority();

            if (this.isMulticam360(_item) && !isHighlightMode ) {
                viewHolder.timelineCardView.multicamButtonSetVisible(true);
                viewHolder.timelineCardView.multicamButtonSetImage(true);
            } else if(this.isMulticam(_item) && !isHighlightMode ) {
                viewHolder.timelineCardView.multicamButtonSetVisible(true);
                viewHolder.timelineCardView.multicamButtonSetImage(false);
            }
        }
    }

    /**
     * Keeps a typed reference to the card so binding needs no cast.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TimelineCardView timelineCardView;
        public ViewHolder(TimelineCardView itemView) {
            super(itemView);
            timelineCardView = itemView;
        }
    }

    public interface OnAnimationStartedListener {
        /**
         * Receives true when the animation is opening the timeline and false when it is closing
         * it.
         */
        void onAnimationStarted(boolean timelineVisibilityAtEnd);
    }
    public interface OnTimelineOnScreenListener {
        /**
         * Receives the UI service's open flag after it changes.
         */
        void onTimelineOnScreen(boolean isTimelineOnScreen);
    }
}
