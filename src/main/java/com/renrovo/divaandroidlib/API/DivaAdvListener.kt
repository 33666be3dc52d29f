package com.renrovo.divaandroidlib.API

/**
 * Ad callbacks nest: each onAdStart/onAdEnd pair falls inside an onAdBreakStart/onAdBreakEnd pair.
 */
interface DivaAdvListener {
    /**
     * Called when the advertisement break starts
     */
    fun onAdBreakStart()
    /**
     * Called when an advertisement starts
     * @param clickOverlayParameters appearance of the click overlay
     */
    fun onAdStart(clickOverlayParameters: ClickOverlayParameters)
    /**
     * Called when the advertisement finishes
     */
    fun onAdEnd()
    /**
     * Called when the entire advertisement break ends
     */
    fun onAdBreakEnd()
}
