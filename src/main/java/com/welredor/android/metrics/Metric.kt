/*
 * Describes one measurement as a name, a numeric value and optional labels. The companion builds
 * every measurement, so names, units and labels stay consistent. Durations arrive in milliseconds
 * and are converted to seconds, while counts and sizes are only converted to Double.
 * MetricInterceptor, for example, passes a built request-size metric to its MetricTracker.
 */
package com.welredor.android.metrics

/**
 * As a data class, two metrics with the same name, value and labels are equal. labels stays empty
 * when a builder supplies none.
 */
data class Metric(
    val name: String,
    val value: Double,
    val labels: Map<String, Any> = emptyMap()
) {

    companion object {

        /**
         * Private names can only be emitted through the builders below. The public ones can also
         * be used directly, for example as the name given to requestSizeInBytes.
         */
        private const val SDK_FUNCTION_CALL_DURATION_SECONDS: String = "sdk_function_call_duration_seconds"
        const val SDK_EVENTS_BATCH_SIZE_BYTES: String = "sdk_events_batch_size_bytes"
        const val SDK_EVENTS_QUERYLANGUAGE_SECONDS: String = "sdk_events_querylanguage_seconds"
        private const val SDK_CALCULATE_DELTA_QUERYLANGUAGE_SECONDS: String =
            "sdk_calculate_delta_querylanguage_seconds"
        private const val SDK_EXTERNAL_STATE_QUERYLANGUAGE_SECONDS: String = "sdk_external_state_querylanguage_seconds"
        private const val SDK_INITIALISATION_TOTAL: String = "sdk_initialisation_total"
        const val SDK_INITIALISATION_TASK_DURATION_SECONDS: String = "sdk_initialisation_task_duration_seconds"
        private const val SDK_HEAP_MEMORY_BYTES_USED: String = "sdk_heap_memory_bytes_used"
        private const val SDK_HEAP_MEMORY_LIMIT_FRACTION_USED: String = "sdk_heap_memory_limit_fraction_used"
        private const val SDK_EVENTS_BATCH_NO_RESPONSE: String = "sdk_events_batch_no_response_total"
        private const val SDK_EVENTS_BATCH_SIZE_TOTAL: String = "sdk_events_batch_size_total"
        private const val SDK_QUERY_STATE_SIZE_BYTES: String = "sdk_query_states_byte_total"
        private const val SDK_CACHE_REPLAY_MIGRATION_SECONDS: String = "sdk_cache_replay_migration_seconds"
        private const val SDK_MERGE_STATES_MIGRATION_SECONDS: String = "sdk_merge_states_migration_seconds"
        private const val SDK_DIRECT_STATE_MIGRATION_SECONDS: String = "sdk_direct_state_migration_seconds"

        /**
         * Floating-point division keeps fractions: 1500 ms becomes 1.5 and 250 ms becomes 0.25,
         * where Long division would give 1 and 0.
         */
        private fun toSeconds(durationInMillis: Long) = durationInMillis / 1000.0

        /**
         * The initialisation and migration timings carry a fixed sdk_version label. The
         * query-language timings below carry no labels.
         */
        fun initialisationTime(durationInMillis: Long) = Metric(
            SDK_INITIALISATION_TASK_DURATION_SECONDS,
            toSeconds(durationInMillis),
            mapOf("sdk_version" to "1.9.4")
        )

        fun mergeStatesMigrationTime(durationInMillis: Long) = Metric(
            SDK_MERGE_STATES_MIGRATION_SECONDS,
            toSeconds(durationInMillis),
            mapOf("sdk_version" to "1.9.4")
        )

        fun migrationViaCacheTime(durationInMillis: Long) = Metric(
            SDK_CACHE_REPLAY_MIGRATION_SECONDS,
            toSeconds(durationInMillis),
            mapOf("sdk_version" to "1.9.4")
        )

        fun migrationDirectTime(durationInMillis: Long) = Metric(
            SDK_DIRECT_STATE_MIGRATION_SECONDS,
            toSeconds(durationInMillis),
            mapOf("sdk_version" to "1.9.4")
        )

        fun eventsProcessed(durationInMillis: Long) = Metric(
            SDK_EVENTS_QUERYLANGUAGE_SECONDS,
            toSeconds(durationInMillis)
        )

        fun calculateDelta(durationInMillis: Long) = Metric(
            SDK_CALCULATE_DELTA_QUERYLANGUAGE_SECONDS,
            toSeconds(durationInMillis)
        )

        fun updateExternal(durationInMillis: Long) = Metric(
            SDK_EXTERNAL_STATE_QUERYLANGUAGE_SECONDS,
            toSeconds(durationInMillis)
        )

        /**
         * A counter increment: each call reports 1.0, labelled online or offline from the
         * connectivity flag.
         */
        fun initialisation(connectivity: Boolean) = Metric(
            SDK_INITIALISATION_TOTAL,
            1.0,
            mapOf("connectivity" to if (connectivity) "online" else "offline")
        )

        /**
         * For example, trackEvent taking 40 ms on the main thread gives value 0.04 with labels
         * function_name=trackEvent and thread=ui.
         */
        fun functionCallDuration(
            function: ApiFunction,
            durationInMillis: Long,
            isMainThread: Boolean
        ) = Metric(
            SDK_FUNCTION_CALL_DURATION_SECONDS,
            toSeconds(durationInMillis),
            mapOf(
                "function_name" to function.value,
                "thread" to if (isMainThread) "ui" else "background"
            )
        )

        /**
         * Unlike the other builders, this one takes the metric name from the caller.
         * MetricInterceptor passes the value of its marker header.
         */
        fun requestSizeInBytes(name: String, size: Int) = Metric(
            name,
            size.toDouble()
        )

        fun memoryUsedInBytes(total: Long) = Metric(
            SDK_HEAP_MEMORY_BYTES_USED,
            total.toDouble()
        )

        /**
         * The value is passed through unchanged, with no scaling between fraction and percentage.
         */
        fun memoryUsedAsFraction(percentage: Double) = Metric(
            SDK_HEAP_MEMORY_LIMIT_FRACTION_USED,
            percentage
        )

        /**
         * This and the builders below turn Int or Long totals into Double with no unit conversion.
         */
        fun eventBatchSizeNoResponseTotal(total: Int) = Metric(
            SDK_EVENTS_BATCH_NO_RESPONSE,
            total.toDouble()
        )

        fun eventsBatchSizeTotal(total: Int) = Metric(
            SDK_EVENTS_BATCH_SIZE_TOTAL,
            total.toDouble()
        )

        fun queryStateSizeTotalInBytes(total: Int) = Metric(
            SDK_QUERY_STATE_SIZE_BYTES,
            total.toDouble()
        )
    }
}
