package app.coroutine

import com.bt.tve.otg.Jni
import app.error.AppError

class LogoutCoroutine : Coroutine(LogoutCoroutine::class.java.simpleName) {

    /**
     * Logs the user out.
     *
     * @return the error, or null on success
     */

    fun logout(clear: Boolean): AppError? {
        val json = StringBuilder()
        val result = Jni.bt_logout(clear, json)
        // Null means success; any non-zero result returns the parsed or fallback error.
        return if (result != 0) parseError(json, "O001", "Non success from bt_logout") else null
    }
}
