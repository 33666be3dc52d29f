/*
 * Reads the DiscoveryMediaPlayerView XML attributes once at construction, falls back to defaults
 * for any that are missing, and stores the results as properties.
 */
package com.veltavo.playerview

import android.content.Context
import android.util.AttributeSet
import com.veltavo.videoplayer.R

class DiscoveryPlayerAttributes(context: Context, attrs: AttributeSet?) {
    /**
     * Milliseconds, even though the attribute is given in seconds.
     */
    var jumpFwdBackMs: Int = 0
        private set
    var showTimeoutMs: Int = 5000
        private set
    var controllerLayoutId = R.layout.discovery_video_controls
        private set
    var castLayoutId = R.layout.discovery_cast_view
        private set

    /**
     * Unlike the other properties, this one can be set from outside.
     */
    var adLayoutResId: Int = R.layout.discovery_ad_view

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DiscoveryMediaPlayerView,
            0,
            0
        ).apply {
            val defaultSkipJumpSecs = context.resources.getInteger(R.integer.skip_jump_secs)
            // An attribute value of 10 gives 10 × 1000 = 10000 ms. When the attribute is absent,
            // the integer resource supplies the seconds instead.
            jumpFwdBackMs = getInteger(
                R.styleable.DiscoveryMediaPlayerView_skip_jump_secs, defaultSkipJumpSecs
            ) * MILLIS_IN_SECS

            showTimeoutMs = getInteger(
                R.styleable.DiscoveryMediaPlayerView_show_timeout, showTimeoutMs
            )

            controllerLayoutId = getResourceId(
                R.styleable.DiscoveryMediaPlayerView_player_control_overlay, controllerLayoutId
            )

            castLayoutId = getResourceId(
                R.styleable.DiscoveryMediaPlayerView_player_cast_layout,
                castLayoutId
            )

            adLayoutResId = getResourceId(
                R.styleable.DiscoveryMediaPlayerView_player_ad_overlay, adLayoutResId
            )
        }.recycle()
    }
}

private const val MILLIS_IN_SECS = 1000
