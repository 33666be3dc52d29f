/*
 * Keeps a session id per user that expires after a configured stretch of inactivity, and persists
 * both the id and the last activity time. run() builds the pipeline: each later user id, activity
 * from trackActivity, or change in session length re-arms the expiry timer. Each user and session
 * pair goes into a BehaviorSubject that sessionIdObservable exposes, so nothing is emitted until
 * run() is subscribed.
 */
package com.welredor.android.event

import arrow.core.getOrElse
import arrow.core.toOption
import com.welredor.android.common.ContinuousTask
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.doOnNextWithIndex
import com.welredor.android.config.ConfigProvider
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal class SessionIdProviderImpl(
    private val lastActivityTimestampRepository: NamedRepositoryAdapter<String>,
    private val sessionIdRepository: NamedRepositoryAdapter<String>,
    private val userIdProvider: UserIdProvider,
    private val configProvider: ConfigProvider,
    private val logger: Logger,
    private val sessionIdFunc: () -> String,
    private val currentTimeFunc: () -> Long
) : SessionIdProvider, SessionActivityTracker, ContinuousTask {

    private val sessionIdSubject: BehaviorSubject<UserIdAndSessionId> = BehaviorSubject.create()

    /**
     * With no stored timestamp this is 0, so the first expiry check finds the session long expired
     * and refreshes it at once.
     */
    private var lastActivityTime = lastActivityTimestampRepository.get().toOption().getOrElse { "0" }.toLong()

    /**
     * An unset id makes trackActivity ignore activity until refreshSession assigns a real one.
     */
    private var sessionId: String = sessionIdRepository.get().toOption().getOrElse { UNSET_SESSION_ID }

    private val activitySubject: PublishSubject<Any> = PublishSubject.create()

    /**
     * Writes the new id and time to both the fields and the repositories, so a restarted process
     * resumes this session.
     */
    private fun refreshSession(): String {
        lastActivityTime = currentTimeFunc()
        val newSessionId = sessionIdFunc()
        sessionId = newSessionId

        lastActivityTimestampRepository.store(lastActivityTime.toString())
        sessionIdRepository.store(sessionId)

        logger.v { "SESSION: session id is: $newSessionId" }

        return newSessionId
    }

    /**
     * Every stage uses switchMap, so a new user, new activity or new session length disposes the
     * previous timer.
     */
    private fun Observable<String>.debounceSessionId(): Observable<UserIdAndSessionId> = this
        .switchMap { userId ->
            // Emitting either true initially, or receiving a new activity linked to the current userId
            activitySubject.startWith(true).map { userId to lastActivityTime }
        }
        .switchMap { (userId: String, lastActivity: Long) ->
            configProvider.configuration
                .map { it.sessionLengthInSeconds * 1000L }
                .distinctUntilChanged()
                .map { Triple(userId, lastActivity, it) }
        }
        .switchMap { (userId, lastActivity, sessionExpiration) ->
            val sessionExpirationFromNow = lastActivity + sessionExpiration - currentTimeFunc()
            // An already expired session is refreshed right away and the next check waits a full session length
            val initialDelay = if (sessionExpirationFromNow <= 0L) {
                logger.v { "SESSION: Refresh session id - expired" }
                refreshSession()
                sessionExpiration
            } else {
                sessionExpirationFromNow
            }
            // Example: a 1800 second length gives 1,800,000 ms; if the last activity was 1,000,000
            // ms ago, the first refresh fires in 800,000 ms and then every 1,800,000 ms while no
            // activity arrives. startWith emits the current id at once, and the pair reads the
            // sessionId field, which refreshSession has just updated.
            Observable.interval(initialDelay, sessionExpiration, TimeUnit.MILLISECONDS)
                .map {
                    logger.v { "SESSION: Refresh session id - activity timeout" }
                    refreshSession()
                }
                .startWith(sessionId)
                .map { UserIdAndSessionId(userId, sessionId) }
        }
        .distinctUntilChanged()

    override fun run(): Completable {
        return userIdProvider.userIdObservable()
            .doOnNextWithIndex { _, index ->
                if (index > 0) {
                    logger.v { "SESSION: Refresh session id - user change" }
                    refreshSession()
                }
            }
            .debounceSessionId()
            .doOnNext { sessionIdSubject.onNext(it) }
            .ignoreElements()
    }

    override fun sessionIdObservable(): Observable<UserIdAndSessionId> = sessionIdSubject

    @Synchronized
    override fun trackActivity() {
        if (sessionId == UNSET_SESSION_ID) return
        lastActivityTime = currentTimeFunc()
        lastActivityTimestampRepository.store(lastActivityTime.toString())
        activitySubject.onNext(true)
    }

    companion object {
        const val UNSET_SESSION_ID = ""
    }
}
