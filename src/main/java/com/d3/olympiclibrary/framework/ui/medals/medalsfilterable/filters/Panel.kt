/*
 * Names the two medals pages and maps a position back to one of them by ordinal.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

enum class Panel(position: Int) {
    MEDALS_TABLE(0),
    MEDALIST(1);

    companion object {
        /**
         * Position 1 gives MEDALIST, and a position outside 0..1 makes first throw
         * NoSuchElementException.
         */
        fun getFromPosition(position: Int): Panel {
            return values().first { it.ordinal == position }
        }
    }
}
