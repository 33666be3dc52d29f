package com.renrovo.divaandroidlib.ui

/**
 * Guideline percentages for the quad layout; child positions 0 to 3 are the four video ports and
 * -1 means no focused child.
 */
object DivaFragmentQuadLayoutUtils {
    //region Guide line position
    // Position of the horizontal guideline for the given child
    @JvmStatic
    fun guidelineHorizontalPercent(childPosition: Int, layoutPosition: Int): Float =
        when (childPosition) {
            -1 -> when (layoutPosition) {
                // With no focused child, layout position 2 moves the horizontal guideline to the
                // bottom; any other layout keeps it centred.
                2 -> 1.0f
                else -> 0.5f
            }

            in listOf(0,1) -> 1.0f

            in listOf(2,3) -> 0.0f

            else -> 0.5f
        }

    // Position of the vertical guideline for the given child
    @JvmStatic
    fun guidelineVerticalPercent(childPosition: Int): Float =
        when (childPosition) {
            in listOf(0,3) -> 1f
            in listOf(1,2) -> 0f
            else           -> 0.5f
        }
    //endregion
}
