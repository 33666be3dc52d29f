/*
 * Wraps startup initialisation and two persisted preferences for InitRepository. initApp builds a
 * new StartupCoroutine on each call from the activity and the three injected stores, then wraps
 * whatever it returns in an InitialisationState. Cancellation is logged, reported to analytics and
 * rethrown. The log level and no-show-again flag are read from and written to the PreferenceStore.
 */
package app.repository

import android.app.Activity
import android.content.Context
import app.build.PreferenceStore
import app.coroutine.StartupCoroutine
import app.error.AnalyticsEvents
import app.error.AppError
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.DeviceCredentialStore
import com.bt.tve.otg.util.SecurityManager
import java.util.concurrent.CancellationException

/**
 * Exposes startup initialisation and the persisted log level and no-show-again flag to
 * InitRepository.
 */
class InitDataSource (
    private val context: Context,
    private val persistedSettings: PreferenceStore,
    private val encryptedSettings: DeviceCredentialStore,
    private val securityManager: SecurityManager
) {
    private val TAG = InitDataSource::class.java.simpleName

    fun getLogLevel(): String? {
        // The default is null, so a missing LOG_LEVEL entry yields null rather than an empty
        // string.
        return persistedSettings.getString("LOG_LEVEL", null)
    }

    suspend fun initApp(
        activity: Activity,
    ): InitialisationState {
        return try {
            val startupResult = StartupCoroutine(
                activity = activity,
                securityManager = securityManager,
                persistedSettings = persistedSettings,
                encryptedSettings = encryptedSettings
            ).initApp()
            // initSuccess is true whenever StartupCoroutine returns normally. Any AppError it
            // returned is carried in error. Exceptions other than cancellation are not caught
            // here.
            InitialisationState(true, startupResult)
        } catch (ex: CancellationException) {
            Log.e(TAG, "initApp Cancellation exception caught: ${ex.message}", ex)
            AnalyticsEvents.debugLog(
                "Startup",
                "Coroutine cancelled: ${ex.message}"
            )
            // Rethrowing keeps coroutine cancellation working, so the caller's scope stops instead
            // of carrying on as if startup had finished.
            throw ex
        }
    }

    fun isNoShowAgain(): Boolean = persistedSettings.isNoShowAgain()

    fun setNoShowAgain(noShowAgain:Boolean) {
        persistedSettings.setBoolean("NO_SHOW_AGAIN", noShowAgain)
    }
    data class InitialisationState (
        val initSuccess: Boolean,
        val error: AppError? = null
    )
}
