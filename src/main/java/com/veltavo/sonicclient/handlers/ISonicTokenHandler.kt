package com.veltavo.sonicclient.handlers

/**
 * Interface that represents the access token holder for the SONIC backend.
 */
interface ISonicTokenHandler {

    /**
     * Get access token.
     *
     * @return The current access token.
     */
    fun getToken(): String?

    /**
     * Updates access token.
     *
     * @param token New access token
     */
    fun updateToken(token: String?)
}
