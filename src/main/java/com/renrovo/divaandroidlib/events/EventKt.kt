/*
 * Adds helpers on Event: a lambda wrapped as a Disposable, a subscription whose handler is posted
 * to the main handler, and combine overloads that merge two to six events into one event of
 * tuples. Each combine subscribes to every source and stores those subscriptions in the result's
 * disposables. When any source fires, it reads each source's last value in order through nested
 * last callbacks and triggers the result with the tuple. Each source also gets a disposable that
 * decrements a counter shared across the sources, and the result is disposed when that counter
 * reaches zero.
 */
@file:JvmName("EventKt")

package com.renrovo.divaandroidlib.events

import com.renrovo.divaandroidlib.utils.DivaHandlers

/**
 * Each call to dispose() runs function. combine uses this so that a source's disposal calls back
 * into its shared counter.
 */
internal fun disposableFun(function: () -> Unit) =
        object : Disposable {
            override fun dispose() {
                function()
            }
        }

/**
 * The handler is not called inline but posted to DivaHandlers.main, so it runs later on that
 * handler rather than on the thread that triggered the event.
 */
fun <T> Event<T>.subscribeCompletion(target: Any, handler: (T) -> Unit): Subscription<T> {
    val subscription = this.subscribe(target, { t ->
        DivaHandlers.main.post {
            // Null values are dropped here and never reach the handler.
            t?.let { handler(it) }
        }
    })
    AllocationTracker - subscription
    AllocationTracker + subscription
    return subscription
}

/**
 * The result fires whenever either source fires. Its tuple comes from whatever last supplies for a
 * and b at that moment, so the source that fired is paired with the other source's latest value.
 */
fun <A, B> combine(a: Event<A>, b: Event<B>): Event<Tuple2<A, B>> {
    val result = Event<Tuple2<A, B>>()
    // The closures reach the result only through Weak, and each use goes through get() with ?., so
    // they do nothing when get() returns null.
    val streamWeak = Weak(result)
    val trigger = {
        a.last { va ->
            b.last { vb ->
                streamWeak.get()?.trigger(Tuple2(va, vb))
            }
        }
    }
    // Storing the subscriptions in result.disposables ties them to the result's lifetime.
    result.disposables += a.subscribe(disposed = false) { trigger() }
    result.disposables += b.subscribe(disposed = false) { trigger() }
    // The combined event is disposed once every source has been disposed.
    var count = 2
    val disposeInlined = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }
    // Both sources share one lambda, and therefore one count, so the result is disposed only after
    // both sources have run their disposables.
    a.disposables += disposableFun(disposeInlined)
    b.disposables += disposableFun(disposeInlined)
    return result
}

/**
 * Follows the same pattern as the two-source combine, with the tuple built by nesting three last
 * calls.
 */
fun <A, B, C> combine(a: Event<A>, b: Event<B>, c: Event<C>): Event<Tuple3<A, B, C>> {
    val result = Event<Tuple3<A, B, C>>()
    val streamWeak = Weak(result)
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    streamWeak.get()?.trigger(Tuple3(va, vb, vc))
                }
            }
        }
    }
    result.disposables += a.subscribe(disposed = false) { trigger() }
    result.disposables += b.subscribe(disposed = false) { trigger() }
    result.disposables += c.subscribe(disposed = false) { trigger() }
    // The count starts at 3, one per source, so the third disposal to run disposes the result.
    var count = 3
    val disposeInlined = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }
    a.disposables += disposableFun(disposeInlined)
    b.disposables += disposableFun(disposeInlined)
    c.disposables += disposableFun(disposeInlined)
    return result
}

/**
 * Follows the same pattern with four sources. Any of the four firing triggers a Tuple4 built from
 * the last value of each.
 */
fun <A, B, C, D> combine(a: Event<A>, b: Event<B>, c: Event<C>, d: Event<D>): Event<Tuple4<A, B, C, D>> {
    val result = Event<Tuple4<A, B, C, D>>()
    val streamWeak = Weak(result)
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        streamWeak.get()?.trigger(Tuple4(va, vb, vc, vd))
                    }
                }
            }
        }
    }
    result.disposables += a.subscribe(disposed = false) { trigger() }
    result.disposables += b.subscribe(disposed = false) { trigger() }
    result.disposables += c.subscribe(disposed = false) { trigger() }
    result.disposables += d.subscribe(disposed = false) { trigger() }
    // The count starts at 4; disposals of a, b, c and d each take one off, and the result is
    // disposed after the fourth.
    var count = 4
    val disposeInlined = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }
    a.disposables += disposableFun(disposeInlined)
    b.disposables += disposableFun(disposeInlined)
    c.disposables += disposableFun(disposeInlined)
    d.disposables += disposableFun(disposeInlined)
    return result
}

/**
 * Follows the same pattern with five sources, reading each source's last value through five nested
 * last calls.
 */
fun <A, B, C, D, E> combine(a: Event<A>, b: Event<B>, c: Event<C>, d: Event<D>, e: Event<E>): Event<Tuple5<A, B, C, D, E>> {
    val result = Event<Tuple5<A, B, C, D, E>>()
    val streamWeak = Weak(result)
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        e.last { ve ->
                            streamWeak.get()?.trigger(Tuple5(va, vb, vc, vd, ve))
                        }
                    }
                }
            }
        }
    }
    result.disposables += a.subscribe(disposed = false) { trigger() }
    result.disposables += b.subscribe(disposed = false) { trigger() }
    result.disposables += c.subscribe(disposed = false) { trigger() }
    result.disposables += d.subscribe(disposed = false) { trigger() }
    result.disposables += e.subscribe(disposed = false) { trigger() }
    // The count starts at 5, one per source registered below.
    var count = 5
    val disposeInlined = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }
    a.disposables += disposableFun(disposeInlined)
    b.disposables += disposableFun(disposeInlined)
    c.disposables += disposableFun(disposeInlined)
    d.disposables += disposableFun(disposeInlined)
    e.disposables += disposableFun(disposeInlined)
    return result
}

/**
 * Follows the same pattern with six sources, and any of them firing triggers a Tuple6.
 */
fun <A, B, C, D, E, F> combine(a: Event<A>, b: Event<B>, c: Event<C>, d: Event<D>, e: Event<E>, f: Event<F>): Event<Tuple6<A, B, C, D, E, F>> {
    val result = Event<Tuple6<A, B, C, D, E, F>>()
    val streamWeak = Weak(result)
    val trigger = {
        a.last { va ->
            b.last { vb ->
                c.last { vc ->
                    d.last { vd ->
                        e.last { ve ->
                            f.last { vf ->
                                streamWeak.get()?.trigger(Tuple6(va, vb, vc, vd, ve, vf))
                            }
                        }
                    }
                }
            }
        }
    }
    result.disposables += a.subscribe(disposed = false) { trigger() }
    result.disposables += b.subscribe(disposed = false) { trigger() }
    result.disposables += c.subscribe(disposed = false) { trigger() }
    result.disposables += d.subscribe(disposed = false) { trigger() }
    result.disposables += e.subscribe(disposed = false) { trigger() }
    result.disposables += f.subscribe(disposed = false) { trigger() }
    // The count starts at 6, and the result is disposed only after all six sources have run their
    // disposables.
    var count = 6
    val disposeInlined = {
        count -= 1
        if (count == 0) {
            streamWeak.get()?.dispose()
        }
    }
    a.disposables += disposableFun(disposeInlined)
    b.disposables += disposableFun(disposeInlined)
    c.disposables += disposableFun(disposeInlined)
    d.disposables += disposableFun(disposeInlined)
    e.disposables += disposableFun(disposeInlined)
    f.disposables += disposableFun(disposeInlined)
    return result
}

/**
 * Triggers an event that carries no value.
 */
fun Event<Unit>.trigger() = trigger(Unit)
