/*
 * Turns a failed favourite country and sports lookup into a logged result that is not an error, so
 * subscribers still get one value.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable

internal object FavouriteCountrySportErrorHandler : (Throwable) -> Observable<Pair<CountryEntity, List<String>>> {
    override fun invoke(throwable: Throwable): Observable<Pair<CountryEntity, List<String>>> {
        Log.d("D3OlympicSDK", "error getting favourite country and sports", throwable)
        // Placeholder: a blank country and no sports, then the stream completes.
        return Observable.just(Pair(CountryEntity("", "", ""), emptyList()))
    }
}
