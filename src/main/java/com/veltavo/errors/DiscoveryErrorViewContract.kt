/*
 * Declares the contract between a player's error logic and its UI. The handler reacts to retries
 * and is bound to a lifecycle. The error view shows messages and retry buttons, and the player
 * view toggles the error view. Both views expose a stream that emits on each retry.
 */
package com.veltavo.errors

import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import com.veltavo.videoplayer.R
import io.reactivex.Observable

interface DiscoveryErrorViewContract {
    interface ErrorHandler {
        fun retry()
        fun init(lifecycle: Lifecycle)
    }

    interface ErrorView {
        val retryObservable: Observable<Unit>

        /**
         * Display error message and show/hide Retry button. On click on Retry [com.veltavo.videoplayer.PlayerCore.reload] will be executed.
         *
         * If Retry button is clicked, [retryObservable] is invoked.
         */
        fun showError(@StringRes messageResId: Int, retry: Boolean = false, @StringRes retryLabelResId: Int = R.string.player_error_retry)

        /**
         * Display error message and show/hide Retry button. On click on Retry [com.veltavo.videoplayer.PlayerCore.reload] will be executed.
         *
         * If Retry button is clicked, [retryObservable] is invoked.
         */
        fun showError(message: String, retry: Boolean = false)

        /**
         * Gives the view the handler whose retry it calls when Retry is clicked.
         */
        fun setHandler(errorHandler: ErrorHandler)
    }

    interface PlayerView {
        val retryObservable: Observable<Unit>
        fun showErrorView(show: Boolean = true)
    }
}
