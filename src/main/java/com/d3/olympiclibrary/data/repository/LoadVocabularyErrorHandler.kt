/*
 * Recovers from a failed vocabulary load out of persistent storage: it logs the failure and
 * retries through VocabularyFileLoader, with EmptyVocabularyOnError taking over
 * if that also fails.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable

internal class LoadVocabularyErrorHandler(
    private val repository: OlympicRepositoryImpl,
    private val setup: OlympicRepositoryImpl.Setup
) : (Throwable) -> Observable<HashMap<String, String>> {

    override fun invoke(throwable: Throwable): Observable<HashMap<String, String>> {
        Log.e("D3OlympicSDK", "error loadVocabulary from persistant storage")
        // just(true) emits one value, so flatMap calls the loader exactly once; the incoming
        // throwable is not passed on.
        return Observable.just(true)
            .flatMap(VocabularyFileLoader(repository, setup))
            .onErrorResumeNext(EmptyVocabularyOnError)
    }
}
