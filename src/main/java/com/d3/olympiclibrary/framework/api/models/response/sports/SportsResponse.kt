/*
 * Top of the sports payload. It reaches each sport through disciplines, then the sports list, then
 * each wrapper's sport.
 */
package com.d3.olympiclibrary.framework.api.models.response.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SportsResponse(

  @Expose
	@SerializedName("disciplines")
	val disciplines: Disciplines

)
