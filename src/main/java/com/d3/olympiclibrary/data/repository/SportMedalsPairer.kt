/*
 * Attaches a SportEntity to a discipline's medal data. invoke asks the repository for the sports
 * list and, for each list emitted, picks the first sport whose code equals disciplineCode,
 * ignoring case, so "ath" matches "ATH". When no sport matches, it builds a SportEntity from the
 * code and an empty string, so every emission carries a sport. The medals wrapper passes through
 * unchanged. Because it is a function returning an Observable, it can be handed to flatMap over a
 * medals stream.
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
 * Pairs a sport's medals with the sport entity of its code, looked up in the sports list.
 */
internal class SportMedalsPairer(
    private val repository: OlympicRepositoryImpl,
    private val disciplineCode: String
) : (WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>) -> Observable<Pair<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>> {
    /**
     * Emits one pair for each sports list that getSports emits. An error from getSports ends this
     * Observable instead of producing a pair.
     */
    override fun invoke(medals: WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>): Observable<Pair<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>> =
        repository.getSports().map { sports ->
            val sport = sports.data.firstOrNull { it.code.equals(disciplineCode, true) }
                ?: SportEntity(disciplineCode, "")
            Pair(sport, medals)
        }
}
