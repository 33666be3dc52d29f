/*
 * Maps an athlete list entry into an AthleteEntity and substitutes defaults for a missing picture,
 * names, medals, sport and gender. Country and sport go through the injected mappers. The optional
 * overrideSport supplies the sport when the response omits one.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.MedalEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import java.util.Locale

class AthleteMapper(
    val sportsMapper: SportsMapper,
    val countryMapper: CountryMapper,
    val medalMapper: MedalMapper,
    val overrideSport: SportsItems? = null
) : EntityMapper<AthleteResponse, AthleteEntity> {

    override fun fromRemote(remote: AthleteResponse): AthleteEntity {

        // A missing picture becomes "", not "-" as for the names below.
        val picture = if(remote.picture == null)  "" else remote.picture
        // With no medals block the all-null MedalEntity is used directly and medalMapper is
        // skipped.
        val emptyMedalEntity = MedalEntity(null,null, null, null, null)
        val medals =  if (remote.medals != null)  medalMapper.fromRemote(remote.medals) else emptyMedalEntity
        val surname = if(remote.surname == null) "-" else remote.surname
        val name = if(remote.name == null) "-" else remote.name

        // Sport fallback order is remote.sport, then overrideSport, then ("-", "-"); for example,
        // with both null the mapper receives SportsItems("-", "-").
        var sport : SportsItems = SportsItems("-", "-")
        overrideSport?.let { sport = it }

        // Only a null gender gives UNKNOWN; any other value, even an empty one, is lower-cased
        // with Locale.ROOT and passed to find.
        val gender =  remote.gender?.let {
            AthleteDetailEntity.Gender.find(remote.gender.lowercase(Locale.ROOT))
        } ?: AthleteDetailEntity.Gender.UNKNOWN


        return AthleteEntity(
            remote.code,
            remote.seoname,
            name,
            surname,
            sportsMapper.fromRemote((remote.sport ?: sport)),
            countryMapper.fromRemote(remote.country),
            picture ?: "",
            medals,
            gender
        )
    }

    override fun toRemote(entity: AthleteEntity): AthleteResponse {
        TODO("not implemented")
    }
}
