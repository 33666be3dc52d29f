/*
 * Defines how a non-scrollable grid splits its cross axis into cell sizes. Fixed subtracts the
 * gaps between a set number of cells and divides the remaining pixels among them. Fixed compares
 * by count alone, so two instances with equal counts are interchangeable.
 */
package com.torsano.ui.compose.components.lists.grid.noscroll

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Density

@Stable
internal sealed interface NonScrollableGridCells {

    fun Density.calculateCrossAxisCellSizes(
        availableSize: Int,
        spacing: Int,
    ): List<Int>

    class Fixed(private val count: Int) : NonScrollableGridCells {

        init {
            require(count > 0) { "Fixed count must be a positive value, but $count" }
        }

        override fun Density.calculateCrossAxisCellSizes(
            availableSize: Int,
            spacing: Int,
        ): List<Int> {
            // For example, 100 px with spacing 10 and count 3 gives (100 - 20) / 3 = 26, because
            // integer division drops the leftover pixels.
            val gridSize = availableSize - spacing * (count - 1)
            val slotSize = gridSize / count
            val remainingSpace = gridSize % count
            // The first cells each take one extra pixel until the remainder is used up
            return List(count) { index -> slotSize + if (index < remainingSpace) 1 else 0 }
        }

        override fun equals(other: Any?): Boolean {
            if (other !is Fixed) return false
            return count == other.count
        }

        override fun hashCode(): Int {
            return count.hashCode()
        }
    }
}
