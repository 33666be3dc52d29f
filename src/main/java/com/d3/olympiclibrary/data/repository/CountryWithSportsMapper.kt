/*
 * Maps a country entity to a pair of that entity and the favourite sports held by the favourites
 * store.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import com.d3.olympiclibrary.framework.api.mapper.PlaceHolder
import io.reactivex.Observable
import java.util.Locale

/**
 * Pairs the favourite country's entity with the favourite sports.
 */
internal class CountryWithSportsMapper(
    private val favourites: com.d3.olympiclibrary.domain.repository.OlympicsFavourites
) : (CountryEntity) -> Pair<CountryEntity, List<String>> {
    /**
     * favourites.sports is read on each call, so the pair reflects the favourites at the time of
     * mapping, not at construction. The country passes through unchanged.
     */
    override fun invoke(country: CountryEntity): Pair<CountryEntity, List<String>> =
        Pair(country, favourites.sports)
}
