/*
 * Loads the preferred country's athletes into athletesResource and reloads them when the country
 * code changes. Construction starts one load right away. checkMyCountry fetches the current code,
 * and acceptValue compares it with myCountry, reloading only on a real change. Each load chains
 * the preferred-country use case into the athletes use case. CountryAthletesListBuilder maps the
 * result into rows paired with the CountrySelection. The use cases are built lazily from
 * sdkIntance's schedulers and repository.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.d3.olympiclibrary.domain.entity.CountElement
import com.d3.olympiclibrary.domain.entity.CountrySelection
import com.d3.olympiclibrary.domain.usecase.GetMyCountryAthletesUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryCodeUseCase
import com.d3.olympiclibrary.domain.usecase.GetPreferredCountryUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class OlympicMyCountryAthletesViewModel(app: Application, state: SavedStateHandle) : HdxViewModel(app) {

    val app = app

    private val countryCodeUseCase by lazy {
        GetMyCountryCodeUseCase(
                sdkIntance.provideSchedulers(),
                sdkIntance.getOlympicRepository()
        )
    }

    private val preferredCountryUseCase by lazy {
        GetPreferredCountryUseCase(
                sdkIntance.provideSchedulers(),
                sdkIntance.getOlympicRepository()
        )
    }

    private val myCountryAthletesUseCase by lazy {
        GetMyCountryAthletesUseCase(
                sdkIntance.provideSchedulers(),
                sdkIntance.getOlympicRepository()
        )
    }

    val athletesResource = Resource<Pair<List<Row>, CountrySelection>>()
    val countElement = CountElement()
    var myCountry = ""
    private var myCountryDisposable: Disposable? = null

    // Note: init in Kotlin can be used similar to constructor in Java, code inside is executed every time the object is created
    init {
        // Because this runs in init, the first load starts during construction, before myCountry
        // is set.
        getAthletesByCountry()
    }

    fun checkMyCountry() {

        val myCountryCodeLiveData: Observable<String> =
                countryCodeUseCase.execute(GetMyCountryCodeUseCase.Params())

        myCountryDisposable?.dispose()
        myCountryDisposable = myCountryCodeLiveData
                .subscribe(this::acceptValue, { Log.d("D3OlympicSDK", "Error getting my country for " +
                        "OlympicMyCountryAthletesViewModel: " + it.message) })
    }

    /**
     * Worked trace: with myCountry empty, "IT" is only stored, since init already loaded. Another
     * "IT" does nothing. "FR" is stored and triggers a reload.
     */
    private fun acceptValue(it: String) {

        if (myCountry.length == 0) {
            Log.d("D3OlympicSDK", "First time setting my country for " +
                    "OlympicMyCountryAthletesViewModel")
            myCountry = it
        } else if (myCountry == it) {
            Log.d("D3OlympicSDK", "No changes in my country for " +
                    "OlympicMyCountryAthletesViewModel")
        } else {
            Log.d("D3OlympicSDK", "Changes in my country for " +
                    "OlympicMyCountryAthletesViewModel")
            myCountry = it
            getAthletesByCountry()
        }
    }

    /**
     * Does nothing unless checkForInitializedSdk(athletesResource) passes. refresh defaults to
     * true and is only forwarded to CountryAthletesListBuilder.
     */
    fun getAthletesByCountry(refresh: Boolean = true) {
        if (checkForInitializedSdk(athletesResource)) {

            // The athletes request uses the code of the CountrySelection just emitted, not
            // myCountry. Each preferred-country emission starts a new athletes request through
            // flatMap.
            val countryLiveData = preferredCountryUseCase
                    .execute(GetPreferredCountryUseCase.Params())
                    .flatMap {
                        myCountryAthletesUseCase
                                .execute(GetMyCountryAthletesUseCase.Params(it.code))
                                .map(CountryAthletesListBuilder(this, refresh, it))
                    }

            // addDisposable receives both the stream and athletesResource, which is the target the
            // result is published to.
            addDisposable(countryLiveData, athletesResource)
        }
    }

    fun setResultSize(sizeAthletes: Int?) {
        // null is accepted and stored as is.
        countElement.count = sizeAthletes
    }

    override fun onCleared() {
        myCountryDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        const val TAG = "OlympicMyCountryAthletesMainViewModel"
    }
}
