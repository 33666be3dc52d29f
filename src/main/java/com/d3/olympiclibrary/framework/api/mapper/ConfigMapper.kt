/*
 * Turns the config response into a ConfigEntity by picking one base host from the per-country host
 * map and writing it into every URL template. The device locale is translated to a map key by
 * LanguageMapper, and a key the map lacks falls back to "us". The chosen host is substituted for
 * each {basehost} occurrence in the endpoint, vocabulary and flags templates. Any exception raised
 * while reading the response or building the entity is rethrown as an IllegalArgumentException
 * that keeps the original as its cause, so callers see a single kind of config failure.
 */
package com.d3.olympiclibrary.framework.api.mapper

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.EndpointsEntity
import com.d3.olympiclibrary.framework.api.models.response.config.ConfigResponse
import java.util.Locale

/**
 * The locale is fixed at construction, so the host depends on the locale when this mapper was
 * created, not when fromRemote runs.
 */
class ConfigMapper(iso3Country: String, val locale: Locale, val languageMapper: LanguageMapper) :
    EntityMapper<ConfigResponse, ConfigEntity> {
    override fun fromRemote(remote: ConfigResponse): ConfigEntity {
        try {
            // Example: if the language mapper gives "it" and the map has keys "it" and "us", the
            // "it" host is used; if it gives "fr" and there is no "fr" key, the "us" host is used.
            val environmentLanguageBylocale = languageMapper.getEnvironmentLanguageBylocale(locale)
            val environmentLanguage =
                if (remote.baseHostForCountryResponse.containsKey(environmentLanguageBylocale)) {
                    environmentLanguageBylocale
                } else {
                    "us"
                }

            // If even "us" is absent, baseHost is empty and the placeholder is simply removed, so
            // "{basehost}/days" becomes "/days".
            val baseHost: String = remote.baseHostForCountryResponse[environmentLanguage] ?: ""

            // A null trigger setting defaults to 5; a conversion failure here is caught below like
            // any other config error.
            val localNotificationsTriggerMinutes =
                remote.settings.localNotificationsTriggerMinutes?.toLong() ?: 5
            // Each template gets a plain text replacement of every {basehost} occurrence, and any
            // other placeholder in it is left untouched. A new endpoint field therefore needs its
            // own replace call here, or its URL keeps the raw {basehost} marker. The vocabulary
            // and flags templates are filled the same way.
            return ConfigEntity(
                true,
                baseHost,
                EndpointsEntity(
                    medals_overall = remote.endpoints.medals_overall.replace(
                        "{basehost}",
                        baseHost
                    ),
                    medals_bysport = remote.endpoints.medals_bysport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    medals_bycountry = remote.endpoints.medals_bycountry.replace(
                        "{basehost}",
                        baseHost
                    ),
                    medals_bycountryandsport = remote.endpoints.medals_bycountryandsport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    days = remote.endpoints.days.replace(
                        "{basehost}",
                        baseHost
                    ),
                    days_bycountry = remote.endpoints.days_bycountry.replace(
                        "{basehost}",
                        baseHost
                    ),
                    days_bysport = remote.endpoints.days_bysport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    schedule_byday_fav_country = remote.endpoints.schedule_byday_fav_country.replace(
                        "{basehost}",
                        baseHost
                    ),
                    schedule_byday_fav_country_sport = remote.endpoints.schedule_byday_fav_country_sport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    countries = remote.endpoints.countries.replace(
                        "{basehost}",
                        baseHost
                    ),
                    athletes_bysport = remote.endpoints.athletes_bysport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    athletes_bysportandcountry = remote.endpoints.athletes_bysportandcountry.replace(
                        "{basehost}",
                        baseHost
                    ),
                    athletes_bycountry = remote.endpoints.athletes_bycountry.replace(
                        "{basehost}",
                        baseHost
                    ),
                    events_bysport = remote.endpoints.events_bysport.replace(
                        "{basehost}",
                        baseHost
                    ),

                    mycountry_medals = remote.endpoints.mycountry_medals.replace(
                        "{basehost}",
                        baseHost
                    ),
                    mycountry_athletes = remote.endpoints.mycountry_athletes.replace(
                        "{basehost}",
                        baseHost
                    ),
                    mycountry_schedule_byday = remote.endpoints.mycountry_schedule_byday.replace(
                        "{basehost}",
                        baseHost
                    ),
                    mycountry_competing_today = remote.endpoints.mycountry_competing_today.replace(
                        "{basehost}",
                        baseHost
                    ),


                    discipline = remote.endpoints.discipline.replace(
                        "{basehost}",
                        baseHost
                    ),
                    top_medalist = remote.endpoints.medallist_overall.replace(
                        "{basehost}",
                        baseHost
                    ),
                    top_medalist_by_country = remote.endpoints.medallist_overall_bycountry.replace(
                        "{basehost}",
                        baseHost
                    ),
                    top_medalist_by_sport = remote.endpoints.medallist_overall_bysport.replace(
                        "{basehost}",
                        baseHost
                    ),
                    top_medalist_by_country_and_sport = remote.endpoints.medallist_overall_bysportandcountry.replace(
                        "{basehost}",
                        baseHost
                    ),

                    athlete_bio = remote.endpoints.athlete_bio.replace(
                        "{basehost}",
                        baseHost
                    ),
                    schedule_byday_competing_today = remote.endpoints.schedule_byday_competing_today.replace(
                        "{basehost}",
                        baseHost
                    ),
                    event_page_webview = remote.endpoints.event_page_webview.replace(
                        "{basehost}",
                        baseHost
                    ),
                    event_page_webview_byurl = remote.endpoints.event_page_webview_byurl.replace(
                        "{basehost}",
                        baseHost
                    )
                ),
                vocabulary = remote.vocabulary.vocabularyURL.replace(
                    "{basehost}",
                    baseHost
                ),
                flags = remote.settings.flags.replace("{basehost}", baseHost),
                0L,
                localNotificationsTriggerMinutes = localNotificationsTriggerMinutes
                ,
                localNotificationEnabled = remote.localNotificationEnabled ?: true
            )
        } catch (exception: Exception) {
            // Catching Exception covers every failure in the block above, including a missing map
            // entry path, a failed conversion or a null nested object, and all of them surface
            // with this one message.
            throw IllegalArgumentException(
                "Config Error.\nPlease use last SDK version.\nCurrentVersion is: 1.0.83_rollback_retry_button",
                exception
            )
        }

    }

    override fun toRemote(entity: ConfigEntity): ConfigResponse {
        TODO("not implemented")
    }

}
