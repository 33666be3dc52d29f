/*
 * Holds the targeting parameters for an ad request as a serializable entity and converts them to
 * and from a string map keyed by the companion's constants. getFromMap copies only keys present in
 * the map, leaving other fields null and competition at its default. getMapParams writes the
 * non-null fields it handles plus competition.
 */
package com.d3.olympiclibrary.domain.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdvExtraParamsEntity(
        var sport: String? = null,
        var event: String? = null,
        var family: String? = null,
        var country: String? = null,
        var athlete: String? = null,
        var agency: String? = null,
        var autorefresh: String? = null,
        var auth: String? = null,
        var competition: String = COMPETITION_VALUE,
        var content: String? = null,
        var position: String? = null) : Serializable {

    @Keep
    companion object {
        const val SPORT_KEY = "sport"
        const val EVENT_KEY = "event"
        const val FAMILY_KEY = "family"
        const val COUNTRY_KEY = "country"
        const val ATHLETE_KEY = "athlete"
        const val COMPETITION_KEY = "competition"
        const val CONTENT_KEY = "content"
        const val AGENCY_KEY = "agency"
        const val AUTO_REFRESH_KEY = "autorefresh"
        const val AUTH_KEY = "auth"
        const val ADV_POSITION = "position"

        const val PAGE_TYPE = "page_type"
        const val ADV_TYPE_VALUE = "type"
        const val ADV_SIZE_VALUE = "size"

        const val COMPETITION_VALUE = "109"
        const val OG_SECTION_VALUE = "og_section"

        @Keep
        fun getFromMap(map: HashMap<String, String>): AdvExtraParamsEntity? {
            val advExtraParams = AdvExtraParamsEntity()

            map[SPORT_KEY]?.let {
                advExtraParams.sport = it
            }
            map[EVENT_KEY]?.let {
                advExtraParams.event = it
            }
            map[FAMILY_KEY]?.let {
                advExtraParams.family = it
            }
            map[COUNTRY_KEY]?.let {
                advExtraParams.country = it
            }
            map[ATHLETE_KEY]?.let {
                advExtraParams.athlete = it
            }
            map[COMPETITION_KEY]?.let {
                advExtraParams.competition = it
            }
            map[CONTENT_KEY]?.let {
                advExtraParams.content = it
            }
            map[AGENCY_KEY]?.let {
                advExtraParams.agency = it
            }
            map[AUTO_REFRESH_KEY]?.let {
                advExtraParams.autorefresh = it
            }
            map[AUTH_KEY]?.let {
                advExtraParams.auth = it
            }

            map[ADV_POSITION]?.let {
                advExtraParams.position = it
            }

            return advExtraParams
        }
    }

    /**
     * Only sport, event, family, country, athlete, competition, content and position are written;
     * agency, autorefresh and auth stay out of the result.
     */
    fun getMapParams() : HashMap<String, String>{
        val result = HashMap<String, String>()

        sport?.let {
            result[SPORT_KEY] = it
        }

        event?.let {
            result[EVENT_KEY] = it
        }

        family?.let {
            result[FAMILY_KEY] = it
        }

        country?.let {
            result[COUNTRY_KEY] = it
        }

        athlete?.let {
            result[ATHLETE_KEY] = it
        }

        // Written unconditionally because the field cannot be null.
        result[COMPETITION_KEY] = competition

        content?.let {
            result[CONTENT_KEY] = it
        }

        position?.let {
            result[ADV_POSITION] = it
        }

        return result
    }
}
