/*
 * Holds one language's optional title and description, keyed by its language code.
 */
package com.renrovo.divaandroidlib.models

data class Translation(
        val languageCode: String,
        val title: String?,
        val description: String?
)
