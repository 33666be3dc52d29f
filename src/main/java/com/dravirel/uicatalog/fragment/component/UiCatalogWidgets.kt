/*
 * A catalogue group's widget added under its name (the widget header) to the group's container.
 */
package com.dravirel.uicatalog.fragment.component

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dravirel.uicatalog.databinding.UicatalogWidgetHeaderBinding

fun LinearLayout.addWidget(name: String, widget: View) {
    val section = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    UicatalogWidgetHeaderBinding.inflate(LayoutInflater.from(context), section).widgetName.text = name
    section.addView(widget, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
    addView(section, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
}
