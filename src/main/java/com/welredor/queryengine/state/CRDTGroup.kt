/*
 * Holds maps from keys to CRDTState values under four retention policies: no bound, a minimum
 * window key, the n largest keys, or the largest keys that together cover n unique inner keys. map
 * and collect rebuild a group of the same kind with new values. collect also drops keys whose new
 * value is null. trim computes a cutoff key and keeps only entries at or above it.
 */
package com.welredor.queryengine.state

sealed interface CRDTGroup<K> {
    fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K>

    fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K>

    fun isEmpty(): Boolean

    fun trim(): CRDTGroup<K>

    fun clean(): CRDTGroup<K> = this

    /**
     * A null cutoff returns m itself. Otherwise entries are copied into a new map and the cutoff
     * key is kept: cutoff 3 on keys {1,3,5} keeps {3,5}.
     */
    fun <Key : Comparable<Key>, V> trimMap(cutoff: Key?, m: Map<Key, V>): Map<Key, V> = cutoff?.let { lim ->
        val map = HashMap<Key, V>(m.size, 1.0f)

        m.forEach {
            if (it.key >= lim) {
                map[it.key] = it.value
            }
        }

        map
    } ?: m

    /**
     * A null result from f drops that key, so the returned map can be smaller than the receiver.
     */
    fun Map<K, CRDTState>.collect(f: (CRDTState) -> CRDTState?): Map<K, CRDTState> {
        val g = HashMap<K, CRDTState>(size, 1.0f)

        forEach { t, u ->
            f(u)?.let { state ->
                g[t] = state
            }
        }
        return g
    }

    data class Unbounded<K>(val value: Map<K, CRDTState>) : CRDTGroup<K> {
        /**
         * Null states are removed, and every other state is replaced by its own clean() result.
         */
        override fun clean(): CRDTGroup<K> = collect { state ->
            if (state.isNull()) {
                null
            } else state.clean()
        }

        override fun isEmpty(): Boolean = value.isEmpty()

        override fun trim(): CRDTGroup<K> = this

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            Unbounded(value.mapValues { f(it.value) })
        override fun collect(f: (CRDTState) -> CRDTState?): Unbounded<K> = Unbounded(value.collect(f))
    }

    data class Windowed<K : Comparable<K>>(val key: K?, val group: Map<K, CRDTState>) : CRDTGroup<K> {
        /**
         * A set key counts as content, so a windowed group with no entries is still non-empty.
         */
        override fun isEmpty(): Boolean = key == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            Windowed(key, group.mapValues { f(it.value) })

        /**
         * Without a key the group is returned unchanged.
         */
        override fun trim(): CRDTGroup<K> = key?.let { Windowed(it, trimMap(it, group)) } ?: this

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = Windowed(key, group.collect(f))
    }

    data class CountLimit<K : Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, CRDTState>) : CRDTGroup<K> {
        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            CountLimit(n, limit, group.mapValues { f(it.value) })

        override fun trim(): CRDTGroup<K> {
            // Cutoff is the smallest of the n largest keys, once there are at least n entries
            val currentIdx = if (group.size >= n) {
                group.asSequence().map { it.key }.sortedBy { it }.elementAt(
                    if (group.size >= n) {
                        group.size - n
                    } else {
                        0
                    }
                )
            } else {
                null
            }

            // The cutoff becomes both the stored limit and the trim bound.
            val maxIdx = getMax(currentIdx, limit)

            return CountLimit(n, maxIdx, trimMap(maxIdx, group))
        }

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = CountLimit(n, limit, group.collect(f))
    }

    data class UniqueLimit<K : Comparable<K>>(val n: Int, val limit: K?, val group: Map<K, CRDTState>) : CRDTGroup<K> {
        override fun isEmpty(): Boolean = limit == null && group.isEmpty()

        override fun map(f: (CRDTState) -> CRDTState): CRDTGroup<K> =
            UniqueLimit(n, limit, group.mapValues { f(it.value) })

        override fun trim(): CRDTGroup<K> {
            // Largest keys come first, so the cutoff only moves downward.
            val sorted = group.toList().sortedByDescending { it.first }
            val uniques = mutableSetOf<String>()

            // Walk keys from largest to smallest until n unique entries have been seen
            var currentIdx = sorted.firstOrNull()?.first

            for ((key, value) in sorted) {
                // Values that yield no Unbounded group are skipped and never become the cutoff.
                val unbounded = value.asUnboundedGroup<String>() ?: continue

                uniques.addAll(unbounded.value.keys)
                currentIdx = key

                // For n=3, key 9 holds {a,b} and key 5 holds {b,c}, giving 3 uniques and cutoff 5.
                // If n is never reached, the cutoff is the smallest key with an Unbounded value,
                // or the largest key if there is none.
                if (uniques.size >= n) {
                    break
                }
            }

            val maxIdx = getMax(currentIdx, limit)

            return UniqueLimit(n, maxIdx, trimMap(maxIdx, group))
        }

        override fun collect(f: (CRDTState) -> CRDTState?): CRDTGroup<K> = UniqueLimit(n, limit, group.collect(f))
    }
}
