package auth

import com.google.gson.annotations.SerializedName
import com.microsoft.identity.client.IAuthenticationResult

/**
 * The SAF token handed to the native client library as JSON (btRefreshSafToken).
 */
class AuthToken(result: IAuthenticationResult) {
    @SerializedName("accessToken")
    val accessToken: String = result.accessToken

    @SerializedName("expiresAt")
    val expiresAt: Long = result.expiresOn.time
}
