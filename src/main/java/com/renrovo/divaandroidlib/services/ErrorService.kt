/*
 * Holds the current user-facing error and publishes each assignment through onError, including
 * null from clear and dispose. The ErrorData overload translates the message and button text
 * through VocabularyService when needsTranslation is set, and never attaches a callback. The other
 * overload stores the given text and callback unchanged.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.exceptions.ErrorData

import kotlin.properties.Delegates

class ErrorService(private val vocabularyService: VocabularyService) : DivaService {
    override var disposables: List<Disposable> = emptyList()

    val onError = Event<Error?>()

    /**
     * Delegates.observable runs after every assignment, so re-setting the same value still
     * triggers onError.
     */
    var error: Error? by Delegates.observable<Error?>(null) { _, _, e ->
        onError.trigger(e)
    }

    class Error(
        val message: String?,
        val ok: String?,
        val callback: (() -> Unit)?,
    )

    fun clear() {
        error = null
    }

    override fun dispose() {
        super.dispose()

        onError.dispose()
        error = null
    }

    fun error(errorData: ErrorData) {
        val message = if (errorData.needsTranslation) {
            vocabularyService.getTranslation(errorData.message)
        } else errorData.message
        val buttonOk = if (errorData.needsTranslation) {
            vocabularyService.getTranslation(errorData.buttonOk)
        } else errorData.buttonOk
        error = Error(message, buttonOk, null)
    }

    fun error(message: String?, ok: String?, callback: (() -> Unit)?) {
        error = Error(message, ok, callback)
    }
}
