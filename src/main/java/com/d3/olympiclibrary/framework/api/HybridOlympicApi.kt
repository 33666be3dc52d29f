/*
 * Serves every OlympicApi call from the real HTTP interface while still extending the mock API
 * class, so it can stand in wherever the mock type is expected. Each override returns the
 * Observable from mobileApiHttp for the given URL. Threading and errors are left to that
 * interface. The context and the BehaviorDelegate go only to the MockOlympicApi constructor, and
 * no override here reads them.
 */
package com.d3.olympiclibrary.framework.api

import android.content.Context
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
import retrofit2.mock.BehaviorDelegate

/*
* an Hybrid implementation of the OlympicApi. every request is delegated to the http api retrofit interface.*/
class HybridOlympicApi(
        private val mobileApiHttp: OlympicApi,
        context: Context,
        mDelegate: BehaviorDelegate<OlympicApi>) : MockOlympicApi(context, mDelegate) {
    /**
     * The URL is passed on as given. Building it, including any day or country parts, is up to the
     * caller.
     */
    override fun getDays(urlToUse: String): Observable<WrapperResponse<DaysResponse>> {
        return mobileApiHttp.getDays(urlToUse)
    }

    /**
     * Every override follows this pattern: one call to mobileApiHttp, with no mapping, no logging
     * and no simulated lag. The mock helpers are never applied on this path.
     */
    override fun getAthleteDetail(urlToUse: String): Observable<WrapperResponse<AthleteDetailResponse>> {
        return mobileApiHttp.getAthleteDetail(urlToUse)
    }

    /**
     * The country and sport athlete lists share AthletesResponse, and only the HTTP method chosen
     * differs.
     */
    override fun getAthletesByCountry(urlToUse: String): Observable<WrapperResponse<AthletesResponse>> {
        return mobileApiHttp.getAthletesByCountry(urlToUse)
    }

    override fun getAthletesBySport(urlToUse: String): Observable<WrapperResponse<AthletesResponse>> {
        return mobileApiHttp.getAthletesBySport(urlToUse)
    }

    /**
     * Config comes from the network like every other call, and nothing here falls back to the
     * mock's data.
     */
    override fun getConfig(urlToUse: String): Observable<WrapperResponse<ConfigResponse>> {
        return mobileApiHttp.getConfig(urlToUse)
    }

    override fun getCountriesList(urlToUse: String): Observable<WrapperResponse<CountriesResponse>> {
        return mobileApiHttp.getCountriesList(urlToUse)
    }

    override fun getDaysByCountry(urlToUse: String): Observable<WrapperResponse<DaysByCountryResponse>> {
        return mobileApiHttp.getDaysByCountry(urlToUse)
    }

    /**
     * Discipline days reuse DaysResponse, the same type as getDays, but call a separate HTTP
     * method.
     */
    override fun getDaysByDiscipline(urlToUse: String): Observable<WrapperResponse<DaysResponse>> {
        return mobileApiHttp.getDaysByDiscipline(urlToUse)
    }

    override fun getEventsByDayAndCountry(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getEventsByDayAndCountry(urlToUse)
    }

    /**
     * Favourite-country events use their own HTTP method, distinct from getEventsByDayAndCountry,
     * even though both return EventsResponse.
     */
    override fun getEventsByDayAndFavCountry(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getEventsByDayAndFavCountry(urlToUse)
    }

    override fun getEventsByDayDiscipline(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getEventsByDayDiscipline(urlToUse)
    }

    /**
     * Events by sport come back as ResultAndSportResponse rather than EventsResponse.
     */
    override fun getEventsBySport(urlToUse: String): Observable<WrapperResponse<ResultAndSportResponse>> {
        return mobileApiHttp.getEventsBySport(urlToUse)
    }

    override fun getEventsLive(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getEventsLive(urlToUse)
    }

    override fun getMedalsByCountry(urlToUse: String): Observable<WrapperResponse<MedalsByCountryWrapperResponse>> {
        return mobileApiHttp.getMedalsByCountry(urlToUse)
    }

    override fun getMedalsByCountryAndSport(urlToUse: String): Observable<WrapperResponse<MedalsByCountryAndSportResponse>> {
        return mobileApiHttp.getMedalsByCountryAndSport(urlToUse)
    }

    override fun getMedalsByDiscipline(urlToUse: String): Observable<WrapperResponse<MedalsByDisciplineResponse>> {
        return mobileApiHttp.getMedalsByDiscipline(urlToUse)
    }

    override fun getMedalsFull(urlToUse: String): Observable<WrapperResponse<MedalsFullResponse>> {
        return mobileApiHttp.getMedalsFull(urlToUse)
    }

    /**
     * The medals table is typed as MedalsWithPrefferedCountryResponse, unlike the full medals
     * call.
     */
    override fun getMedalsTable(urlToUse: String): Observable<WrapperResponse<MedalsWithPrefferedCountryResponse>> {
        return mobileApiHttp.getMedalsTable(urlToUse)
    }

    /**
     * Routed through getEventsByDayAndCountry on the HTTP interface, so it yields that call's
     * events response for whatever URL it is given.
     */
    override fun getMyCountryCompetingToday(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getEventsByDayAndCountry(urlToUse)
    }

    /**
     * Unlike the competing-today call, the per-day schedule has its own HTTP method.
     */
    override fun getMyCountryScheduleByDay(urlToUse: String): Observable<WrapperResponse<EventsResponse>> {
        return mobileApiHttp.getMyCountryScheduleByDay(urlToUse)
    }

    /**
     * The by-Rsc and by-URL variants both yield EventDetailResponse and differ only in which HTTP
     * method is called.
     */
    override fun getResultAndSportDetailByRsc(url: String): Observable<WrapperResponse<EventDetailResponse>> {
        return mobileApiHttp.getResultAndSportDetailByRsc(url)
    }

    override fun getResultAndSportDetailByUrl(urlToUse: String): Observable<WrapperResponse<EventDetailResponse>> {
        return mobileApiHttp.getResultAndSportDetailByUrl(urlToUse)
    }

    override fun getSports(urlToUse: String): Observable<WrapperResponse<Disciplines>> {
        return mobileApiHttp.getSports(urlToUse)
    }

    override fun getTopMedalist(urlToUse: String): Observable<WrapperResponse<TopMedalistResponse>> {
        return mobileApiHttp.getTopMedalist(urlToUse)
    }

    /**
     * Vocabulary is the one call not wrapped in WrapperResponse. It is returned as a raw string
     * stream.
     */
    override fun getVocabulary(urlToUse: String): Observable<String> {
        return mobileApiHttp.getVocabulary(urlToUse)
    }

}
