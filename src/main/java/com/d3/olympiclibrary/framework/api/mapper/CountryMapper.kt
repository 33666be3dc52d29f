/*
 * Maps a country response to a CountryEntity. A null code or name becomes an empty string, and the
 * flag URL is built from the flags template only when a code is present.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.CountryResponse

class CountryMapper(val flagsUrls: String) : EntityMapper<CountryResponse, CountryEntity> {
    override fun fromRemote(remote: CountryResponse): CountryEntity {
        val flagUrl =
            if (remote.code != null && remote.code!!.isNotEmpty()) {
                // Example: a template ".../{country_code}_{size}.png" with code "ITA" gives
                // ".../ita_m.png"; the size is always "m".
                flagsUrls.replace(
                    "{country_code}",
                    remote.code!!.lowercase()
                ).replace("{size}", "m")
            } else {
                null
            }

        return CountryEntity(remote.code ?: "", remote.name ?: "", flagUrl)
    }

    override fun toRemote(entity: CountryEntity): CountryResponse {
        TODO("not implemented")
    }
}
