/*
 * A participant's form: one mark per recent match result (e.g. W, D, L), latest first.
 */
package com.dravirel.legacyuicomponents.widget.matchstats.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

class MatchLastResultsComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun bind(results: List<String>) {
        removeAllViews()
        results.forEach { result ->
            addView(TextView(context).apply {
                text = result
                setPadding(8, 0, 8, 0)
            })
        }
    }
}
