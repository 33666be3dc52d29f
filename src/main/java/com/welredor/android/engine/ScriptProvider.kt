/*
 * Exposes the engine script as an RxJava Observable of strings.
 */
package com.welredor.android.engine

import io.reactivex.Observable

internal interface ScriptProvider {
    val script: Observable<String>
}
