/*
 * Maps the token fields of a login response by their snake_case JSON names; expires_in is read as
 * a Long.
 */
package com.d3.olympiclibrary.framework.api.models.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
        @SerializedName("access_token")
        val access_token: String,
        @SerializedName("expires_in")
        val expires_in: Long,
        @SerializedName("token_type")
        val token_type: String,
        @SerializedName("refresh_token")
        val refresh_token: String
)
