/*
 * The app's player view: the veltavo player view (stream, controls, ad view, error view with
 * retry) filling this frame.
 */
package com.dravirel.legacyuicomponents.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.veltavo.playerview.DiscoveryPlayerView

class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val discoveryPlayerView = DiscoveryPlayerView(context)

    init {
        addView(discoveryPlayerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
