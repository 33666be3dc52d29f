/*
 * Declares the Retrofit endpoints the library reads its data from. Each one is a GET whose full
 * address the caller supplies through the @Url parameter, so no paths are built here and an
 * absolute address replaces the Retrofit base URL. Every call returns an RxJava Observable, and
 * with Retrofit's RxJava adapter the request is sent each time that Observable is subscribed. All
 * endpoints except the vocabulary one decode into a WrapperResponse around a typed payload.
 */
package com.d3.olympiclibrary.framework.api

import com.d3.olympiclibrary.framework.api.models.response.TopMedalistResponse
import com.d3.olympiclibrary.framework.api.models.response.config.ConfigResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.AthleteDetailResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.AthletesResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.CountriesResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.DaysByCountryResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.DaysResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.EventsResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByCountryAndSportResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByCountryWrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsByDisciplineResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsFullResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.MedalsWithPrefferedCountryResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.WrapperResponse
import com.d3.olympiclibrary.framework.api.models.response.result.EventDetailResponse
import com.d3.olympiclibrary.framework.api.models.response.result.ResultAndSportResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.Disciplines
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface OlympicApi {

    @GET
    fun getConfig(@Url url: String): Observable<WrapperResponse<ConfigResponse>>

    /**
     * Unlike the other endpoints the body is not wrapped, so the whole response arrives as one
     * String, and the Retrofit instance needs a converter able to produce String bodies.
     */
    @GET
    fun getVocabulary(@Url url: String): Observable<String>

    /**
     * Shares its response type with getAthletesBySport; the two differ only in the URL the caller
     * passes.
     */
    @GET
    fun getAthletesByCountry(@Url url: String): Observable<WrapperResponse<AthletesResponse>>

    @GET
    fun getAthletesBySport(@Url url: String): Observable<WrapperResponse<AthletesResponse>>

    @GET
    fun getAthleteDetail(@Url urlToUse: String): Observable<WrapperResponse<AthleteDetailResponse>>

    @GET
    fun getMedalsByCountry(@Url url: String): Observable<WrapperResponse<MedalsByCountryWrapperResponse>>

    @GET
    fun getMedalsByCountryAndSport(@Url url: String): Observable<WrapperResponse<MedalsByCountryAndSportResponse>>

    @GET
    fun getTopMedalist(@Url url: String): Observable<WrapperResponse<TopMedalistResponse>>

    @GET
    fun getSports(@Url url: String): Observable<WrapperResponse<Disciplines>>

    @GET
    fun getDays(@Url url: String): Observable<WrapperResponse<DaysResponse>>

    @GET
    fun getDaysByCountry(@Url url: String): Observable<WrapperResponse<DaysByCountryResponse>>

    /**
     * This and the other methods returning EventsResponse (fav country, discipline, live,
     * competing today, schedule by day) decode the same shape; which events come back depends only
     * on the URL given.
     */
    @GET
    fun getEventsByDayAndCountry(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    @GET
    fun getEventsByDayAndFavCountry(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    /**
     * Returns the same DaysResponse as getDays; only the address differs.
     */
    @GET
    fun getDaysByDiscipline(@Url url: String): Observable<WrapperResponse<DaysResponse>>

    @GET
    fun getEventsByDayDiscipline(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    @GET
    fun getMedalsByDiscipline(@Url url: String): Observable<WrapperResponse<MedalsByDisciplineResponse>>

    @GET
    fun getCountriesList(@Url url: String): Observable<WrapperResponse<CountriesResponse>>

    @GET
    fun getEventsBySport(@Url url: String): Observable<WrapperResponse<ResultAndSportResponse>>

    /**
     * Has the same signature as getResultAndSportDetailByUrl, so either can fetch an event detail
     * as long as the caller builds the right address.
     */
    @GET
    fun getResultAndSportDetailByRsc(@Url url: String): Observable<WrapperResponse<EventDetailResponse>>

    @GET
    fun getResultAndSportDetailByUrl(@Url url: String): Observable<WrapperResponse<EventDetailResponse>>

    @GET
    fun getMedalsFull(@Url url: String): Observable<WrapperResponse<MedalsFullResponse>>

    @GET
    fun getEventsLive(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    @GET
    fun getMyCountryCompetingToday(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    @GET
    fun getMyCountryScheduleByDay(@Url url: String): Observable<WrapperResponse<EventsResponse>>

    /**
     * Decodes into MedalsWithPrefferedCountryResponse rather than the MedalsFullResponse used by
     * getMedalsFull.
     */
    @GET
    fun getMedalsTable(@Url url: String): Observable<WrapperResponse<MedalsWithPrefferedCountryResponse>>

}
