/*
 * Rewrites each delimiter-separated word as lowercase with a title-case first letter, so "hELLO
 * wORLD" becomes "Hello World".
 */
package com.dravirel.uicomponents.ui.compose.extensions

import java.util.Locale

fun String.toSentenceCase(delimiter: String = " ") = split(delimiter)
        .joinToString(delimiter) { word ->
            // Lowercase the word, then title-case its first character
            word.lowercase(Locale.ROOT).replaceFirstChar { it.titlecaseChar() }
        }
