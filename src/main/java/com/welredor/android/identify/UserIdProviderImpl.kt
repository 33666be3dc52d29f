/*
 * Keeps a single user id, taken from a named repository or newly generated and stored when none is
 * saved, and publishes each change to observers. The constructor always assigns the id, so
 * userId() can be called as soon as the object exists. setUserId writes the repository first, then
 * the field, and then the subject.
 */
package com.welredor.android.identify

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.logging.Logger
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class UserIdProviderImpl(
    private val repository: NamedRepositoryAdapter<String>,
    private val logger: Logger,
    private val userIdGeneratorFunc: () -> String
) : UserIdStorage {
    /**
     * BehaviorSubject replays the latest id, so each new subscriber receives the current id
     * straight away.
     */
    private val userIdSubject = BehaviorSubject.create<String>()

    private lateinit var userId: String

    init {
        repository.get().toOption().let {
            when (it) {
                is None -> {
                    logger.d { "USER: not found, generating" }
                    newUserId()
                }
                is Some -> {
                    userId = it.value
                    userIdSubject.onNext(userId)
                }
            }
        }
    }

    /**
     * Will call the user id generator function to generate a new user id
     */
    internal fun newUserId() {
        logger.d { "USER: new user" }
        setUserId(userIdGeneratorFunc())
    }

    /**
     * Will store the user id and publish it to observers
     */
    override fun setUserId(id: String) {
        logger.d { "USER: update to: $id" }
        repository.store(id)
        userId = id
        userIdSubject.onNext(id)
    }

    override fun userId(): String = userId

    override fun userIdObservable(): Observable<String> {
        // distinctUntilChanged drops repeats, so setting "a" twice in a row emits "a" only once.
        return userIdSubject.distinctUntilChanged()
    }
}
