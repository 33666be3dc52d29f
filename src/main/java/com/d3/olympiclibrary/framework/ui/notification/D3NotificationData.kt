/*
 * Holds one Olympic push notification's id, texts, target screen type and raw JSON params, and
 * turns those strings into what the library navigates with. The screen type picks both a
 * SectionType through getSectionType and the PushData subtype that params is parsed into through
 * getPushData. Any screen type outside the five constants gives null from both. The notification
 * id is not stored: it is derived from the id string on every read, so the same id string always
 * gives the same Android key.
 */
package com.d3.olympiclibrary.framework.ui.notification

import androidx.annotation.Keep

import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.Serializable
import java.util.Objects

@Keep
class D3NotificationData(
    val id: String,
    val title: String?,
    val message: String?,
    val screenType: String?,
    val params: String
) : Serializable {

    /**
     * Recomputed through createId on every access, which also writes a debug log line each time.
     */
    val notificationId: Int
        get() {
            return createId(id)
        }

    @Keep
    @Instrumented
    companion object {
        const val EXTRA_NOTIFICATION_DATA = "EXTRA_NOTIFICATION_DATA"

        const val SCREEN_MEDAL_OVERALL = "medal_overall"
        const val SCREEN_MEDAL_BY_COUNTRY = "medal_by_country"
        const val SCREEN_MEDAL_BY_COUNTRY_AND_SPORT = "medal_by_country_and_sport"
        const val SCREEN_ATHLETE_PROFILE = "athlete_profile"
        const val SCREEN_EVENT_RESULT = "event_result"
        /**
         * The whitelist that checkIntentForDeeplink tests before parsing anything, so a new screen
         * must be added here and to both when-blocks below.
         */
        val VALID_SCREEN = listOf(
            SCREEN_MEDAL_OVERALL,
            SCREEN_MEDAL_BY_COUNTRY,
            SCREEN_MEDAL_BY_COUNTRY_AND_SPORT,
            SCREEN_ATHLETE_PROFILE,
            SCREEN_EVENT_RESULT
        )

        /**
         * Returns null for a null or unrecognised screen type; callers then skip putting a section
         * type in the Bundle.
         */
        fun getSectionType(screenType: String?): SectionType? {
            return when (screenType) {
                SCREEN_MEDAL_OVERALL -> SectionType.MEDALS_FILTERABLE
                SCREEN_MEDAL_BY_COUNTRY -> SectionType.MEDALS_BY_COUNTRY
                SCREEN_MEDAL_BY_COUNTRY_AND_SPORT -> SectionType.MEDALS_BY_COUNTRY_AND_SPORT
                SCREEN_ATHLETE_PROFILE -> SectionType.ATHLETE_DETAIL
                SCREEN_EVENT_RESULT -> SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                else -> null
            }
        }

        /**
         * All three medal screens share the PushDataCountry shape, while athlete and event screens
         * get their own types. A null params becomes an empty string, for which Gson returns null
         * rather than an object.
         */
        fun getPushData(screenType: String, params: String?): PushData? {
            return when (screenType) {
                SCREEN_MEDAL_OVERALL -> GsonInstrumentation.fromJson<PushData>(
                    Gson(),
                    params ?: "",
                    object : TypeToken<PushDataCountry>() {}.type)
                SCREEN_MEDAL_BY_COUNTRY -> GsonInstrumentation.fromJson<PushData>(
                    Gson(),
                    params ?: "",
                    object : TypeToken<PushDataCountry>() {}.type)
                SCREEN_MEDAL_BY_COUNTRY_AND_SPORT -> GsonInstrumentation.fromJson<PushData>(
                    Gson(),
                    params ?: "",
                    object : TypeToken<PushDataCountry>() {}.type)
                SCREEN_ATHLETE_PROFILE -> GsonInstrumentation.fromJson<PushData>(
                    Gson(),
                    params ?: "",
                    object : TypeToken<PushDataAthlete>() {}.type)
                SCREEN_EVENT_RESULT -> GsonInstrumentation.fromJson<PushData>(
                    Gson(),
                    params ?: "",
                    object : TypeToken<PushDataEvent>() {}.type)
                else -> null
            }
        }

        /**
         * Objects.hash on a single value is 31 + id.hashCode(), so "a" (hashCode 97) gives 128.
         * Equal ids therefore always map to the same notification key.
         */
        fun createId(id: String): Int {
            val notificationId = Objects.hash(id) // convert the id string to a key for the android notification
            Log.d("OlympicSdk", "getNotificationId $id -> $notificationId")
            return notificationId
        }
    }
}
