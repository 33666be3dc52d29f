/*
 * Measured grid summary holding orientation-independent constraints, cell counts and layout size
 * along both axes, compared by value.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

internal data class GridMeasureResult(
    val constraints: OrientationIndependentConstraints,
    val mainAxisCount: Int,
    val crossAxisCount: Int,
    val mainAxisLayoutSize: Int,
    val crossAxisLayoutSize: Int,
)
