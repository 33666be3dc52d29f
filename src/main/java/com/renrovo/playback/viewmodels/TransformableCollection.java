/*
 * Combines an item source (an Iterable) and a stream of CollectionEvent changes into one
 * IPushCollection, and builds derived collections by applying the same operator to both halves:
 * the items go through Iterables.monoFrom and the changes through Observables.from. iterator() and
 * subscribe() hand straight off to the two stored sources. fromChanges rebuilds a list from pushed
 * events. The observable form of where keeps the current predicate in a shared Holder and emits
 * synthetic add and remove events whenever that predicate is replaced. The subscriptions these two
 * create are released only by the returned collection's dispose.
 */
package com.renrovo.playback.viewmodels;

import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.pushengine.CollectionEvent;
import com.renrovo.commons.pushengine.IPushCollection;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObservable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.IScheduler;
import com.renrovo.commons.reactive.ISubject;
import com.renrovo.commons.reactive.Observable;
import com.renrovo.commons.reactive.Observables;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.commons.reactive.Subject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TransformableCollection<T> implements IPushCollection<T> {
    /**
     * Read at iteration time by every derived collection's item view.
     */
    private Iterable<T> sourceItems;
    /**
     * Passed to each caller of subscribe, so every subscriber gets its own subscription to this
     * stream.
     */
    private IObservable<CollectionEvent<T>> sourceChanges;

    public static <T> TransformableCollection<T> from(IPushCollection<T> sourceCollection) {
        // An existing TransformableCollection is returned as is rather than wrapped again; any
        // other collection fills both the item and the change role itself.
        return (sourceCollection instanceof TransformableCollection) ? (TransformableCollection<T>) sourceCollection : new TransformableCollection<T>(sourceCollection);
    }

    public static <T> TransformableCollection<T> from(Iterable<T> sourceItems, IObservable<CollectionEvent<T>> sourceChanges) {
        return new TransformableCollection<T>(sourceItems, sourceChanges);
    }

    /**
     * The list starts empty and is filled only by events pushed after this subscription is made,
     * so items that already existed in the source are not included unless the source replays them.
     */
    public static <T> TransformableCollection<T> fromChanges(IObservable<CollectionEvent<T>> sourceChanges) {
        final List<T> items = new ArrayList<T>();
        final IDisposable subscription = sourceChanges.subscribe(new Observer<CollectionEvent<T>>() {
            @Override
            public final void onNext(CollectionEvent<T> change) {
                switch (change.action) {
                    case Add:
                        // Add always appends at the end, whatever position the item had in the
                        // source.
                        items.add(change.newItem);
                        break;
                    case Remove:
                        // List.remove(Object) drops only the first equal element; removing an item
                        // that is not present is a no-op.
                        items.remove(change.oldItem);
                        break;
                    case Update:
                        // Update replaces in place, e.g. [a,b,c] with old b and new x: the index
                        // is 1, removal gives [a,c] and insertion gives [a,x,c]; when old is
                        // absent the new item is not added at all.
                        int oldIndex = items.indexOf(change.oldItem);
                        if (oldIndex >= 0) {
                            items.remove(oldIndex);
                            items.add(oldIndex, change.newItem);
                        }
                        break;
                    case Reset:
                        items.clear();
                        break;
                }
            }

            @Override
            public final void onError(Exception e) {

            }
        });

        // Overriding dispose here stops the list from being updated once the collection is
        // disposed.
        return new TransformableCollection<T>(items, sourceChanges) {
            @Override
            public void dispose() {
                super.dispose();
                subscription.dispose();
            }
        };
    }

    /**
     * The same object supplies both the items and the change stream.
     */
    private TransformableCollection(IPushCollection<T> sourceCollection) {
        this.sourceItems = sourceCollection;
        this.sourceChanges = sourceCollection;
    }

    private TransformableCollection(Iterable<T> sourceItems, IObservable<CollectionEvent<T>> sourceChanges) {
        this.sourceItems = sourceItems;
        this.sourceChanges = sourceChanges;
    }

    @Override
    public Iterator<T> iterator() {
        return sourceItems.iterator();
    }

    @Override
    public IDisposable subscribe(IObserver<CollectionEvent<T>> changesObserver) {
        return sourceChanges.subscribe(changesObserver);
    }

    @Override
    public void dispose() {
    }

    /**
     * Until the windows stream pushes its first predicate, the filter rejects everything, so the
     * result iterates as empty and forwards no source changes.
     */
    public TransformableCollection<T> where(IObservable<Predicate<T>> windows) {
        final Holder<Predicate<T>> lastPredicate = new Holder<Predicate<T>>();
        final ISubject<CollectionEvent<T>> changes = new Subject<CollectionEvent<T>>();

        final com.renrovo.commons.reactive.Predicate<T> currentFilter = new com.renrovo.commons.reactive.Predicate<T>() {
            @Override
            public Boolean invoke(T item) {
                // A null current predicate counts as rejecting the item.
                return (lastPredicate.getValue() != null) ? lastPredicate.getValue().invoke(item) : false;
            }
        };

        // inoltro le modifiche della sorgente che passano il filtro corrente
        final IDisposable changesSubscription = Observables.from(sourceChanges)
        		.where(eventPredicate(currentFilter))
                .subscribe(new Observer<CollectionEvent<T>>() {
                    @Override
                    public void onNext(CollectionEvent<T> obj) {
                        changes.onNext(obj);
                    }
                });

        // gestisco modifiche al predicato indotte da push sui window-events
        final IDisposable windowsSubscription = Observables.from(windows)
                .subscribe(new Observer<Predicate<T>>() {
                    @Override
                    public void onNext(Predicate<T> newPredicate) {
                        // The difference is taken between the previous predicate and the new one;
                        // on the first push the previous predicate is null and counts as an empty
                        // set, so every matching item arrives as an Add.
                        List<CollectionEvent<T>> virtualEvents = computeChanges(sourceItems, lastPredicate.getValue(), newPredicate);
                        // Updated before the synthetic events go out, so observers reading the
                        // items while handling them already see the new predicate applied.
                        lastPredicate.setValue(newPredicate);
                        for (CollectionEvent<T> e : virtualEvents) {
                            changes.onNext(e);
                        }
                    }
                });

        // The item view filters through currentFilter, so each iteration also sees the predicate
        // current at that time.
        return new TransformableCollection<T>(Iterables.monoFrom(sourceItems).where(currentFilter), changes) {
            @Override
            public void dispose() {
                super.dispose();
                changesSubscription.dispose();
                windowsSubscription.dispose();
            }
        };
    }

    /**
     * Fixed-predicate form: the items and the changes are filtered with the same test, and no
     * subscription is created, so dispose needs nothing extra.
     */
    public TransformableCollection<T> where(Predicate<T> predicate) {
        return new TransformableCollection<T>(
                Iterables.monoFrom(sourceItems).where(predicate),
                Observables.from(sourceChanges).where(eventPredicate(predicate)));
    }

    /**
     * Items iterate this collection first and then the other; equal items in both are kept twice,
     * and changes from both streams come through one merged stream.
     */
    public TransformableCollection<T> merge(TransformableCollection<T> sourceCollection) {
        return new TransformableCollection<T>(
                Iterables.monoFrom(sourceItems).concat(Iterables.monoFrom(sourceCollection.sourceItems)),
                Observables.from(sourceChanges).merge(sourceCollection.sourceChanges));
    }

    /**
     * The mapped event keeps its action; the selector runs only on the non-null item fields, so an
     * event without items (for instance Reset) passes through carrying only its action.
     */
    public <K> TransformableCollection<K> select(final Func<T, K> selector) {
        return new TransformableCollection<K>(
                Iterables.monoFrom(sourceItems).select(selector),
                Observables.from(sourceChanges).select(new Func<CollectionEvent<T>, CollectionEvent<K>>() {
                    @Override
                    public CollectionEvent<K> invoke(CollectionEvent<T> obj) {
                        CollectionEvent<K> x = new CollectionEvent<K>();
                        x.action = obj.action;

                        if (obj.newItem != null)
                            x.newItem = selector.invoke(obj.newItem);

                        if (obj.oldItem != null)
                            x.oldItem = selector.invoke(obj.oldItem);

                        return x;
                    }
                }));
    }

    /**
     * Each source event expands into one event per produced K with the same action; when newItem
     * is set, the oldItem branch is not reached.
     */
    public <K> TransformableCollection<K> selectMany(final Func<T, Iterable<K>> selector) {
        return new TransformableCollection<K>(
                Iterables.monoFrom(sourceItems).selectMany(selector),
                Observables.from(sourceChanges).selectMany(new Func<CollectionEvent<T>, Observable<CollectionEvent<K>>>() {
                    @Override
                    public Observable<CollectionEvent<K>> invoke(final CollectionEvent<T> obj) {
                        if (obj.newItem != null)
                            return Observables.fromIt(Iterables.monoFrom(selector.invoke(obj.newItem)).select(new Func<K, CollectionEvent<K>>() {
                                @Override
                                public CollectionEvent<K> invoke(K k) {
                                    CollectionEvent<K> x = new CollectionEvent<K>();
                                    x.action = obj.action;
                                    x.newItem = k;
                                    x.oldItem = null;
                                    return x;
                                }
                            }));

                        if (obj.oldItem != null)
                            return Observables.fromIt(Iterables.monoFrom(selector.invoke(obj.oldItem)).select(new Func<K, CollectionEvent<K>>() {
                                @Override
                                public CollectionEvent<K> invoke(K k) {
                                    CollectionEvent<K> x = new CollectionEvent<K>();
                                    x.action = obj.action;
                                    x.newItem = null;
                                    x.oldItem = k;
                                    return x;
                                }
                            }));

                        // An event with neither item yields a single event that carries only the
                        // action.
                        List<CollectionEvent<K>> items = new ArrayList<CollectionEvent<K>>();
                        CollectionEvent<K> x = new CollectionEvent<K>();
                        x.action = obj.action;
                        items.add(x);
                        return Observables.fromIt(items);
                    }
                }));
    }

    /**
     * throttles the collection changes pushed by the source collection
     * for the specified dueTime
     */
    public TransformableCollection<T> throttle(long dueTime, TimeUnit timeUnit) {
        return new TransformableCollection<T>(
                sourceItems,
                Observables.from(sourceChanges).throttle(dueTime, timeUnit));
    }

    /**
     * throttles the collection changes pushed by the source collection
     * for the specified dueTime and observes them on the given scheduler
     */
    public TransformableCollection<T> throttle(long dueTime, TimeUnit timeUnit, IScheduler scheduler) {
        return new TransformableCollection<T>(
                sourceItems,
                Observables.from(sourceChanges).throttle(dueTime, timeUnit).observeOn(scheduler));
    }
    
    /**
     * throttles the collection changes pushed by the source collection
     * for the specified dueTime and observes them on the given scheduler
     */
    public TransformableCollection<T> throttle(boolean preserveLastItem, long dueTime, TimeUnit timeUnit, IScheduler scheduler) {
    	return new TransformableCollection<T>(
                sourceItems,
                Observables.from(sourceChanges).throttle(preserveLastItem, dueTime, timeUnit).observeOn(scheduler));
    }

    /**
     * throttles the collection changes pushed by the source collection
     * for the specified dueTime
     */
    public TransformableCollection<T> throttle(boolean preserveLastItem, long dueTime, TimeUnit timeUnit) {
    	return new TransformableCollection<T>(
                sourceItems,
                Observables.from(sourceChanges).throttle(preserveLastItem, dueTime, timeUnit));
    }

    // private static methods

    private static <T> Predicate<CollectionEvent<T>> eventPredicate(final Predicate<T> predicate) {
        return new Predicate<CollectionEvent<T>>() {
            @Override
            public final Boolean invoke(CollectionEvent<T> collectionEvent) {
                if (predicate == null || collectionEvent == null) return false;
                switch (collectionEvent.action) {
                    case Add:
                        return predicate.invoke(collectionEvent.newItem);
                    case Remove:
                        return predicate.invoke(collectionEvent.oldItem);
                    case Update:
                        return predicate.invoke(collectionEvent.newItem)
                                || predicate.invoke(collectionEvent.oldItem);
                    default:
                        return true;
                }
            }
        };
    }

    /**
     * A null predicate counts as an empty set. Example: items [1,2,3,4], old = even gives [2,4],
     * new = greater than 2 gives [3,4], so the result is Add 3 then Remove 2; all Adds are listed
     * before all Removes, and contains() makes the cost proportional to the product of the two
     * list sizes.
     */
    private static <T> List<CollectionEvent<T>> computeChanges(Iterable<T> items,
                                                               Predicate<T> oldPredicate,
                                                               Predicate<T> newPredicate) {

        List<CollectionEvent<T>> ev = new ArrayList<CollectionEvent<T>>();
        List<T> oldItems = (oldPredicate != null) ? Iterables.monoFrom(items).where(oldPredicate).toList() : new ArrayList<T>();
        List<T> newItems = (newPredicate != null) ? Iterables.monoFrom(items).where(newPredicate).toList() : new ArrayList<T>();

        for (T item : newItems)
            if (!oldItems.contains(item))
                ev.add(CollectionEvent.add(item));

        for (T item : oldItems)
            if (!newItems.contains(item))
                ev.add(CollectionEvent.remove(item));

        return ev;
    }

    /**
     * Mutable box that lets the anonymous predicate and observer in where share and replace one
     * value, since the locals they capture must be final.
     */
    static class Holder<K> {
        private K value;

        private Holder() {
        }

        public K getValue() {
            return value;
        }

        public void setValue(final K value) {
            this.value = value;
        }
    }
}
