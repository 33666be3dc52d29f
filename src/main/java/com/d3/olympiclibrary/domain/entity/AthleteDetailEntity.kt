/*
 * Serializable athlete profile with sport, country, body measures kept as strings, medals, and a
 * Gender parsed from a short code; EXTRA_ATHLETE_ID is a shared key constant.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class AthleteDetailEntity(
    val code: String,
    val name: String,
    val surname: String,
    val sport: SportEntity,
    val sportList: List<SportEntity>,
    val country: CountryEntity,
    val heightimperial: String,
    val heighmetric: String,
    val heightString: String,
    val weight: String,
    val birthday: String,
    val age: String,
    val image: String?,
    val gender: Gender,
    val medals: MedalEntity,
) : Serializable {

    companion object {
        const val EXTRA_ATHLETE_ID = "EXTRA_ATHLETE_ID"
    }

    enum class Gender(val value: String) {
        MEN("m"),
        WOMEN("w"),
        UNKNOWN("UNKNOWN");

        companion object {

            /**
             * Matches the code ignoring case, so "M" gives MEN; null or any unmatched code falls
             * back to UNKNOWN.
             */
            fun find(value: String?) = values()
                .find { it.value.equals(value, true) } ?: UNKNOWN

        }
    }
}
