package com.melmetix.engagementsdk

/**
 * A point in time as milliseconds since the epoch; the player reports its playhead in this form
 * and widgets are shown when the playhead reaches their publish time.
 */
data class EpochTime(val timeSinceEpochInMs: Long) : Comparable<EpochTime> {
    override fun compareTo(other: EpochTime): Int = timeSinceEpochInMs.compareTo(other.timeSinceEpochInMs)
}
