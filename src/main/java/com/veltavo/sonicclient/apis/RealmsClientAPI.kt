/*
 * Exposes realm lookups as RxJava Singles: either all realms, or one realm by brand.
 */
package com.veltavo.sonicclient.apis

import com.veltavo.sonicclient.model.SRealm

import io.reactivex.Single

interface RealmsClientAPI {

    fun getRealms(): Single<List<SRealm>>

    fun getRealm(
        brand: String
    ): Single<SRealm>
}
