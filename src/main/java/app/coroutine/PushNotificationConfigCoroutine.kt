package app.coroutine

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.coroutine.AppException
import com.google.gson.JsonSyntaxException
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.CrashReporter
import app.notifications2.PushConfig

class PushNotificationConfigCoroutine : Coroutine(PushNotificationConfigCoroutine::class.java.simpleName) {

    fun fetchConfig(fromWhere: String): PushConfig {
        with(StringBuilder()) {
            // A nonzero native return means failure, and the builder is handed to parseError as
            // the error body.
            if (Jni.bts_get_push_notification_config(this) != 0)
                throw AppException(
                    parseError(
                        this,
                        "M001",
                        "Unsuccessful response from bts_get_push_notification_config"
                    )
                )

            try {
                val config = parseJson(this, PushConfig::class.java)
                // An empty body or a null parse result are treated alike and raised as M001, not
                // as a parse error.
                return if (this.isEmpty() || config == null)
                    throw AppException(
                        parseError(
                            code = "M001",
                            message = "Null or empty response from bts_get_push_notification_config"
                        )
                    )
                else config
            } catch (e: JsonSyntaxException) {
                throw buildParseError(e, this.toString(), fromWhere)
            } catch (e: IllegalStateException) {
                throw buildParseError(e, this.toString(), fromWhere)
            }
        }
    }

    fun buildParseError(
        e: Exception,
        shimResponse: String,
        calledFrom: String
    ): AppException {
        // The message joins the exception, its message or "null", and the raw shim response for
        // diagnosis.
        val error = "$e :: ${e.message ?: "null"} :: Shim response:: $shimResponse"
        Log.e(logTag(), error)
        AnalyticsEvents.trackExtraDetail(
            AnalyticsEvent.PUSH_NOTIFICATION_ERROR, error
        )
        CrashReporter.recordNonFatal(ErrorContext(calledFrom, shimResponse), e)

        val err = AppError.createError(
            "PN001",
            "Exception parsing push config",
            error,
            null
        )

        return (AppException(err))
    }

}
