/*
 * Holds a sport's code and display name, kept from shrinking, with key strings for its parts or
 * the whole entity.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SportEntity(val code: String, val name: String):
    Serializable {
    @Keep
    companion object {
        val EXTRA_SPORT_CODE = "EXTRA_SPORT_CODE"
        val EXTRA_SPORT_NAME = "EXTRA_SPORT_NAME"
        val EXTRA_SPORT_ENTITY = "EXTRA_SPORT_ENTITY"
    }
}
