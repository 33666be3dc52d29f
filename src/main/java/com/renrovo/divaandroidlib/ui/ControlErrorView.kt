/*
 * Shows an error panel with a message and an optional button whenever the engine's error service
 * reports an error, and hides it again. `initialize` subscribes to the error service and the media
 * player, and `updateError` fills in the message and button from each error. `dismiss` runs when
 * the button is pressed or playback reaches PLAYING or BUFFERING, and it also runs the error's
 * callback and clears the service. The `lateinit` views are set in `inflateLayout`, so that must
 * run before any error arrives or `dispose` is called.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.State
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.Tuple

class ControlErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : UIView(context, attrs, defStyle) {
    private var errorService: ErrorService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    lateinit var errorMessageTextView: TextView
    lateinit var errorButtonButton: Button

    override fun inflateLayout(context: Context) {
        View.inflate(getContext(), R.layout.diva_control_error_view, this)
        errorMessageTextView = findViewById(R.id.message)
        errorButtonButton = findViewById(R.id.button)
        errorButtonButton.setOnClickListener { dismiss() }
    }

    override fun initialize(divaEngine: DivaEngine) {
        errorService = divaEngine.errorService
        // `this` is the subscriber key, and `dispose` passes the same key to `unsubscribe` to
        // remove both subscriptions.
        errorService?.onError?.subscribeCompletion(this) {
            updateError(it)
        }

        mediaPlayerService = divaEngine.mediaPlayerService
        mediaPlayerService?.stateChanged?.subscribeCompletion(this) {
            onMediaPlayerStateChanged(it)
        }
    }

    private fun onMediaPlayerStateChanged(tuple: Tuple.Tuple2<State, State>) {
        val newState = tuple.second
        when (newState) {
            // Playback resuming is treated as if the user dismissed the error, so the callback
            // runs here too.
            State.PLAYING, State.BUFFERING -> dismiss()
            else -> {}
        }
    }

    private fun updateError(e: ErrorService.Error?) {
        // A null error hides the panel rather than clearing the text, so the old message stays
        // until the next error.
        if (e == null) {
            visibility = View.GONE
        }
        else {
            errorMessageTextView.text = e.message

            // With no `ok` label the button is made INVISIBLE, not GONE, so it keeps its space in
            // the layout.
            if (!Commons.Strings.isNullOrEmpty(e.ok)) {
                errorButtonButton.text = e.ok
                errorButtonButton.visibility = View.VISIBLE
            } else {
                errorButtonButton.text = ""
                errorButtonButton.visibility = View.INVISIBLE
            }

            visibility = View.VISIBLE
        }
    }

    fun dismiss() {
        visibility = View.GONE

        // The callback is taken from the error the service holds now, and only then is `clear()`
        // called.
        errorService?.error?.callback?.invoke()
        errorService?.clear()
    }

    override fun dispose() {
        errorService?.onError?.unsubscribe(this)
        errorService = null
        errorButtonButton.setOnClickListener(null)

        mediaPlayerService?.stateChanged?.unsubscribe(this)
        mediaPlayerService = null

        super.dispose()
    }
}
