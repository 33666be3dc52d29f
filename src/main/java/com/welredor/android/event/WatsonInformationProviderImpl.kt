/*
 * Requests WatsonInformation for a URL from WatsonApi and passes true as the second argument.
 */
package com.welredor.android.event

import com.welredor.android.event.api.WatsonApi
import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class WatsonInformationProviderImpl(private val api: WatsonApi) : WatsonInformationProvider {

    /**
     * subscribeOn runs the request on the io scheduler.
     */
    override fun watsonInformation(url: String): Single<WatsonInformation> = api
        .getWatsonInformation(
            url,
            true
        )
        .subscribeOn(Schedulers.io())
}
