/*
 * Lets callers observe LiveData with a Kotlin lambda by wrapping it in an Observer; the lambda
 * receives nullable values.
 */
package com.dravirel.presentation.article

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal fun <T> LiveData<T>.observe(
    owner: LifecycleOwner,
    observer: (t: T?) -> Unit
) = observe(owner, Observer(observer))
