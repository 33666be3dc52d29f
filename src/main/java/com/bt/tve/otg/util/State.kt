/*
 * Screen load states; because of out variance, the cases typed as Nothing fit any State<T>.
 */
package com.bt.tve.otg.util

import app.error.AppError

sealed class State<out T> {
    data class Success<T>(val data: T, val extraData: String? = null) : State<T>()
    data class Error(val error: AppError) : State<Nothing>()
    object Loading : State<Nothing>()
    object NoResults : State<Nothing>()
    object Reloading : State<Nothing>()
    object Idle : State<Nothing>()
}
