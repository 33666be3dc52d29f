/*
 * Authenticates a user through one of two native calls and parses the JSON they leave in a buffer
 * into a UserSession. A non-null password takes priority over a token, and
 * InvalidParameterException is thrown when both are null. Native failures throw an AppException.
 * An empty or unparseable success response is not thrown but returned as a UserSession built from
 * an O006 or O007 error.
 */
package app.coroutine

import com.bt.tve.otg.coroutine.AppException
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import app.content.UserSession
import java.security.InvalidParameterException

class LoginCoroutine : Coroutine(LoginCoroutine::class.java.simpleName) {

    /**
     * Logs the user in with a password or a token
     */

    @Throws(AppException::class)
    fun login(username: String, password: String?, token: String?, refreshToken: String?): UserSession {
        val json = StringBuilder()
        val result: Int

        // When both password and token are given, the password path runs and token and
        // refreshToken are ignored.
        if (password != null) {
            result = Jni.bt_authenticate(username, password, json)
            if (result != 0) {
                Log.d(logTag(), "Non success returned from bt_authenticate")
                val appError = parseError(json, "O008", "Non success returned from bt_authenticate")
                throw AppException(appError)
            }
            Log.d(logTag(), "Success returned from bt_authenticate")
        } else if (token != null) {
            // The SAF call takes the token before the username, and refreshToken may be null.
            result = Jni.bt_authenticate_saf(token, username, refreshToken, json)
            if (result != 0) {
                Log.d(logTag(), "Non success returned from bt_authenticate_saf")
                val appError = parseError(json, "O008", "Non success returned from bt_authenticate_saf")
                throw AppException(appError)
            }
        } else {
            throw InvalidParameterException("Missing password or token")
        }
        // The empty-buffer check runs before parsing, so O006 (no data) and O007 (data that failed
        // to parse) stay distinct.
        if (json.isEmpty()) {
            return UserSession(
                    createError(
                            "O006", "Null JSON from LoginCoroutine",
                            null
                    )
            )
        }

        return parseJson(json, UserSession::class.java) ?: UserSession(createError(
                "O007", "Null UserSession from LoginCoroutine", json.toString()))
    }
}
