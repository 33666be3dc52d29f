/*
 * Holds a video's external identifiers for Gson, whose SerializedName annotations bind each key,
 * including originalMediaId onto originalMEdiaId.
 */
package com.veltavo.sonicclient.model

import com.google.gson.annotations.SerializedName

class SVideoIdentifiers {
    @SerializedName("analyticsId")
    val analyticsId: String? = null

    @SerializedName("epgId")
    val epgId: String? = null

    @SerializedName("originalMediaId")
    val originalMEdiaId: String? = null

    @SerializedName("freewheel")
    val freewheel: String? = null

}
