/*
 * Extension helpers for RxJava streams: they index each emitted item, pair each item with the one
 * before it, and log list emissions one element per line. doOnNextWithIndex zips the source with
 * the endless counter from naturalNumberIterable, so the stream ends when the source ends.
 */
package com.welredor.android.common

import com.welredor.android.logging.Logger
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Zipping with the counter gives the first item index 0, the second 1, and so on, and map then
 * strips the index off again.
 */
fun <T> Observable<T>.doOnNextWithIndex(func: (item: T, index: Int) -> Unit): Observable<T> {
    val indexIterable = naturalNumberIterable()
    return this.zipWith(indexIterable) { item, index -> item to index }
        .doOnNext { func(it.first, it.second) }
        .map { it.first }
}

// Endless sequence 0, 1, 2, ... used to index emitted items
fun naturalNumberIterable() = object : Iterable<Int> {
    override fun iterator(): Iterator<Int> {
        return object : Iterator<Int> {
            var index = 0
            override fun hasNext() = true
            /**
             * Post-increment returns the current value before raising it, so the first call yields
             * 0.
             */
            override fun next() = index++
        }
    }
}

/**
 * This Maybe variant logs at error level, while the Flowable and Observable variants log at
 * verbose level.
 */
internal inline fun <T> Maybe<List<T>>.log(logger: Logger, header: String): Maybe<List<T>> =
    doOnSuccess { list ->
        logger.e { "$header:" }
        list.forEach {
            logger.e { "$it" }
        }
    }

fun <T> Observable<T>.pairWithPrevious(): Observable<Pair<T, T>> {
    // scan emits its seed first. For items a, b it emits (null,null), (null,a), (a,b), and skip(2)
    // drops the first two, so output starts at (a,b). A single-item stream emits nothing.
    return scan(Pair<T?, T?>(null, null)) { pair: Pair<T?, T?>, item: T ->
        Pair(pair.second, item)
    }.skip(2)
        .map { Pair(it.first!!, it.second!!) }
}

internal inline fun <T> Flowable<List<T>>.log(logger: Logger, header: String) =
    doOnNext { list ->
        logger.v { "$header:" }
        list.forEach {
            logger.v { "$it" }
        }
    }

internal inline fun <T> Observable<List<T>>.log(logger: Logger, header: String) =
    doOnNext { list ->
        logger.v { "$header:" }
        list.forEach {
            logger.v { "$it" }
        }
    }
