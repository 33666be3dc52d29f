/*
 * The message a results list shows in its place when it has no match for the chosen filters.
 */
package com.dravirel.legacyuicomponents.widget.result

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.dravirel.legacyuicomponents.R

class TeamSportsNoMatchesAvailableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
        setText(R.string.blacksdk_no_matches_available)
    }
}
