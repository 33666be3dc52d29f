/*
 * Response that pairs one sport, its code and name, with the list of event results for it; each
 * field is read from the JSON key named in SerializedName.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.sports.SportsItems
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResultAndSportResponse(

    @Expose
	@SerializedName("sport")
	val sport: SportsItems,

    @Expose
	@SerializedName("events")
	val events: List<EventResultWrapperResponse>
): BaseResponse()
