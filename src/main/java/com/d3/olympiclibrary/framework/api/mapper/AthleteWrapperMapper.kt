/*
 * Builds an AthleteEntity from an athlete wrapper response, replacing missing text with
 * placeholders and handing the sport, country and medal parts to the injected mappers. The sport
 * is settled in three stages: first the discipline code and label, then the constructor's
 * overrideSport, then a sport object on the athlete itself. Each later stage replaces the earlier
 * one, so the athlete's own sport is final whenever it is present.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.MedalEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteWrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems

class AthleteWrapperMapper(
    val sportsMapper: SportsMapper,
    val countryMapper: CountryMapper,
    val medalMapper: MedalMapper,
    val overrideSport: SportsItems? = null
) :
    EntityMapper<AthleteWrapperResponse, AthleteEntity> {
    override fun fromRemote(remote: AthleteWrapperResponse): AthleteEntity {
        val foto = remote.athlete.picture ?: ""
        val medalEntity = remote.athlete.medals?.let {
            medalMapper.fromRemote(it)
        } ?: MedalEntity(null, null, null, null, null)

        val name = remote.athlete.surname ?: "-"
        val surname = remote.athlete.name ?: "-"

        // Both code and label must be non-empty; if either is null or "", the pair becomes ("-",
        // "-") rather than a half-filled sport.
        var sport = if (remote.athlete.disciplineCode.isNullOrEmpty() || remote.athlete.disciplineLabel.isNullOrEmpty()) {
            SportsItems("-", "-")
        } else {
            SportsItems(
                remote.athlete.disciplineCode,
                remote.athlete.disciplineLabel
            )
        }

        if (overrideSport != null) {
            sport = overrideSport
        }

        // A sport given on the athlete itself wins over the override
        if (remote.athlete.sport != null) {
            sport = remote.athlete.sport
        }

        // A null gender becomes UNKNOWN; otherwise the text is lowercased before Gender.find, so
        // "M" and "m" are looked up alike.
        val gender = remote.athlete.gender?.lowercase()?.let {
            AthleteDetailEntity.Gender.find(it)
        } ?: AthleteDetailEntity.Gender.UNKNOWN

        return AthleteEntity(
            remote.athlete.code,
            remote.athlete.seoname,
            surname,
            name,
            sportsMapper.fromRemote(
                sport
            ),
            countryMapper.fromRemote(
                remote.athlete.country
            ),
            foto,
            medalEntity,
            gender
        )
    }

    override fun toRemote(entity: AthleteEntity): AthleteWrapperResponse {
        TODO("not implemented")
    }

}
