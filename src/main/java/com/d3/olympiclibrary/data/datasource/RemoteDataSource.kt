/*
 * Declares every remote query the library performs, each returning an RxJava Observable. getConfig
 * is the only method here that yields a ConfigEntity, and nearly every other method takes that
 * ConfigEntity as input, together with an OlympicRepositoryImpl.Setup and a URL. Most results come
 * wrapped in WrapperData. The exceptions are getMedalsByCountryAndSport,
 * getMedalsWithPrefferedCountry, getVocabulary and clearAllData, and the last two also take no
 * configuration.
 */
package com.d3.olympiclibrary.data.datasource

import com.d3.olympiclibrary.data.repository.OlympicRepositoryImpl
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.AthleteEventsEntity
import com.d3.olympiclibrary.domain.entity.ConfigEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.DayEntity
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity
import com.d3.olympiclibrary.domain.entity.EventEntity
import com.d3.olympiclibrary.domain.entity.EventResultEntity
import com.d3.olympiclibrary.domain.entity.MedalCountryItemEntity
import com.d3.olympiclibrary.domain.entity.MedalSportItemEntity
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.MedalsCountriesEntity
import com.d3.olympiclibrary.domain.entity.RelatedContentEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.WrapperData
import io.reactivex.Observable
import java.util.HashMap
import java.util.Locale

internal interface RemoteDataSource {
    fun getSports(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String
    ): Observable<WrapperData<List<SportEntity>>>

    fun getCountriesList(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String
    ): Observable<WrapperData<List<CountryEntity>>>

    /**
     * Needs no ConfigEntity, unlike the data queries, and takes the Locale and iso3Country
     * alongside the config URL.
     */
    fun getConfig(
        setup: OlympicRepositoryImpl.Setup,
        urlConfig: String,
        locale: Locale,
        iso3Country: String
    ): Observable<WrapperData<ConfigEntity>>

    /**
     * Emits the related content list and the MedalsCountriesEntity together as one Pair inside a
     * single WrapperData.
     */
    fun getMedalsFull(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        medalsUrl: String
    ): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>

    /**
     * Same result shape as getMedalsFull, with an extra non-null disciplineCode.
     */
    fun getMedalsByDiscipline(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        disciplineCode: String
    ): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>

    /**
     * Shares its exact parameter types with getEventsByDayAndFavCountry, getEventsByDayAndCountry
     * and getMyCountryCompetingToday, so the compiler cannot catch a call made to the wrong one of
     * these.
     */
    fun getScheduleByDayForMyCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        countryFav: String

    ): Observable<WrapperData<List<EventEntity>>>
    fun getEventsByDayAndFavCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        favCountryCode: String
    ): Observable<WrapperData<List<EventEntity>>>

    /**
     * disciplineCode may be null here, as may discipline in getEventsLive and both codes in
     * getTopMedalist, so implementations must handle calls without them.
     */
    fun getEventsByDayAndDiscipline(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        disciplineCode: String?
    ): Observable<WrapperData<List<EventEntity>>>

    fun getDaysByDiscipline(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        disciplineCode: String
    ): Observable<WrapperData<List<DayEntity>>>

    /**
     * Takes an rsc string and a webviewAnalytics string instead of a URL, while
     * getResultAndSportDetailByUrl yields the same EventDetailsEntity type from a URL.
     */
    fun getResultAndSportDetail(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        rsc: String,
        webviewAnalytics: String
    ): Observable<WrapperData<EventDetailsEntity>>

    fun getAthletesBySport(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        disciplineCode: String
    ): Observable<WrapperData<List<AthleteEntity>>>

    /**
     * Emits detail and events as a Pair inside one WrapperData, so both are delivered in a single
     * emission.
     */
    fun getAthleteDetail(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        athleteCode: String
    ): Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>>

    /**
     * Emits a Triple of related content, one MedalCountryItemEntity and a list of
     * MedalSportItemEntity, all inside one WrapperData.
     */
    fun getMedalsByCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        country: String
    ): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>>

    fun getAthletesByCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String
    ): Observable<WrapperData<List<AthleteEntity>>>

    /**
     * Unlike the other medal queries, WrapperData wraps only the third element of the Triple, and
     * the MedalCountryItemEntity and SportEntity are emitted bare beside it.
     */
    fun getMedalsByCountryAndSport(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        url: String,
        code: String,
        discipline: String
    ): Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>>

    /**
     * Takes countryCode before url, the reverse of the URL-then-code order used by the other
     * methods, so check argument order when calling positionally.
     */
    fun getDaysByCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        countryCode: String,
        url: String
    ): Observable<WrapperData<List<DayEntity>>>
    fun getDays(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String
    ): Observable<WrapperData<List<DayEntity>>>

    fun getEventsByDayAndCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        country: String
    ): Observable<WrapperData<List<EventEntity>>>

    fun getMyCountryCompetingToday(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        favCountryCode: String
    ):
            Observable<WrapperData<List<EventEntity>>>


    fun getEventsLive(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        day: DayEntity,
        discipline: String?
    ): Observable<WrapperData<List<EventEntity>>>


    /**
     * Emits the same HashMap<String, String> type that PreferencesDataSource saves per Locale, and
     * needs no ConfigEntity or Setup.
     */
    fun getVocabulary(
        preferredCultureEntity: Locale,
        iso3Country: String,
        baseurl: String,
        vocabularyUrl: String
    ): Observable<HashMap<String, String>>

    fun getEventsBySport(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        disciplineCode: String
    ): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>>

    fun getResultAndSportDetailByUrl(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        url: String
    ): Observable<WrapperData<EventDetailsEntity>>

    /**
     * Emits a bare Pair rather than a WrapperData: one MedalCountryItemEntity plus a list of them.
     */
    fun getMedalsWithPrefferedCountry(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        url: String,
        iso3Country: String
    ): Observable<Pair<MedalCountryItemEntity, List<MedalCountryItemEntity>>>

    /**
     * Returns an Observable<Boolean>, the same form as PreferencesDataSource.clearAllData.
     */
    fun clearAllData(): Observable<Boolean>
    fun getTopMedalist(
        config: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup,
        urlToUse: String,
        disciplineCode: String?,
        countryCode: String?
    ): Observable<WrapperData<List<AthleteEntity>>>
}
