/*
 * Wraps the "sports" JSON array, where each element holds a single sport object under its own
 * "sport" key.
 */
package com.d3.olympiclibrary.framework.api.models.response.sports

import com.d3.olympiclibrary.framework.api.models.response.BaseResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Disciplines(

  @Expose
	@SerializedName("sports")
	val sports: List<SportWrapperItems>

): BaseResponse()
