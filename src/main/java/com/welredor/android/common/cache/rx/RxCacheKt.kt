/*
 * Each subscription first tries the cache; on a miss it runs the producer and caches whatever
 * value succeeds.
 */
@file:JvmName("RxCacheKt")

package com.welredor.android.common.cache.rx

import com.welredor.android.common.cache.Cache
import io.reactivex.Single

internal fun <T : Any> createCachedSingle(
    cache: Cache<T>,
    singleProducer: () -> Single<T>
): Single<T> = Single.defer {
    cache.get()?.let { Single.just(it) }
        ?: (singleProducer.invoke().doOnSuccess { cache.set(it) })
}
