/*
 * Maps a response that carries a preferred country and a medal table into a pair: the preferred
 * country's medal entry first, and the list of all country entries second. One MedalCountryMapper,
 * built from the config flags, serves both, so the single entry and the list entries are mapped
 * the same way.
 */
package com.d3.olympiclibrary.framework.datasource

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.framework.api.mapper.CountryMapper
import com.d3.olympiclibrary.framework.api.mapper.HeaderMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalCountryMapper
import com.d3.olympiclibrary.framework.api.mapper.MedalMapper
import com.d3.olympiclibrary.framework.api.models.response.medals.Headers
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsWithPrefferedCountryResponse

class MedalsWithPreferredCountryFunction(
    private val config: ConfigEntity
) : Function1<Pair<Headers, MedalsWithPrefferedCountryResponse>, Pair<MedalCountryItemEntity, List<MedalCountryItemEntity>>> {
    override fun invoke(pair: Pair<Headers, MedalsWithPrefferedCountryResponse>): Pair<MedalCountryItemEntity, List<MedalCountryItemEntity>> {
        val medalCountryMapper = MedalCountryMapper(
            MedalMapper(),
            CountryMapper(config.flags)
        )
        // The mapped header is not part of the result
        HeaderMapper().fromRemote(pair.first)
        // Any exception from the header mapping above stops the call before this result is built.
        return Pair(
            medalCountryMapper.fromRemote(
                pair.second.pref_country
            ),
            medalCountryMapper.fromRemote(
                pair.second.medals
            )
        )
    }

}
