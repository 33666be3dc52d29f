/*
 * Pushes the sports list of a favourites record into an Observable emitter as one value, then
 * completes it.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import io.reactivex.ObservableEmitter

class FavouriteSportsEmitter(private val emitter: ObservableEmitter<List<String>>) :
    Function1<OlympicsFavourites, Unit> {
    override operator fun invoke(favs: OlympicsFavourites) {
        // An exception thrown while emitting goes to onError; unlike FavouriteCountryEmitter,
        // nothing is logged here.
        try {
            emitter.onNext(favs.sports)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
