/*
 * Picks medal drawables and a winner-or-loser typeface for result rows.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.graphics.Typeface
import android.util.Log
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.TeamEntity

/**
 * NONE and UNKNOWN both map to empty_transp; only GOLD, SILVER and BRONZE get a medal drawable.
 */
fun EventEntity.MedalType.getIcon(): Int =
    when (this) {
        EventEntity.MedalType.NONE -> R.drawable.empty_transp
        EventEntity.MedalType.GOLD -> R.drawable.medal_gold
        EventEntity.MedalType.SILVER -> R.drawable.medal_silver
        EventEntity.MedalType.BRONZE -> R.drawable.medal_bronze
        EventEntity.MedalType.UNKNOWN -> R.drawable.empty_transp
    }

/**
 * Same mapping as getIcon, but it uses the white medal drawables.
 */
fun EventEntity.MedalType.getIconWhite(): Int =
    when (this) {
        EventEntity.MedalType.NONE -> R.drawable.empty_transp
        EventEntity.MedalType.GOLD -> R.drawable.medal_gold_white
        EventEntity.MedalType.SILVER -> R.drawable.medal_silver_white
        EventEntity.MedalType.BRONZE -> R.drawable.medal_bronze_white
        EventEntity.MedalType.UNKNOWN -> R.drawable.empty_transp
    }

/**
 * WINNER gets the default bold typeface, while LOSER and UNKNWON get normal. Any exception is
 * logged under the D3OlympicSDK tag and becomes null, so callers must handle a null Typeface.
 */
fun TeamEntity.getStyleByWinnerOrLoseStatus(): Typeface? =
    try {
        when (this.winnerOrloser) {
            TeamEntity.Companion.WinnerOrLoser.WINNER -> Typeface.defaultFromStyle(Typeface.BOLD)
            TeamEntity.Companion.WinnerOrLoser.LOSER -> Typeface.defaultFromStyle(Typeface.NORMAL)
            TeamEntity.Companion.WinnerOrLoser.UNKNWON -> Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    } catch (e: Exception) {
        Log.e("D3OlympicSDK", "getStyleByWinnerOrLoseStatus", e)
        null
    }
