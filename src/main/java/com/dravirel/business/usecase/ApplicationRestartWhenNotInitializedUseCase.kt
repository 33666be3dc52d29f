/*
 * A screen opened in a process that has not been through the start (e.g. restored by the system
 * after the process died) restarts the app from its launcher screen, so that the start's checks
 * and set-up run first. The start marks the process initialized when it hands over.
 */
package com.dravirel.business.usecase

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApplicationRestartWhenNotInitializedUseCase @Inject constructor(
    private val applicationRestartUseCase: ApplicationRestartUseCase
) {
    @Volatile
    var isInitialized: Boolean = false
        private set

    fun setInitialized() {
        isInitialized = true
    }

    /** Returns true when the app was restarted (the caller then closes itself). */
    fun execute(): Boolean {
        if (isInitialized) return false
        applicationRestartUseCase.execute()
        return true
    }
}
