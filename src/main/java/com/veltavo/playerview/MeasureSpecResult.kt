/*
 * Width and height measure specs returned by the size calculation.
 */
package com.veltavo.playerview

data class MeasureSpecResult(val width: Int, val height: Int)
