/*
 * Provides view helpers: throttled click subscriptions, dp/px conversion based on the system
 * display density, and showing or hiding the soft keyboard.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.Keep
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@Keep
fun View.click(consumer: (Any) -> Unit): Disposable {
    // throttleFirst passes only the first click in each one-second window and drops taps after it.
    // The caller must keep and dispose the returned Disposable.
    return RxView.clicks(this)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe { consumer(it) }
}

internal fun Float.dpToPx(): Int = toInt().dpToPx()

internal fun Int.dpToPx(): Int {
    // The result is truncated, not rounded: 10 at density 2.75 gives 27.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

internal fun Float.pxToDp(): Int = toInt().pxToDp()

internal fun Int.pxToDp(): Int {
    return (this / Resources.getSystem().displayMetrics.density).toInt()
}

internal fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The view takes focus first so that the input method has a target to attach to.
    requestFocus()
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

internal fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
