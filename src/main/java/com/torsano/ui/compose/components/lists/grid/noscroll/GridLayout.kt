/*
 * The measuring of the non-scrolling grid: the column widths for the available width, and the
 * measure policy that places the tiles row by row with the given spacing.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * Constraints are named by main axis and cross axis. The vertical grid fills the main axis from
 * the height bounds and the cross axis from the width bounds.
 */
internal data class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    val crossAxisMax: Int,
)

/** The width of each column for the given constraints. */
internal fun interface ColumnWidths {
    /**
     * Returns one width per column. The size of the list is the column count that the measure
     * policy wraps tiles by.
     */
    fun widths(density: Density, constraints: Constraints): List<Int>
}

/**
 * Remembered per cells and arrangement, so the measure policy keyed on the result is rebuilt only
 * when one of them changes.
 */
@Composable
internal fun rememberColumnCellWidthConstraints(
    cells: NonScrollableGridCells,
    horizontalArrangement: Arrangement.Horizontal,
): ColumnWidths = remember(cells, horizontalArrangement) {
    ColumnWidths { density, constraints ->
        with(cells) {
            // The cells size their columns from the full max width and the horizontal spacing in
            // whole pixels.
            density.calculateCrossAxisCellSizes(
                constraints.maxWidth,
                with(density) { horizontalArrangement.spacing.roundToPx() },
            )
        }
    }
}

@Composable
internal fun rememberVerticalGridMeasurePolicy(
    columnWidths: ColumnWidths,
    horizontalArrangement: Arrangement.Horizontal,
    verticalArrangement: Arrangement.Vertical,
): MeasurePolicy = remember(columnWidths, horizontalArrangement, verticalArrangement) {
    MeasurePolicy { measurables, constraints ->
        val widths = columnWidths.widths(this, constraints)
        val hSpacing = horizontalArrangement.spacing.roundToPx()
        val vSpacing = verticalArrangement.spacing.roundToPx()
        // Tile i is measured at exactly the width of column i % columns, and its height is left
        // free. With 3 columns, tile 4 gets widths[1].
        val placeables = measurables.mapIndexed { index, measurable ->
            measurable.measure(Constraints.fixedWidth(widths[index % widths.size]))
        }
        // Rows hold column-count tiles each, and the last row may be short. For example, 7 tiles
        // in 3 columns give rows of 3, 3 and 1.
        val rows = placeables.chunked(widths.size)
        val rowHeights = rows.map { row -> row.maxOf { it.height } }
        // The height is the sum of the row heights plus one vertical gap between each pair of
        // rows. Rows of 100 and 80 px with a 16 px gap give 196. coerceAtLeast(0) keeps an empty
        // grid at 0.
        val height = rowHeights.sum() + vSpacing * (rows.size - 1).coerceAtLeast(0)
        val result = GridMeasureResult(
            OrientationIndependentConstraints(constraints.minHeight, constraints.maxHeight, constraints.minWidth, constraints.maxWidth),
            rows.size, widths.size, height, constraints.maxWidth,
        )
        // The width is always the max width. The height is clamped into the incoming height
        // bounds.
        layout(result.crossAxisLayoutSize, result.mainAxisLayoutSize.coerceIn(constraints.minHeight, constraints.maxHeight)) {
            var y = 0
            rows.forEachIndexed { rowIndex, row ->
                var x = 0
                row.forEachIndexed { column, placeable ->
                    placeable.place(x, y)
                    // x moves by the column's width plus the gap, so every row starts at 0 and
                    // tiles line up in columns.
                    x += widths[column] + hSpacing
                }
                // Each row advances y by its tallest tile, so shorter tiles sit at the top of
                // their row.
                y += rowHeights[rowIndex] + vSpacing
            }
        }
    }
}
