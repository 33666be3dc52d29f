/*
 * Declares a holder for one nullable access token, read with getToken and replaced through
 * updateToken.
 */
package com.veltavo.sonicclient.handlers

interface IAdobeSubjectTokenHandler {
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
