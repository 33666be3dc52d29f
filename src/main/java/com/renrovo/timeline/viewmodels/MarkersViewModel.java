/*
 * Supplies the timeline with lazily built marker and tick drawables, and drives the multicam
 * tooltip shown over the timeline. Whenever the pushed marker collection changes, marker images
 * are resolved on a background pool. The cached drawable is then dropped on the UI thread and
 * rebuilt on the next getDrawable call. When multicam is enabled and present, each VideoData
 * starts a fresh player subscription, and every player context update checks the shared multicam
 * collection for a marker near the playhead; when assetState is 2 it also checks for the newest
 * marker not yet processed. A chosen marker sets the static currentMarker and busy flag, is
 * positioned from the view's location and width, and is shown as a timed notification whose
 * completion clears the flag, so across all instances only one tooltip shows at a time.
 */
package com.renrovo.timeline.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.CurrentThreadScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.ActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.INotificationManager;
import com.renrovo.data.ImageResolver;
import com.renrovo.playback.DivaPlayerContext;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.timeline.drawables.TimelineMarkersDrawable;
import com.renrovo.timeline.interfaces.ISkipStrategy;
import com.renrovo.timeline.models.MulticamMarker;
import com.renrovo.timeline.models.TimelineMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.Instant;

public class MarkersViewModel extends ViewModel {
    private Drawable drawableTooltip;
    private Drawable tooltipsDrawableMulticam;
    private Drawable tooltipsDrawableMulticam360;
    private int x;
    private int y;
    private int width;
    /**
     * Ids of multicam markers this instance has already picked for a tooltip. An id is added even
     * when showTooltipsMarker then declines the marker, so this instance never offers that marker
     * again.
     */
    private Set<String> multicamMarkerShown = new HashSet<>();
    private int posX = 0;
    private int posY = 0;
    private boolean mDisposed;
    /**
     * Ids already passed to the live check by retryCompleteArray. Once an id is here,
     * checkForTooltipLive never considers that marker again.
     */
    private Set<String> multicamMarkersProcessed = new HashSet<String>();
    private List<MulticamMarker> multicamMakersTemp = new ArrayList<>();
    private List<MulticamMarker> collectionMulticam = new ArrayList<>();
    private ISkipStrategy<TimelineMarker> mSkipLogic;
    /**
     * These two flags are static, so every instance shares them, and the values passed to the most
     * recently run constructor win.
     */
    private static boolean multicamEnabled;
    private static boolean multicam360Enabled;
    private boolean isMulticamPresent;
    private boolean isMulticam360Present;
    /**
     * Marker of the tooltip last shown by any instance. It is read by doMulticam and
     * updateTooltipsMarker, and it stays set after the tooltip times out.
     */
    private static MulticamMarker currentMarker;
    private IActionItemStore actionStore;
    private ActionItem actionItemMulticam;
    private ActionItem actionItemMulticam360;
    private INotificationManager notificator;
    private int resourceMulticam;
    /**
     * Passed as the timeout argument to showWithTimeout.
     */
    private static final int time_out_tooltips = 4000;
    /**
     * Shared across all instances. It is set when a tooltip is shown and cleared only by the
     * notification's completion callback.
     */
    private static boolean isBusy;
    private ICommand multicamCommand;
    private static IObservable<Integer> widthSubject;
    private Resources mResources;
    private Drawable mDrawable;
    private Drawable mDrawableTick;
    private IDisposable collectionMulticamMarkerSubscription;
    private IDisposable liveDvrVodSubscription;
    private IDisposable playerSubscription;
    private ImageResolver imageResolver;
    private List<TimelineMarker> markers = new ArrayList<>();
    private List<TimelineMarker> tickMarkers = new ArrayList<>();
    private String controlbarTimelineFg;
    private IPushCollection<TimelineMarker> mCollection;
    private IDisposable mCollectionSubscription;
    private Context context;
    private IAnalyticsEventTracker tracker;
    /**
     * Multicam markers shared by every instance. They are set through setCollectionMulticam, not
     * through the constructors.
     */
    private static IPushCollection<MulticamMarker> myMulticamMarkerCollection;
    /**
     * When true, the pushed collection is not observed; tick drawables come only from
     * refreshMarkersTicks.
     */
    private boolean tick;

    /**
     * Runs the short constructor first, so its subscriptions already exist before the fields below
     * are filled. getDrawable and getDrawableTick read mSkipLogic and context only when they are
     * called, after construction has finished.
     */
    public MarkersViewModel(Resources resources,
                            IPushCollection<TimelineMarker> collection,
                            ISkipStrategy<TimelineMarker> skipLogic,
                            int resourceMulticam,
                            int resourceMulticam360,
                            ICommand command, INotificationManager notificator,
                            IObservable<VideoData> liveDvrVod,
                            IDivaPlayerControl<Instant> player,
                            IActionItemStore actions,
                            String multicamActionId,
                            String applicationActionId,
                            boolean multicamEnabled, boolean multicam360Enabled, boolean isMulticamPresent,
                            boolean tick, Context context, String controlbarTimelineFg,
                            ImageResolver imageResolver, IAnalyticsEventTracker tracker) {
        this(resources, collection, liveDvrVod, player, multicamEnabled, multicam360Enabled, isMulticamPresent, tick,
                controlbarTimelineFg, imageResolver);

        this.mSkipLogic = skipLogic;
        this.multicamCommand = command;
        this.notificator = notificator;
        this.resourceMulticam = resourceMulticam;
        this.actionStore = actions;
        // Looks up both action items by id. The multicam one is what showTooltipsMarker hands to
        // the notificator.
        this.actionItemMulticam = actionStore.get(multicamActionId);
        this.actionItemMulticam360 = actionStore.get(applicationActionId);
        // Both tooltip drawables are loaded eagerly, because their intrinsic sizes set the tooltip
        // position. When only the short constructor runs, they stay null.
        this.tooltipsDrawableMulticam = resources.getDrawable(this.resourceMulticam);
        this.tooltipsDrawableMulticam360 = resources.getDrawable(resourceMulticam360);
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * Lets through only events named "PlayerContext"; a null event is rejected.
     */
    private final static Predicate<String> isPlayerContext = new Predicate<String>() {
        @Override
        public Boolean invoke(String event) {
            return event != null && event.equals("PlayerContext");
        }
    };

    /**
     * The collection is static and shared by all instances. checkTooltipPassThrough does nothing
     * while it is null.
     */
    public static void setCollectionMulticam(IPushCollection<MulticamMarker> mollectionMulticam) {
        MarkersViewModel.myMulticamMarkerCollection = mollectionMulticam;
    }

    public static void setWidthTimelineSubject(IObservable<Integer> subject) {
        widthSubject = subject;
    }

    /**
     * Leaves the skip strategy, context, tooltip drawables, notificator, tracker and command null;
     * only the long constructor fills them.
     */
    public MarkersViewModel(
            Resources resources,
            IPushCollection<TimelineMarker> collection,
            IObservable<VideoData> liveDvrVod,
            IDivaPlayerControl<Instant> player,
            boolean multicamEnabled,
            boolean multicam360Enabled,
            boolean isMulticamPresent,
            boolean tick, String controlbarTimelineFg, ImageResolver imageResolver) {
        mResources = resources;
        mCollection = collection;
        this.multicamEnabled = multicamEnabled;
        this.multicam360Enabled = multicam360Enabled;
        this.controlbarTimelineFg = controlbarTimelineFg;
        this.tick = tick;
        this.imageResolver = imageResolver;

        // Tick view models never observe the collection. For the others, every change event
        // re-walks the whole collection on the thread pool so that each marker's event type can
        // queue its images. Once the walk completes, the drawable is invalidated on the UI thread.
        if (mCollection != null && !tick) {
            mCollectionSubscription = Observables.from(mCollection).subscribe(new Observer<CollectionEvent<TimelineMarker>>() {
                @Override
                public void onNext(CollectionEvent<TimelineMarker> event) {
                    Observables.fromIt(mCollection)
                            .observeOn(ThreadPoolScheduler.instance)
                            .selectMany(new Func<TimelineMarker, Observable<TimelineMarker>>() {
                                @Override
                                public Observable<TimelineMarker> invoke(TimelineMarker timelineMarker) {
                                    imageResolver.findImagesToDownload(timelineMarker.getEventType());
                                    // Re-emits the marker unchanged; this step exists only for its
                                    // download side effect.
                                    return Observables.yield(timelineMarker, CurrentThreadScheduler.instance);
                                }
                            })
                            .subscribe(new Observer<TimelineMarker>() {
                                @Override
                                public void onNext(TimelineMarker timelineMarker) {
                                }

                                @Override
                                public void onError(Exception error) {
                                }

                                // Runs once per change event, so several quick events each
                                // schedule their own refresh.
                                @Override
                                public void onCompleted() {
                                    UiThreadScheduler.instance.schedule(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshMarkers();
                                        }
                                    });
                                }
                            });
                }
            });


        }
        // Reads the static flag assigned just above, so this check follows this constructor's
        // multicamEnabled argument.
        if (MarkersViewModel.multicamEnabled && isMulticamPresent) {

            liveDvrVodSubscription = Observables.from(liveDvrVod).subscribe(new Observer<VideoData>() {
                @Override
                public void onNext(final VideoData vd) {
                    // Each new VideoData replaces the player subscription, so the callbacks below
                    // always capture the latest vd.
                    if (playerSubscription != null) {
                        playerSubscription.dispose();
                    }
                    playerSubscription = Observables.from(player)
                            .where(isPlayerContext)
                            .select(playerContext(player))
                            .subscribe(new Observer<DivaPlayerContext<Instant>>() {

                                @Override
                                public void onNext(DivaPlayerContext<Instant> context) {

                                    // Both checks receive dvrType == 3 as isDVR and do nothing
                                    // when it is true. The live check also runs only when
                                    // assetState is 2.
                                    checkTooltipPassThrough(context, vd.dvrType == 3);
                                    if (vd.assetState == 2) {
                                        checkForTooltipLive(context, vd.dvrType == 3);
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public void dispose() {
        // The mDisposed guard makes a second call a no-op. Nulling mCollection makes getDrawable
        // return null and refreshMarkers do nothing from then on. Static state such as
        // currentMarker and the multicam collection is left as it was.
        if (!mDisposed) {
            mDisposed = true;
            if (mCollectionSubscription != null) {
                mCollectionSubscription.dispose();
            }
            if (collectionMulticamMarkerSubscription != null) {
                collectionMulticamMarkerSubscription.dispose();
            }
            if (liveDvrVodSubscription != null) {
                liveDvrVodSubscription.dispose();
                liveDvrVodSubscription = null;
            }
            if (playerSubscription != null) {
                playerSubscription.dispose();
                playerSubscription = null;
            }
            mCollectionSubscription = null;
            collectionMulticamMarkerSubscription = null;
            mCollection = null;
            mDrawable = null;
        }
    }

    public Drawable getDrawableTooltip() {
        return drawableTooltip;
    }

    public void setDrawableTooltip(Drawable drawable) {
        this.drawableTooltip = drawable;
        raisePropertyChanged("DrawableTooltip");
    }

    public int getViewLocationX() {
        return x;
    }

    public int getViewLocationY() {
        return y;
    }

    public int getViewWidth() {
        return width;
    }


    /**
     * Raises the change and repositions only when the value actually changes, so a visible tooltip
     * follows the timeline as it moves or resizes.
     */
    public void setViewLocationX(int absolutex) {
        if (x != absolutex) {
            x = absolutex;
            this.raisePropertyChanged("ViewLocationX");
            updateTooltipsMarker();
        }
    }

    public void setViewWidth(int width) {
        if (this.width != width) {
            this.width = width;
            this.raisePropertyChanged("ViewWidth");
            updateTooltipsMarker();
        }
    }

    public void setViewLocationY(int y) {
        if (this.y != y) {
            this.y = y;
            this.raisePropertyChanged("ViewLocationY");
        }
    }

    private void refreshMarkers() {
        if (mCollection != null)
            setDrawable();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and drops the cached tick drawable so the
     * next getDrawableTick call rebuilds it.
     */
    public void refreshMarkersTicks(List<TimelineMarker> markerList) {
        tickMarkers = markerList;
        setDrawableTick();
    }

    /**
     * Only invalidates the cache; the drawable is rebuilt the next time getDrawable is called.
     */
    private void setDrawable() {
        mDrawable = null;
        raisePropertyChanged("Drawable");
    }

    public Drawable getDrawable() {
        if (mCollection == null) {
            return null;
        } else {
            // On each rebuild, every marker in a snapshot of the collection gets its bitmap looked
            // up again by event type. This drawable is passed an empty string where the tick
            // drawable gets controlbarTimelineFg.
            if (mDrawable == null) {
                List<TimelineMarker> markerList = new ArrayList<>();
                for (TimelineMarker timelineMarker : Iterables.monoFrom(mCollection).toList()) {
                    timelineMarker.setImageBitmap(imageResolver.getBitmapForKey(timelineMarker.getEventType()));
                    markerList.add(timelineMarker);
                }
                mDrawable = new TimelineMarkersDrawable(markerList, mResources, mSkipLogic, context, "");
            }
            return mDrawable;
        }
    }

    private void setDrawableTick() {
        mDrawableTick = null;
        raisePropertyChanged("DrawableTick");
    }

    public Drawable getDrawableTick() {
        // An empty tick list yields no drawable at all, not an empty one.
        if (tickMarkers.size() == 0) {
            return null;
        } else {
            if (mDrawableTick == null) {
                mDrawableTick = new TimelineMarkersDrawable(tickMarkers, mResources, mSkipLogic, context, controlbarTimelineFg);
            }
            return mDrawableTick;
        }
    }

    /**
     * Picks the newest marker this instance has not yet processed. Example: with processed {a} and
     * a collection a(10s), b(20s), c(30s), retryCompleteArray returns b and c and marks both as
     * processed. Sorting gives c then b, and c is shown if it is not already shown and accepts a
     * platform. b never reaches this path again, though checkTooltipPassThrough can still pick it.
     */
    private void checkForTooltipLive(DivaPlayerContext<Instant> context, boolean isDVR) {
        if (!isDVR) {
            this.collectionMulticam = Iterables.monoFrom(myMulticamMarkerCollection).toList();
            this.multicamMakersTemp = retryCompleteArray(this.collectionMulticam, this.multicamMarkersProcessed);
            // The comparator compares r to l, so the order is descending by time, newest first.
            Collections.sort(this.multicamMakersTemp, new Comparator<MulticamMarker>() {
                public int compare(MulticamMarker l, MulticamMarker r) {
                    return r.getTime().compareTo(l.getTime());
                }
            });

            MulticamMarker seenBefore = Iterables.monoFrom(this.multicamMakersTemp)
                    .where(markerNotShownAndPlatformsAccepted(this.multicamMarkerShown))
                    .firstOrDefault();
            if (seenBefore != null) {
                multicamMarkerShown.add(seenBefore.getId());
                showTooltipsMarker(seenBefore);
            }
        }
    }

    /**
     * Despite its name, seconds holds the playhead position in milliseconds. The first marker, in
     * collection order, that lies within one second either side of it, has not been shown and
     * accepts a platform is the one shown.
     */
    private void checkTooltipPassThrough(DivaPlayerContext<Instant> context, boolean isDVR) {
        if (!isDVR) {
            long seconds = context.getCurrentPosition().getMillis();
            if (myMulticamMarkerCollection != null) {
                MulticamMarker seenBefore = Iterables.monoFrom(myMulticamMarkerCollection)
                        .where(isInRange(seconds, 1000, 1000))
                        .where(markerNotShownAndPlatformsAccepted(this.multicamMarkerShown))
                        .firstOrDefault();
                if (seenBefore != null) {
                    multicamMarkerShown.add(seenBefore.getId());
                    showTooltipsMarker(seenBefore);
                }
            }
        }
    }

    /**
     * Uses a strict window around each marker time t: t - iFrontLimit < seconds < t + iBackLimit.
     * Example: with both limits 1000 and t = 60000, positions 59001 to 60999 match, while 59000
     * and 61000 do not. Null elements never match.
     */
    private static Predicate<MulticamMarker> isInRange(final long seconds, final int iFrontLimit, final int iBackLimit) {
        return new Predicate<MulticamMarker>() {
            @Override
            public Boolean invoke(MulticamMarker element) {
                return (element != null
                        && (element.getTime().getMillis() - iFrontLimit < seconds)
                        && (seconds < element.getTime().getMillis() + iBackLimit)
                );
            }
        };
    }

    /**
     * Returns, in collection order, the markers whose ids are not yet in the set, and adds those
     * ids to the set as a side effect. If the list holds the same id twice, only its first
     * occurrence is returned.
     */
    private List<MulticamMarker> retryCompleteArray(List<MulticamMarker> collectionMulticam, Set<String> multicamMarkersProcessed) {
        List<MulticamMarker> retry = new ArrayList<>();
        for (int i = 0; i < collectionMulticam.size(); i++) {
            if (!multicamMarkersProcessed.contains(collectionMulticam.get(i).getId())) {
                retry.add(collectionMulticam.get(i));
                multicamMarkersProcessed.add(collectionMulticam.get(i).getId());
            }
        }
        return retry;
    }

    public int getPosY() {
        return posY;
    }

    public void setPosY(int posY) {
        if (this.posY != posY) {
            this.posY = posY;
            raisePropertyChanged("PosY");
        }

    }

    public int getPosX() {
        return posX;
    }

    public void setPosX(int posX) {
        if (this.posX != posX) {
            this.posX = posX;
            raisePropertyChanged("PosX");
        }
    }

    /**
     * Does nothing when there is no command. Otherwise it reports an analytics click and runs the
     * command on the static currentMarker, the one last shown by any instance. The type is
     * "standard" only when the marker accepts standard platforms but not 360 ones; for example, a
     * marker accepting both reports "360 clips".
     */
    public void doMulticam() {
        if (multicamCommand != null) {

            String subType = getSubType(currentMarker);
            String type = (!currentMarker.isMulticam360PlatformsAccepted() && currentMarker.isMulticamPlatformsAccepted()) ? "standard" : "360 clips";

            tracker.track(new AnalyticsPayload(
                    new AnalyticsCoreEvents.AnalyticsMulticamTooltipClick(subType, type, true)
            ));

            multicamCommand.execute(currentMarker);
        }
    }

    /**
     * Always returns true, whatever the state.
     */
    public boolean canMulticam() {
        return true;
    }

    /**
     * Uses the lower-cased multicam type as the subtype only if either image map has that type
     * with "_big" appended as a key. For example, type ABC needs the key abc_big; without it the
     * subtype is "generic".
     */
    private String getSubType(MulticamMarker currentMarker) {
        String subType;
        if (imageResolver.getImages().containsKey(currentMarker.getMulticamType().toLowerCase() + "_big")
                || imageResolver.getImagesNew().containsKey(currentMarker.getMulticamType().toLowerCase() + "_big")) {
            subType = currentMarker.getMulticamType().toLowerCase();
        } else {
            subType = "generic";
        }
        return subType;
    }

    /**
     * Returns false and changes no state when another tooltip is busy or the view width is still
     * 0. The 360 drawable is chosen when the marker accepts 360 and 360 is enabled; otherwise the
     * standard one is used if the marker accepts standard.
     */
    private boolean showTooltipsMarker(MulticamMarker currentMarker) {
        boolean res = false;
        if (!MarkersViewModel.isBusy) {
            int width = getViewWidth();
            if (width != 0) {
                MarkersViewModel.currentMarker = currentMarker;
                MarkersViewModel.isBusy = true;
                if (currentMarker.isMulticam360PlatformsAccepted() && multicam360Enabled) {
                    // Centres the tooltip over the marker, treating position as a fraction of the
                    // view width. Example: position 0.25, width 800, drawable 101 wide, view x 40
                    // gives 200 - 50 (integer half) + 40 = 190. posY places the drawable's bottom
                    // edge at the view's top.
                    setPosX((int) ((currentMarker.getPosition() * width - tooltipsDrawableMulticam360.getIntrinsicWidth() / 2)) + getViewLocationX());
                    setPosY(getViewLocationY() - tooltipsDrawableMulticam360.getIntrinsicHeight());
                    setDrawableTooltip(tooltipsDrawableMulticam360);
                } else if (currentMarker.isMulticamPlatformsAccepted()){
                    setPosX((int) ((currentMarker.getPosition() * width - tooltipsDrawableMulticam.getIntrinsicWidth() / 2)) + getViewLocationX());
                    setPosY(getViewLocationY() - tooltipsDrawableMulticam.getIntrinsicHeight());
                    setDrawableTooltip(tooltipsDrawableMulticam);
                }

                notificator.setParameters(actionItemMulticam);
                // The completion callback is the only place isBusy is cleared. Until it runs,
                // every later tooltip request from any instance is refused, and the refused marker
                // still stays marked as shown.
                notificator.showWithTimeout(time_out_tooltips, new INotificationManager.OnTooltipsComplete() {
                    @Override
                    public void onTooltipsComplete() {
                        isBusy = false;
                    }
                });
                res = true;
            }
        }
        return res;
    }

    /**
     * Recomputes the position of whichever marker was last shown, using the same formula as
     * showTooltipsMarker. It does so even after that marker's tooltip has timed out.
     */
    private void updateTooltipsMarker() {
        int width = getViewWidth();
        if (currentMarker != null && width != 0) {
            // Repositions using the size of the drawable that is showing.
            Drawable tooltip = (currentMarker.isMulticam360PlatformsAccepted() && multicam360Enabled)
                    ? tooltipsDrawableMulticam360 : tooltipsDrawableMulticam;
            setPosX((int) (width * currentMarker.getPosition() - tooltip.getIntrinsicWidth() / 2) + getViewLocationX());
            setPosY(getViewLocationY() - tooltip.getIntrinsicHeight());
        }
    }

    /**
     * Rejects markers whose id is already in the shown set, and markers that accept neither
     * standard nor 360 platforms.
     */
    private static Predicate<MulticamMarker> markerNotShownAndPlatformsAccepted(final Set<String> multicamMarkerShown) {
        return new Predicate<MulticamMarker>() {
            @Override
            public Boolean invoke(MulticamMarker element) {
                return !multicamMarkerShown.contains(element.getId())
                        && (element.isMulticamPlatformsAccepted() || element.isMulticam360PlatformsAccepted());
            }
        };
    }

    /**
     * Ignores the event string and reads the player's current context at the moment the event
     * arrives.
     */
    private static Func<String, DivaPlayerContext<Instant>> playerContext(final IDivaPlayerControl<Instant> player) {
        return new Func<String, DivaPlayerContext<Instant>>() {
            @Override
            public DivaPlayerContext<Instant> invoke(String element) {
                return player.getPlayerContext();
            }
        };
    }

}
