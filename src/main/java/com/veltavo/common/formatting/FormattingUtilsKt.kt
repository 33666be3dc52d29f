/*
 * Formats a color int as "#RRGGBB" with the alpha byte masked off, so 0xFF336699 gives "#336699".
 */
package com.veltavo.common.formatting

import androidx.annotation.ColorInt

private const val COLOR_HEX_FORMATTER = "#%06X"
private const val COLOR_HEX_MASK = 0xFFFFFF

fun getFormattedColor(@ColorInt color: Int): String =
    String.format(COLOR_HEX_FORMATTER, COLOR_HEX_MASK and color)
