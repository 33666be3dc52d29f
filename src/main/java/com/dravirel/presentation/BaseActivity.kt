/*
 * Base of the app's activities: an activity created before the app's start has run restarts the
 * app from its launcher screen and closes.
 */
package com.dravirel.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dravirel.business.usecase.ApplicationRestartWhenNotInitializedUseCase
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var applicationRestartUseCase: ApplicationRestartWhenNotInitializedUseCase

    /** The start itself (the launcher screen) does not wait for the start. */
    protected open val restartWhenNotInitialized: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartWhenNotInitialized && applicationRestartUseCase.execute()) {
            finish()
        }
    }
}
