package com.torsano.ui.common2

import androidx.appcompat.app.AppCompatActivity
import com.torsano.scope.ClipScope
import com.torsano.ui.pager.ClipPagerActivity

/** A screen that lists clips (a category's) and opens a tapped one in the clips player. */
abstract class ClipDetailsHost : AppCompatActivity() {
    fun openClip(scope: ClipScope, clipId: String) {
        ClipPagerActivity.launch(this, scope, clipId, null, null)
    }
}
