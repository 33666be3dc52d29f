/*
 * The tab strip of the tabbed screens (a Material TabLayout).
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

class StyleableTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr)
