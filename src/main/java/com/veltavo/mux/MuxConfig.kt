/*
 * Holds fixed values used to build Mux player data and maps a live flag to a stream type label.
 */
package com.veltavo.mux

/**
 * Default value object which holds standard values.
 */
class MuxConfig private constructor() {
    companion object {
        private const val LIVE = "live"
        private const val ON_DEMAND = "on-demand"

        const val AD_CONFIG_VARIANT = "eurosportstream"
        const val EXPERIMENT_NAME = "eurosportstream"
        const val PAGE_TYPE = "eurosportstream"
        const val PLAYER_INIT_TIME = 0L
        const val PROPERTY_KEY = "eurosportstream"
        const val DEVICE_ID = "eurosportstream"
        const val VIEWER_USER_ID = "eurosportstream"

        /**
         * true yields "live" and false yields "on-demand". Both labels are private, so callers
         * reach them only through this function.
         */
        fun videoStreamType(isLive: Boolean): String =
            when (isLive) {
                true -> LIVE
                false -> ON_DEMAND
            }
    }
}
