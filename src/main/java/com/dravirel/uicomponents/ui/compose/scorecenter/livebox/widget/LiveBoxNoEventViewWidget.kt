/*
 * What a live box shows in place of its list when it has no match: no live match (while the
 * live-now switch is on) or no match at all.
 */
package com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.R

class LiveBoxNoEventViewWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isLive: Boolean = false
        set(value) {
            field = value
            setText(if (value) R.string.blacksdk_score_center_no_live_matches else R.string.blacksdk_no_matches_available)
        }

    init {
        gravity = Gravity.CENTER
        isLive = false
    }
}

@BindingAdapter("isLive")
fun isLive(view: LiveBoxNoEventViewWidget, isLive: Boolean?) {
    view.isLive = isLive == true
}
