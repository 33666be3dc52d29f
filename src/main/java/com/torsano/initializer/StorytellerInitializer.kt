/*
 * Builds the SDK's service locator when the app starts (an androidx.startup initializer named in
 * the manifest, after the process lifecycle's), and holds what Storyteller.initialize needs to run
 * its work once the process is started: the process lifecycle owner and the pending launch.
 */
package com.torsano.initializer

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import com.torsano.di.ServiceLocator
import com.torsano.log.LoggingService
import kotlinx.coroutines.Job

class StorytellerInitializer : Initializer<StorytellerInitializer> {
    val lifecycleOwner: LifecycleOwner get() = ProcessLifecycleOwner.get()
    var launchJob: Job? = null
    val logger: LoggingService get() = ServiceLocator.appComponent().logger

    override fun create(context: Context): StorytellerInitializer {
        ServiceLocator.init(context.applicationContext, this)
        return this
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(ProcessLifecycleInitializer::class.java)
}
