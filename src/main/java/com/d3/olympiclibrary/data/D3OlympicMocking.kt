/*
 * Lists the mocking modes and converts each one to and from its ordinal, falling back to DEFAULT
 * when an index is invalid.
 */
package com.d3.olympiclibrary.data

import androidx.annotation.Keep
import com.d3.olympiclibrary.framework.ui.utils.Log
import kotlin.jvm.JvmStatic

@Keep
enum class D3OlympicMocking {

    MOCK,

    HYBRID,

    DEFAULT;



    /**
     * The value is the ordinal, so reordering the constants changes the integer each one maps to.
     */
    fun toInt(): Int { return ordinal }

    @Keep
    companion object {

        const val EXTRA_MOCKING = "EXTRA_MOCKING"

        @JvmStatic
        fun fromInt(index: Int): D3OlympicMocking {
            // An index outside 0..2, such as -1 or 3, throws; the error is logged and DEFAULT is
            // returned instead.
            return try {
                values()[index]
            } catch (e: Exception) {
                Log.e("D3OlympicMocking", "fromInt", e)
                DEFAULT
            }
        }

    }

}
