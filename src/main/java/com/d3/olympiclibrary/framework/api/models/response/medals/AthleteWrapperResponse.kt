/*
 * Unwraps a JSON object whose "athlete" key holds an AthleteResponse.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AthleteWrapperResponse(@SerializedName("athlete") @Expose val athlete: AthleteResponse)
