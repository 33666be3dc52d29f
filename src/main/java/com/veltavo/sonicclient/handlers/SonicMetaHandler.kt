/*
 * Contract for pushing SMeta updates and observing them as an Observable stream.
 */
package com.veltavo.sonicclient.handlers

import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable

interface SonicMetaHandler {
    fun updateMeta(meta : SMeta)
    fun observe() : Observable<SMeta>
}
