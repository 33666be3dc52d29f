package com.dravirel.legacyuicomponents.widget.lineup.model

/**
 * Simple 2D point with x and y coordinates.
 */
data class Point2D(
    val x: Float,
    val y: Float
)
