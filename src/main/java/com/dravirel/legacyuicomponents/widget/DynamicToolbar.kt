/*
 * The screens' top bar: a toolbar that shows the title of the screen it heads.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.Toolbar

open class DynamicToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr)
