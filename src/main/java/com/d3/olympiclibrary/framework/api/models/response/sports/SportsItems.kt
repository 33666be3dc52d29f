/*
 * Holds a sport's code and name as parsed from JSON. Both are non-null Kotlin types.
 */
package com.d3.olympiclibrary.framework.api.models.response.sports

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SportsItems(

  @Expose
	@SerializedName("code")
	val code: String,

  @Expose
	@SerializedName("name")
	val name: String
){
  /**
   * Produces the same code-and-name text a data class generates by default.
   */
  override fun toString(): String =
    "SportsItems(code=$code, name=$name)"
}
