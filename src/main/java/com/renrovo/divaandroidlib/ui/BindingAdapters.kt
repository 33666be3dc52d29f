package com.renrovo.divaandroidlib.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.renrovo.divaandroidlib.utils.Views

/**
 * Binding adapters of the multivideo layouts: guideline position, bottom constraint and animated
 * visibility.
 */
object BindingAdapters {
    /** percent is the guideline's position as a fraction of the parent (0..1). */
    @JvmStatic
    fun setLayoutConstraintGuideBegin(guideline: Guideline, percent: Float) {
        guideline.setGuidelinePercent(percent)
    }

    /** id 0 removes the constraint. */
    @JvmStatic
    fun setLayoutConstraintBottomToBottomOf(view: View, id: Int) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = if (id == 0) ConstraintLayout.LayoutParams.UNSET else id
        view.layoutParams = params
    }

    @JvmStatic
    fun setAnimatedVisibility(view: View, visible: Boolean) {
        if (visible) Views.Animation.show(view) else Views.Animation.hide(view)
    }
}
