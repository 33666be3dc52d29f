/*
 * Loads medal rows for the user's preferred country into medalsResource as soon as the view model
 * is created, and reloads them when a separately reported country code changes. getMedalsByCountry
 * uses the preferred country's code to request that country's medals, then turns them into rows
 * with MyCountryMedalsRowsBuilder. checkMyCountry keeps the last code it saw in myCountry and
 * reloads only when a later code differs. The three use cases are built lazily from sdkIntance on
 * first use and share its schedulers and olympicRepository.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.d3.olympiclibrary.domain.usecase.GetMyCountryCodeUseCase
import com.d3.olympiclibrary.domain.usecase.GetMyCountryMedalsUseCase
import com.d3.olympiclibrary.domain.usecase.GetPreferredCountryUseCase
import com.d3.olympiclibrary.framework.ui.base.HdxViewModel
import com.d3.olympiclibrary.framework.ui.base.Resource
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.utils.Log

class OlympicMyCountryMedalsViewModel(
    val app: Application,
    state: SavedStateHandle
) : HdxViewModel(app) {

    private val preferredCountryUseCase by lazy {
        GetPreferredCountryUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val medalsUseCase by lazy {
        GetMyCountryMedalsUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    private val countryCodeUseCase by lazy {
        GetMyCountryCodeUseCase(
            sdkIntance.provideSchedulers(),
            sdkIntance.getOlympicRepository()
        )
    }

    val medalsResource = Resource<List<Row>>()

    /**
     * This runs before myCountry below is initialised, which works because getMedalsByCountry
     * never reads it, while medalsResource and the lazy use cases above are already set up.
     */
    init {
        getMedalsByCountry()
    }

    companion object {
        const val TAG = "OlympicMyCountryMedalsViewModel"
    }

    private var myCountry: String = ""

    fun checkMyCountry() {
        countryCodeUseCase.execute(GetMyCountryCodeUseCase.Params())
            .subscribe({
                // An empty myCountry means no code has been seen yet, so the first code is only
                // stored. For example, codes A, A, B give store, no change, then store B and
                // reload.
                if (myCountry.isEmpty()) {
                    Log.d("D3OlympicSDK", "First time setting my country for $TAG: $it")
                    myCountry = it
                } else {
                    if (myCountry == it) {
                        Log.d("D3OlympicSDK", "No changes in my country for $TAG")
                    } else {
                        Log.d("D3OlympicSDK", "Changes in my country for $TAG: $it")
                        myCountry = it
                        // The reload passes refreshing as false, whereas the call made at creation
                        // uses the default true.
                        getMedalsByCountry(false)
                    }
                }
            }, { error ->
                Log.d("D3OlympicSDK", "Error getting my country for $TAG: ${error.message}")
            }).let { compositeDisposable.add(it) }
    }

    fun getMedalsByCountry(
        refreshing: Boolean = true
    ) {
        // Nothing is requested when checkForInitializedSdk returns false for medalsResource.
        if (!checkForInitializedSdk(medalsResource)) return

        // The medals request starts only after the preferred country arrives and uses its code.
        // The rows, built with this view model and the refreshing flag, go to addDisposable
        // together with medalsResource.
        addDisposable(preferredCountryUseCase
            .execute(GetPreferredCountryUseCase.Params())
            .flatMap { country ->
                medalsUseCase
                    .execute(GetMyCountryMedalsUseCase.Params(country.code))
                    .map { MyCountryMedalsRowsBuilder(this, refreshing).invoke(it) }
            }, medalsResource
        )
    }
}
