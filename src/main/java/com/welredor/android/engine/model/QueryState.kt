/*
 * Models the two stored forms of a query's state behind one interface. The engine uses it to read
 * a query's result map, its activations, whether the query counts as a segment and whether that
 * segment is currently matched. The event-sync form decides segment status from its tags, while
 * the state-sync form always counts as a segment. Both read the match from the "result" entry of
 * their result map.
 */
package com.welredor.android.engine.model

import androidx.annotation.RestrictTo
import com.squareup.moshi.JsonClass

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed class QueryState {
    internal abstract fun queryResult(): Map<String, Any>

    internal abstract fun segmentResult(): Boolean

    internal abstract fun tpdActivations(): Map<String, List<String>>

    internal abstract fun isSegment(): Boolean

    @JsonClass(generateAdapter = true)
    data class EventSyncQueryState(
        val id: String,
        val tags: List<String>,
        val checksum: String,
        val state: Map<String, Any>,
        val result: Map<String, Any>,
        val activations: Map<String, List<String>>
    ) : QueryState() {
        /**
         * A query is a segment only when its tags contain "segment" exactly.
         */
        override fun isSegment(): Boolean =
            tags.contains("segment")

        override fun queryResult(): Map<String, Any> = result

        override fun segmentResult(): Boolean {
            // Only a Boolean true counts as a match, so a missing key, the string "true" or the
            // number 1 all yield false.
            val segment = result["result"]
            return segment is Boolean && segment
        }

        override fun tpdActivations(): Map<String, List<String>> {
            return activations
        }
    }

    @JsonClass(generateAdapter = true)
    data class StateSyncQueryState(
        val checksum: String,
        val state: Any?,
        val result: Map<String, Any>,
        val activations: Map<String, List<String>>
    ) : QueryState() {
        /**
         * Every state-sync query is treated as a segment, with no tags to check.
         */
        override fun isSegment(): Boolean =
            true

        override fun queryResult(): Map<String, Any> = result

        override fun segmentResult(): Boolean {
            val segment = result["result"]
            return segment is Boolean && segment
        }

        override fun tpdActivations(): Map<String, List<String>> {
            return activations
        }
    }

    companion object {
        const val SEGMENT_TAG = "segment"
        const val SEGMENT_RESULT_KEY = "result"
    }
}
