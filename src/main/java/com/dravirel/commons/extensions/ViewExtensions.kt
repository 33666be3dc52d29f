/*
 * View helpers used by the layouts' bindings.
 */
package com.dravirel.commons.extensions

import android.view.View
import androidx.databinding.BindingAdapter

/** Shows the view when [isVisible] is true, else removes it from the layout (null: gone). */
@BindingAdapter("visibleOrGone")
fun View.setVisibleOrGone(isVisible: Boolean?) {
    visibility = if (isVisible == true) View.VISIBLE else View.GONE
}
