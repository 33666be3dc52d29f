/*
 * Analytics key for whether favorites exist, marked for formatting with the default locale read
 * when the enum is initialized.
 */
package com.dravirel.analytics.tagging

import java.util.Locale

enum class Favorites(
    override val value: String,
    override val shouldBeFormatted: Boolean = true,
    override val local: Locale = Locale.getDefault()
) : AdobeAnalyticsKey {
    HAS_FAVORITES("hasFavorites")
}
