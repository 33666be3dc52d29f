/*
 * Relates an ad slot's pixel size to the creative's aspect ratio, adding or removing fixed header
 * and footer heights.
 */
package tv.melsadex.sdk

import kotlin.math.roundToInt

class AdRatio(
    private val creativeRatio: Float,
    private val headerHeight: Int,
    private val footerHeight: Int,
) {
    /**
     * For example, width 320, ratio 1.6, header 20 and footer 10 give 200 + 30 = 230.
     */
    fun calculateHeight(width: Int) = (width / creativeRatio + headerHeight + footerHeight).roundToInt()
    fun getAdSlotRatio(width: Int): Float = width.toFloat() / this.calculateHeight(width)
    internal fun getMediaViewSizeFromSlotHeight(height: Int): Pair<Int, Int> {
        val mediaHeight = height - headerHeight - footerHeight
        val mediaWidth = (mediaHeight * creativeRatio).roundToInt()
        return Pair(mediaWidth, mediaHeight)
    }
}
