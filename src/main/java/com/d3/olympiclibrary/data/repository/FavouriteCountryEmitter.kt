/*
 * Forwards the country of a favourites record into an Observable emitter as one value, then
 * completes the emitter.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.ObservableEmitter

class FavouriteCountryEmitter(private val emitter: ObservableEmitter<String>) :
    (OlympicsFavourites) -> Unit {
    override fun invoke(favs: OlympicsFavourites) {
        // An exception from onNext or onComplete is logged and reported through onError on the
        // same emitter instead of escaping.
        try {
            emitter.onNext(favs.country)
            emitter.onComplete()
        } catch (e: Exception) {
            Log.d("D3OlympicSDK", "error getting favourite country code", e)
            emitter.onError(e)
        }
    }
}
