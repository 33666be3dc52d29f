/*
 * A Serializable notification record whose fields Gson maps to fixed JSON keys. The key for
 * alreadyshown is all lowercase, matching the property name.
 */
package com.d3.olympiclibrary.domain.repository

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LocalNotification
    (@SerializedName("id") val id : String,
     @SerializedName("timestamp") val timestamp: Long,
     @SerializedName("screenType") val screenType: String,
     @SerializedName("title") val title : String,
     @SerializedName("text") val text : String,
     @SerializedName("payload") val payload : String,
     @SerializedName("alreadyshown") val alreadyshown: Boolean): Serializable
