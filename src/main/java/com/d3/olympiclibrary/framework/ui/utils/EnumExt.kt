/*
 * Gives each gender value of an event result a display label for the UI.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.Context
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.EventResultEntity

fun EventResultEntity.Gender.getLabel(context: Context): String {
    // The when has no else branch and covers all four genders, so adding a Gender constant stops
    // this compiling until it is handled. Each branch loads its string resource and returns
    // whatever Vocabulary.getTranslation gives for that string.
    return when (this) {
        EventResultEntity.Gender.MEN -> context.getString(R.string.d3_olympic_mobile_results_men)
            .let { Vocabulary.getTranslation(it) }
        EventResultEntity.Gender.WOMEN -> context.getString(R.string.d3_olympic_mobile_results_women)
            .let { Vocabulary.getTranslation(it) }
        EventResultEntity.Gender.MIXED -> context.getString(R.string.d3_olympic_mobile_results_mixed)
            .let { Vocabulary.getTranslation(it) }
        EventResultEntity.Gender.OPEN -> context.getString(R.string.d3_olympic_mobile_results_open)
            .let { Vocabulary.getTranslation(it) }
    }
}
