/*
 * Tracks which overlay record is active for each subscribed track while a video clock advances,
 * and turns that record into an HTML item by fetching and parsing overlay resources over HTTP. The
 * first subscriber opens a push collection, keeps a time-sorted copy of it and listens to both the
 * collection and the video clock; when the last subscriber leaves, all of this is torn down. Each
 * clock tick or collection refresh moves a cursor through the sorted list, and every tracked
 * subscriber is told the latest matching record. Four replaceable selectors form the chain from
 * record to entry, PNG entry and HTML item (or HAR); `created` must run before any other call,
 * since it builds the selectors, map and list.
 */
package com.renrovo.overlays.data;

import android.content.Context;
import android.util.DisplayMetrics;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IContentProvider;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.ReplaySubject;
import com.renrovo.commons.reactive.ThreadPoolScheduler;
import com.renrovo.core.interfaces.IOverlayDataManager;
import com.renrovo.core.interfaces.IPushEngineProxy;
import com.renrovo.overlays.parsers.HarParser;
import com.renrovo.overlays.parsers.OverlayEntryParser;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.OverlaySettings;
import com.renrovo.settings.PushEngineSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

public class OverlayDataManager implements IOverlayDataManager
{
	@IInjector.Inject
	private IPushEngineProxy proxy;
    @IInjector.Inject
    private ISettingsProvider settings;
	@IInjector.Inject
	private Context context;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private IProductLogger productLogger;
    @IInjector.Inject
    private IObservable<Instant> videoClock;
    @IInjector.Inject
	private ILogger logger = NullLogger.instance;

    /**
     * Names and folder URLs below are copied once from settings in `created`; an empty data or
     * rendering folder URL makes the matching selector return an invalid result without fetching
     * anything.
     */
    private String overlayDataCollectionName;
    private String scopeOverlayName;
    private String overlayDataFolderUrl;
    private String overlayDataRenderingFolderUrl;
    private String pngEntryTarget;
    /**
     * Latest value from the video clock; it is reset to time zero each time the collection is
     * opened.
     */
    private Instant currentInstant;
    private Comparator<OverlayData> comparator;

    private IPushCollection<OverlayData> overlayDataCollection;
    private IDisposable collectionSubscription;
    private IDisposable videoClockSubscription;

    /**
     * Collection snapshot sorted ascending by time code, and the index of the last entry strictly
     * before `currentInstant`, or -1 when there is none; both are read and replaced under the
     * `subscribedObservers` lock.
     */
    private List<OverlayData> sortedCollection;
    private int sortedCollectionIndex;

    /**
     * Selector chain used by `currentHtmlItemForTrackId` and `immediateHtmlItemForTrackId`; the
     * `change…` methods below swap single stages.
     */
    private Func<OverlayData, OverlayEntry> overlayEntryFromOverlayDataSelector;
    private Func<OverlayEntry, OverlayEntry.PngEntry> pngEntrySelector;
    private Func<OverlayEntry.PngEntry, Har> harFromPngEntrySelector;
    private Func<OverlayEntry.PngEntry, HtmlItem> htmlItemFromPngEntrySelector;

    /**
     * One `OverlayDataObserver` per track id, shared by every subscriber to that track; the map
     * also serves as the lock for the cursor state.
     */
    private Map<String, OverlayDataObserver> subscribedObservers;

    @IInjector.InjectCompleted
	protected void created(){
        OverlaySettings overlaySettings = settings.pull(OverlaySettings.class);
        PushEngineSettings pushEngineSettings = settings.pull(PushEngineSettings.class);
        overlayDataCollectionName = pushEngineSettings.overlayCollectionName;
        scopeOverlayName = pushEngineSettings.overlayScopeName;

	    overlayDataFolderUrl = overlaySettings.overlayDataFolderUrl;
        overlayDataRenderingFolderUrl = overlaySettings.renderingDataFolderUrl;
        pngEntryTarget = overlaySettings.pngEntryTarget;

        // Ascending order, so the cursor walk in `updateCurrentIndex` can move forward as time
        // advances.
        comparator = byTimeCode(false);
        subscribedObservers = new HashMap<String, OverlayDataObserver>();

        sortedCollection = new ArrayList<OverlayData>();
        currentInstant = new Instant(0);

	    overlayEntryFromOverlayDataSelector = overlayEntryFromOverlayDataSelector(pathComposer, overlayDataFolderUrl);
	    htmlItemFromPngEntrySelector = htmlItemFromPngEntrySelector(pathComposer, overlayDataRenderingFolderUrl, productLogger);
        harFromPngEntrySelector = harFromPngEntrySelector(pathComposer, overlayDataRenderingFolderUrl, productLogger);
        pngEntrySelector = pngEntryFromOverlayEntrySelector(pathComposer, context, pngEntryTarget);
	}

    /**
     * Cold observable: nothing is opened until `subscribe`, and each subscription gets its own
     * disposable that undoes exactly that subscription.
     */
    public IObservable<OverlayData> currentOverlayForTrackId(final String trackId)
    {
        return new IObservable<OverlayData>() {
            @Override
            public IDisposable subscribe(IObserver<OverlayData> observers) {
                OverlayDataObserver overlayDataObserver;
                final IDisposable innerDisposable;

                // Creating the track entry and counting the subscriber in one locked step keeps a
                // concurrent dispose from dropping the entry between the two.
                synchronized (subscribedObservers)
                {
                    if (!subscribedObservers.containsKey(trackId))
                        subscribedObservers.put(trackId, new OverlayDataObserver());
                    overlayDataObserver = subscribedObservers.get(trackId);
                    innerDisposable = overlayDataObserver.subscribe(observers);
                }

                // Must run after the entry is added, because `initializeCollection` only opens the
                // collection while the map is non-empty.
                initializeCollection();

                // Pushes the current best record to all tracks off the calling thread, so a new
                // subscriber receives a value without waiting for the next clock tick or
                // collection change.
                ThreadPoolScheduler.instance.schedule(new Runnable() {
                    @Override
                    public void run() {
                        updateSubscribedTracks();
                    }
                });

                return new IDisposable(){
                    @Override
                    public void dispose() {
                        OverlayDataObserver finalizableOverlayDataObserver = null;

                        synchronized (subscribedObservers)
                        {
                            // The count drops first so the zero check below sees this subscriber
                            // gone; the track's subject is disposed outside the lock once its
                            // entry has been removed.
                            innerDisposable.dispose();
                            finalizableOverlayDataObserver = subscribedObservers.get(trackId);
                            if (finalizableOverlayDataObserver == null || finalizableOverlayDataObserver.getObserverCount() > 0)
                                finalizableOverlayDataObserver = null;
                            else subscribedObservers.remove(trackId);
                        }

                        if (finalizableOverlayDataObserver != null)
                            finalizableOverlayDataObserver.dispose();

                        // Only tears down when no track is left in the map.
                        finalizeCollection();
                    }
                };
            }
        };
    }

    /**
     * The selectors are read when the chain is built, so later `change…` calls do not affect
     * chains already returned.
     */
    public IObservable<HtmlItem> currentHtmlItemForTrackId(String trackId) {
        return
            Observables.from(currentOverlayForTrackId(trackId))
                .select(getOverlayEntryFromOverlayDataSelector())
                .select(getPngEntryFromOverlayEntrySelector())
                .select(getHtmlItemFromPngEntrySelector())
                .distinctUntilChanged();
    }

    public OverlayData immediateOverlayForTrackId(String trackId)
    {
        return findBestOverlayForTrackId(trackId);
    }

    /**
     * Runs the whole chain synchronously on the caller's thread, including the HTTP fetch for the
     * overlay entry; with no matching record the chain starts from `OverlayData.Empty`.
     */
    public HtmlItem immediateHtmlItemForTrackId(String trackId)
    {
        final OverlayData overlayData = immediateOverlayForTrackId(trackId);
        final OverlayEntry overlayEntry = getOverlayEntryFromOverlayDataSelector().invoke(overlayData);
        final OverlayEntry.PngEntry pngEntry = getPngEntryFromOverlayEntrySelector().invoke(overlayEntry);

        return getHtmlItemFromPngEntrySelector().invoke(pngEntry);
    }

    /**
     * Clearing the map first lets `finalizeCollection` pass its empty-map check and release the
     * collection and both subscriptions.
     */
    public void dispose(){
        for (OverlayDataObserver overlayDataListener : subscribedObservers.values())
            overlayDataListener.dispose();
        subscribedObservers.clear();

        finalizeCollection();

        proxy = null;
    }

    public void changeOverlayEntryFromOverlayDataSelector(final Func<OverlayData, OverlayEntry> overlayEntryFromOverlayDataSelector)
    {
        OverlayDataManager.this.overlayEntryFromOverlayDataSelector = overlayEntryFromOverlayDataSelector;
    }

    public void changeHarFromPngEntrySelector(final Func<OverlayEntry.PngEntry, Har> harFromPngEntrySelector)
    {
        OverlayDataManager.this.harFromPngEntrySelector = harFromPngEntrySelector;
    }

    public void changeHtmlItemFromPngEntrySelector(final Func<OverlayEntry.PngEntry, HtmlItem> htmlItemFromPngEntrySelector)
    {
        OverlayDataManager.this.htmlItemFromPngEntrySelector = htmlItemFromPngEntrySelector;
    }

    public void changePngEntryFromOverlayEntrySelector(final Func<OverlayEntry, OverlayEntry.PngEntry> pngEntrySelector)
    {
        OverlayDataManager.this.pngEntrySelector = pngEntrySelector;
    }

	public Func<OverlayData, OverlayEntry> getOverlayEntryFromOverlayDataSelector()
    {
        return overlayEntryFromOverlayDataSelector;
    }

	public Func<OverlayEntry.PngEntry, Har> getHarFromPngEntrySelector()
    {
        return harFromPngEntrySelector;
    }

	public Func<OverlayEntry.PngEntry, HtmlItem> getHtmlItemFromPngEntrySelector()
    {
        return htmlItemFromPngEntrySelector;
    }

	public Func<OverlayEntry, OverlayEntry.PngEntry> getPngEntryFromOverlayEntrySelector()
    {
        return pngEntrySelector;
    }

    /**
     * Walks from the previous index instead of searching, so small clock steps cost few
     * iterations. Example with time codes 1000, 2000, 3000, previous index 0 and clock 2500: the
     * first loop stops at once, the second moves to 1 and 2 and stops at 3000, and the final
     * decrement gives 1. With clock 2000 the result is 0, so an entry becomes current only once
     * the clock has passed its time code.
     */
    private void updateCurrentIndex()
    {
        long current = currentInstant.getMillis();
        int currIndex = sortedCollectionIndex;

        // The list may have been replaced by a shorter refresh, so the old index is clamped before
        // use.
        if (currIndex >= sortedCollection.size())
            currIndex = sortedCollection.size() - 1;

        OverlayData overlayData = currIndex >= 0 ?
                sortedCollection.get(currIndex) : OverlayData.Empty;

        while (currIndex >= 0 && current < overlayData.TimeCode.getMillis())
            overlayData = --currIndex >= 0 && currIndex < sortedCollection.size() ?
                    sortedCollection.get(currIndex) : OverlayData.Empty;

        // Stops on the first entry whose time code is not below the clock, or one past the end;
        // the decrement after it steps back to the last earlier entry.
        while (currIndex < sortedCollection.size() && current > overlayData.TimeCode.getMillis())
            overlayData = ++currIndex >= 0 && currIndex < sortedCollection.size() ?
                    sortedCollection.get(currIndex) : OverlayData.Empty;

        currIndex--;

        // Subscribers are notified only when the cursor actually moves.
        if (sortedCollectionIndex != currIndex)
        {
            sortedCollectionIndex = currIndex;
            updateSubscribedTracks();
        }
    }

    /**
     * Every track is re-evaluated, even ones whose record did not change; per-subscriber
     * `distinctUntilChanged` filters out repeats. The lock is re-entered by callers that already
     * hold it, which Java monitors allow.
     */
    private void updateSubscribedTracks()
    {
        synchronized (subscribedObservers)
        {
            for (String trackId : subscribedObservers.keySet())
                subscribedObservers.get(trackId).notify(findBestOverlayForTrackId(trackId));
        }
    }

    /**
     * Scans backwards from the cursor for the most recent record of this track. Example: records
     * for tracks A, B, B at indexes 0 to 2 and cursor 2 give index 0 for A and index 2 for B; an
     * unknown track or cursor -1 gives `Empty`.
     */
    private OverlayData findBestOverlayForTrackId(String trackId)
    {
        if (sortedCollectionIndex >= 0)
        {
            for(int i = sortedCollectionIndex;  i >= 0; i--)
            {
                OverlayData overlayData = sortedCollection.get(i);
                if (overlayData.TrackID != null && overlayData.TrackID.equals(trackId))
                    return overlayData;
            }
            return OverlayData.Empty;
        }
        else
            return OverlayData.Empty;
    }

    /**
     * Opens the collection only for the first subscriber; later calls find it set and do nothing.
     */
    private synchronized void initializeCollection()
    {
        if (overlayDataCollection == null && subscribedObservers.size() > 0)
        {
            currentInstant = new Instant(0);
            overlayDataCollection = proxy.getCollection("Ovl", OverlayData.class);

            // The initial snapshot starts with cursor -1, so no record counts as current until the
            // first clock tick moves the cursor.
            sortedCollection = Iterables.monoFrom(overlayDataCollection).toList();
            sortedCollectionIndex = -1;
            Collections.sort(sortedCollection, comparator);

            // Completion of the collection is not forwarded, and events pass a 3050 ms throttle
            // before the handler runs.
            collectionSubscription = Observables.from(overlayDataCollection)
                    .noPropagateComplete()
                    .throttle(3050, TimeUnit.MILLISECONDS)
                    .subscribe(new Observer<CollectionEvent<OverlayData>>() {
                        @Override
                        public void onNext(CollectionEvent<OverlayData> t) {
                            // The whole collection is re-read and sorted instead of applying the
                            // single event, and sorting happens before taking the lock so clock
                            // ticks are blocked only for the swap and cursor update.
                            List<OverlayData> refreshed = Iterables.monoFrom(overlayDataCollection).toList();
                            Collections.sort(refreshed, comparator);
                            synchronized (subscribedObservers)
                            {
                                sortedCollection = refreshed;
                                updateCurrentIndex();
                                // Notifies even when the cursor did not move, since a refresh can
                                // change records without moving it.
                                updateSubscribedTracks();
                            }
                        }
                    });

            // Clock ticks are handled on the thread pool. currentInstant and the sorted list are
            // shared with the collection handler under the subscribedObservers lock.
            videoClockSubscription = Observables.from(videoClock).observeOn(ThreadPoolScheduler.instance).subscribe(new Observer<Instant>() {
                @Override
                public void onNext(Instant t) {
                    synchronized (subscribedObservers)
                    {
                        currentInstant = t;
                        updateCurrentIndex();
                    }
                }
            });
        }
    }

    /**
     * Subscriptions are disposed before the list is cleared and the collection released, so no
     * handler runs against a cleared list.
     */
    private void finalizeCollection()
    {
        if (subscribedObservers.size() <= 0 && overlayDataCollection != null)
        {
            videoClockSubscription.dispose();
            videoClockSubscription = null;

            collectionSubscription.dispose();
            collectionSubscription = null;

            sortedCollection.clear();
            sortedCollectionIndex = -1;
            overlayDataCollection.dispose();
            overlayDataCollection = null;
        }
    }

    /**
     * Each selector instance owns one text provider and parser and reuses them on every call.
     */
    private static Func<OverlayData, OverlayEntry> overlayEntryFromOverlayDataSelector(final IPathComposer pathComposer, final String overlayDataFolderUrl)
    {
        return new  Func<OverlayData, OverlayEntry>()
        {
            private IContentProvider<String> textProvider = new HttpTextProvider();
            private IParser<OverlayEntry> overlayEntryParser = new OverlayEntryParser();

            @Override
            public OverlayEntry invoke(OverlayData data)
            {
                if (overlayDataFolderUrl.equals(""))
                    return OverlayEntry.Invalid;

                // The path is built from the folder URL and the record itself; a failed fetch
                // yields `OverlayEntry.Invalid` rather than an exception.
                String resourcePath = pathComposer.compose(overlayDataFolderUrl, data);
                Exceptional<String> textDataResource = textProvider.getContent(resourcePath);

                return textDataResource.hasValue() ?
                        overlayEntryParser.parse(textDataResource.value()) :
                        OverlayEntry.Invalid;
            }
        };
    }

    private static Func<OverlayEntry.PngEntry, Har> harFromPngEntrySelector(final IPathComposer pathComposer, final String overlayDataRenderingFolderUrl, final IProductLogger logger)
    {
        return new  Func<OverlayEntry.PngEntry, Har>()
        {
            private IContentProvider<String> textProvider = new HttpTextProvider();
            private IParser<Har> harParser = new HarParser();

            @Override
            public Har invoke(OverlayEntry.PngEntry pngEntry)
            {
                if (overlayDataRenderingFolderUrl.equals(""))
                    return Har.Invalid;

                String resourcePath;
                // The path composer is shared and stateful: setting "ResourceURI" and composing
                // must happen under one lock, or the HTML selector could compose with this entry's
                // URI or the reverse.
                synchronized (pathComposer)
                {
                    pathComposer.setEntry("ResourceURI", pngEntry.HARXMLUri);
                    resourcePath = pathComposer.compose(overlayDataRenderingFolderUrl);
                }
                logger.deliverLog(LoggingLevel.VERBOSE, "Loading overlay resource, type: XML, URL: " + String.valueOf(resourcePath), "info", "DataOverlays");

                Exceptional<String> textDataResource = textProvider.getContent(resourcePath);

                return textDataResource.hasValue() ?
                        harParser.parse(textDataResource.value()) :
                        Har.Invalid;
            }
        };
    }

    /**
     * No fetch happens here; the item only carries the composed URI plus the PNG entry's alignment
     * and size.
     */
    private static Func<OverlayEntry.PngEntry, HtmlItem> htmlItemFromPngEntrySelector(final IPathComposer pathComposer, final String overlayHtmlDataFolderUrl, final IProductLogger logger)
    {
        return new  Func<OverlayEntry.PngEntry, HtmlItem>()
        {
            @Override
            public HtmlItem invoke(OverlayEntry.PngEntry pngEntry)
            {
                HtmlItem htmlItem = new HtmlItem();

                synchronized (pathComposer)
                {
                    pathComposer.setEntry("ResourceURI", pngEntry.HTMLUri);
                    htmlItem.Uri = pathComposer.compose(overlayHtmlDataFolderUrl);
                }
                logger.deliverLog(LoggingLevel.VERBOSE, "Loading overlay resource, type: HTML, URL: " + String.valueOf(htmlItem.Uri), "info", "DataOverlays");
                htmlItem.location = pngEntry.Alignment;
                htmlItem.width = pngEntry.Width;
                htmlItem.height = pngEntry.Height;
                return htmlItem;
            }
        };
    }

    /**
     * Picks the PNG variant for the configured target that best fits the screen; with no entries
     * or no target match it returns a new default `PngEntry`, never null.
     */
    private static Func<OverlayEntry, OverlayEntry.PngEntry> pngEntryFromOverlayEntrySelector(final IPathComposer pathComposer, final Context context, final String target)
    {
        return new Func<OverlayEntry, OverlayEntry.PngEntry>()
        {
            @Override
            public OverlayEntry.PngEntry invoke(OverlayEntry input)
            {
                OverlayEntry.PngEntry output = null;
                if (input == null || input.PngEntries == null || input.PngEntries.size() <= 0)
                    return new OverlayEntry.PngEntry();

                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int inputWidth = metrics.widthPixels;
                int inputHeight = metrics.heightPixels;
                // These start at MAX_VALUE and take the deltas of the first match, so a later
                // entry must be closer to the screen size to replace it.
                int outputWidth = Integer.MAX_VALUE;
                int outputHeight = Integer.MAX_VALUE;

                Iterator<OverlayEntry.PngEntry> entries = Iterables.monoFrom(input.PngEntries).where(new Predicate<OverlayEntry.PngEntry>()
                {
                    @Override
                    public Boolean invoke(OverlayEntry.PngEntry pngEntry)
                    {
                        // The target string is composed for each entry and compared ignoring case.
                        return pngEntry.Target.equalsIgnoreCase(pathComposer.compose(target));
                    }
                }).iterator();

                while (entries.hasNext())
                {
                    OverlayEntry.PngEntry pngEntry = entries.next();
                    // the first matching entry is taken as is; later ones replace it only when closer to the screen size
                    if (output == null)
                    {
                        output = pngEntry;
                        outputWidth = Math.abs(pngEntry.TargetWidth - inputWidth);
                        outputHeight = Math.abs(pngEntry.TargetHeight - inputHeight);
                    }
                    else
                    {
                        int outDeltaWidth = Math.abs(pngEntry.TargetWidth - inputWidth);
                        int outDeltaHeight = Math.abs(pngEntry.TargetHeight - inputHeight);

                        // A later entry wins only if it is smaller than the screen in both
                        // dimensions and closer in both. Example on a 1920x1080 screen: a first
                        // entry of 2560x1440 (deltas 640, 360) is replaced by 1600x900 (deltas
                        // 320, 180), but never by 2400x1200, which is larger than the screen.
                        if (pngEntry.TargetWidth < inputWidth && pngEntry.TargetHeight < inputHeight && outDeltaWidth < outputWidth && outDeltaHeight < outputHeight)
                        {
                            output = pngEntry;
                            outputWidth = outDeltaWidth;
                            outputHeight = outDeltaHeight;
                        }
                    }
                }

                if (output == null)
                    output = new OverlayEntry.PngEntry();
                return output;
            }
        };
    }

	/**
	 * Ascending by time code, with null records or null time codes sorted first and two such
	 * values equal; `desc` negates the result. Example: a null time code against 1000 gives -1
	 * ascending and 1 descending.
	 */
	private static Comparator<OverlayData> byTimeCode(final boolean desc)
	{
		return new Comparator<OverlayData>()
		{
			@Override
			public int compare(final OverlayData first, final OverlayData second)
			{
				int out = 0;

				if (first != null || second != null) {
                    if (first == null || first.TimeCode == null) out = (second == null || second.TimeCode == null) ? 0 : -1;
                    else if (second == null || second.TimeCode == null) out = 1;
                    else out = first.TimeCode.compareTo(second.TimeCode);
                }

				return desc ? -out : out;
			}
		};
	}

    /**
     * Fans one track's latest record out to its subscribers and counts them; `count` is changed
     * only while callers hold the `subscribedObservers` lock.
     */
    static class OverlayDataObserver implements IDisposable
    {
        private ISubject<OverlayData> subject;
        private int count;

        public OverlayDataObserver()
        {
            // Replays the last record to each new subscriber and delivers values on the thread
            // pool.
            subject = new ReplaySubject<OverlayData>(1, ThreadPoolScheduler.instance);
        }

        public int getObserverCount()
        {
            return count;
        }

        public void notify(OverlayData overlayData)
        {
            subject.onNext(overlayData);
        }

        public IDisposable subscribe(IObserver<OverlayData> observers)
        {
            count++;

            // `distinctUntilChanged` is applied per subscriber, so one subscriber does not see the
            // same record twice in a row, as happens when every track is notified after each
            // cursor move.
            final IDisposable subjectDisposable = Observables.from(subject).distinctUntilChanged().subscribe(observers);

            return new IDisposable() {
                @Override
                public void dispose() {
                    subjectDisposable.dispose();
                    count--;
                }
            };
        }

        public void dispose()
        {
            subject.dispose();
        }
    }
}
