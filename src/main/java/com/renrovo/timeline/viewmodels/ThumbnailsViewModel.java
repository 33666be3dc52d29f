/*
 * Selects which timeline marker entries appear as thumbnails around a slider position, and wires
 * each shown entry to seek and multicam commands. A three-float array (lower, center, upper)
 * arrives through setValues or doEnable and goes into a subject. That subject is combined with the
 * player's start/end pair, throttled, and mapped to the entries whose event time lies strictly
 * inside the window, capped to those nearest the center. setItems then resolves icons on a pool
 * thread, publishes the list on the UI thread and reports analytics. The tap action's running
 * state is the enabled state, and a one-second deselect timer cancels it and clears the values
 * once nothing is shown and no drag is in progress.
 */
package com.renrovo.timeline.viewmodels;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.CurrentThreadScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.commons.reactive.Tuple.Pair;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.data.ImageResolver;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.bootstrap.DefaultTimeValueResolver;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playback.interfaces.IDivaPlayerTimeValueResolver;
import com.renrovo.timeline.models.TimelineTapBarEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

/**
 * State shared by the reactive pipeline, the commands and the timer: values, currentItems,
 * tracking and tapAction are read from UI-thread callbacks, while maxItems is written from inside
 * the pipeline.
 */
@SuppressWarnings("RedundantIfStatement")
public class ThumbnailsViewModel extends ViewModel {

    /**
     * Width used when the tap-area drawable is missing or reports a non-positive intrinsic width,
     * as Android drawables without an intrinsic size report -1.
     */
    private final static int defaultIntrinsincWidth = 40;

    private ICommand openMulticam;

    private ImageResolver imageResolver;

    /**
     * Index 0 is the lower bound, 1 the center and 2 the upper bound, all in the
     * minimumValue..maximumValue scale; onDeselectTapAsync sets it to null.
     */
    private Float[] values;
    /**
     * Fed by setValues and onDeselectTapAsync and consumed only by the visibility pipeline built
     * in the constructor; nulled by dispose.
     */
    private ISubject<Float[]> valuesChanges;

    /**
     * Together with maximumValue, this is the slider range that the time resolver maps onto the
     * player's start..collectSeekMax span.
     */
    private float minimumValue;
    private float maximumValue;
    private Resources resources;
    private IDivaPlayerControl<Instant> divaPlayer;
    /**
     * Looked up by name and may be null; its running state is what isEnabled reports.
     */
    private ActionItem tapAction;
    private IPushCollection<TimelineTapBarEntry> collection;
    private IDisposable subscription;
    private int tapAreaWidth;
    private boolean disposed;
    /**
     * Handle of the single pending deselect timer, replaced each time startDeselectTapAsync runs.
     */
    private IDisposable tapSchedulation;
    /**
     * Overwritten on every pipeline evaluation, so the initial 3 only holds until the first values
     * arrive.
     */
    private int maxItems = 3;
    /**
     * Delay in milliseconds before onDeselectTapAsync runs after the last restart of the timer.
     */
    private int deselectTimeout = 1000;
    /**
     * Null until the first setItems completes, then replaced by a new list on each completion.
     */
    private List<TimelineTapBarEntry> currentItems;
    private List<TimelineTapBarEntry> timelineTapBarEntry = new ArrayList<TimelineTapBarEntry>();
    private int areaDrawable;
    private IDivaPlayerTimeValueResolver<Instant> timeValueResolver;
    private ICommand commandMulticam;
    private ICommand commandSeek;
    private IDisposable valuesChangesSubscription;
    /**
     * True between doStartTrackValue and doStopTrackValue; it blocks deselection and defers the
     * open analytics until the drag ends.
     */
    private boolean tracking;

    /**
     * Player context start in whole seconds, recorded by doEnable and compared in setItems to
     * detect that the context moved.
     */
    private long startPosition;

    private IAnalyticsEventTracker mTracker;

//region PUBLIC

//region %public constructors

    public ThumbnailsViewModel(ImageResolver imageResolver,
                               Resources resources,
                               IDivaPlayerControl<Instant> divaPlayer,
                               IPushCollection<TimelineTapBarEntry> collection,
                               IActionItemStore actionItemStore,
                               IAnalyticsEventTracker mTracker,
                               String bindingTapAreaName,
                               int areaDrawable,
                               boolean tabletMode,
                               boolean fullMode,
                               ICommand openMulticam) {

        this.mTracker = mTracker;

        // Starts as three zeros so getValues is non-null before the first setValues.
        values = new Float[3];
        values[0] = 0.0F;
        values[1] = 0.0F;
        values[2] = 0.0F;

        valuesChanges = new Subject<Float[]>();

        this.collection = collection;

        timeValueResolver = new DefaultTimeValueResolver();

        this.resources = resources;
        this.divaPlayer = divaPlayer;

        this.areaDrawable = areaDrawable;

        this.openMulticam = openMulticam;
        this.imageResolver = imageResolver;

        /* GENERAL REACTIONS */
        tapAction = actionItemStore.get(bindingTapAreaName);
        // Local value computed here and copied into the field only after the fallback logic.
        int tapAreaWidth;
        try {
            // An unknown resource id throws NotFoundException, which falls back to the default
            // width.
            Drawable drawable = this.resources.getDrawable(this.areaDrawable);
            if (drawable.getIntrinsicWidth() > 0)
                tapAreaWidth = drawable.getIntrinsicWidth();
            else
                tapAreaWidth = defaultIntrinsincWidth;
        } catch (Resources.NotFoundException e) {
            tapAreaWidth = defaultIntrinsincWidth;
        }
        this.tapAreaWidth = tapAreaWidth;
        // Without a tap action no Enabled notifications are raised and doEnable does nothing.
        if (tapAction != null) {
            // Each "Running" property change of the tap action raises Enabled for bound views.
            subscription = Observables.from(tapAction)
                    .where(propertyIs("Running"))
                    .select(isRunning())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onNext(final Boolean item) {
                            setEnabled(item);
                        }
                    });
        }


        /* visibility */
        valuesChangesSubscription = Observables.from(valuesChanges)
                .combineLatest(Observables.from(this.divaPlayer)
                        .where(propertyIs("PlayerContext"))
                        .select(startStopFromPlayerContext(this.divaPlayer))
                        .distinctUntilChanged())
                .where(new Predicate<Pair<Float[], Pair<Instant, Instant>>>() {
                    // Null arrays, pushed by onDeselectTapAsync, stop here, so a deselect leaves
                    // the last item list in place.
                    @Override
                    public Boolean invoke(Pair<Float[], Pair<Instant, Instant>> args) {
                        return args.getFirstValue() != null;
                    }
                })
                .select(new Func<Pair<Float[], Pair<Instant, Instant>>, Float[]>() {
                    @Override
                    public Float[] invoke(Pair<Float[], Pair<Instant, Instant>> args) {
                        return args.getFirstValue();
                    }
                })
                .throttle(150, TimeUnit.MILLISECONDS)
                .select(new Func<Float[], List<TimelineTapBarEntry>>() {
                    public List<TimelineTapBarEntry> invoke(Float[] args) {
                        ThumbnailsViewModel thumbs = ThumbnailsViewModel.this;
                        DivaPlayerContext<Instant> playerContext = thumbs.divaPlayer.getPlayerContext();

                        // Counts as live only when the player is live and the video end has not
                        // passed the context end.
                        boolean isLive = divaPlayer.isLive() && playerContext.getVideoEndPosition().getMillis() <= playerContext.getEndPosition().getMillis();
                        // while live, the searched range reaches a twentieth of the expected duration past the expected end
                        final long dockMs = ((playerContext.getExpectedEnd().getMillis() - playerContext.getStartPosition().getMillis()) / 20);
                        // Example: with a start of 0 and an expected end of 2,000,000 ms, dockMs
                        // is 100,000, so a live range ends at 2,100,000 ms.
                        Instant collectSeekMax = isLive ? playerContext.getExpectedEnd().plus(dockMs) : playerContext.getExpectedEnd();
                        // Keeps entries strictly between the times mapped from values[0] and
                        // values[2]; both bounds are computed once per evaluation.
                        List<TimelineTapBarEntry> results = Iterables.monoFrom(thumbs.collection)
                                .where(
                                        isBetween(thumbs.timeValueResolver, thumbs.divaPlayer.getPlayerContext(), collectSeekMax, thumbs.minimumValue, thumbs.maximumValue, args)
                                )
                                .toList();
                        // Chronological order is what the view receives, even after trimming
                        // below.
                        Collections.sort(results, new Comparator<TimelineTapBarEntry>() {
                            @Override
                            public int compare(TimelineTapBarEntry first, TimelineTapBarEntry second) {
                                return first.getEventTime().compareTo(second.getEventTime());
                            }
                        });

                        // The center time, mapped from values[1], that trimming measures distance
                        // from.
                        final long centerInstantMs = thumbs.timeValueResolver.getTimeFromValue(args[1], playerContext.getStartPosition(), collectSeekMax, thumbs.minimumValue, thumbs.maximumValue).getMillis();
                        // Tablet or non-full layouts show up to 5 thumbnails, otherwise 3.
                        if (tabletMode || !fullMode)
                            thumbs.maxItems = 5;
                        else
                            thumbs.maxItems = 3;
                        // Example: entries at 10, 20, 30, 40 and 50 s with center 32 s and a cap
                        // of 3 have distances 22, 12, 2, 8 and 18, so 10 and 50 are dropped and
                        // 20, 30, 40 stay in time order.
                        if (results.size() > thumbs.maxItems) {
                            List<TimelineTapBarEntry> copyresults = new ArrayList<TimelineTapBarEntry>(results);
                            Collections.sort(copyresults, new Comparator<TimelineTapBarEntry>() {
                                @Override
                                public int compare(TimelineTapBarEntry lhs, TimelineTapBarEntry rhs) {
                                    return (int) Math.abs(lhs.getEventTime().getMillis() - centerInstantMs) - (int) Math.abs(rhs.getEventTime().getMillis() - centerInstantMs);
                                }
                            });
                            for (int index = thumbs.maxItems; index < copyresults.size(); ++index) {
                                TimelineTapBarEntry t = copyresults.get(index);
                                results.remove(t);
                            }
                        }

                        return results;
                    }
                })
                .distinctUntilChanged()
                .observeOn(UiThreadScheduler.instance)
                .subscribe(new Observer<List<TimelineTapBarEntry>>() {

                    @Override
                    public void onNext(List<TimelineTapBarEntry> events) {
                        setItems(events);
                    }
                })
        ;

        // Attached to every shown entry in setItems; parameters that are not entries are refused
        // or ignored.
        commandMulticam = new ICommand() {
            @Override
            public boolean canExecute(Object parameter) {
                if (!(parameter instanceof TimelineTapBarEntry)) return false;
                return ThumbnailsViewModel.this.canOpenMulticam((TimelineTapBarEntry) parameter);
            }

            @Override
            public void execute(Object parameter) {
                if (!(parameter instanceof TimelineTapBarEntry)) return;
                ThumbnailsViewModel.this.doOpenMulticam((TimelineTapBarEntry) parameter);
            }
        };

        // Same shape as the multicam command, routing to canSeekTo and doSeekTo.
        commandSeek = new ICommand() {
            @Override
            public boolean canExecute(Object parameter) {
                if (!(parameter instanceof TimelineTapBarEntry)) return false;
                return ThumbnailsViewModel.this.canSeekTo((TimelineTapBarEntry) parameter);
            }

            @Override
            public void execute(Object parameter) {
                if (!(parameter instanceof TimelineTapBarEntry)) return;
                ThumbnailsViewModel.this.doSeekTo((TimelineTapBarEntry) parameter);
            }
        };

    }

//endregion %public constructors

//region %public override methods

    @Override
    public void dispose() {
        // The disposed flag makes later calls release nothing further and makes onDeselectTapAsync
        // return early.
        super.dispose();
        if (!disposed) {
            disposed = true;
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
            if (tapSchedulation != null) {
                tapSchedulation.dispose();
                tapSchedulation = null;
            }
            if (valuesChangesSubscription != null) {
                valuesChangesSubscription.dispose();
                valuesChangesSubscription = null;
            }
            // The subject is released after the pipeline subscription that reads from it.
            if (valuesChanges != null) {
                valuesChanges.dispose();
                valuesChanges = null;
            }
        }
    }

//endregion %public override methods

//region %public methods

    public boolean canOpenMulticam(TimelineTapBarEntry item) {
        return true;
    }

    public void doOpenMulticam(TimelineTapBarEntry item) {
        if (this.openMulticam != null) {
            // Video start in whole seconds, used for the analytics offset.
            long startStream = getStartVideoPosition();
            // Opening is gated by the injected command, and nothing is tracked if it refuses.
            if (openMulticam.canExecute(item)) {
                String subtype = getSubType(item);
                // The model label depends on which multicam flags the entry carries: 360 only,
                // both, or neither.
                String model = "standard";
                if (item.isMulticam360Present() && !item.isMulticamPresent())
                    model = "360 clips";
                else if (item.isMulticam360Present() && item.isMulticamPresent())
                    model = "standard with 360";
                // Offset reported: event seconds minus video start seconds minus the seek offset
                // divided by 1000; an event at 1,000,500 ms, video start 900 s and seek offset
                // 5,000 give 95.
                this.mTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMarkerMulticamClick(subtype, String.valueOf(item.getEventTime().getMillis() / 1000 - startStream - (item.getSeekoffset() / 1000)), model, true)));
                openMulticam.execute(item);

                // Opening multicam also ends the tap selection.
                if (tapAction.isRunning()) {
                    tapAction.cancel();
                }
            }
        }
    }

    /**
     * Uses the lowercased subtype when either image map has a key of that subtype plus "_big", for
     * example "Goal" looks up "goal_big"; otherwise it uses "generic".
     */
    private String getSubType(TimelineTapBarEntry item) {
        String subtype;
        if (imageResolver.getImages().containsKey(item.getSubtype().toLowerCase() + "_big") ||
                imageResolver.getImagesNew().containsKey(item.getSubtype().toLowerCase() + "_big"))
            subtype = item.getSubtype().toLowerCase();
        else
            subtype = "generic";
        return subtype;
    }

    public boolean canSeekTo(TimelineTapBarEntry item) {
        return item != null && item.isNavigable();
    }

    public void doSeekTo(TimelineTapBarEntry item) {
        if(item != null) {
            // The player seeks first, then the tap selection is cancelled, and then the click is
            // tracked with the same offset formula as the multicam click.
            divaPlayer.seek(item.getEventTime());
            long startStream = getStartVideoPosition();
            if (tapAction.isRunning())
                tapAction.cancel();
            String subtype = getSubType(item);
            this.mTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMarkerTooltipClick(subtype, String.valueOf(item.getEventTime().getMillis() / 1000 - startStream - (item.getSeekoffset() / 1000)), true)));
        }
    }

    public boolean canEnable(Float[] values) {
        return true;
    }

    public void doEnable(Float[] values) {
        if (tapAction != null) {
            // Arrays that are null or not three long become three zeros; setValues repeats this
            // check.
            Float[] cloned = values == null || values.length != 3 ? new Float[]{0.0F, 0.0F, 0.0F} : values;
            // Recorded before setValues so that setItems compares against the start in effect when
            // enabling began.
            startPosition = this.divaPlayer.getPlayerContext().getStartPosition().getMillis() / 1000;
            this.setValues(cloned);
            // Runs the tap action only if it is not already running.
            if (!tapAction.isRunning()) {
                tapAction.run();
            }
        }
    }

    public boolean canStartTrackValue() {
        return true;
    }

    public void doStartTrackValue() {
        tracking = true;
    }

    public boolean canStopTrackValue() {
        return true;
    }

    public void doStopTrackValue() {

        tracking = false;
        // When the drag ends, the open analytics deferred while tracking are sent for the items
        // currently shown.
        if (!tracking && this.currentItems != null) {
            long startStream = getStartVideoPosition();

            for (TimelineTapBarEntry timelineTapBarEntry : this.currentItems) {
                String subtype = getSubType(timelineTapBarEntry);
                this.mTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMarkerOpen(subtype, String.valueOf(timelineTapBarEntry.getEventTime().getMillis() / 1000 - startStream - (timelineTapBarEntry.getSeekoffset() / 1000)), false)));
            }
        }

        // Restarts the deselect countdown now that tracking no longer blocks it.
        startDeselectTapAsync();
    }

    public void setItems(List<TimelineTapBarEntry> items) {
        // The same list reference is kept for the UI step below, not a copy.
        final List<TimelineTapBarEntry> clone = items;

        // Icon downloads are requested per entry on the thread pool; once every entry has been
        // processed, the list is published on the UI thread.
        Observables.fromIt(items)
                .observeOn(ThreadPoolScheduler.instance)
                .selectMany(new Func<TimelineTapBarEntry, Observable<TimelineTapBarEntry>>() {
                    @Override
                    public Observable<TimelineTapBarEntry> invoke(TimelineTapBarEntry entry) {
                        ThumbnailsViewModel.this.imageResolver.findImagesToDownload(entry.getEventTypeIcon());
                        return Observables.yield(entry, CurrentThreadScheduler.instance);
                    }
                })
                .subscribe(new Observer<TimelineTapBarEntry>() {
                    @Override
                    public void onNext(TimelineTapBarEntry arg) {
                    }

                    @Override
                    public void onError(Exception arg) {

                    }

                    @Override
                    public void onCompleted() {
                        // All field updates and property notifications for the new list happen on
                        // the UI thread.
                        UiThreadScheduler.instance.schedule(new Runnable() {
                            @Override
                            public void run() {
                                // A fresh list is built with each entry's bitmap resolved from its
                                // icon key.
                                currentItems = new ArrayList<TimelineTapBarEntry>();
                                for (TimelineTapBarEntry timelineTapBarEntry : clone) {
                                    timelineTapBarEntry.setImageBitmap(ThumbnailsViewModel.this.imageResolver.getBitmapForKey(timelineTapBarEntry.getEventTypeIcon()));
                                    currentItems.add(timelineTapBarEntry);
                                }
                                currentItems.size();


                                // Open events are sent at once unless a drag is in progress, in
                                // which case doStopTrackValue sends them.
                                if (!tracking) {
                                    long startStream = getStartVideoPosition();
                                    for (TimelineTapBarEntry timelineTapBarEntry : ThumbnailsViewModel.this.currentItems) {

                                        String subtype = getSubType(timelineTapBarEntry);

                                        ThumbnailsViewModel.this.mTracker.track(new AnalyticsPayload(new AnalyticsCoreEvents.AnalyticsMarkerOpen(subtype, String.valueOf(timelineTapBarEntry.getEventTime().getMillis() / 1000 - startStream - (timelineTapBarEntry.getSeekoffset() / 1000)), false)));

                                    }
                                }

                                if (currentItems != null) {
                                    for (TimelineTapBarEntry currentItem : currentItems) {
                                        // Commands are attached before "Items" is raised so bound
                                        // views can act on every entry.
                                        currentItem.setMulticamCommand(commandMulticam);
                                    }
                                    for (TimelineTapBarEntry currentItem : currentItems) {
                                        currentItem.setSeekCommand(commandSeek);
                                    }
                                }

                                // If the player context start has moved since doEnable, a deselect
                                // is tried; it still returns early when any item is shown.
                                if (isEnabled() && !((startPosition == divaPlayer.getPlayerContext().getStartPosition().getMillis() / 1000))) {
                                    onDeselectTapAsync();
                                }
                                raisePropertyChanged("Items");
                            }
                        });
                    }
                });
    }

    private long getStartVideoPosition() {
        // Whole seconds, truncated by the long division.
        return this.divaPlayer.getPlayerContext().getVideoStartPosition().getMillis() / 1000;
    }

    public List<TimelineTapBarEntry> getItems() {
        return currentItems;
    }

    public void setValues(Float[] values) {
        Float[] cloned = values == null || values.length != 3 ? new Float[]{0.0F, 0.0F, 0.0F} : values;
        // A shallow copy is stored, so later writes to the caller's array do not change values.
        this.values = cloned.clone();
        raisePropertyChanged("Values");
        // Feeds the visibility pipeline, which reselects the items after its throttle.
        valuesChanges.onNext(this.values);
        // While enabled, every new position pushes the deselect timer back by deselectTimeout.
        if (isEnabled()) {
            startDeselectTapAsync();
        }
    }

    public Float[] getValues() {
        return values;
    }

    public boolean isEnabled() {
        // Enabled is not stored; it is read from the tap action each time.
        return tapAction != null && tapAction.isRunning();
    }

    /**
     * Only raises the notification; the argument is not stored, because isEnabled reads the tap
     * action.
     */
    private void setEnabled(boolean running) {
        raisePropertyChanged("Enabled");
    }

    public int getTapAreaWidth() {
        return this.tapAreaWidth;
    }

    private void setTapAreaWidth(int tapAreaWidth) {
        // Notifies only on an actual change, under the name "tapAreaWidth".
        if (this.tapAreaWidth != tapAreaWidth) {
            this.tapAreaWidth = tapAreaWidth;
            raisePropertyChanged("tapAreaWidth");
        }
    }

    public float getMinimumValue() {
        return minimumValue;
    }

    public void setMinimumValue(float minimumValue) {
        // Also raises "Value" because the same slider values map differently once the range
        // changes.
        if (minimumValue != this.minimumValue) {
            this.minimumValue = minimumValue;
            raisePropertyChanged("MinimumValue");
            raisePropertyChanged("Value");
        }
    }

    public Float getMaximumValue() {
        return maximumValue;
    }

    public void setMaximumValue(Float maximumValue) {
        // The Float argument is unboxed for comparison with the stored float.
        if (maximumValue != this.maximumValue) {
            this.maximumValue = maximumValue;
            raisePropertyChanged("MaximumValue");
            raisePropertyChanged("Value");
        }
    }
//endregion %public methods

//endregion PUBLIC

//region PRIVATE

//region %private methods

    private void startDeselectTapAsync() {
        // Only the latest timer may fire; for example, values arriving every 300 ms keep deferring
        // the deselect until 1000 ms after the last one.
        if (tapSchedulation != null) {
            tapSchedulation.dispose();
            tapSchedulation = null;
        }
        tapSchedulation = UiThreadScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                onDeselectTapAsync();
            }
        }, deselectTimeout, TimeUnit.MILLISECONDS);
    }

    private void onDeselectTapAsync() {
        // Nothing happens while dragging, after dispose, without a tap action, or while any
        // thumbnail is shown.
        if (tapAction == null || tracking || disposed || currentItems != null && currentItems.size() > 0)
            return;
        tapSchedulation = null;
        // The null array passes through the subject but is dropped by the pipeline's null filter.
        values = null;
        valuesChanges.onNext(values);
        // Cancelling ends the running state that isEnabled reports.
        tapAction.cancel();
    }

//endregion %private methods

//region %private static methods

    private static Predicate<TimelineTapBarEntry> isBetween(final IDivaPlayerTimeValueResolver<Instant> timeValueResolver, final DivaPlayerContext<Instant> context, final Instant durationEnd, final float min, final float max, final Float[] values) {
        return new Predicate<TimelineTapBarEntry>() {
            // Both bounds are computed once when the predicate is built, not per entry.
            private Instant lower = timeValueResolver.getTimeFromValue(values[0], context.getStartPosition(), durationEnd, min, max);
            private Instant upper = timeValueResolver.getTimeFromValue(values[2], context.getStartPosition(), durationEnd, min, max);

            @Override
            public final Boolean invoke(TimelineTapBarEntry event) {
                // Strict comparisons, so an entry exactly on a bound is excluded.
                return event.getEventTime().isAfter(lower) && event.getEventTime().isBefore(upper);
            }
        };
    }

    private static Predicate<String> propertyIs(final String propertyName) {
        return new Predicate<String>() {
            @Override
            public final Boolean invoke(String s) {
                // Reference equality first, then a null-safe equals.
                if (s == propertyName)
                    return true;
                return s == null || propertyName == null ? false : s.equals(propertyName);
            }
        };
    }

    private static Func<String, Pair<Instant, Instant>> startStopFromPlayerContext(final IDivaPlayerControl<Instant> control) {
        return new Func<String, Pair<Instant, Instant>>() {
            @Override
            public final Pair<Instant, Instant> invoke(String s) {
                // Reads the player context at notification time rather than when the function was
                // built.
                DivaPlayerContext<Instant> ctx = control.getPlayerContext();
                return new Pair<Instant, Instant>(ctx.getStartPosition(), ctx.getEndPosition());
            }
        };
    }

//endregion %private static methods

//region %private lambda builders

    private Func<String, Boolean> isRunning() {
        return new Func<String, Boolean>() {
            @Override
            public Boolean invoke(String args) {
                // Reports false when there is no tap action.
                return tapAction == null ? false : tapAction.isRunning();
            }
        };
    }

//endregion %private lambda builders

//endregion PRIVATE
}
