/*
 * Searches each Compose root found under a view, depth first, for the first semantics node whose
 * text matches exactly. It reads the colour from the text layout that node reports.
 */
package com.dravirel

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult

/** The colour (ARGB) a Compose view under [view] draws [text] in, as laid out; null when none shows it. */
fun composeTextColor(view: View, text: String): Int? {
    if (view is ViewRootForTest) {
        val node = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        val layouts = mutableListOf<TextLayoutResult>()
        node?.config?.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        // If the list stays empty, because there is no node or no layout, the search continues
        // into child views.
        layouts.firstOrNull()?.let { return it.layoutInput.style.color.toArgb() }
    }
    return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeTextColor(group.getChildAt(it), text) } }
}
