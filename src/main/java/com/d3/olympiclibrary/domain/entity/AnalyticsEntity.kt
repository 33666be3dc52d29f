/*
 * Holds analytics parameters as a serializable string map, which callers read back through
 * getHashMap or toString.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class AnalyticsEntity(
    val params: HashMap<String, String>
) : Serializable {

    fun setSport(sportEntity: SportEntity?) {
    }

    fun setCountry(countryEntity: CountryEntity?) {
    }

    /**
     * Returns the same params map, not a copy, typed as a read-only Map.
     */
    fun getHashMap(): Map<String, String> {
        return params
    }

    override fun toString(): String {
        return "AnalyticsEntity{" +
                "params=" + params +
                '}'
    }

}
