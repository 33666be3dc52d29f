/*
 * Implements the Olympic repository on top of a remote source, a preferences source and an assets
 * source, exposing every query as an RxJava Observable. Almost every data query starts from
 * getConfig. getConfig switches on each Setup pushed into setupSubject and either re-emits the
 * cached config pair or fetches a new one, downloading vocabulary on the way. The query then hands
 * that pair to a loader or request object. One mutable Setup instance holds the environment,
 * locale, premium country, tier and host callbacks, and setup() must run first because getConfig
 * emits nothing until setupSubject has a value. Each setter clears the cached countries, sports
 * and config, reloads stored vocabulary and, except setEnvironment, re-emits the setup so that
 * live config streams fetch again.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.data.datasource.AssetsDataSource
import com.d3.olympiclibrary.data.datasource.PreferencesDataSource
import com.d3.olympiclibrary.data.datasource.RemoteDataSource
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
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
import com.d3.olympiclibrary.domain.repository.D3OlympicsFavouritesProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationStatus
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.d3.olympiclibrary.framework.api.mapper.LanguageMapper
import com.d3.olympiclibrary.framework.injection.AndroidSchedulerProvider
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.Serializable
import java.util.Locale
import java.util.regex.Pattern

/**
 * Loaders and request objects are handed this instance, so they share its caches and its Setup.
 */
class OlympicRepositoryImpl internal constructor(
    internal val remoteDataSource: RemoteDataSource,
    private val preferencesDataSource: PreferencesDataSource,
    internal val assetsDataSource: AssetsDataSource
) : OlympicRepository {


    /**
     * Cached countries list, where null means not loaded; clearAllData and every setup change
     * reset it.
     */
    var countries: WrapperData<List<CountryEntity>>? = null
    var sports: WrapperData<List<SportEntity>>? = null
    /**
     * Cached config paired with a setup; while it is non-null, getConfig re-emits it instead of
     * calling the remote source.
     */
    var config: Pair<ConfigEntity, Setup>? = null
    /**
     * A BehaviorSubject replays the latest Setup to each new subscriber, so a getConfig subscribed
     * after setup() still receives it; before the first onNext, getConfig emits nothing.
     */
    val setupSubject: BehaviorSubject<Setup> = BehaviorSubject.create<Setup>()
    /**
     * The repository's only Setup instance. Setters mutate it in place and emit the same object
     * again, so subscribers always read the current values. Until setup() runs, the defaults are
     * PROD, no premium country, tier 1 and the device locale.
     */
    internal val setup = Setup(
        d3OlympicEnvironment = D3OlympicEnvironment.PROD,
        premiumCountry = "",
        d3Configurations = D3Configurations(),
        tier = 1,
        languageInfo = LanguageInfo(
            Locale.getDefault()
        )
    )

    companion object {
        /**
         * STRING Regex values
         */
        const val REGEX_LOCALE_STRING = "^[A-Za-z]{2,3}?$"
        // Together with the locale pattern above: the locale pattern accepts two or three letters
        // ("gb" and "com" pass, "g" and "gbr1" fail), ISO3 accepts exactly three and ISO2 exactly
        // two. The ? after each count only makes it lazy and, between ^ and $, matches the same
        // strings.
        const val REGEX_ISO3_STRING = "^[A-Za-z]{3}?$"
        const val REGEX_ISO2_STRING = "^[A-Za-z]{2}?$"

        /**
         * Regex values
         */
        val REGEX_LOCALE: Pattern = Pattern.compile(REGEX_LOCALE_STRING)
        // Compiled once in the companion and shared by all instances; each check creates its own
        // matcher.
        val REGEX_ISO3: Pattern = Pattern.compile(REGEX_ISO3_STRING)
        val REGEX_ISO2: Pattern = Pattern.compile(REGEX_ISO2_STRING)
    }

    /**
     * Subscriptions
     */
    private val disposables = CompositeDisposable()
    /**
     * Created on first access through the factory's lazy initializer; provideSchedulers returns
     * this same value.
     */
    val schedulers: AndroidSchedulerProvider by lazy(SchedulerProviderFactory.SCHEDULER_PROVIDER)

    /**
     * Reads the host configuration; before setup() runs, this is the default D3Configurations().
     */
    override fun canChangeCountry(): Boolean {
        return setup.d3Configurations.canChangeCountry
    }

    /**
     * The caches are cleared only when the result is subscribed, because the reset sits in
     * doOnNext; config stays, so getConfig keeps its cached pair.
     */
    override fun clearAllData(): Observable<Boolean> {
        return Observable.just(true)
            .doOnNext {
                countries = null
                sports = null
            }
    }

    /**
     * defer moves the preferences call to subscription time, so each subscription runs it again;
     * errors reach the subscriber because there is no fallback here.
     */
    override fun deleteAllLocalNotifications(): Observable<Boolean> {
        return Observable.defer<Boolean> {
            Observable
                .just(preferencesDataSource.deleteAllLocalNotifications())
        }
    }

    override fun deleteLocalNotification(id: String): Observable<Boolean> {
        return Observable.defer<Boolean> {
            Observable
                .just(preferencesDataSource.deleteLocalNotification(id))
        }
    }

    /**
     * Fetches vocabulary for the given setup's locale and premium country from the config's base
     * URL, and on any HTTP error falls back to locally stored translations. The map then goes
     * through VocabularyTranslationLoader and saveVocabulary, so the stream emits the save result.
     */
    override fun downlaodVocabulary(configEntity: ConfigEntity, setup: Setup): Observable<Boolean> {
        return remoteDataSource.getVocabulary(
            setup.languageInfo.locale,
            setup.premiumCountry,
            configEntity.baseurl,
            configEntity.vocabulary
        )
            .onErrorResumeNext { _: Throwable ->
                Log.e("D3OlympicSDK", "error downloading vocabulary from HTTP")
                loadVocabulary(setup)
            }
            .doOnNext { VocabularyTranslationLoader(it) }
            .flatMap { saveVocabulary(it) }
    }

    /**
     * Any preferences error is replaced through EmptyListOnErrorFunction instead of ending the
     * stream with an error.
     */
    override fun getAllLocalNotifications(): Observable<List<LocalNotification>> {
        return Observable.defer<List<LocalNotification>> {
            Observable
                .just(preferencesDataSource.getAllLocalNotifications())
        }
            .onErrorResumeNext(EmptyListOnErrorFunction)
    }

    override fun getAppEnvironment(): D3SDKAppEnvironment {
        return setup.d3Configurations.appEnvironment
    }

    /**
     * Waits for a config, then runs AthleteDetailFetcher with it. Observable.just(true) only gives
     * the fetcher a trigger value to flatMap over, and most queries below use the same shape.
     */
    override fun getAthleteDetail(athleteSeoName: String?): Observable<WrapperData<Pair<AthleteDetailEntity, AthleteEventsEntity>>> {
        return getConfig().flatMap { config ->
            Observable.just(true)
                .flatMap(AthleteDetailFetcher(this, athleteSeoName, config))
        }
    }

    override fun getAthletesByCountry(countryCode: String?): Observable<WrapperData<List<AthleteEntity>>> {
        return getConfig().flatMap {
            Observable.just(true).flatMap (AthletesByCountryFetcher(this, countryCode,it))
        }
    }

    override fun getAthletesBySportAndCountry(sportCode: String?,countryCode: String?): Observable<WrapperData<List<AthleteEntity>>> {
            // Here the request object is itself the flatMap function over the config pair, with no
            // trigger step.
            return getConfig().flatMap(ConfigRequestFlatMapper(sportCode, countryCode, this))
    }

    fun getCompositeDisposable(): CompositeDisposable {
        return disposables
    }

    /**
     * switchMap drops an earlier setup's in-flight request when a new setup is emitted, so only
     * the latest setup's config reaches subscribers, and the stream never completes on its own. On
     * a remote error, VocabularyReloadOnError runs before the error propagates. A successful
     * response is mapped, then passes VocabularyDownloadStep and StoreConfigSetupPair.
     */
    override fun getConfig(): Observable<Pair<ConfigEntity, OlympicRepositoryImpl.Setup>> {
        return setupSubject.switchMap { setup ->
            if (config == null) {
                remoteDataSource.getConfig(
                    setup,
                    setup.d3OlympicEnvironment.url,
                    setup.languageInfo.locale,
                    setup.premiumCountry
                )
                    .doOnError(VocabularyReloadOnError(this, setup))
                    .map(WrapperDataToConfig)
                    .flatMap(VocabularyDownloadStep(this, setup))
                    .doOnNext(StoreConfigSetupPair(this))
            } else {
                // Reuses the cached pair with no network call; setters null config before
                // emitting, so that a changed setup takes the remote branch.
                Observable.just(config)
            }
        }

    }

    override fun getCountriesList(): Observable<Pair<String, WrapperData<List<CountryEntity>>>> {
        return getConfig()
            .flatMap {config ->
                Observable.just(true).flatMap(CountriesLoader(this, config))
            }
    }

    /**
     * Searches each emitted countries list for the ISO3 code with CountryByCodeFinder; every new
     * countries emission is searched again.
     */
    override fun getCountryByIso3Code(iso3Code: String): Observable<CountryEntity> {
        return getCountriesList().map(CountryByCodeFinder(iso3Code))
    }

    /**
     * A non-null code is looked up directly. With null, the favourite country code comes from the
     * host provider and is looked up instead; the inner return leaves the function from inside
     * let.
     */
    override fun getCountryOrPrefferedCountryByIso3Code(iso3Code: String?): Observable<CountryEntity> {
       return iso3Code?.let {
            return getCountryByIso3Code(it)
        } ?: kotlin.run {
            getFavouriteCountryCode().flatMap {
                return@flatMap getCountryByIso3Code(it)
            }
        }
    }

    override fun getDays(): Observable<WrapperData<List<DayEntity>>> {
        return getConfig().flatMap {config ->
            Observable.just(true).flatMap (DaysLoader(this,config))
        }
    }

    override fun getDaysByCountry(countryCode: String): Observable<WrapperData<List<DayEntity>>> {
       return getConfig().flatMap {config ->
           Observable.just(true).flatMap(DaysByCountryLoader(this, countryCode, config))
        }
    }

    override fun getDaysByDiscipline(disciplineCode: String?): Observable<WrapperData<List<DayEntity>>> {
       return getConfig().flatMap {config ->
           Observable.just(true).flatMap(DaysBySportLoader(this, disciplineCode, config))
        }
    }

    /**
     * Returns the locale's country part, e.g. "GB" for a locale whose country is GB, or an empty
     * string if the mapped locale has no country.
     */
    override fun getEditorialEndpoint(): String {
        return setup.languageInfo.locale.country
    }

    override fun getEnvironment(): D3OlympicEnvironment {
        return setup.d3OlympicEnvironment
    }

    override fun getEventsByDayAndDiscipline(day: DayEntity, favCountryCode: String, disciplineCode: String?): Observable<WrapperData<List<EventEntity>>> {
        // The request object receives the config pair directly and combines it with the day,
        // discipline and favourite country.
        return getConfig().flatMap(DayMedalistRequest(disciplineCode, day, favCountryCode, this))
    }

    override fun getEventsByDayAndDisciplineCompetingToday(day: DayEntity, disciplineCode: String?): Observable<WrapperData<List<EventEntity>>> {
        return getConfig().flatMap {config ->
            Observable.just(true).flatMap(CompetingTodayEventsLoader(this, day, disciplineCode, config))
        }
    }

    override fun getEventsByDayAndFavCountry(day: DayEntity, favCountryCode: String, bySport: Boolean): Observable<WrapperData<List<EventEntity>>> {
        return getConfig().flatMap{config ->
            Observable.just(true).flatMap(FavouriteCountryEventsLoader(this, config,  bySport , favCountryCode, day))
        }
    }

    override fun getEventsBySport(disciplineCode: String): Observable<WrapperData<Pair<SportEntity, List<EventResultEntity>>>> {
        return getConfig().flatMap {config ->
            Observable.just(true).flatMap(SportEventsLoader(this, disciplineCode, config))
        }
    }

    /**
     * The host favourites provider feeds the emitter; with no provider set, ?. skips the call and
     * the observable never emits. Errors fall back to FALLBACK_EMPTY_COUNTRY.
     */
    override fun getFavouriteCountryCode(): Observable<String> {
        return Observable.create<String> {
            setup.d3OlympicsFavouritesProvider?.favourites(FavouriteCountryEmitter(it))
        }.onErrorResumeNext(EmptyCountryFallback.FALLBACK_EMPTY_COUNTRY)
    }

    /**
     * Needs both the host favourites provider and a config, since the code is then looked up in
     * the countries list.
     */
    override fun getFavouriteCountryEntity(): Observable<CountryEntity> {
        return getFavouriteCountryCode().flatMap {
            return@flatMap getCountryByIso3Code(it)
        }
    }

    override fun getFavouriteSportsCodes(): Observable<List<String>> {
        return Observable.create<List<String>> {
            setup.d3OlympicsFavouritesProvider?.favourites(FavouriteSportsEmitter(it))
        }.onErrorResumeNext(EmptySportsFallback.FALLBACK_EMPTY_SPORTS)
    }

    override fun getFavourites(): Observable<OlympicsFavourites> {
        return Observable.create<OlympicsFavourites> {
            setup.d3OlympicsFavouritesProvider?.favourites(FavouritesEmitter(it))
        }.onErrorResumeNext(EmptyFavouritesFallback.FALLBACK_EMPTY_FAVOURITES)
    }

    /**
     * Looks up the favourite country's entity and pairs it with the favourites through
     * CountryWithSportsMapper; an error anywhere in the chain goes to
     * FavouriteCountrySportErrorHandler.
     */
    override fun getFavouritesFullCountryAndSports(): Observable<Pair<CountryEntity, List<String>>> {
        return getFavourites().flatMap {
           return@flatMap getCountryByIso3Code(it.country)
                .map(CountryWithSportsMapper(it))
        }.onErrorResumeNext(FavouriteCountrySportErrorHandler)
    }

    /**
     * The !! throws when setup() has not set a receiver. defer turns that into an error signal,
     * which is answered with this repository's own class.
     */
    override fun getLocalNotificationReminderReceiver(): Observable<Class<*>> {
        return Observable.defer<Class<*>> {
            Observable
                .just(setup.localNotificationReminderReceiver!!)
        }
            .onErrorResumeNext { _: Throwable -> Observable.just(this::class.java) }
    }

    /**
     * Builds the URL by replacing {country_code} in the config's template with the lower-cased
     * code, e.g. "ITA" becomes "ita", while the code as given is passed separately. It passes the
     * repository's setup field, not the setup paired with the config.
     */
    override fun getMedalsByCountry(is3Country: String): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>> {
       return getConfig().flatMap {
           return@flatMap remoteDataSource.getMedalsByCountry(
               it.first,
               setup,
               it.first.endpoints.medals_bycountry.replace(
                   "{country_code}",
                   is3Country.lowercase()
               ),
               is3Country
           )
       }
    }

    override fun getMedalsByCountryAndSport(is3Country: String, sportCode: String): Observable<Triple<MedalCountryItemEntity, SportEntity, WrapperData<List<MedalWinnerItemEntity>>>> {
        return getConfig().flatMap(MedalsByCountryAndSportRequest(is3Country, sportCode, this))
    }

    /**
     * Fills the medals_bysport template with the lower-cased sport code, then SportMedalsPairer
     * combines the medal response with the sport for that code.
     */
    override fun getMedalsByDiscipline(disciplineCode: String): Observable<Pair<SportEntity, WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>>> {
        return getConfig().flatMap { config ->
            remoteDataSource.getMedalsByDiscipline(
                config.first,
                setup,
                config.first.endpoints.medals_bysport.replace(
                    "{sport_code}",
                    disciplineCode.lowercase()
                ),
                disciplineCode
            ).flatMap (SportMedalsPairer(this,disciplineCode))
        }
    }

    override fun getMedalsFull(): Observable<WrapperData<Pair<List<RelatedContentEntity>, MedalsCountriesEntity>>> {
        return getConfig().flatMap { config ->
            Observable.just(true).flatMap(MedalsOverallLoader(this, config))
        }
    }

    override fun getMyCountryAthletes(countryCode: String?): Observable<WrapperData<List<AthleteEntity>>> {
        return getConfig().flatMap {config ->
            Observable.just(true).flatMap(CountryAthletesLoader(this, countryCode, config))
        }
    }

    override fun getMyCountryCompetingToday(day: DayEntity, countryCode: String): Observable<WrapperData<List<EventEntity>>> {
        return getConfig().flatMap {config ->
            Observable.just(true).flatMap(CountryCompetingTodayLoader(this, day, countryCode, config))
        }
    }

    /**
     * Same request as getMedalsByCountry, but against the mycountry_medals endpoint template.
     */
    override fun getMyCountryMedals(is3Country: String): Observable<WrapperData<Triple<List<RelatedContentEntity>, MedalCountryItemEntity, List<MedalSportItemEntity>>>> {
        return getConfig()
            .flatMap { config ->
                remoteDataSource.getMedalsByCountry(
                    config.first,
                    setup,
                    config.first.endpoints.mycountry_medals.replace(
                        "{country_code}",
                        is3Country.lowercase()
                    ),
                    is3Country
                )
            }
    }

    override fun getResultAndSportDetail(rsc: String): Observable<WrapperData<EventDetailsEntity>> {
        return getConfig().flatMap { config ->
            Observable.just(true).flatMap(ResultDetailLoader(this, rsc, config))
        }
    }

    override fun getResultAndSportDetailByUrl(url: String): Observable<WrapperData<EventDetailsEntity>> {
        return getConfig().flatMap { config ->
            Observable.just(true).flatMap(ResultDetailByUrlLoader(this, url, config))
        }
    }

    override fun getScheduleByDayForMyCountry(day: DayEntity, countryCode: String): Observable<WrapperData<List<EventEntity>>> {
       return getConfig().flatMap { config ->
           Observable.just(true).flatMap(MyCountryScheduleByDay(this, day, countryCode, config))
       }
    }

    /**
     * Errors are mapped by FalseOnErrorFunction instead of being propagated.
     */
    override fun getSingleLocalNotification(id: String): Observable<Boolean> {
        return Observable.defer<Boolean> {
            Observable
                .just(preferencesDataSource.getSingleLocalNotification(id))
        }
            .onErrorResumeNext(FalseOnErrorFunction)
    }

    override fun getSports(): Observable<WrapperData<List<SportEntity>>> {
       return getConfig().flatMap {config ->
            Observable.just(true).flatMap(SportsLoader(this,config))
        }
    }

    override fun getTopmedalist(sportCode: String?, countryCode: String?): Observable<WrapperData<List<AthleteEntity>>> {
        return getConfig().flatMap(TopMedalistRequest(sportCode, countryCode, this))
    }

    /**
     * The status arrives only through the emitter handed to the host authentication provider. With
     * no provider nothing is emitted, and errors are replaced by NotAvailableStatusOnError.
     */
    override fun getUserState(callback: (D3UserAuthenticationStatus) -> Unit): Observable<D3UserAuthenticationStatus> {
        return Observable.create<D3UserAuthenticationStatus> {
            setup.d3UserAuthenticationProvider?.userState(AuthStatusEmitter(it))
        }.onErrorResumeNext(NotAvailableStatusOnError)
    }

    /**
     * Reads stored translations for the given setup's locale at subscription time;
     * LoadVocabularyErrorHandler receives this repository and the setup to handle errors.
     */
    fun loadVocabulary(setup: Setup): Observable<HashMap<String, String>> {
        return Observable.defer {
            preferencesDataSource.getTranslations(setup.languageInfo.locale)
                .onErrorResumeNext(LoadVocabularyErrorHandler(this,setup))
        }
    }

    override fun provideSchedulers(): SchedulerProvider {
        return schedulers
    }


    /**
     * Runs on every setup change: it frees the current Vocabulary, then reloads stored
     * translations into it. The subscription is added to disposables, and doFinally clears the
     * whole composite when the load ends, which disposes everything held there at that moment.
     */
    fun refreshVocabularyFromlocalStorage() {
        Vocabulary.free()
        disposables.add(loadVocabulary(setup)
            .doOnNext(TranslationAdder.ADD_VOCABULARY)
            .map(NonEmptyMapPredicate.NON_EMPTY_CHECK)
            .doFinally {
                disposables.clear()
            }
            .subscribe(BooleanToUnit.UNIT_IGNORE, ErrorLogger.LOG_ERROR))
    }

    /**
     * Saves under the locale of the repository's own Setup, the same object that setupSubject
     * emits, and the emitted value comes from ALWAYS_TRUE.
     */
    fun saveVocabulary(vocabularyMap: HashMap<String, String>): Observable<Boolean> {
        return preferencesDataSource.saveTranslations(setup.languageInfo.locale, vocabularyMap)
            .map(AlwaysTruePredicate.ALWAYS_TRUE)
    }

    /**
     * Setter order shared with the ones below: mutate setup, drop sports and countries, reload
     * stored vocabulary, null config, then emit. config must be null before onNext, or getConfig's
     * switchMap would take the cached branch and return the pair built for the old premium
     * country.
     */
    override fun sePremiumCountry(premiumCountry: String) {
        setup.premiumCountry = premiumCountry
        sports = null
        countries = null
        refreshVocabularyFromlocalStorage()
        config = null
        setupSubject.onNext(setup)
    }

    override fun seTier(tier: Int) {
        setup.tier = tier
        sports = null
        countries = null
        refreshVocabularyFromlocalStorage()
        config = null
        setupSubject.onNext(setup)
    }

    /**
     * A mismatching endpoint is only logged; it is still mapped by LanguageMapper and applied.
     */
    override fun setEditorialEndpoint(editorialEndpoint: String) {
        if(!REGEX_LOCALE.matcher(editorialEndpoint).matches()) {
            Log.e(
                "D3OlympicSDK",
                "Not matching regex editorialEndpoint: '${editorialEndpoint}' should be in format 'gb' or 'com'"
            )
        }
        setup.languageInfo = LanguageMapper().toSupportedLocale(editorialEndpoint)
        sports = null
        countries = null
        refreshVocabularyFromlocalStorage()
        config = null
        setupSubject.onNext(setup)
    }

    /**
     * Both fields change before a single emission, so getConfig fetches once for the combined
     * change; no format check runs here.
     */
    override fun setEditorialEndpointPremiumCountry(editorialEndpoint: String, premiumCountry: String) {
        setup.languageInfo = LanguageMapper().toSupportedLocale(editorialEndpoint)
        setup.premiumCountry = premiumCountry
        sports = null
        countries = null
        refreshVocabularyFromlocalStorage()
        config = null
        setupSubject.onNext(setup)
    }

    /**
     * Clears the caches like the other setters but emits nothing on setupSubject. A running
     * getConfig stream waits for the next emission, while a new subscription gets the replayed
     * setup, finds config null and fetches for the new environment.
     */
    override fun setEnvironment(d3OlympicEnvironment: D3OlympicEnvironment) {
        setup.d3OlympicEnvironment = d3OlympicEnvironment
        sports = null
        countries = null
        refreshVocabularyFromlocalStorage()
        config = null
    }

    override fun setLocalNotification(localNotification: LocalNotification): Observable<Boolean> {
        return Observable.defer<Boolean> {
            Observable
                .just(preferencesDataSource.setLocalNotification(localNotification))
        }
    }

    /**
     * Must run before any query, since it performs the first emission on setupSubject. Format
     * problems are only logged, e.g. premiumCountry "ita" logs while an empty value skips the
     * check; it always overwrites every field, reloads vocabulary, emits and returns true. config
     * is reset before the emission, so getConfig fetches for the new setup.
     */
    @Throws(IllegalArgumentException::class)
    override fun setup(
        d3OlympicEnvironment: D3OlympicEnvironment,
        editorialEndpoint: String,
        d3Configurations: D3Configurations,
        premiumCountry: String,
        tier: Int,
        d3OlympicsFavouritesProvider: D3OlympicsFavouritesProvider,
        d3UserAuthenticationProvider: D3UserAuthenticationProvider,
        localNotificationReminderReceiver: Class<*>
    ): Boolean {
        // The lock on the class reference serializes concurrent setup calls, so their field writes
        // and emissions don't interleave.
        synchronized(OlympicRepositoryImpl::class) {

            if (!REGEX_LOCALE.matcher(editorialEndpoint).matches()) {
                Log.e(
                    "D3OlympicSDK",
                    "Not matching regex " + "locale: '" + editorialEndpoint + "' should be in format 'gb' or 'com'"
                )
            }

            if (premiumCountry.isNotEmpty() && !REGEX_ISO2.matcher(premiumCountry).matches()) {
                Log.e("D3OlympicSDK", "Please provide valid iso 2 for premiumcountry. the following iso2 '" + premiumCountry + "' should be in format 'it'")
            }

            countries = null
            sports = null
            setup.d3OlympicEnvironment = d3OlympicEnvironment
            setup.premiumCountry = premiumCountry
            setup.d3Configurations = d3Configurations
            setup.tier = tier
            setup.localNotificationReminderReceiver = localNotificationReminderReceiver
            setup.languageInfo = LanguageMapper().toSupportedLocale(editorialEndpoint)
            setup.d3OlympicsFavouritesProvider = d3OlympicsFavouritesProvider
            setup.d3UserAuthenticationProvider = d3UserAuthenticationProvider

            refreshVocabularyFromlocalStorage()
            config = null
            setupSubject.onNext(setup)
            return true
        }
    }


    /**
     * Mutable, Serializable bundle of everything that shapes requests; the host providers and the
     * receiver stay null until setup() fills them.
     */
    class Setup(
        var d3OlympicEnvironment: D3OlympicEnvironment,
        var premiumCountry: String, // iso 2
        var d3Configurations: D3Configurations,
        var tier: Int,
        var d3OlympicsFavouritesProvider: D3OlympicsFavouritesProvider? = null,
        var d3UserAuthenticationProvider: D3UserAuthenticationProvider? = null,
        var languageInfo: LanguageInfo,
        var localNotificationReminderReceiver: Class<*>? = null
    ) : Serializable

    /**
     * Holds the Locale used for vocabulary storage, remote requests and getEditorialEndpoint.
     */
    class LanguageInfo constructor(
        val locale: Locale,
    ) : Serializable

}
