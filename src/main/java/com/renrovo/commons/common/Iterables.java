/*
 * Gives lazy, chainable queries over an Iterable or an array. monoFrom wraps the source in a Mono,
 * and each operator (where, select, selectMany, concat, sample) returns a new Mono whose iterator
 * walks the previous one only as elements are pulled. So a chain does no work until it is
 * iterated, and it walks its source again on every iteration. The filtering and mapping iterators
 * build on Lookahead, which fetches one element ahead so that hasNext can answer. The terminal
 * methods (firstOrDefault, contains, size, toList, toConcurrentLinkedQueue) walk the chain right
 * away.
 */
package com.renrovo.commons.common;

import com.renrovo.commons.reactive.Func;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Lazy query operators over an Iterable: monoFrom wraps one, each operator gives a new view that
 * walks its source when it is iterated.
 */
public final class Iterables {
    /**
     * The class only holds static helpers, so it cannot be instantiated.
     */
    private Iterables() { }

    public static <T> Mono<T> monoFrom(Iterable<T> source) {
        // A Mono is returned as it is rather than wrapped a second time; a null source becomes an
        // empty sequence.
        if (source instanceof Mono) {
            return (Mono<T>) source;
        }
        return new Mono<T>(source == null ? Collections.<T>emptyList() : source);
    }

    public static <T> Mono<T> monoFrom(T[] source) {
        // Arrays.asList is a view backed by the array, so array writes made before the Mono is
        // iterated show up in it.
        return new Mono<T>(source == null ? Collections.<T>emptyList() : java.util.Arrays.asList(source));
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        // Sorts the list in place; Collections.sort is stable, so elements that compare equal keep
        // their order.
        Collections.sort(list, comparator);
    }

    /** Iterator over nothing. */
    public static class NullIterator<T> implements Iterator<T> {
        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public T next() {
            throw new NoSuchElementException();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /** Base of the lazy views: iterates by pulling the next element that the view gives. */
    private abstract static class Lookahead<T> implements Iterator<T> {
        private boolean ready;
        private boolean done;
        private T next;

        /** Sets the next element with yield, or returns false at the end. */
        protected abstract boolean advance();

        protected final boolean emit(T value) {
            next = value;
            return true;
        }

        @Override
        public boolean hasNext() {
            // advance runs at most once per element: repeated hasNext calls reuse the pending
            // element. Once advance returns false, done stays set and the source is never polled
            // again.
            if (!ready && !done) {
                ready = advance();
                done = !ready;
            }
            return ready;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Clearing ready makes the next hasNext pull a fresh element instead of returning this
            // one twice.
            ready = false;
            return next;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    public static class Mono<T> implements Iterable<T> {
        private final Iterable<T> source;

        Mono(Iterable<T> source) {
            this.source = source;
        }

        @Override
        public Iterator<T> iterator() {
            // The source's own iterator is handed out, so each for-each pass re-walks the whole
            // chain from the original source.
            return source.iterator();
        }

        public Mono<T> where(final Func<? super T, Boolean> predicate) {
            final Iterable<T> src = source;
            return new Mono<T>(new Iterable<T>() {
                @Override
                public Iterator<T> iterator() {
                    final Iterator<T> it = src.iterator();
                    return new Lookahead<T>() {
                        @Override
                        protected boolean advance() {
                            while (it.hasNext()) {
                                T v = it.next();
                                Boolean ok = predicate.invoke(v);
                                // A null predicate result counts as false, so the element is
                                // skipped.
                                if (ok != null && ok) {
                                    return emit(v);
                                }
                            }
                            return false;
                        }
                    };
                }
            });
        }

        public <R> Mono<R> select(final Func<? super T, R> selector) {
            final Iterable<T> src = source;
            return new Mono<R>(new Iterable<R>() {
                @Override
                public Iterator<R> iterator() {
                    final Iterator<T> it = src.iterator();
                    return new Lookahead<R>() {
                        @Override
                        protected boolean advance() {
                            // The selector runs once per element, at the moment it is pulled. Null
                            // results are passed on, because emit returns true whatever the value.
                            return it.hasNext() && emit(selector.invoke(it.next()));
                        }
                    };
                }
            });
        }

        public <R> Mono<R> selectMany(final Func<? super T, ? extends Iterable<R>> selector) {
            final Iterable<T> src = source;
            return new Mono<R>(new Iterable<R>() {
                @Override
                public Iterator<R> iterator() {
                    final Iterator<T> it = src.iterator();
                    return new Lookahead<R>() {
                        Iterator<R> inner = new NullIterator<R>();

                        @Override
                        protected boolean advance() {
                            // Empty or null inner sequences are skipped by looping. For example,
                            // [[1,2],[],null,[3]] yields 1, 2, 3.
                            while (!inner.hasNext()) {
                                if (!it.hasNext()) {
                                    return false;
                                }
                                Iterable<R> next = selector.invoke(it.next());
                                inner = next == null ? new NullIterator<R>() : next.iterator();
                            }
                            return emit(inner.next());
                        }
                    };
                }
            });
        }

        public Mono<T> concat(final Iterable<T> other) {
            final Iterable<T> src = source;
            return new Mono<T>(new Iterable<T>() {
                @Override
                public Iterator<T> iterator() {
                    final Iterator<T> first = src.iterator();
                    // Both iterators are created when iteration starts, so other must be non-null
                    // then, even if first is never exhausted.
                    final Iterator<T> second = other.iterator();
                    return new Lookahead<T>() {
                        @Override
                        protected boolean advance() {
                            if (first.hasNext()) {
                                return emit(first.next());
                            }
                            return second.hasNext() && emit(second.next());
                        }
                    };
                }
            });
        }

        /** Every step-th element, starting with the first. */
        public Mono<T> sample(final int step) {
            final Iterable<T> src = source;
            return new Mono<T>(new Iterable<T>() {
                @Override
                public Iterator<T> iterator() {
                    final Iterator<T> it = src.iterator();
                    return new Lookahead<T>() {
                        // Each iterator keeps its own count, so a new iteration starts sampling
                        // from the first element again.
                        int index;

                        @Override
                        protected boolean advance() {
                            while (it.hasNext()) {
                                T v = it.next();
                                // A step of zero or less acts as 1. With step 3 over a..g, indices
                                // 0, 3 and 6 give a, d, g.
                                if (index++ % Math.max(step, 1) == 0) {
                                    return emit(v);
                                }
                            }
                            return false;
                        }
                    };
                }
            });
        }

        /** The first element, or null when there is none. */
        public T firstOrDefault() {
            Iterator<T> it = source.iterator();
            // A null result is ambiguous: the sequence may be empty, or its first element may be
            // null.
            return it.hasNext() ? it.next() : null;
        }

        /** The first element, or the default value when there is none. */
        public T firstOrDefault(T defaultValue) {
            Iterator<T> it = source.iterator();
            return it.hasNext() ? it.next() : defaultValue;
        }

        public boolean contains(T value) {
            for (T v : source) {
                // Uses equals, with null matching only null, and stops at the first match.
                if (value == null ? v == null : value.equals(v)) {
                    return true;
                }
            }
            return false;
        }

        public int size() {
            int n = 0;
            // Counts by walking the whole chain on each call, so it rerun every where and select
            // along the way.
            for (Iterator<T> it = source.iterator(); it.hasNext(); it.next()) {
                n++;
            }
            return n;
        }

        public List<T> toList() {
            List<T> list = new ArrayList<T>();
            // Copies the current elements into a new list that later changes to the source do not
            // affect.
            for (T v : source) {
                list.add(v);
            }
            return list;
        }

        public ConcurrentLinkedQueue<T> toConcurrentLinkedQueue() {
            ConcurrentLinkedQueue<T> queue = new ConcurrentLinkedQueue<T>();
            for (T v : source) {
                // ConcurrentLinkedQueue rejects null, so a null element makes this throw a
                // NullPointerException.
                queue.add(v);
            }
            return queue;
        }
    }
}
