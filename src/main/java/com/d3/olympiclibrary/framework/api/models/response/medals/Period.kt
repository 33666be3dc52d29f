/*
 * Gson model for a period's code, period score and score, all as strings.
 */
package com.d3.olympiclibrary.framework.api.models.response.medals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The null default on code helps only Kotlin callers, since Gson does not run this constructor.
 */
class Period(
    @SerializedName("code")
    @Expose
    val code: String? = null,
    @SerializedName("periodscore")
    @Expose
    val periodscore: String?,
    @SerializedName("score")
    @Expose
    val score: String?,
)
