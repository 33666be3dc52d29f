/*
 * A text followed by a superscript (a rank's "st", a lap's number, ...).
 */
package com.dravirel.uicomponents.ui.compose.common.ui.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * Draws a single Text from one annotated string, so the text and its superscript wrap and lay out
 * as one paragraph.
 */
@Composable
fun SuperScriptText(text: String, superscript: String) {
    Text(buildAnnotatedString {
        append(text)
        // Only this span is raised and set at 10 sp, and the main text keeps the default style:
        // ("1", "st") shows 1 with a small raised st.
        withStyle(SpanStyle(baselineShift = BaselineShift.Superscript, fontSize = 10.sp)) { append(superscript) }
    })
}
