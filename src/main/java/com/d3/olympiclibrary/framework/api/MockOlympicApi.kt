/*
 * Serves canned Olympic data from JSON files bundled in the app's assets, in place of live
 * OlympicApi calls. Each override reads one asset through the Context and parses it with Gson into
 * the wrapper type the real endpoint returns. It then gives that object to the Retrofit mock
 * BehaviorDelegate and calls an interface method on the proxy the delegate returns, which yields
 * an RxJava Observable. The delegate's NetworkBehavior decides the delay and any simulated
 * failure, while the url argument only passes through to the proxy call and never changes which
 * data comes back. Apart from the two constructor values, calls share no state.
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
import com.d3.olympiclibrary.framework.ui.utils.loadJSONFromAsset
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import retrofit2.mock.BehaviorDelegate

/**
 * Implementation of [OlympicApi] to return the mock JSON data
 * and simulate network delay.
 * */
open class MockOlympicApi(private val context: Context, private val mDelegate: BehaviorDelegate<OlympicApi>) : OlympicApi {

    /**
     * Paths are relative to the assets root and are opened with loadJSONFromAsset. One file can
     * back several methods, so editing a file changes what every method that reads it returns. For
     * example, events_by_country.json is read by four of the event methods below.
     */
    companion object {

        // Asset files with the mock responses
        const val MOCK_ATHLETES_BY_SPORT_AND_COUNTRY = "mock/athletes_by_sport_and_country.json"
        const val MOCK_ATHLETE_DETAIL = "mock/athlete_detail.json"
        const val MOCK_CONFIG = "mock/config.json"
        const val MOCK_COUNTRIES = "mock/countries.json"
        const val MOCK_DAYS = "mock/olympicdays.json"
        const val MOCK_DAYS_BY_COUNTRY = "mock/olympicdays_by_sport.json"
        const val MOCK_DAYS_BY_DISCIPLINE = "mock/olympicdays_by_sport.json"
        const val MOCK_EVENTS_BYDAY_AND_DISCIPLINE = "mock/events_byday_and_discipline.json"
        const val MOCK_EVENTS_BY_DAY_COUNTRY = "mock/events_by_country.json"
        const val MOCK_EVENTS_BY_SPORT = "mock/events_by_sport.json"
        const val MOCK_GET_EVENTS_LIVE = "mock/events_live.json"
        const val MOCK_MEDALS_BYCOUNTRY = "mock/medals_bycountry.json"
        const val MOCK_MEDALS_BYCOUNTRY_AND_SPORT = "mock/medals_bycountry_and_sport.json"
        const val MOCK_MEDALS_BY_SPORT = "mock/medals_by_sport.json"
        const val MOCK_MEDALS_OVERALL = "mock/medals_overall.json"
        const val MOCK_MEDALS_TABLE = "mock/medals_table.json"
        const val MOCK_RESULT_AND_SPORT_DETAIL = "mock/result_and_sport_detail.json"
        const val MOCK_RESULT_AND_SPORT_DETAIL_BY_URL = "mock/result_and_sport_detail_by_url.json"
        const val MOCK_SPORTS = "mock/sports.json"
        const val MOCK_TOP_MEDALIST = "mock/top_medalist.json"
        const val MOCK_VOCABULARY = "mock/vocabulary.json"
    }

    /**
     * The asset read and the Gson parse run synchronously on the caller's thread when this method
     * is called, not when the Observable is subscribed. Only the emission goes through the
     * delegate's simulated network behavior. Nothing is cached, so every call reads and parses the
     * file again, and the same holds for every method below.
     */
    override fun getAthleteDetail(urlToUse: String): Observable<WrapperResponse<AthleteDetailResponse>> {
        // The anonymous TypeToken subclass keeps the full generic type
        // WrapperResponse<AthleteDetailResponse> at runtime. A plain class literal would lose the
        // type argument to erasure, and Gson would have no type for the wrapped payload. Nested
        // objects would then come back as generic maps instead of AthleteDetailResponse.
        val response: WrapperResponse<AthleteDetailResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_ATHLETE_DETAIL), object : TypeToken<WrapperResponse<AthleteDetailResponse>>(){}.type)
        // returningResponse builds a proxy of OlympicApi whose methods hand back this fixed object
        // whatever arguments they get. Calling a method on that proxy lets Retrofit's mock adapt
        // the object to that method's Observable return type and apply the configured delay. The
        // mock may also emit a simulated error in place of the object.
        return mDelegate.returningResponse(response).getAthleteDetail(urlToUse).logMockApi("getAthleteDetail")
    }

    override fun getAthletesByCountry(url: String): Observable<WrapperResponse<AthletesResponse>> {
        val response: WrapperResponse<AthletesResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_ATHLETES_BY_SPORT_AND_COUNTRY), object : TypeToken<WrapperResponse<AthletesResponse>>(){}.type)
        return mDelegate.returningResponse(response).getAthletesBySport(url).logMockApi("getAthletesBySportAndCountry")
    }

    override fun getAthletesBySport(url: String): Observable<WrapperResponse<AthletesResponse>> {
        val response: WrapperResponse<AthletesResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_ATHLETES_BY_SPORT_AND_COUNTRY), object : TypeToken<WrapperResponse<AthletesResponse>>(){}.type)
        return mDelegate.returningResponse(response).getAthletesBySport(url).logMockApi("getAthletesBySportAndCountry")
    }

    /**
     * The config body is fixed, so every url gets the same configuration, and only the delegate's
     * behavior settings can make this call fail.
     */
    override fun getConfig(url: String): Observable<WrapperResponse<ConfigResponse>> {
        val response: WrapperResponse<ConfigResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_CONFIG), object : TypeToken<WrapperResponse<ConfigResponse>>(){}.type)
        return mDelegate.returningResponse(response).getConfig(url).logMockApi("getConfig")
    }

    /**
     * The countries list is static, so any filtering implied by the url has to happen in the file
     * itself. The proxy does not look at the argument.
     */
    override fun getCountriesList(url: String): Observable<WrapperResponse<CountriesResponse>> {
        val response: WrapperResponse<CountriesResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_COUNTRIES), object : TypeToken<WrapperResponse<CountriesResponse>>(){}.type)
        return mDelegate.returningResponse(response).getCountriesList(url).logMockApi("getCountriesList")
    }

    override fun getDays(url: String): Observable<WrapperResponse<DaysResponse>> {
        val response: WrapperResponse<DaysResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_DAYS), object : TypeToken<WrapperResponse<DaysResponse>>(){}.type)
        return mDelegate.returningResponse(response).getDaysByDiscipline(url).logMockApi("getDays")
    }

    override fun getDaysByCountry(url: String): Observable<WrapperResponse<DaysByCountryResponse>> {
        val response: WrapperResponse<DaysByCountryResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_DAYS_BY_COUNTRY), object : TypeToken<WrapperResponse<DaysByCountryResponse>>(){}.type)
        return mDelegate.returningResponse(response).getDaysByCountry(url).logMockApi("getDaysByCountry")
    }

    override fun getDaysByDiscipline(url: String): Observable<WrapperResponse<DaysResponse>> {
        val response: WrapperResponse<DaysResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_DAYS_BY_DISCIPLINE), object : TypeToken<WrapperResponse<DaysResponse>>(){}.type)
        return mDelegate.returningResponse(response).getDaysByDiscipline(url).logMockApi("getDaysByCountryAndDiscipline")
    }

    /**
     * events_by_country.json also backs the favourite-country, competing-today and schedule-by-day
     * methods, so all four emit the same event list for any url.
     */
    override fun getEventsByDayAndCountry(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BY_DAY_COUNTRY), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsByDayAndCountry(url).logMockApi("getEventsByDayAndCountry")
    }

    override fun getEventsByDayAndFavCountry(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BY_DAY_COUNTRY), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsByDayAndCountry(url).logMockApi("getEventsByDayAndFavCountry")
    }

    override fun getEventsByDayDiscipline(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BYDAY_AND_DISCIPLINE), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsByDayDiscipline(url).logMockApi("getEventsByDayAndCountryAndDiscipline")
    }

    override fun getEventsBySport(url: String): Observable<WrapperResponse<ResultAndSportResponse>> {
        val response: WrapperResponse<ResultAndSportResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BY_SPORT), object : TypeToken<WrapperResponse<ResultAndSportResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsBySport(url).logMockApi("getEventsBySport")
    }

    /**
     * Live events come from a static file, so polling this method again and again yields the same
     * snapshot each time, each one after the simulated delay.
     */
    override fun getEventsLive(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_GET_EVENTS_LIVE), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsLive(url).logMockApi("getEventsLive")
    }

    /**
     * Gson maps JSON keys to the declared field names of MedalsByCountryWrapperResponse. Keys
     * missing from the file leave those fields unset rather than causing an error, so a renamed
     * field shows up as empty data, not as a failure.
     */
    override fun getMedalsByCountry(url: String): Observable<WrapperResponse<MedalsByCountryWrapperResponse>> {
        val response: WrapperResponse<MedalsByCountryWrapperResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_MEDALS_BYCOUNTRY), object : TypeToken<WrapperResponse<MedalsByCountryWrapperResponse>>(){}.type)
        return mDelegate.returningResponse(response).getMedalsByCountry(url).logMockApi("getMedalsByCountry")
    }

    override fun getMedalsByCountryAndSport(url: String): Observable<WrapperResponse<MedalsByCountryAndSportResponse>> {
        val response: WrapperResponse<MedalsByCountryAndSportResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_MEDALS_BYCOUNTRY_AND_SPORT), object : TypeToken<WrapperResponse<MedalsByCountryAndSportResponse>>(){}.type)
        return mDelegate.returningResponse(response).getMedalsByCountryAndSport(url).logMockApi("getMedalsByCountryAndSport")
    }

    /**
     * The per-discipline medal data is read from medals_by_sport.json through
     * MOCK_MEDALS_BY_SPORT.
     */
    override fun getMedalsByDiscipline(url: String): Observable<WrapperResponse<MedalsByDisciplineResponse>> {
        val response: WrapperResponse<MedalsByDisciplineResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_MEDALS_BY_SPORT), object : TypeToken<WrapperResponse<MedalsByDisciplineResponse>>(){}.type)
        return mDelegate.returningResponse(response).getMedalsByDiscipline(url).logMockApi("getMedalsByDiscipline")
    }

    /**
     * The full medal view is read from medals_overall.json through MOCK_MEDALS_OVERALL. Its
     * wrapper type is MedalsFullResponse, so the file's structure must match that class.
     */
    override fun getMedalsFull(url: String): Observable<WrapperResponse<MedalsFullResponse>> {
        val response: WrapperResponse<MedalsFullResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_MEDALS_OVERALL), object : TypeToken<WrapperResponse<MedalsFullResponse>>(){}.type)
        return mDelegate.returningResponse(response).getMedalsFull(url).logMockApi("getMedalsFull")
    }

    /**
     * MedalsWithPrefferedCountryResponse is used with the spelling it is declared with. Asset keys
     * must match that class's fields for Gson to fill them.
     */
    override fun getMedalsTable(url: String): Observable<WrapperResponse<MedalsWithPrefferedCountryResponse>> {
        val response: WrapperResponse<MedalsWithPrefferedCountryResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_MEDALS_TABLE), object : TypeToken<WrapperResponse<MedalsWithPrefferedCountryResponse>>(){}.type)
        return mDelegate.returningResponse(response).getMedalsTable(url).logMockApi("getMedalsTable")
    }

    /**
     * This method and the next parse the same asset into EventsResponse. Whatever the url names,
     * they emit the same events as getEventsByDayAndCountry.
     */
    override fun getMyCountryCompetingToday(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BY_DAY_COUNTRY), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsByDayAndCountry(url).logMockApi("getEventsByDayAndCountry")
    }

    override fun getMyCountryScheduleByDay(url: String): Observable<WrapperResponse<EventsResponse>> {
        val response: WrapperResponse<EventsResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_EVENTS_BY_DAY_COUNTRY), object : TypeToken<WrapperResponse<EventsResponse>>(){}.type)
        return mDelegate.returningResponse(response).getEventsByDayAndCountry(url).logMockApi("getEventsByDayAndCountry")
    }

    override fun getResultAndSportDetailByRsc(url: String): Observable<WrapperResponse<EventDetailResponse>> {
        val response: WrapperResponse<EventDetailResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_RESULT_AND_SPORT_DETAIL), object : TypeToken<WrapperResponse<EventDetailResponse>>(){}.type)
        return mDelegate.returningResponse(response).getResultAndSportDetailByRsc(url).logMockApi("getResultAndSportDetail")
    }

    override fun getResultAndSportDetailByUrl(url: String): Observable<WrapperResponse<EventDetailResponse>> {
        val response: WrapperResponse<EventDetailResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_RESULT_AND_SPORT_DETAIL), object : TypeToken<WrapperResponse<EventDetailResponse>>(){}.type)
        return mDelegate.returningResponse(response).getResultAndSportDetailByUrl(url).logMockApi("getResultAndSportDetailByUrl")
    }

    /**
     * If sports.json is malformed, Gson throws while this method runs, before any Observable
     * exists. The exception therefore reaches the caller directly instead of arriving through
     * onError, and the same holds for every parsing method here.
     */
    override fun getSports(url: String): Observable<WrapperResponse<Disciplines>> {
        val response: WrapperResponse<Disciplines> = Gson().fromJson(context.loadJSONFromAsset(MOCK_SPORTS), object : TypeToken<WrapperResponse<Disciplines>>(){}.type)
        return mDelegate.returningResponse(response).getSports(url).logMockApi("getSports")
    }

    /**
     * The top-medalist list is whatever order the asset stores it in. No sorting happens before
     * the object goes to the delegate.
     */
    override fun getTopMedalist(url: String): Observable<WrapperResponse<TopMedalistResponse>> {
        val response: WrapperResponse<TopMedalistResponse> = Gson().fromJson(context.loadJSONFromAsset(MOCK_TOP_MEDALIST), object : TypeToken<WrapperResponse<TopMedalistResponse>>(){}.type)
        return mDelegate.returningResponse(response).getTopMedalist(url).logMockApi("getTopMedalist")
    }

    /**
     * There is no Gson step here because the interface declares Observable<String>. The asset text
     * is handed to the delegate as it was read.
     */
    override fun getVocabulary(url: String): Observable<String> {
        val response: String = context.loadJSONFromAsset(MOCK_VOCABULARY)
        // The delegate emits the String unchanged, still subject to the same simulated delay and
        // failure as the parsed responses.
        return mDelegate.returningResponse(response).getVocabulary(url).logMockApi("getVocabulary")
    }
}
