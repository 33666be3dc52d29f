/*
 * Holds three callback classes that pass MSAL and OkHttp results back to MsalLoginManager and its
 * callers. InteractiveAuthCallback clears the interactive-login flag in LoginRepository on each
 * outcome, then reports an abandoned login, reports a failure with code J954, or hands a
 * successful result to the manager in a coroutine. VerifyUserAuthCallback turns a verification
 * result into LoginCallback calls: onError(null) for a cancellation, onError with an AppError for
 * a failure or an account mismatch, and onCancel when the same user signs in again.
 * HttpResponseCallback logs or counts a response body and broadcasts its status, size and timing
 * as SAF_DEBUG analytics.
 */
package com.bt.tve.otg.login

import app.analytics.AnalyticsHub
import app.error.AppError
import com.bt.tv.common.reporting.Log
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import java.util.UUID

/**
 * Interacts with MSAL for interactive login and user verification
 */
open class MSALManager {

    private companion object {
        val TAG: String = MSALManager::class.java.simpleName
    }

    /**
     * The manager does the handling. The scope is where a successful result is processed, so
     * onSuccess returns at once.
     */
    class InteractiveAuthCallback(private val manager: MsalLoginManager, private val scope: CoroutineScope) : AuthenticationCallback {


        override fun onCancel() {
            Log.d(TAG, "User cancelled (via onCancel)")
            LoginRepository.clearInteractiveLoginStarted()
            manager.reportAbandonedLogin()
        }

        override fun onError(exception: MsalException ) {
            LoginRepository.clearInteractiveLoginStarted()
            manager.handleLoginFailure(exception, "Failed to acquire token", "J954")
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            Log.d(TAG, "Success: $authenticationResult")
            LoginRepository.clearInteractiveLoginStarted()
            scope.launch {
                manager.handleAuthResult(authenticationResult, true)
            }
        }

    }

    /**
     * correlationId is attached to every error this callback creates. application is used only to
     * remove a mismatched account.
     */
    class VerifyUserAuthCallback(private val callback : MsalLoginManager.LoginCallback, private val manager: MsalLoginManager, private val scope: CoroutineScope, private val correlationId: UUID,
        private val application: IMultipleAccountPublicClientApplication) : AuthenticationCallback {

        /**
         * Callbacks
         */

        override fun onCancel() {
            Log.d(TAG, "User cancelled (via onCancel)")
            // A null error is what this class passes for every cancellation, whether it comes here
            // or through onError.
            callback.onError(null)
        }

        override fun onError(exception: MsalException) {
            // The error is built and handled even for a user cancellation, with a null code in
            // that case, but only a non-cancellation error reaches the caller.
            val wasUserCancellation = manager.isUserCancelled(exception)
            val error = manager.handleMsalError(exception, if (wasUserCancellation) null else "T053", "Error from verifyUser", "MSAL error from acquire token", correlationId.toString())
            if (wasUserCancellation) {
                callback.onError(null)
            } else {
                callback.onError(error)
            }
        }

        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            Log.d(TAG, "Success: $authenticationResult")
            // Verification must come back with the account already signed in, compared without
            // regard to case. On a mismatch the new account is removed on the IO dispatcher and
            // T052 is reported.
            if (!authenticationResult.account.username.equals(manager.activeAccount?.username, ignoreCase = true)) {
                val errorMessage = "Login verification user ${authenticationResult.account.username} doesn't match existing user ${manager.activeAccount?.username}"
                Log.e(TAG, errorMessage)
                scope.launch {
                    withContext(Dispatchers.IO) {
                        application.removeAccount(authenticationResult.account)
                    }
                }
                val error = AppError.createError("T052", "PIN reset username mismatch", errorMessage, correlationId.toString())
                callback.onError(error)
                return
            }
            // When the same account is confirmed, the result is reported through onCancel rather
            // than as an error.
            callback.onCancel()
        }

    }

    /**
     * isSaf chooses between logging the body to a file and just counting its bytes; requestLabel
     * names the request in every message.
     */
    class HttpResponseCallback(private val isSaf: Boolean, private val manager: MsalLoginManager, private val requestLabel: String) : Callback {

        override fun onFailure(call: Call, e: IOException) {
            // Failures are only logged and broadcast, and nothing is passed back to the manager.
            val errorMessage = "Got error $e for $requestLabel"
            Log.e(TAG, errorMessage)
            AnalyticsHub.broadcastError("SAF_DEBUG", errorMessage)
        }

        override fun onResponse(call: Call, response: Response) {
            var length = 0L
            if (isSaf) {
                val fileLogger = manager.msalLogger
                if (fileLogger != null) {
                    // length is whatever logToFile returns. With no file logger, the response is
                    // closed unread and length stays 0.
                    length = fileLogger.logToFile(response.body?.byteStream(), "safresponse-")
                } else {
                    response.close()
                }
            } else {
                // Drains the body in 8192-byte chunks only to measure it, and use closes the
                // stream afterwards. With a stream, read returns -1 at the end, which stops the
                // loop; a 10000-byte body reads 8192 and then 1808.
                response.body?.byteStream().use {
                    val bytes = ByteArray(8192)
                    var n = it?.read(bytes) ?: 0
                    while (n >= 0) {
                        length += n
                        n = it?.read(bytes) ?: 0
                    }
                }
            }
            // The time shown is the gap between OkHttp's timestamps for sending the request and
            // receiving the response.
            val message = "Got HTTP ${response.code} with length $length bytes in ${response.receivedResponseAtMillis - response.sentRequestAtMillis} ms for $requestLabel"
            Log.d(TAG, message)
            AnalyticsHub.broadcastError("SAF_DEBUG", message)
        }

    }

}
