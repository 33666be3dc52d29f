/*
 * Module-visible default width and height in dp: 263 by 54.
 */
package com.melmetix.engagementsdk.widget.view.components.imageslider

internal const val DEFAULT_WIDTH_DP = 263
internal const val DEFAULT_HEIGHT_DP = 54
