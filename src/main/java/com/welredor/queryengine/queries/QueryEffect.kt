/*
 * Supplies the mutable environment a query reads while running: segment memberships, lookalike
 * models, current session and view, a clock, and a segment-activation callback.
 */
package com.welredor.queryengine.queries

interface QueryEffect {
    var segments: Segments
    var segmentsArray: SegmentsArray
    var lookalikeModels: LookalikeModels
    var currentSession: String?
    var currentView: String?
    var setSegmentActivation: (ruleId: String, id: String, segment: String) -> Unit

    fun currentTime(): Long

    companion object {
        /**
         * The default starts with empty maps and a null session and view, ignores segment
         * activations, and calls the given function for the time on every request.
         */
        @JvmStatic
        fun createDefault(currentTimeFunction: () -> Long) =
            object : QueryEffect {
                override var segments: Segments = mapOf()
                override var segmentsArray: SegmentsArray = mapOf()
                override var lookalikeModels: LookalikeModels = mapOf()
                override var currentSession: String? = null
                override var currentView: String? = null
                override fun currentTime() = currentTimeFunction()
                override var setSegmentActivation: (ruleId: String, id: String, segment: String) -> Unit = { _, _, _ -> Unit }
            }
    }
}
