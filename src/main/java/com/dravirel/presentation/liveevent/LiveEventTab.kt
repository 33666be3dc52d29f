/*
 * The tabs of a live event: its news, its standings, its calendar and results.
 */
package com.dravirel.presentation.liveevent

import androidx.annotation.StringRes
import com.dravirel.presentation.R

enum class LiveEventTab(@StringRes val titleRes: Int) {
    NEWS(R.string.blacksdk_live_event_news),
    STANDINGS(R.string.blacksdk_live_event_standings),
    CALENDAR_RESULTS(R.string.blacksdk_live_event_calendar_results)
}
