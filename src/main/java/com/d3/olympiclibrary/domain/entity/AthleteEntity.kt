/*
 * Holds one athlete's code, names, sport, country, image, medals and gender as a serializable
 * value, and derives display names from the optional name and surname.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class AthleteEntity(
        val code: String,
        val seoname: String,
        val name: String?,
        val surname: String?,
        val sportEntity: SportEntity,
        val country: CountryEntity,
        val image: String = "",
        val medals: MedalEntity,
        val gender: AthleteDetailEntity.Gender
) : Serializable {

    /**
     * Null or empty parts are dropped before joining, so a missing name leaves just the surname.
     */
    val displayShortname: String?
        get() = listOf(name?.getNameFirstLetters(), surname).filter { it.isNullOrEmpty().not() }.joinToString(separator = " ")

    val displayname: String?
        get() = listOf(name, surname).filter { it.isNullOrEmpty().not() }.joinToString(separator = " ")

    companion object {
        const val EXTRA_ATHLETE_SEO = "EXTRA_ATHLETE_SEO"
        const val EXTRA_ATHLETE_ID = "EXTRA_ATHLETE_ID"
    }
}

/**
 * Each space-separated word becomes its first letter plus ". ", so "Anna Maria" gives "A. M. "; an
 * empty string gives "".
 */
fun String.getNameFirstLetters(): String = if (this.isEmpty()) "" else split(" ").filter { it.isNotEmpty() }.joinToString(separator = "", transform = { "${it.first()}. " })
