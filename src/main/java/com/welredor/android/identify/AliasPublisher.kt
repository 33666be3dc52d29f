/*
 * Keeps publishing the stored aliases to the identify API for as long as the alias table keeps
 * emitting. Each new, non-empty list of aliases is turned into ranked identities and sent with the
 * current user id. The user id in the response replaces the stored one. Every alias is then
 * recorded in the debug recorder as published or failed. A failed request is logged and swallowed,
 * so a later change to the table still triggers a new attempt.
 */
package com.welredor.android.identify

import com.welredor.android.common.log
import com.welredor.android.common.printDeveloperMessageOnError
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.debug.Error
import com.welredor.android.debug.Okay
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identify.api.model.AliasIdentity
import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Shares userIdStorage with the rest of the identify code, reading the user id for each request
 * and overwriting it with the server's answer.
 */
internal class AliasPublisher(
    private val api: IdentifyApi,
    private val dao: AliasDao,
    private val userIdStorage: UserIdStorage,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger,
    private val debugActionRecorder: DebugActionRecorder,
    private val scope: CoroutineScope
) {
    /**
     * The returned Completable finishes only when the alias stream from the dao completes, because
     * each list is handled by an inner Completable that never errors.
     */
    internal fun publishAliases(): Completable {
        // distinctUntilChanged drops a list equal to the previous one, so re-emitting the same
        // aliases sends no second identify request.
        return dao.aliases()
            .distinctUntilChanged()
            .filter(List<AliasEntity>::isNotEmpty)
            .printDeveloperMessageOnError(logger, "retrieving identities")
            .log(logger, "Attempting to publish aliases")
            .map { aliases ->
                // Group aliases by priority (null priorities last); each group's position becomes its priority
                aliases
                    .groupBy { it.priority }
                    .toList()
                    .sortedWith(compareBy(nullsLast<Int>()) { it.first })
                    .let { identities ->
                        identities.foldIndexed(mutableListOf<AliasIdentity>()) { index, acc, (_, aliases) ->
                            acc += aliases.map { AliasIdentity(it.name, it.tag, index) }
                            // The fold's lambda must return the accumulator it was given.
                            // Priorities [5, 1, null, 1] become groups 1→0, 5→1, null→2, so both
                            // priority-1 aliases are sent with priority 0.
                            acc
                        }
                    }
            }
            .concatMapCompletable { aliases ->
                api.identify(IdentifyBody(userIdStorage.userId(), aliases))
                    .compose(networkErrorHandler.retryWhenConnected())
                    .compose(
                        networkErrorHandler.logError {
                            "Cannot identify aliases (userId: ${userIdStorage.userId()}, aliases: $aliases"
                        })
                    .zipWith(Single.just(aliases)).doOnSuccess { (response, _) ->
                        logger.d {
                            "Identified alias: ${response.userId}"
                        }
                        // Later emissions build their IdentifyBody from userIdStorage.userId(), so
                        // they carry the id returned here.
                        userIdStorage.setUserId(response.userId)

                        // Records one Okay entry per alias. Each record runs in its own coroutine
                        // on scope, so the Rx success callback doesn't wait for the recorder.
                        aliases.forEach {
                            scope.launch {
                                debugActionRecorder.onIdentityPublished(
                                    alias = it.id,
                                    tag = it.tag,
                                    priority = it.priority,
                                    serverResponse = Okay
                                )
                            }
                        }
                    }
                    .printDeveloperMessageOnSuccess(logger) { (_, aliases) ->
                        "Identified user with aliases: " + aliases.joinToString(", ") { it.tag }
                    }
                    .doOnError { throwable: Throwable ->
                        logger.d(throwable) { "Error publishing alias" }

                        // The code stays null when the failure isn't an HTTP error response, such
                        // as a connectivity failure.
                        val code = (throwable as? HttpException)?.code()

                        // The same error code and message are recorded for every alias in the
                        // failed request. A null message is recorded as an empty description.
                        aliases.forEach {
                            scope.launch {
                                debugActionRecorder.onIdentityPublished(
                                    alias = it.id,
                                    tag = it.tag,
                                    priority = it.priority,
                                    serverResponse = Error(
                                        code = code,
                                        description = throwable.message ?: ""
                                    )
                                )
                            }
                        }
                    }.ignoreElement().onErrorComplete()
            }
    }
}
