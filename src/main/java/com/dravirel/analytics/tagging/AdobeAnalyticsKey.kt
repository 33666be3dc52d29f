/*
 * A key of Adobe Analytics context data: its name, whether its value is formatted, and the locale
 * that formatting uses.
 */
package com.dravirel.analytics.tagging

import java.util.Locale

interface AdobeAnalyticsKey {
    val value: String
    val shouldBeFormatted: Boolean
    val local: Locale
}
