/*
 * Helpers of the SDK's screens: a screen that hands out its view models to its pages, collecting
 * while the screen is resumed, and the colour of a progress indicator.
 */
package com.torsano.common

import android.content.res.ColorStateList
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

interface ViewModelSupplier {
    fun <T : ViewModel> provideViewModel(type: Class<T>): T
}

/** Runs block each time the owner is resumed, cancelling it when the owner pauses. */
fun LifecycleOwner.launchWhileResumed(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED, block) }

fun ProgressBar.setIndicatorColor(color: Int) {
    indeterminateTintList = ColorStateList.valueOf(color)
}
