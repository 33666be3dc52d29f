/*
 * Base contract: clearAllData reports its outcome as an Observable Boolean.
 */
package com.d3.olympiclibrary.domain.repository

import io.reactivex.Observable

interface Repository {
    fun clearAllData(): Observable<Boolean>
}
