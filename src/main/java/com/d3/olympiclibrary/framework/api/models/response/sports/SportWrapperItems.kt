/*
 * Wrapper for one element of the sports array: it holds the sport under the "sport" key.
 */
package com.d3.olympiclibrary.framework.api.models.response.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SportWrapperItems(

  @Expose
	@SerializedName("sport")
	val sport: SportsItems
)
