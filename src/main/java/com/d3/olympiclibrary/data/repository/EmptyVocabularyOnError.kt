/*
 * Fallback for a failed vocabulary file load: it logs an error and emits an empty translation map
 * once, so loading continues with no translations.
 */
package com.d3.olympiclibrary.data.repository

import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable

internal object EmptyVocabularyOnError : (Throwable) -> Observable<HashMap<String, String>> {
    override fun invoke(t: Throwable): Observable<HashMap<String, String>> {
        Log.e("D3OlympicSDK", "error loadVocabulary from file")
        return Observable.just(hashMapOf())
    }
}
