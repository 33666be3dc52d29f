/*
 * A text view that answers true when asked for the calligraphy tag and otherwise reads tags
 * normally.
 */
package com.torsano.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.torsano.R

class StorytellerListTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun getTag(key: Int): Any? {
        // Any other key goes to the normal tag lookup.
        if (key == R.id.calligraphy_tag_id) return true
        return super.getTag(key)
    }
}
