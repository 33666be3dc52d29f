/*
 * Fetches WatsonInformation for a given URL as a single asynchronous result.
 */
package com.welredor.android.event

import com.welredor.android.event.api.model.WatsonInformation
import io.reactivex.Single

internal interface WatsonInformationProvider {

    fun watsonInformation(url: String): Single<WatsonInformation>
}
