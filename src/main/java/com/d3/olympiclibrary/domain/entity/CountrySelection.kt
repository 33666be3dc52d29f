/*
 * Mutable serializable holder for a selected country, null until one is set.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

class CountrySelection : Serializable {
    var countryEntity: CountryEntity? = null
}
