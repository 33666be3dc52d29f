/*
 * Carries one event-update message read with Gson, which fills each private field from the JSON
 * key named in its @SerializedName. Only completion, duration, end time, overrun and trim-out time
 * can be read.
 */
package app.dai

import com.google.gson.annotations.SerializedName

data class EventUpdateNotification(
        @SerializedName("complete")
        private val complete: Boolean = false,

        @SerializedName("eventEndTime")
        private val endTime: Long = -1,

        @SerializedName("eventStartTime")
        private val startTime: Long = -1,

        @SerializedName("overrun")
        private val overrun: Boolean = false,

        @SerializedName("trimInTime")
        private val trimInTime: Int = -1,

        @SerializedName("trimOutTime")
        private val trimOutTime: Int = -1,

        @SerializedName("durationSeconds")
        private val durationSeconds: Int = 0
) {

    val isComplete: Boolean
        get() = complete

    fun getDurationSeconds(): Int {
        return durationSeconds
    }

    /**
     * Scales endTime by 1000, so 90 gives 90000 and the -1 default gives -1000.
     */
    val endTimeMillis: Long
        get() = endTime * 1000

    val isOverrun: Boolean
        get() = overrun

    val trimOutTimeMillis: Int
        get() = trimOutTime
}
