/*
 * Shares the list positions 5, 15 and 50 through a single mutable list that any caller can change.
 */
package com.d3.olympiclibrary.framework.ui.utils

class AdvUtils {

    companion object {
        val advPositions: ArrayList<Int> = arrayListOf(5,15,50)
    }
}
