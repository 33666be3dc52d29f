/*
 * Holds up to ten HTTP/2 settings values indexed by setting id. The flags bitmask records which
 * ids were explicitly set, so an unset slot, which holds 0, is distinguishable from an explicit
 * zero. Getters return the stored value when its bit is set and a default otherwise. set drops ids
 * outside 0..9. merge copies only the other instance's set entries, overwriting any value already
 * held for those ids.
 */
package app.http2

class Settings2 {
    /** Bitfield of which settings have values.  */
    var flags = 0
    val values: IntArray = IntArray(10)

    /**
     * Returns the raw slot without checking the flag, so an unset id reads as 0; an id outside
     * 0..9 throws ArrayIndexOutOfBoundsException.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /** Returns -1 if unset.  */
    fun getHeaderTableSize(): Int {
        return if (isSet(Companion.HEADER_TABLE_SIZE)) values[Companion.HEADER_TABLE_SIZE] else -1
    }

    fun getMaxConcurrentStreams(): Int {
        // An unset limit reads as Int.MAX_VALUE, meaning no limit.
        return if (isSet(Companion.MAX_CONCURRENT_STREAMS)) values[Companion.MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (isSet(Companion.MAX_FRAME_SIZE)) values[Companion.MAX_FRAME_SIZE] else defaultValue
    }

    fun getInitialWindowSize(): Int {
        // Falls back to 65535 when the peer has not set a value.
        return if (isSet(Companion.INITIAL_WINDOW_SIZE)) values[Companion.INITIAL_WINDOW_SIZE] else 65535
    }

    fun isSet(id: Int): Boolean {
        // For example, id 4 gives bit 16, and flags and 16 is nonzero only once set(4, …) has run.
        val bit = 1 shl id
        return flags and bit != 0
    }

    fun set(id: Int, value: Int): Settings2 {
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }
        val bit = 1 shl id
        flags = flags or bit
        values[id] = value
        return this
    }

    fun size(): Int {
        // Counts set bits, that is, how many distinct ids hold values; setting the same id twice
        // counts once.
        return flags.countOneBits()
    }

    fun merge(other: Settings2) {
        // The range covers all ten slots; ids the other instance hasn't set keep their current
        // values here.
        for (i in 0..9) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {
        const val HEADER_TABLE_SIZE = 1

        const val MAX_CONCURRENT_STREAMS = 4

        /** Initial flow control window for new streams.  */
        const val INITIAL_WINDOW_SIZE = 7

        const val MAX_FRAME_SIZE = 5
    }
}
