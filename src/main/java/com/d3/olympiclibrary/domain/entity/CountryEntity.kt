/*
 * Serializable country value with a code, a name and an optional flag URL, plus constant key names
 * for passing code and name.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CountryEntity(
    val code: String,
    val name: String,
    val flagUrl: String?
) : Serializable {
    @Keep
    companion object {
        const val EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE"
        const val EXTRA_COUNTRY_NAME = "EXTRA_COUNTRY_NAME"
    }
}
