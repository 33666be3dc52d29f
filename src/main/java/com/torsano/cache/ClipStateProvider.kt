package com.torsano.cache

import android.view.View

/** Tells the clips screen's scroll view whether the clip shown can be pulled to refresh. */
fun interface ClipStateProvider {
    fun canBeRefreshed(): Boolean
}

/** A measure spec a view can lay out with: a known size (EXACTLY or AT_MOST), not UNSPECIFIED. */
object MeasureSpecValidator {
    fun isValid(measureSpec: Int): Boolean = View.MeasureSpec.getMode(measureSpec) != View.MeasureSpec.UNSPECIFIED
}
