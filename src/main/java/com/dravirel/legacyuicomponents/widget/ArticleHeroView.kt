/*
 * An article's hero picture at the top of its page; without a picture it takes no space.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import coil.load

class ArticleHeroView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** The picture's address (null: no hero). */
    var pictureUrl: String? = null
        set(value) {
            field = value
            visibility = if (value == null) GONE else VISIBLE
            if (value != null) load(value)
        }
}
