/*
 * Turns an athlete detail payload into an AthleteDetailEntity and replaces missing text fields
 * with a "-" placeholder, so the entity can be shown without null checks. Sport, country and medal
 * parts go to the injected SportsMapper, CountryMapper and MedalMapper. The medal mapper always
 * receives a non-null Medals value. When the payload has no sport list, the single sport field
 * stands in for it.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteDetail
import com.d3.olympiclibrary.framework.api.models.response.medals.Medals
import java.util.Locale

class AthleteDetailMapper(
    val sportsMapper: SportsMapper,
    val countryMapper: CountryMapper,
    val medalMapper: MedalMapper
) : EntityMapper<AthleteDetail, AthleteDetailEntity> {

    override fun fromRemote(remote: AthleteDetail): AthleteDetailEntity {
        // Both null and "" become "-"; the same rule holds for the other text fields below.
        val name = if (!remote.name.isNullOrEmpty()) remote.name else "-"
        val surname = if (!remote.surname.isNullOrEmpty()) remote.surname else "-"
        val imperialHeight = if (!remote.heightimperial.isNullOrEmpty()) remote.heightimperial else "-"
        val metricHeight = if (!remote.heightmetric.isNullOrEmpty()) remote.heightmetric else "-"
        val birthday = if (!remote.birthday.isNullOrEmpty()) remote.birthday else "-"
        val age = if (!remote.age.isNullOrEmpty()) remote.age else "-"
        // The picture is the exception: a missing one becomes null rather than "-", so no
        // placeholder text stands where a picture value is expected.
        val picture: String? = if (!remote.picture.isNullOrEmpty()) remote.picture else null
        // An all-null Medals stands in for a missing medals block, so medalMapper.fromRemote is
        // never called with null.
        val emptyMedalEntity = Medals(null,null, null, null, null)
        val medals = if (remote.medals != null) remote.medals else emptyMedalEntity
        val weight =   if (!remote.weight.isNullOrEmpty()) remote.weight else "-"


        val gender = if (!remote.gender.isNullOrEmpty()) {
            // Lower-casing with Locale.ROOT keeps the match independent of the device language; a
            // null or empty gender gives UNKNOWN without calling find.
            AthleteDetailEntity.Gender.find(remote.gender.lowercase(Locale.ROOT))
        } else {
            AthleteDetailEntity.Gender.UNKNOWN
        }

        // Fall back to the single sport when no sport list is given
        val sportsResponse = if (remote.sportList != null && remote.sportList.isNotEmpty())
            // Example: a null or empty sportList with sport X yields the list [X].
            remote.sportList else listOf(remote.sport)

        val sports = sportsResponse.map {
            sportsMapper.fromRemote(it)
        }

        // Metric height is passed twice: once with the "-" rule for empty text and once with only
        // a null check, so an empty heightmetric arrives as "-" in one and "" in the other.
        return AthleteDetailEntity(
            remote.code,
            name,
            surname,
            sportsMapper.fromRemote(remote.sport),
            sports,
            countryMapper.fromRemote(remote.country),
            imperialHeight,
            metricHeight,
            remote.heightmetric ?: "-",
            weight,
            birthday,
            age,
            picture,
            gender, medalMapper.fromRemote(medals)
        )
    }

    override fun toRemote(entity: AthleteDetailEntity): AthleteDetail {
        TODO("not implemented")
    }
}
