/*
 * Wraps a map of keyed CRDT states in one CRDTGroup variant, passing the size and limit arguments
 * straight through; JvmName places them in CRDTStateKt for Java callers.
 */
@file:JvmName("CRDTStateKt")

package com.welredor.queryengine.state

public fun <K : Comparable<K>> Map<K, CRDTState>.toCountLimitGroup(
    n: Int,
    limit: K?
): CRDTGroup.CountLimit<K> = CRDTGroup.CountLimit(n, limit, this)

public fun <K> Map<K, CRDTState>.toUnboundedGroup(): CRDTGroup.Unbounded<K> = CRDTGroup.Unbounded(this)

public fun <K : Comparable<K>> Map<K, CRDTState>.toUniqueLimitGroup(
    n: Int,
    limit: K?
): CRDTGroup.UniqueLimit<K> = CRDTGroup.UniqueLimit(n, limit, this)

/**
 * A windowed group takes only a key and no count.
 */
public fun <K : Comparable<K>> Map<K, CRDTState>.toWindowedGroup(
    key: K?
): CRDTGroup.Windowed<K> = CRDTGroup.Windowed(key, this)
