package auth

import app.build.PreferenceStore
import app.error.AppError

/**
 * Remembers which login errors have already been shown to the user, kept in the preferences so
 * the record survives a restart. A shown error counts as recoverable: it is not shown again when
 * the app comes back from the background.
 */
class SessionManager(private val preferences: PreferenceStore) {

    private val shownCodes: Set<String>
        get() = preferences.getString(KEY, null)?.split(',')?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    fun setErrorShown(error: AppError) {
        preferences.setString(KEY, (shownCodes + error.errorCode).joinToString(","))
    }

    fun isRecoverable(error: AppError): Boolean = error.errorCode in shownCodes

    fun clearErrors() {
        preferences.remove(KEY)
    }

    private companion object {
        const val KEY = "LOGIN_ERRORS_SHOWN"
    }
}
