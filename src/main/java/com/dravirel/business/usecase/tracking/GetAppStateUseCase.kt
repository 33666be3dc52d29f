/*
 * Whether the app is in the foreground (one of its screens started) or in the background.
 */
package com.dravirel.business.usecase.tracking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject

class GetAppStateUseCase @Inject constructor() {
    fun isInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
