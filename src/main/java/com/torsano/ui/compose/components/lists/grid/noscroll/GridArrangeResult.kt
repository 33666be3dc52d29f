/*
 * Holds the arranged item positions along each axis and the resulting layout size on each axis.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

internal class GridArrangeResult(
    val mainAxisPositions: IntArray,
    val crossAxisPositions: IntArray,
    val mainAxisLayoutSize: Int,
    val crossAxisLayoutSize: Int,
)
