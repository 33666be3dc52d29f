/*
 * The title of a section of a page (a list or a rail).
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SectionTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
