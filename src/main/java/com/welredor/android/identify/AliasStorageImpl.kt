/*
 * Stores or removes identity aliases, keyed by tag, through the DAO, and runs each database call
 * on the RxJava io scheduler. A present identity is truncated, then inserted, or it is deleted if
 * its expiry has already passed. An absent identity deletes the alias for its tag. If a call
 * fails, the error reporter receives it. If it succeeds, the outcome is logged and also sent to
 * the debug recorder inside the coroutine scope. Each call subscribes on its own and returns at
 * once.
 */
package com.welredor.android.identify

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Identification
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AliasStorageImpl(
    private val dao: AliasDao,
    private val errorReporter: ErrorReporter,
    private val logger: Logger,
    private val debugActionRecorder: DebugActionRecorder,
    private val scope: CoroutineScope,
    private val currentTimeFunc: () -> Long
) : AliasStorage {
    override fun associateIdentity(
        identity: Option<String>,
        tag: String,
        priority: Int?,
        expiry: Date?
    ) {
        // None means the caller cleared this tag, so its alias is deleted. Some is checked and
        // then persisted.
        when (identity) {
            is None -> deleteAliasAndLog(tag)
            is Some -> {
                priority?.let {
                    // A negative priority throws IllegalArgumentException before anything is
                    // written. A null priority skips this check and is logged as "Lowest".
                    require(it >= 0) {
                        "Priority must be greater than or equal to zero"
                    }
                }
                // Both strings keep at most their first 2048 characters. For example, a
                // 3000-character value is stored as its first 2048 characters.
                persistAlias(identity.value.take(2048), tag.take(2048), priority, expiry)
            }
        }
    }

    /**
     * Failures go to the error reporter instead of being thrown. The returned Disposable lets the
     * caller cancel the delete.
     */
    fun deleteAliasAndLog(tag: String): Disposable =
        deleteAliasAsync(tag)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    errorReporter.report("Unable to delete identity for $tag", it)
                },
                onComplete = {
                    logger.d { "Deleted identity for $tag" }
                }
            )

    /**
     * fromCallable defers the DAO call until subscription, so nothing is deleted until someone
     * subscribes.
     */
    fun deleteAliasAsync(tag: String): Completable = Completable
        .fromCallable { dao.deleteAlias(tag) }
        .subscribeOn(Schedulers.io())

    fun persistAlias(value: String, tag: String, priority: Int?, expiry: Date?): Disposable {
        // Already-expired aliases are deleted instead of being stored
        val insertAliasSingle = if (expiry == null || expiry.after(Date(currentTimeFunc()))) {
            insertAliasSingle(value, tag, priority, expiry)
                .map { InsertAliasResult.Success }
        } else {
            // toSingle emits Expired only after the delete completes, so both branches give a
            // Single of InsertAliasResult.
            deleteAliasAsync(tag).toSingle { InsertAliasResult.Expired }
        }

        return insertAliasSingle
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    errorReporter.report(
                        "Unable to persist identity for $tag: $value - priority ${priority
                            ?: "Lowest"}; expires ${expiry ?: "Never"}", it
                    )
                },
                onSuccess = {
                    if (it == InsertAliasResult.Expired) {
                        logger.d {
                            "Unable to persist identity due to being past expiry for $tag: $value - priority ${priority
                                ?: "Lowest"}; expires ${expiry ?: "Never"}"
                        }
                        // Recording is launched in the coroutine scope, so the Rx success callback
                        // returns without waiting for it.
                        scope.launch {
                            debugActionRecorder.onIdentification(
                                alias = value,
                                tag = tag,
                                priority = priority,
                                expiry = expiry,
                                insertionResult = Identification.InsertionResult.AlreadyExpired
                            )
                        }
                    } else {
                        logger.d {
                            "Persisted identity for $tag: $value - priority ${priority
                                ?: "Lowest"}; expires ${expiry ?: "Never"}"
                        }
                        scope.launch {
                            debugActionRecorder.onIdentification(
                                alias = value,
                                tag = tag,
                                priority = priority,
                                expiry = expiry,
                                insertionResult = Identification.InsertionResult.Success
                            )
                        }
                    }
                }
            )
    }

    /**
     * The DAO insert runs only when the Single is subscribed, and it emits the DAO's own result
     * unchanged.
     */
    fun insertAliasSingle(value: String, tag: String, priority: Int?, expiry: Date?) =
        Single.fromCallable {
            dao.insertAliases(AliasEntity(tag, value, priority, expiry))
        }

    companion object {}

    /**
     * This result picks the log message and the debug insertion result after a persist attempt.
     */
    enum class InsertAliasResult {
        Success,
        Expired
    }
}
