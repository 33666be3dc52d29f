/*
 * Keeps a keyed collection in step with remote data, driven by the sentinels it subscribes to at
 * construction. The first valid sentinel loads a full snapshot and then fragments up to the
 * sentinel's number; later sentinels fetch only fragments after the last applied. Each applied
 * change is published as a CollectionEvent, and progressive is -1 until something loads.
 */
package com.renrovo.commons.pushengine;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Subject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartPullCollection<T> implements IPushCollection<T>, IDisposable, IObserver<Sentinel> {

    private IRetrievable<Full<T>> fullRetriever;
    private IRetrievable<Fragment<T>> fragmentRetriever;

    private long progressive;
    private Map<String, T> items;
    private ISubject<CollectionEvent<T>> collectionChanged;
    private IDisposable subscription;
    private IProductLogger logger;

    public SmartPullCollection(IObservable<Sentinel> sentinels, IRetrievable<Full<T>> fullRetriever, IRetrievable<Fragment<T>> fragmentRetriever, IProductLogger logger){
        this(sentinels, fullRetriever, fragmentRetriever);
        this.logger = logger;
    }

    public SmartPullCollection(IObservable<Sentinel> sentinels, IRetrievable<Full<T>> fullRetriever, IRetrievable<Fragment<T>> fragmentRetriever){

        this.progressive = -1;
        this.fullRetriever = fullRetriever;
        this.fragmentRetriever = fragmentRetriever;
        this.items = new ConcurrentHashMap<String, T>();
        this.collectionChanged = new Subject<CollectionEvent<T>>();
        this.subscription = sentinels.subscribe(this);

    }

    @Override
    public void onNext(Sentinel sentinel) {
        // Sentinel.Invalid is matched by reference, and the active flag is not consulted.
        if(sentinel != null && sentinel != Sentinel.Invalid) {
            log("Retrieved a new Sentinel with version " + sentinel.getProgressive(), "info");
            // If no snapshot loads and fragment 0 is missing, progressive stays -1 and the next
            // sentinel tries the full load again.
            if (this.progressive == -1) {
                retrieveFull(sentinel.getGuid(), sentinel.getProgressive());
                // Events raised by fragments during the load were already published before this
                // reset; the reset and one add per stored item then let subscribers rebuild from
                // the merged state.
                this.collectionChanged.onNext(CollectionEvent.<T>reset());

                for(T item : this.items.values()) {
                    this.collectionChanged.onNext(CollectionEvent.add(item));
                }
            } else {
                retrieveFragments(sentinel.getProgressive());
            }
        }
    }

    private void retrieveFull(String guid, long version) {
        log("Retrieving full for version " + version, "info");
        // The snapshot is requested by the sentinel's g value, while fragments are requested by
        // number.
        Exceptional<Full<T>> fullExc = this.fullRetriever.retrieve(guid);
        if (!fullExc.hasValue()) {
            // With no snapshot, progressive is still -1, so fragments are fetched from 0.
            retrieveFragments(version);
        } else {
            Full<T> full = fullExc.value();
            for (Full<T>.Item item:full.getItems()) {
                this.items.put(item.getKey(), item.getItem());
            }
            // Progressive comes from the snapshot, not the sentinel; a snapshot parsed as empty
            // reports -1, so fragments are then fetched from 0. Snapshot items are stored without
            // events.
            this.progressive = full.getProgressive();
            if (this.progressive < version) {
                retrieveFragments(version);
            }
        }
    }

    private void retrieveFragments(long version){
        log("Retrieving fragment for version " + version, "info");
        // Applies fragments in order, advancing progressive after each, so at 4 with version 7 it
        // requests 5, 6 and 7; a version not above progressive fetches nothing.
        for(long p = this.progressive + 1; p <= version; p++) {
            Exceptional<Fragment<T>> fragmentExc = this.fragmentRetriever.retrieve(Long.valueOf(p).toString());
            if (!fragmentExc.hasValue()){
                log("No fragment for version " + p, "warning");
                // Stopping at the first missing fragment leaves progressive at the last applied
                // one, so the next sentinel retries from that gap.
                break;
            }
            for(Fragment<T>.Event fEvent : fragmentExc.value().getEvents()){
                updateCollectionFromEvent(fEvent);
            }
            this.progressive = p;
        }
    }

    private void updateCollectionFromEvent(Fragment<T>.Event event) {
        // Codes 2, 3, 1 and 0 add, update, remove and clear; any other code, including the parser
        // default -1, is ignored.
        switch (event.getEventType()) {
            case 2:
                // The item is stored even for an existing key, but an add event is sent only for a
                // new key.
                if (this.items.put(event.getKey(), event.getNew()) == null) {
                    this.collectionChanged.onNext(CollectionEvent.add(event.getNew()));
                }
                break;
            case 3:
                // An update for an unknown key still stores the item but sends no event.
                if (this.items.put(event.getKey(), event.getNew()) != null) {
                    this.collectionChanged.onNext(CollectionEvent.update(event.getOld(), event.getNew()));
                }
                break;
            case 1:
                // The notice carries the event's old item, not the value removed from the map.
                if (items.remove(event.getKey()) != null){
                    this.collectionChanged.onNext(CollectionEvent.remove(event.getOld()));
                }
                break;
            case 0:
                log("Resetting collection", "info");
                this.items.clear();
                this.collectionChanged.onNext(CollectionEvent.<T>reset());
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e) {
        log("Exception caught while retrieving the sentinel: " + e, "error");
        this.collectionChanged.onError(e);
    }

    @Override
    public void onCompleted() {
        log("Sentinel signaled completion", "info");
        this.collectionChanged.onCompleted();
    }

    @Override
    public Iterator<T> iterator() {
        return this.items.values().iterator();
    }

    @Override
    public void dispose() {
        this.subscription.dispose();
        this.collectionChanged.onCompleted();
    }

    @Override
    public IDisposable subscribe(IObserver<CollectionEvent<T>> observer) {
        log("Added new subscription with observer: " + observer, "info");
        return this.collectionChanged.subscribe(observer);
    }

    private void log(String message, String category) {
        if (this.logger != null) {
            this.logger.deliverLog(LoggingLevel.DEBUG, message, category, "smartpull collection");
        }
    }
}
