/*
 * Small parts of the tiles: the colour (or gradient) of a round tile's ring, the measure policy of
 * a square tile's title placeholder bar, and the callback that takes a square tile's title height
 * for its gradient.
 */
package com.torsano.ui.compose.components.tiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.torsano.domain.entities.theme.builders.UiTheme

data class IndicatorBackground(val solidColor: Color, val gradient: UiTheme.Theme.Gradient?)

/** The placeholder bar of a title: the full width, one title line high. */
class PlaceholderLayoutMeasure(private val theme: UiTheme.Theme) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
        with(scope) {
            val height = theme.tiles.title.lineHeight.sp.roundToPx().coerceIn(constraints.minHeight, constraints.maxHeight)
            val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
            val placeable = measurable.measure(Constraints.fixed(width, height))
            layout(width, height) { placeable.place(0, 0) }
        }
}

/** Stores the laid-out title's height plus the tile's padding as the gradient's height. */
class TitleSizeCallback(
    private val density: Density,
    private val padding: Dp,
    private val titleHeight: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        titleHeight.value = with(density) { coordinates.size.height.toDp() } + padding * 2
    }
}
