/*
 * Wires up the SDK's single shared object graph and relays host-app configuration into it. One
 * lazily built chain does the wiring: OkHttp client, Gson, Retrofit, the OlympicApi and then the
 * repository, each created on first use. Setup and the endpoint, country and tier setters
 * lower-case their text input. They pass it to the repository and also write it into the
 * DeviceInfo object the network interceptor was built with. setup is expected to run first,
 * because the first touch of the API warns when settedUp is still false.
 */
package com.d3.olympiclibrary.data.repository

import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.d3.olympiclibrary.data.D3Configurations
import com.d3.olympiclibrary.data.D3OlympicEnvironment
import com.d3.olympiclibrary.domain.entity.DaySelection
import com.d3.olympiclibrary.domain.repository.D3OlympicsFavouritesProvider
import com.d3.olympiclibrary.domain.repository.D3UserAuthenticationProvider
import com.d3.olympiclibrary.domain.repository.OlympicRepository
import com.d3.olympiclibrary.framework.api.DeviceInfoInterceptor
import com.d3.olympiclibrary.framework.api.GreenHeaderInterceptor
import com.d3.olympiclibrary.framework.api.OlympicApi
import com.d3.olympiclibrary.framework.datasource.AssetsDataSourceImp
import com.d3.olympiclibrary.framework.datasource.PreferencesDataSourceImpl
import com.d3.olympiclibrary.framework.datasource.RemoteDataSourceImpl
import com.d3.olympiclibrary.framework.injection.AndroidSchedulerProvider
import com.d3.olympiclibrary.framework.injection.DeviceInfo
import com.d3.olympiclibrary.framework.injection.SchedulerProvider
import com.d3.olympiclibrary.framework.ui.athletes.filters.DataFiltersForAthletes
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.DataFiltersForMedalsTable
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters.DataFiltersForScheduleList
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.threetenabp.AndroidThreeTen

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Entry point for the SDK.
 *
 * This forms part of Olympics SDK.
 *
 * Use get Instance of the SDK
 * [D3OlympicSDKImpl.getInstance]
 *
 * [getInstance] always returns the same instance of [D3OlympicSDKImpl]
 *
 */
@Keep
open class D3OlympicSDKImpl(
    private val applicationContext: Context,
) {

    /**
     * Filter state shared across screens for the life of this instance. The medals table filter
     * appears twice as separate instances, so changing one leaves the other alone, and the
     * starting panel is MEDALS_TABLE.
     */
    internal val filtersSingleton =
        FiltersPersistenceSupportClass(
            DataFiltersForScheduleList(),
            DaySelection(),
            DataFiltersForMedalsTable(),
            DataFiltersForMedalsTable(),
            DataFiltersForAthletes(),
            Panel.MEDALS_TABLE
        )

    init {
        Log.d("D3OlympicSDK", "...Init...v.1.0.83_rollback_retry_button 1083")
        // The threetenabp time-zone data must be loaded before any org.threeten date code runs, so
        // it happens during construction.
        AndroidThreeTen.init(applicationContext)
    }

    companion object {
        /**
         * Holds the one instance handed out by getInstance; it stays null until the first call.
         */
        var lazyD3OlympicSDK: D3OlympicSDKImpl? = null

        /**
         * Called by Host App
         */
        @JvmStatic
        @Keep
        fun getInstance(app: Application): D3OlympicSDKImpl {
            // Double-checked creation: the unlocked check skips locking once the instance exists,
            // and the check inside the lock stops two racing first callers from both constructing
            // one. Later calls ignore their app argument and return the first instance.
            if (lazyD3OlympicSDK == null) {
                synchronized(this) {
                    if (lazyD3OlympicSDK == null) {
                        lazyD3OlympicSDK = D3OlympicSDKImpl(app.applicationContext)
                    }
                }
            }
            return lazyD3OlympicSDK!!
        }
    }

    /**
     * First access builds okHttp, retrofit and olympicApi too, because the remote data source
     * needs them. The same client is passed twice to the remote source.
     */
    private val olympicRepo: OlympicRepository by lazy {
        OlympicRepositoryImpl(
            RemoteDataSourceImpl(okHttp, okHttp, olympicApi),
            PreferencesDataSourceImpl(applicationContext),
            AssetsDataSourceImp(applicationContext))
    }

    /**
     * A separate PreferencesDataSourceImpl from the one inside the repository; setup uses it to
     * store the notification environment.
     */
    private val prefsPersistant by lazy { PreferencesDataSourceImpl(applicationContext) }

    private val deviceInfo by lazy { DeviceInfo(applicationContext) }

    /**
     * Interceptors run in the order added: GreenHeaderInterceptor first, then the device-info one,
     * then the curl logger. Every timeout is 120 seconds.
     */
    private val okHttp: OkHttpClient by lazy {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        val deviceInfoInterceptor = DeviceInfoInterceptor(deviceInfo)
        val curlLoggerInterceptor = CurlLoggerInterceptor.Builder()
            .enableResponseBody(false)
            .enableBaseLogging(false)
            .build()
        OkHttpClient.Builder()
            .addInterceptor(GreenHeaderInterceptor())
            .callTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(deviceInfoInterceptor)
            .addInterceptor(curlLoggerInterceptor)
            .build()

    }

    private val gson: Gson by lazy { GsonBuilder().create() }


    /**
     * Converters are tried in the order registered, so the scalars converter handles String and
     * primitive bodies and Gson takes the rest. RxJava calls are subscribed on the io scheduler.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .baseUrl("https://a")
            .client(okHttp) // Here we pass the custom OkHttp
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory.createWithScheduler( Schedulers.io())
            ).addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Only logs an error when setup has not run yet. For example, calling setEditorialEndpoint
     * before setup reaches olympicRepo, which builds this API while settedUp is false, so the
     * error is logged. setup sets the flag before touching the repository, so no error appears
     * when setup comes first.
     */
    private val olympicApi: OlympicApi by lazy {
        if (!settedUp) {
            Log.e(
                "D3OlympicSDK",
                "Delta 3 Setup not called. please call setup  provideD3OlympicSdk.setup() in your application onCreate. Take a look of DOC"
            )
        }
        provideOlympicApi(applicationContext, retrofit)
    }

    /**
     * Open so a subclass can return its own OlympicApi; by default Retrofit generates it from the
     * interface.
     */
    open fun provideOlympicApi(appContext: Context, retrofit: Retrofit): OlympicApi {
        return retrofit.create(OlympicApi::class.java)
    }


    fun getOlympicRepository(): OlympicRepository {
        return olympicRepo
    }

    private val schedulers: AndroidSchedulerProvider by lazy { AndroidSchedulerProvider() }

    fun provideSchedulers(): SchedulerProvider = schedulers

    /**
     * The repository is cleared only when the returned Observable is subscribed, and the clear
     * runs on the subscribing thread before true is emitted.
     */
    fun clearAllData(): Observable<Boolean> = Observable.just(true).doOnNext {
        olympicRepo.clearAllData()
    }

    fun getEditorialEndpoint(): String {
        return olympicRepo.getEditorialEndpoint()
    }

    /**
     * Set to true only by setup and never reset; the setters merely log it.
     */
    var settedUp = false
    fun isSetUp() = settedUp

    /**
     * To Set Endpoint
     */
    fun setEditorialEndpoint(editorialEndpoint: String) {
        // Lower-cased once and used for both the repository and deviceInfo, so both hold the same
        // value; the log line shows the input as given.
        val lowerCasedEditorialEndpoint = editorialEndpoint.lowercase()
        Log.d(
            "D3OlympicSDK",
            "setEditorialEndpoint $editorialEndpoint settedUp: ${settedUp}"
        )
        olympicRepo.setEditorialEndpoint(lowerCasedEditorialEndpoint)
        deviceInfo.editorialEndpoint = lowerCasedEditorialEndpoint
    }


    /**
     * To Set Endpoint and Premium Country
     */
    fun setEditorialEndpointPremiumCountry(
        editorialEndpoint: String,
        premiumCountry: String
    ) {
        Log.d(
            "D3OlympicSDK",
            "setEditorialEndpointPremiumCountryAndNoc editorialEndpoint: ${editorialEndpoint} premiumCountry: $premiumCountry settedUp: ${settedUp}"
        )
        // Both values are lower-cased before storage, for example "IT" becomes "it", and both go
        // to the repository and to deviceInfo.
        val lowerCasedEditorialEndpoint = editorialEndpoint.lowercase()
        val premiumCode = premiumCountry.lowercase()
        olympicRepo.setEditorialEndpointPremiumCountry(
            lowerCasedEditorialEndpoint,
            premiumCode
        )
        deviceInfo.editorialEndpoint = lowerCasedEditorialEndpoint
        deviceInfo.premiumCountry = premiumCode
    }

    fun sePremiumCountry(
        premiumCountry: String
    ) {

        // Same lower-casing as in setup, so a country set here matches the form setup stores.
        val premiumCode = premiumCountry.lowercase()
        Log.d(
            "D3OlympicSDK",
            "sePremiumCountry $premiumCountry settedUp: ${settedUp}"
        )
        olympicRepo.sePremiumCountry(premiumCode)
        deviceInfo.premiumCountry = premiumCode
    }


    fun seTier(
        tier: Int
    ) {

        Log.d(
            "D3OlympicSDK",
            "seTier $tier settedUp: ${settedUp}"
        )
        // The tier is stored unchanged in both the repository and deviceInfo, with no range check.
        olympicRepo.seTier(tier)
        deviceInfo.tier = tier
    }


    /**
     * Initial Setup
     *
     * Must be called before anything else
     *
     * @param environment the environment; anything but PROD is reported as an error
     * @param editorialEndpoint editorial endpoint, stored lower-cased
     * @param d3Configurations The D3Configurations object
     * @param premiumCountryCode premium country code, stored lower-cased
     * @param d3OlympicsFavouritesProvider Favourites data source
     * @param d3UserAuthenticationProvider Authentication/Authorisation data source
     * @param localNotificationReminderReceiver receiver class for local notification reminders
     *
     */
    fun setup(
        environment: D3OlympicEnvironment,
        editorialEndpoint: String,
        d3Configurations: D3Configurations,
        premiumCountryCode: String,
        d3OlympicsFavouritesProvider: D3OlympicsFavouritesProvider,
        d3UserAuthenticationProvider: D3UserAuthenticationProvider,
        localNotificationReminderReceiver: Class<*>
    ): Boolean {
        // Set before anything touches olympicRepo, so the lazy API creation below sees a completed
        // setup.
        settedUp = true
        Log.d(
            "D3OlympicSDK",
            "setup... environment: $environment editorialEndpoint: $editorialEndpoint"
        )
        // Saved through this instance's own preferences source, separately from the repository
        // setup call.
        prefsPersistant.setEnvironmentForNotifications(d3Configurations.appEnvironment)
        // A non-PROD environment is only logged as an error; setup still goes on with it.
        if (environment != D3OlympicEnvironment.PROD) {
            Log.e(
                "D3OlympicSDK",
                "In release version should pass D3OlympicEnvironment.PROD for setup"
            )
        }

        val premiumCode = premiumCountryCode.lowercase()
        val lowerCasedEditorialEndpoint = editorialEndpoint.lowercase()

        // deviceInfo is updated before the repository setup runs, so requests made during that
        // setup already carry the new country and endpoint.
        deviceInfo.premiumCountry = premiumCode
        deviceInfo.editorialEndpoint = lowerCasedEditorialEndpoint

        // tier is always passed as 1. The Boolean result comes straight from the repository's
        // setup.
        return olympicRepo.setup(
            d3OlympicEnvironment = environment,
            editorialEndpoint = lowerCasedEditorialEndpoint,
            d3configurations = d3Configurations,
            premiumCountry =premiumCode,
            tier = 1, d3OlympicsFavouritesProvider = d3OlympicsFavouritesProvider,
            d3UserAuthenticationProvider = d3UserAuthenticationProvider,
            localNotificationReminderReceiver = localNotificationReminderReceiver
        )

    }

    /**
     * Hard-coded string; it matches the text in the init log message.
     */
    fun getVersionName(): String {
        return "1.0.83_rollback_retry_button"
    }

}
