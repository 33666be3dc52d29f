/*
 * Lists the two timeline modes; ENHANCED is declared first, with ordinal zero.
 */
package com.renrovo.divaandroidlib.models.settings

enum class TimelineMode {
    ENHANCED,
    ALTERNATE
}
