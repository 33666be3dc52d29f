package com.renrovo.divaandroidlib.exceptions

/**
 * What the error dialog shows: message and button text, either as vocabulary keys
 * (needsTranslation) or as text given by the host.
 */
class ErrorData(val message: String, val buttonOk: String, val needsTranslation: Boolean = true)

open class DivaException(message: String?, cause: Throwable?, val data: ErrorData) : Exception(message, cause) {
    constructor(message: String?) : this(message, null, Errors.serviceError())
}

class DownloadException : DivaException {
    /**
     * HTTP status of the failed response, 0 when the request failed before a response arrived.
     */
    val code: Int

    @JvmOverloads
    constructor(cause: Throwable, data: ErrorData? = null) : super(cause.message, cause, data ?: Errors.serviceError()) {
        code = 0
    }

    @JvmOverloads
    constructor(code: Int, data: ErrorData? = null) : super("HTTP error $code", null, data ?: Errors.serviceError()) {
        this.code = code
    }
}

class ParsingException : DivaException {
    @JvmOverloads
    constructor(message: String?, data: ErrorData? = null) : super(message, null, data ?: Errors.serviceError())
    @JvmOverloads
    constructor(cause: Throwable, data: ErrorData? = null) : super(cause.message, cause, data ?: Errors.serviceError())
}

class VideoException : DivaException {
    constructor(cause: Throwable, data: ErrorData) : super(cause.message, cause, data)
    constructor(message: String?, data: ErrorData) : super(message, null, data)
}

class DRMException(cause: Throwable, data: ErrorData) : DivaException(cause.message, cause, data)

/**
 * The error texts. Settings and vocabulary failures happen before any vocabulary is loaded, so
 * they show the host's own texts; later errors are vocabulary keys.
 */
class Errors(private val settingsError: String, private val networkError: String) {

    fun settingsError() = ErrorData(settingsError, OK, false)

    // the vocabulary could not be loaded
    fun vocabularyError01() = ErrorData(networkError, OK, false)

    // the vocabulary was loaded but is unusable
    fun vocabularyError02() = ErrorData(settingsError, OK, false)

    companion object {
        private const val OK = "OK"
        private const val BUTTON_OK = "diva_error_button_ok"

        @JvmStatic fun videoDataError() = ErrorData("diva_videodata_error", BUTTON_OK)
        @JvmStatic fun videoError() = ErrorData("diva_video_error", BUTTON_OK)
        @JvmStatic fun drmError() = ErrorData("diva_video_error", BUTTON_OK)
        @JvmStatic fun multicamError() = ErrorData("diva_no_multicam", BUTTON_OK)
        @JvmStatic fun highlightsError() = ErrorData("diva_videodata_error", BUTTON_OK)
        @JvmStatic fun serviceError() = ErrorData("diva_service_error", BUTTON_OK)
    }
}
