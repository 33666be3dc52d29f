/*
 * Describes the stages of preparing to open a clip or a tile: loading, prepared with a clip scope,
 * or failed with an exception.
 */
package com.torsano.ui.list.clips

import android.view.View
import com.torsano.scope.ClipScope

sealed class OpenPreparations {
    sealed class OpenClipPreparations : OpenPreparations() {
        data class Prepared(val clipId: String, val scope: ClipScope) : OpenClipPreparations()
        /**
         * clipId may be null here, unlike Prepared, where it is always set.
         */
        data class Loading(val clipId: String?, val isExternal: Boolean) : OpenClipPreparations()
        data class Failed(val error: Exception) : OpenClipPreparations()
    }

    sealed class OpenTilePreparations : OpenPreparations() {
        /**
         * The tile variants also carry the item view, which may be null.
         */
        data class Prepared(val clipId: String, val itemView: View?, val scopeId: ClipScope) : OpenTilePreparations()
        data class Loading(val itemView: View?, val clipId: String) : OpenTilePreparations()
        data class Failed(val error: Exception) : OpenTilePreparations()
    }
}
