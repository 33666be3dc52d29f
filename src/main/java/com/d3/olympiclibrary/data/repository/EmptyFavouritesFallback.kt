/*
 * Error fallback for the favourites stream: it logs the throwable and substitutes one favourites
 * record with an empty country and an empty sports list, so subscribers receive a value and
 * completion instead of onError.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.domain.repository.OlympicsFavourites
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

class EmptyFavouritesFallback : (Throwable) -> ObservableSource<OlympicsFavourites> {

    override fun invoke(throwable: Throwable): ObservableSource<OlympicsFavourites> {
        Log.d("D3OlympicSDK", "error getting favourites", throwable)
        return Observable.just(OlympicsFavourites("", emptyList()))
    }

    companion object {
        val FALLBACK_EMPTY_FAVOURITES = EmptyFavouritesFallback()
    }
}
