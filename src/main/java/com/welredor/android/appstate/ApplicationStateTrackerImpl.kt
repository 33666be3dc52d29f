/*
 * Starts and stops one Closeable from startFunction according to configuration, activity and
 * memory-pressure signals. monitor merges a stream that resumes on an immediateStart configuration
 * and on each tracked activity with a stream that pauses on configured trim levels. pause and
 * resume share activeResource under this object's lock, and any end or disposal of monitor pauses.
 */
package com.welredor.android.appstate

import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import java.io.Closeable

/**
 * Class responsible for managing the state of the app. It controls when the resource created by
 * [startFunction] is running. In order to shutdown the stream should be disposed. In addition the [close]
 * function should be called to release any resources held by the stream in an active state.
 */
internal class ApplicationStateTrackerImpl(private val configProvider: ConfigProvider, private val startFunction: () -> Closeable) :
    ApplicationStateTracker, ActivityTracker {
    /**
     * PublishSubjects drop any signal sent while monitor has no subscriber.
     */
    private val trimMemorySubject = PublishSubject.create<Int>()
    private val activitySubject = PublishSubject.create<Any>()

    private var activeResource: Closeable? = null

    override fun trimMemory(level: Int) {
        trimMemorySubject.onNext(level)
    }

    override fun trackActivity() {
        activitySubject.onNext(true)
    }

    /**
     * Both streams run under one subscription. Termination (completion or error) and disposal each
     * call pause, so the resource is closed on every exit.
     */
    @Suppress("ReturnCount")
    override fun monitor(): Completable =
        Completable.mergeArray(monitorImmediateStart(), monitorMemoryLevels())
            .doOnTerminate {
                pause()
            }
            .doOnDispose {
                pause()
            }

    override fun close() {
        activeResource?.close()
    }

    /**
     * Resumes if the first [SdkConfiguration.immediateStart] value is `true`, and again on every
     * tracked activity.
     */
    private fun monitorImmediateStart(): Completable =
        Observable.concat(
            configProvider.configuration
                .map(ImmediateStartSelector)
                .take(1)
                .filter(IdentityBooleanMapper),
            activitySubject
        )
            .doOnNext {
                // Only the first configuration is read, and later immediateStart changes have no
                // effect. A false value is filtered out, so in that case only tracked activities
                // resume.
                resume()
            }
            .ignoreElements()

    /**
     * Pauses when a level passed to [trimMemory] is contained in the latest
     * [SdkConfiguration.trimMemoryLevels].
     */
    private fun monitorMemoryLevels(): Completable {
        val levelsFlow = configProvider.configuration.map(TrimLevelsSelector)

        // Trim levels that arrive before any configuration are dropped. For example, level 15
        // against latest levels [15, 80] pauses, while level 20 does not.
        return trimMemorySubject
            .withLatestFrom(levelsFlow)
            .filter(TrimLevelContainsCheck)
            .doOnNext {
                pause()
            }
            .ignoreElements()
    }

    /**
     * Close the active resource, if any
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun pause() {
        synchronized(this) {
            activeResource?.close()
            activeResource = null
        }
    }

    /**
     * Start the active resource if none is running
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun resume() {
        synchronized(this) {
            // Repeated resumes while a resource is running start nothing new.
            if (activeResource == null) {
                activeResource = startFunction()
            }
        }
    }
}
