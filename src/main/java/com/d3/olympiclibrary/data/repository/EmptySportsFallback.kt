/*
 * Error fallback for the favourite-sports stream: it logs the throwable at debug level and
 * substitutes one empty list, so the stream completes normally with no sports instead of failing.
 * FALLBACK_EMPTY_SPORTS is the shared instance.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.ObservableSource

class EmptySportsFallback : (Throwable) -> ObservableSource<List<String>> {

    override fun invoke(throwable: Throwable): ObservableSource<List<String>> {
        Log.d("D3OlympicSDK", "error getting favourite sports codes", throwable)
        return Observable.just(emptyList())
    }

    companion object {
        val FALLBACK_EMPTY_SPORTS = EmptySportsFallback()
    }
}
