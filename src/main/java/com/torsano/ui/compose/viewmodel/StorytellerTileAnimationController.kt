/*
 * Records the marker of the list whose tile was opened most recently; as a singleton, every caller
 * reads and overwrites this one value.
 */
package com.torsano.ui.compose.viewmodel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class StorytellerTileAnimationController @Inject constructor() {
    private var openedListMarker: String = ""

    fun openTile(listMarker: String) {
        openedListMarker = listMarker
    }

    fun shouldAnimate(listMarker: String): Boolean =
        openedListMarker == listMarker
}
