package com.torsano.di

import android.content.Context
import com.torsano.initializer.StorytellerInitializer

/**
 * Holds the SDK's AppComponent, built once when the app starts (StorytellerInitializer, run by
 * androidx.startup from the manifest). Everything in the SDK fetches its services from here.
 */
object ServiceLocator {
    @Volatile
    private var appComponent: AppComponent? = null

    @Synchronized
    fun init(context: Context, initializer: StorytellerInitializer) {
        if (appComponent == null) appComponent = AppComponent(context.applicationContext, initializer)
    }

    fun component(): Any = appComponent
        ?: throw IllegalStateException("Storyteller is not set up: its StorytellerInitializer did not run")

    internal fun appComponent(): AppComponent = component() as AppComponent
}
