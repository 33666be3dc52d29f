/*
 * Declares the source of geo and ISP information, handed out as a Single.
 */
package com.welredor.android.event

import com.welredor.android.event.api.model.GeoIspInformation
import io.reactivex.Single

internal interface GeoInformationProvider {

    /**
     * Fetches geo information.
     */
    fun geoInformation(): Single<GeoIspInformation>
}
