/*
 * Top-level event detail response that joins the program, a schedule card and the event block.
 */
package com.d3.olympiclibrary.framework.api.models.response.result

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.d3.olympiclibrary.framework.api.models.response.medals.ProgramResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EventDetailResponse(
        @SerializedName("program") @Expose var program: ProgramResponse? = null,
        @SerializedName("schedulecard") @Expose var scheduleCard: com.d3.olympiclibrary.framework.api.models.response.medals.EventResponse? = null,
        @SerializedName("event") @Expose var event: EventDetailEventResponse? = null
) : BaseResponse()
