/*
 * Declares the read-only source of lookalike data that other SDK code subscribes to.
 */
package com.welredor.android.lookalike

import com.welredor.android.engine.model.LookalikeData
import io.reactivex.Observable

/**
 * Exposes lookalike data.
 *
 * A single [Observable] is returned that will emit the data.
 */
interface LookalikeDataProvider {

    fun lookalikeData(): Observable<LookalikeData>
}
