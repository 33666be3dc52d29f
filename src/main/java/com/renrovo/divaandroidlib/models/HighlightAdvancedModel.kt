/*
 * Pairs a play-by-play entry with mutable absolute start and end times.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay

data class HighlightAdvancedModel(val playByPlay: PlayByPlay, var startTimeAbsolute: Long, var endTimeAbsolute: Long)
