/*
 * Backs the play-by-play list. On every change to the push collection it walks all items on a
 * thread pool to request their icons, then on the UI thread raises Items and updates the
 * empty-list flag. getItems returns a fresh sorted snapshot, with sticky items first and then
 * newest first, and attaches a cached bitmap and the seek and multicam commands to each item. Both
 * commands track analytics with the event's offset from the video start in seconds. After dispose,
 * the collection is dropped, refreshes show the empty state and getItems returns null.
 */
package com.renrovo.playbyplay.viewmodels;

import android.content.Context;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.interactive.ViewModel;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.CurrentThreadScheduler;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.data.ImageResolver;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.playbyplay.model.PlayByPlay;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.Instant;

public class PlayByPlayViewModel extends ViewModel {

    /**
     * Set to null by dispose; getItems and refreshPlayByPlays check for that.
     */
    private IPushCollection<PlayByPlay> collection;
    private List<PlayByPlay> playbyplays;
    private String noPlayByPlayCaption;
    /**
     * Starts true, is recomputed from the collection in the constructor, and is updated on every
     * refresh.
     */
    private boolean emptyListVisibility = true;
    private boolean disposed;
    private IDisposable collectionSubscription;
    private final IDivaPlayerControl<Instant> divaPlayer;
    private final Context context;
    private boolean multicamEnabled;
    private ImageResolver imageResolver;
    private ICommand commandMulticam;
    private ICommand commandSeek;
    private boolean fullMode;
    private IAnalyticsEventTracker tracker;

    public PlayByPlayViewModel(
            final ImageResolver imageResolver,
            IDivaPlayerControl<Instant> divaPlayer,
            IPushCollection<PlayByPlay> collection,
            IAnalyticsEventTracker tracker,
            ICommand openMulticam,
            Context context,
            IVocabulary vocabulary,
            boolean fullMode,
            boolean multicamEnabled
    ) {
        this.tracker = tracker;
        this.divaPlayer = divaPlayer;
        this.playbyplays = new ArrayList<PlayByPlay>();
        this.collection = collection;
        this.context = context;
        this.multicamEnabled = multicamEnabled;
        this.imageResolver = imageResolver;
        this.fullMode = fullMode;
        // Any collection event, whatever its kind, triggers a pass over the whole collection
        // rather than just the changed item.
        collectionSubscription = Observables.from(collection)
                .subscribe(new Observer<CollectionEvent<PlayByPlay>>() {

                    @Override
                    public void onNext(CollectionEvent<PlayByPlay> value) {
                        // Each item's icon key goes to findImagesToDownload on the thread pool;
                        // only when the walk completes does refreshPlayByPlays run, scheduled on
                        // the UI thread so property changes are raised there.
                        Observables
                                .fromIt(collection)
                                .observeOn(ThreadPoolScheduler.instance)
                                .selectMany(new Func<PlayByPlay, Observable<PlayByPlay>>() {
                                    @Override
                                    public Observable<PlayByPlay> invoke(
                                            PlayByPlay o) {
                                        imageResolver.findImagesToDownload(o
                                                .getEventTypeIcon());
                                        return Observables
                                                .yield(o,
                                                        CurrentThreadScheduler.instance);
                                    }
                                }).subscribe(new Observer<PlayByPlay>() {

                            @Override
                            public void onNext(PlayByPlay value) {

                            }

                            @Override
                            public void onError(Exception ex) {

                            }

                            @Override
                            public void onCompleted() {
                                UiThreadScheduler.instance
                                        .schedule(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshPlayByPlays();
                                            }
                                        });
                            }
                        });
                    }
                });
        // The initial empty flag is set directly, so no EmptyListVisibility change is raised for
        // it.
        this.emptyListVisibility = !collection.iterator().hasNext();
        this.openMulticam = openMulticam;

        // Set through the setter, so NoPlayByPlayCaption is raised once here.
        setNoPlayByPlayCaption(vocabulary.getWord("diva_noplaybyplay"));

        // Shared by every item; execute ignores, and canExecute rejects, anything that is not a
        // PlayByPlay.
        this.commandMulticam = new ICommand() {

            @Override
            public void execute(Object p) {
                if (p instanceof PlayByPlay)
                    doOpenMulticam((PlayByPlay) p);
            }

            @Override
            public boolean canExecute(Object obj) {
                if (!(obj instanceof PlayByPlay))
                    return false;

                return canOpenMulticam((PlayByPlay) obj);
            }
        };

        this.commandSeek = new ICommand() {

            @Override
            public void execute(Object p) {
                if (p instanceof PlayByPlay)
                    doSeekTo((PlayByPlay) p);
            }

            @Override
            public boolean canExecute(Object obj) {
                if (!(obj instanceof PlayByPlay))
                    return false;

                return canSeekTo((PlayByPlay) obj);
            }
        };
    }

    // CAN OPEN MULTICAM
    // ------------------------------------------------------------------------------------------------------------------------

    private ICommand openMulticam;

    public boolean canOpenMulticam(PlayByPlay playByPlay) {
        // Depends only on the view-model flags and not on the item.
        return  fullMode && multicamEnabled;
    }

    public void doOpenMulticam(PlayByPlay playByPlay) {
        // Does nothing when no command was given or when the command refuses the item.
        if (openMulticam != null) {
            if (openMulticam.canExecute(playByPlay)) {
                long videoPosition = getStartVideoPosition();
                String subType = getSubType(playByPlay);
                // The analytics time is event seconds minus video start seconds minus seek offset
                // divided by 1000; for example, event millis 130000, start 100 and offset 5000
                // give "25". 360 takes precedence over plain multicam; with neither present,
                // nothing is tracked but the command still runs.
                if (playByPlay.isMulticam360Present()) {
                    tracker.track(new AnalyticsPayload(
                            new AnalyticsCoreEvents.AnalyticsCommentaryMulticam360Click(subType, String.valueOf(playByPlay.getEventTime().getMillis() / 1000 - videoPosition - (playByPlay.getSeekoffset() / 1000)), "commentary", true)));
                } else if (!playByPlay.isMulticam360Present() && playByPlay.isMulticamPresent()) {
                    tracker.track(new AnalyticsPayload(
                            new AnalyticsCoreEvents.AnalyticsCommentaryMulticamClick(subType, String.valueOf(playByPlay.getEventTime().getMillis() / 1000 - videoPosition - (playByPlay.getSeekoffset() / 1000)), "commentary", true)));

                }
                openMulticam.execute(playByPlay);
            }
        }
    }

    // CAN SEEK TO
    // -----------------------------------------------------------------------------------------------------------------

    public boolean canSeekTo(PlayByPlay playByPlay) {
        // Only navigable items can be seeked to; null is rejected.
        if (playByPlay != null && playByPlay.isNavigable())
            return true;

        return false;
    }

    public void doSeekTo(PlayByPlay playByPlay) {
        // Does not consult canSeekTo, so any non-null item seeks. The analytics time uses the same
        // seconds formula as doOpenMulticam.
        if (playByPlay != null) {
            divaPlayer.seek(playByPlay.getEventTime());
            long videoPosition = getStartVideoPosition();
            String subType = getSubType(playByPlay);

            tracker.track(new AnalyticsPayload(
                    new AnalyticsCoreEvents.AnalyticsCommentaryClick(subType, String.valueOf(playByPlay.getEventTime().getMillis() / 1000 - videoPosition - (playByPlay.getSeekoffset() / 1000)), "commentary", true)));
        }
    }

    public void setItems() {
        // Raising Items makes bindings read getItems again; after that the empty flag is
        // recomputed from the collection.
        raisePropertyChanged("Items");
        this.setEmptyListVisibility(!collection.iterator().hasNext());
    }

    public List<PlayByPlay> getItems() {
        // Null means the view model has been disposed.
        if (collection == null)
            return null;
        List<PlayByPlay> returnList = new ArrayList<PlayByPlay>();
        for (PlayByPlay element : Iterables.monoFrom(collection).toList()) {
            // Each element gets the bitmap currently cached for its icon key, so icons that are
            // still downloading stay without an image until a later refresh.
            element.setImageBitmap(imageResolver
                    .getBitmapForKey(element.getEventTypeIcon()));
            returnList.add(element);
        }
        Collections.sort(returnList, new Comparator<PlayByPlay>() {
            @Override
            public int compare(PlayByPlay lhs, PlayByPlay rhs) {
                // The default order is newest first, because rhs is compared to lhs.
                int result = rhs.getEventTime().compareTo(lhs.getEventTime());

                // True only when exactly one of the two is sticky, and that one goes first
                // whatever its time; for example, an older sticky item comes before a newer
                // non-sticky one. Two sticky or two non-sticky items keep time order.
                if ((!lhs.isSticky() || !rhs.isSticky()) && (lhs.isSticky() || rhs.isSticky())) {
                    if( lhs.isSticky() && !rhs.isSticky() )
                        result = -1;
                    else if( rhs.isSticky() && !lhs.isSticky() )
                        result = 1;
                }

                return result;
            }
        });

        // Every returned item gets the same two command instances.
        for (PlayByPlay item : returnList)
            item.setMulticamCommand(this.commandMulticam);
        for (PlayByPlay item : returnList)
            item.setSeekCommand(this.commandSeek);

        return returnList;
    }

    @Override
    public void dispose() {
        // The guard makes disposal happen once. Nulling the collection makes later refreshes show
        // the empty list and makes getItems return null.
        if (!disposed) {
            disposed = true;
            this.collectionSubscription.dispose();
            this.collectionSubscription = null;
            this.collection = null;
        }
    }

    private void refreshPlayByPlays() {
        // A null collection here means the view model was disposed while a refresh was queued.
        if (collection == null) {
            this.setEmptyListVisibility(true);
            return;
        }
        this.setItems();
    }

    // / ################### PROPERTY CALLABLE

    public String getNoPlayByPlayCaption() {
        return noPlayByPlayCaption;
    }

    private void setNoPlayByPlayCaption(String value) {
        // The comparison is by reference, so an equal but distinct string still raises the change.
        if (noPlayByPlayCaption != value) {
            noPlayByPlayCaption = value;
            this.raisePropertyChanged("NoPlayByPlayCaption");
        }
    }

    public boolean getEmptyListVisibility() {
        return emptyListVisibility;
    }

    private void setEmptyListVisibility(boolean flag) {
        // Raises EmptyListVisibility only when the value actually flips.
        if (emptyListVisibility != flag) {
            emptyListVisibility = flag;
            this.raisePropertyChanged("EmptyListVisibility");
        }
    }

    private String getSubType(PlayByPlay p) {
        String subType = "generic";
        // Uses the subtype only when an icon exists for it in either image map, else "generic"; a
        // null subtype also gives "generic".
        String pSubtype = p.getSubtype();
        // The "_big" suffix matches the icon key the factory builds from the type.
        if (pSubtype != null && (imageResolver.getImages().containsKey(pSubtype.toLowerCase() + "_big")
                || imageResolver.getImagesNew().containsKey(pSubtype.toLowerCase() + "_big"))) {
            subType = pSubtype.toLowerCase();
        }
        return subType;
    }

    private long getStartVideoPosition() {
        // Video start in whole seconds (milliseconds divided by 1000, truncated); used as the base
        // for analytics offsets.
        return divaPlayer.getPlayerContext().getVideoStartPosition().getMillis() / 1000;
    }

}
