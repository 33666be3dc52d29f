/*
 * Declares the contract that the domain use cases call to reach Olympic results, schedules,
 * medals, athletes, favourites, local notification reminders and SDK configuration. Almost every
 * query returns an RxJava Observable, and most wrap their payload in WrapperData, so callers chain
 * results with operators such as flatMap instead of blocking. setup takes the environment,
 * editorial endpoint, configurations, premium country, tier, favourites and authentication
 * providers and the reminder receiver class in one call. The plain setters and getters change or
 * read single pieces afterwards. getConfig emits a ConfigEntity together with an
 * OlympicRepositoryImpl.Setup, which is exactly the pair downlaodVocabulary takes, so the
 * vocabulary download is chained after the config fetch.
 */
package com.d3.olympiclibrary.domain.repository

import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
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
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import io.reactivex.Observable

/**
 * Extends Repository, so every implementation must also provide clearAllData.
 */
interface OlympicRepository : Repository {
    fun getSports(): Observable<WrapperData<List<SportEntity>>>
    fun getFavourites(): Observable<OlympicsFavourites>
    /**
     * The String in each emitted Pair travels outside the WrapperData, next to the wrapped country
     * list.
     */
    fun getCountriesList(): Observable<Pair<String, WrapperData<List<CountryEntity>>>>
    fun getEventsBySport(disciplineCode: String): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>>
    fun getAthletesByCountry(country: String?): Observable<WrapperData<List<AthleteEntity>>>
    /**
     * Both filters are nullable, so implementations have to cope with a missing discipline, a
     * missing country or both.
     */
    fun getAthletesBySportAndCountry(disciplineCode: String?, country: String?): Observable<WrapperData<List<AthleteEntity>>>
    fun getTopmedalist(sportCode: String?, countryCode: String?): Observable<WrapperData<List<AthleteEntity>>>
    fun getMyCountryAthletes(country: String?): Observable<WrapperData<List<AthleteEntity>>>
    /**
     * One emission carries the athlete's details and events together; GetAthleteDetailUseCase
     * later pairs it with the favourite country code.
     */
    fun getAthleteDetail(id: String?): Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>>
    fun getResultAndSportDetail(rsc: String): Observable<WrapperData<EventDetailsEntity>>
    /**
     * Same result type as getResultAndSportDetail, but the event is addressed by a full URL
     * instead of an rsc code.
     */
    fun getResultAndSportDetailByUrl(url: String): Observable<WrapperData<EventDetailsEntity>>
    fun getDaysByDiscipline(disciplineCode: String?): Observable<WrapperData<List<DayEntity>>>
    fun getDaysByCountry(countryCode: String): Observable<WrapperData<List<DayEntity>>>
    fun getDays(): Observable<WrapperData<List<DayEntity>>>
    /**
     * The favourite country code is required here, while the discipline code may be null.
     */
    fun getEventsByDayAndDiscipline(day: DayEntity, favCountryEntityCode: String, disciplineCode: String?): Observable<WrapperData<List<EventEntity>>>
    fun getEventsByDayAndDisciplineCompetingToday(day: DayEntity, disciplineCode: String?): Observable<WrapperData<List<EventEntity>>>
    /**
     * withFilters defaults to false, so a call with only day and country gets the unfiltered form.
     * Overrides inherit this default and cannot redeclare it.
     */
    fun getEventsByDayAndFavCountry(day: DayEntity, favCountryCode: String, withFilters: Boolean = false): Observable<WrapperData<List<EventEntity>>>
    fun getMyCountryCompetingToday(day: DayEntity, countryCode: String): Observable<WrapperData<List<EventEntity>>>
    fun getScheduleByDayForMyCountry(day: DayEntity, countryCode: String): Observable<WrapperData<List<EventEntity>>>
    fun getMedalsByCountry(is3Country: String): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>>
    fun getMyCountryMedals(is3Country: String): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>>
    /**
     * Unlike getMedalsByCountry, only the winner list is wrapped in WrapperData; the country item
     * and the sport arrive unwrapped beside it.
     */
    fun getMedalsByCountryAndSport(is3Country: String, sportCode: String): Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>>
    /**
     * The SportEntity sits outside the WrapperData, so it is present even when the wrapper
     * describes the medal data.
     */
    fun getMedalsByDiscipline(disciplineCode: String): Observable<Pair<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>>
    fun getMedalsFull(): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>
    fun getCountryByIso3Code(iso3Code: String): Observable<CountryEntity>
    /**
     * Accepts a null code, unlike getCountryByIso3Code, which requires one.
     */
    fun getCountryOrPrefferedCountryByIso3Code(iso3Code: String?): Observable<CountryEntity>
    /**
     * Returns a plain Boolean synchronously, unlike the Observable-based queries, so callers get
     * the result before making further calls.
     */
    fun setup(
        d3OlympicEnvironment: D3OlympicEnvironment,
        editorialEndpoint: String,
        d3configurations: D3Configurations,
        premiumCountry: String,
        tier: Int,
        d3OlympicsFavouritesProvider: D3OlympicsFavouritesProvider,
        d3UserAuthenticationProvider: D3UserAuthenticationProvider,
        localNotificationReminderReceiver: Class<*>
    ): Boolean

    /**
     * Each local notification operation reports its outcome as an Observable Boolean.
     */
    fun setLocalNotification(localNotification: LocalNotification) : Observable<Boolean>
    fun getSingleLocalNotification(id: String): Observable<Boolean>
    fun deleteAllLocalNotifications(): Observable<Boolean>
    fun deleteLocalNotification(id: String): Observable<Boolean>
    fun getAllLocalNotifications(): Observable<List<LocalNotification>>
    fun getLocalNotificationReminderReceiver(): Observable<Class<*>>
    fun setEditorialEndpoint(editorialEndpoint: String)
    /**
     * Sets the endpoint and the premium country in one call instead of two separate setters.
     */
    fun setEditorialEndpointPremiumCountry(editorialEndpoint: String, premiumCountry: String)
    fun getEditorialEndpoint(): String
    fun seTier(tier: Int)
    fun sePremiumCountry(premiumCountry: String)
    fun getFavouriteSportsCodes(): Observable<List<String>>
    fun getFavouritesFullCountryAndSports(): Observable<Pair<CountryEntity, List<String>>>
    fun getFavouriteCountryCode(): Observable<String>
    fun getFavouriteCountryEntity(): Observable<CountryEntity>
    /**
     * The status reaches the caller two ways: through the callback and through the returned
     * Observable.
     */
    fun getUserState(callback: (D3UserAuthenticationStatus) -> Unit): Observable<D3UserAuthenticationStatus>
    /**
     * Answers synchronously, without an Observable.
     */
    fun canChangeCountry(): Boolean
    fun getAppEnvironment(): D3SDKAppEnvironment
    fun getEnvironment(): D3OlympicEnvironment

    fun setEnvironment(d3OlympicEnvironment: D3OlympicEnvironment)
    fun downlaodVocabulary(
        configEntity: ConfigEntity,
        setup: OlympicRepositoryImpl.Setup
    ): Observable<Boolean>
    fun getConfig(): Observable<Pair<ConfigEntity, OlympicRepositoryImpl.Setup>>
    fun provideSchedulers(): SchedulerProvider

}
