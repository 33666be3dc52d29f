/*
 * Maps the country nested in a wrapper response to a CountryEntity. It uses the same flag-template
 * and empty-string rules as CountryMapper, so a change to one should be matched in the other.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.CountryWrapperResponse

class CountryWrapperMapper(val flagsUrls: String) :
    EntityMapper<CountryWrapperResponse, CountryEntity> {
    override fun fromRemote(remote: CountryWrapperResponse): CountryEntity {
        val flagUrl =
            if (remote.country.code != null && remote.country.code!!.isNotEmpty()) {
                flagsUrls.replace(
                    "{country_code}",
                    remote.country.code!!.lowercase()
                ).replace("{size}", "m")
            } else {
                null
            }

        return CountryEntity(remote.country.code ?: "", remote.country.name ?: "", flagUrl)
    }

    override fun toRemote(entity: CountryEntity): CountryWrapperResponse {
        TODO("not implemented")
    }
}
