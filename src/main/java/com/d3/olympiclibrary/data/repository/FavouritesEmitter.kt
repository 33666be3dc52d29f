/*
 * Emits a whole favourites record through an Observable emitter and completes it; if emitting
 * throws, the exception is reported through onError instead.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import io.reactivex.ObservableEmitter

class FavouritesEmitter(private val emitter: ObservableEmitter<OlympicsFavourites>) :
    Function1<OlympicsFavourites, Unit> {
    override fun invoke(favs: OlympicsFavourites) {
        try {
            emitter.onNext(favs)
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

}
