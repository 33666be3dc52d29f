/*
 * Holds one media feed entry with a default for every field, and produces a localized copy whose
 * title and description come from a matching translation.
 */
package com.renrovo.divaandroidlib.models

import java.util.Date

data class MRSSModel(
        val id: String = "",
        val title: String = "",
        val description: String = "",
        val label: String = "",
        val live: Boolean? = null,
        val is360: Boolean = false,
        val mode360: VideoDataModel.Mode360 = VideoDataModel.Mode360.MONOSCOPIC,
        val link: String = "",
        val videoImage: String? = null,
        val videoThumbnail: String? = null,
        val pubDate: Date? = null,
        val translations: List<Translation> = emptyList()
        ) {

    fun withLocale(locale: String):MRSSModel{
        // Locale matching ignores case and takes the first hit, so with two "en" entries only the
        // earlier one is used; with no match, the copy keeps the original text.
        val selectedTranslation = translations.firstOrNull{ it.languageCode.equals(locale,ignoreCase = true)}

        return copy(title= selectedTranslation?.title ?: title, description = selectedTranslation?.description ?: description)
    }
}
