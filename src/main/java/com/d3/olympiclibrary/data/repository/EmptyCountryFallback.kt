/*
 * Error fallback for the favourite-country stream: it logs the throwable at debug level and
 * replaces the failure with a single empty string, so subscribers get a value and completion
 * instead of onError.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

class EmptyCountryFallback : (Throwable) -> ObservableSource<String> {

    override fun invoke(throwable: Throwable): ObservableSource<String> {
        Log.d("D3OlympicSDK", "error getting favourite country code", throwable)
        return Observable.just("")
    }

    companion object {
        val FALLBACK_EMPTY_COUNTRY = EmptyCountryFallback()
    }
}
