/*
 * Sends stored third-party data usage records to the API while the device is online, deleting each
 * record once it is sent or refused with a client error. publish watches connectivity and starts
 * doPublishUsages on each change to online, which reads usage lists from the dao and runs
 * publishUsage for every entity. Going offline disposes the running upload. Per-record errors are
 * logged and swallowed, so one failure never stops the others.
 */
package com.welredor.android.thirdparty

import android.database.sqlite.SQLiteBlobTooBigException
import com.welredor.android.common.isClientError
import com.welredor.android.common.log
import com.welredor.android.logging.Logger
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.thirdparty.api.ThirdPartyDataApi
import com.welredor.android.thirdparty.api.model.ThirdPartyDataUsageBody
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.HttpException

internal class ThirdPartyDataUsagePublisher(
    private val api: ThirdPartyDataApi,
    private val dao: ThirdPartyDataDao,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val logger: Logger
) {
    /**
     * Any status other than NOT_CONNECTED counts as online, so moving between two online statuses
     * emits nothing new and leaves the current upload running.
     */
    internal fun publish(): Completable =
        networkConnectivityProvider.observable
            .map { it != NetworkConnectivityProvider.Status.NOT_CONNECTED }
            .distinctUntilChanged()
            .switchMapCompletable { isConnected ->
                if (isConnected) {
                    doPublishUsages()
                } else {
                    // Idles without completing until the next change to online, keeping the
                    // connectivity subscription alive.
                    Completable.never()
                }
            }

    /**
     * Every list the dao emits is published in full, with its records sent concurrently, and empty
     * lists are skipped.
     */
    private fun doPublishUsages(): Completable =
        dao.getUsages()
            // Oversized rows cannot be read back, so the stored usages are dropped
            .doOnError { if (it is SQLiteBlobTooBigException) dao.deleteAllUsages() }
            .onErrorResumeNext { e: Throwable ->
                if (e is SQLiteBlobTooBigException) Flowable.empty() else Flowable.error(e)
            }
            .filter { it.isNotEmpty() }
            .log(logger, "Attempting to publish usages")
            .flatMapCompletable { usages ->
                Observable.fromIterable(usages)
                    .flatMapCompletable { publishUsage(it) }
            }

    private fun publishUsage(usage: ThirdPartyDataUsageEntity): Completable {
        return Single.fromCallable { usage.toUsageBody() }
            .flatMapCompletable { api.reportUsage(it) }
            .toSingleDefault(true)
            .compose(networkErrorHandler.retryWhenConnected())
            .ignoreElement()
            .doOnError {
                // A client-error response also deletes the record so it is not resent, while other
                // errors leave it stored for a later attempt.
                if (it is HttpException && isClientError(it.code())) {
                    dao.deleteUsage(usage)
                }
            }
            .doOnComplete { dao.deleteUsage(usage) }
            .compose(
                networkErrorHandler.logErrorCompletable { "Error publishing tpd usage: $usage" }
            )
            .onErrorComplete()
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun ThirdPartyDataUsageEntity.toUsageBody(): ThirdPartyDataUsageBody {
            // Only the outer Map type is checked at runtime, so a non-map value throws inside
            // fromCallable and is logged and swallowed by publishUsage.
            return ThirdPartyDataUsageBody(
                this.userId,
                this.time,
                this.tpdSegments as Map<String, Map<String, List<String>>>
            )
        }
    }
}
