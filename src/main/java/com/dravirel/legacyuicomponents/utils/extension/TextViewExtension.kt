/*
 * Binding adapters for texts that show a default (e.g. "-") when the value is unknown.
 */
package com.dravirel.legacyuicomponents.utils.extension

import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("textOrDefault", "defaultText")
fun setTextOrDefault(view: TextView, text: String?, default: String) {
    view.text = if (text.isNullOrBlank()) default else text
}

/** [format] takes the value (e.g. "%d", "%.2f m"). */
@BindingAdapter("value", "valueFormat", "defaultText")
fun setValueOrDefault(view: TextView, value: Number?, format: String, default: String) {
    view.text = if (value == null) default else String.format(format, value)
}
