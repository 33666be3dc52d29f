/*
 * Declares a service that tokenizes a URL, passes the result string to a callback, and can be
 * cancelled.
 */
package com.renrovo.divaandroidlib.services

interface TokenizationService : DivaService {
    fun perform(url: String, ipServiceUrl: String?, timeServiceUrl: String?, sharedSecret: String, queryStringParameter: String, window: Int, callback: (String) -> Unit)
    fun cancel()
}
