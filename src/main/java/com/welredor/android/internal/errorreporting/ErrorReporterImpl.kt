/*
 * Reports an SDK error: logs it and stores it (with the user, platform, SDK version, host app and
 * device) through the error recorder, from which the error publisher sends it. Storing runs in the
 * SDK's scope, so report never blocks; a failure to store is only logged.
 */
package com.welredor.android.internal.errorreporting

import com.welredor.android.context.PlatformProvider
import com.welredor.android.engine.ScriptProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostApp
import com.welredor.android.internal.errorreporting.db.model.HostAppJsonAdapter
import com.welredor.android.logging.Logger
import com.squareup.moshi.Moshi
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ErrorReporterImpl(
    private val errorRecorder: ErrorRecorder,
    private val userIdProvider: UserIdProvider,
    @Suppress("unused") private val scriptProvider: ScriptProvider,
    private val platformProvider: PlatformProvider,
    private val packageName: String,
    private val versionName: String?,
    private val manufacturer: String,
    private val osVersion: String,
    private val logger: Logger,
    private val scope: CoroutineScope,
    private val currentTimeFunction: () -> Long,
) : ErrorReporter {

    /**
     * Logs synchronously, then builds and stores the entity in a coroutine on IO, so the caller
     * returns before the error is stored.
     */
    override fun report(message: String, throwable: Throwable?) {
        logger.e(throwable) { message }
        scope.launch(Dispatchers.IO) {
            // The timestamp comes from currentTimeFunction. If userIdProvider throws, userId
            // becomes null, so the error is still recorded.
            val entity = ErrorEntity(
                platform = platformProvider.platform.nameString,
                sdkVersion = SDK_VERSION,
                qlRuntimeVersion = null,
                welredorJavascriptVersion = null,
                timeStamp = Date(currentTimeFunction()),
                userId = runCatching { userIdProvider.userId() }.getOrNull(),
                errorMessage = listOfNotNull(message, throwable?.toString()).joinToString(": "),
                stackTrace = throwable?.stackTrace?.joinToString("\n"),
                additionDetails = null,
                hostApp = HostAppJsonAdapter(Moshi.Builder().build()).toJson(HostApp(packageName, versionName)),
                device = "$manufacturer Android $osVersion",
            )
            // A Left, either quota reached or Other, is only logged. The error is not retried.
            errorRecorder.recordError(entity).onLeft { failure -> logger.w { "Error not recorded: $failure" } }
        }
    }

    companion object {
        const val SDK_VERSION = "1.9.4"
    }
}
