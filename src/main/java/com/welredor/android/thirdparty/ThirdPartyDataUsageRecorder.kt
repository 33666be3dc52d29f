/*
 * Persists third-party data activations derived from incoming query states. record() pairs each
 * user id and QueryStates emission with the latest SDK configuration and drops consecutive
 * duplicates. It then strips keys listed in tpdReportingExclusions and empty entries, and writes
 * the result through the DAO on the IO scheduler when its flattened size is within the limit.
 * Failures, including oversized usage, are reported and swallowed so later emissions keep being
 * processed.
 */
package com.welredor.android.thirdparty

import com.welredor.android.common.room.converters.MapStringToAnyConverter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.logging.Logger
import com.welredor.android.thirdparty.db.ThirdPartyDataDao
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import com.welredor.queryengine.queries.QueryStates
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.schedulers.Schedulers
import java.util.Date

internal class ThirdPartyDataUsageRecorder(
    private val queryStateObservable: Observable<Pair<String, QueryStates>>,
    private val configProvider: ConfigProvider,
    private val errorReporter: ErrorReporter,
    private val dao: ThirdPartyDataDao,
    private val logger: Logger,
    private val currentTimeFunc: () -> Date
) {

    /**
     * Query-state emissions that arrive before the configuration has emitted are dropped by
     * withLatestFrom, so nothing is recorded until then.
     */
    fun record(): Completable =
        queryStateObservable
            .withLatestFrom(configProvider.configuration)
            .map { (userIdAndQueryStates, sdkConfiguration) ->
                val (userId, queryStates) = userIdAndQueryStates
                // distinctUntilChanged compares this whole triple, so a repeated emission with the
                // same user, activations and configuration is skipped.
                Triple(userId, queryStates.tpdActivations(), sdkConfiguration)
            }
            .distinctUntilChanged()
            .flatMapCompletable { (userId, newTpdActivations, thirdPartyDataUsageSettings) ->
                newTpdActivations
                    .mapValues { (_, map) ->
                        map.filterKeys { key ->
                            key !in thirdPartyDataUsageSettings.tpdReportingExclusions
                        }
                    }
                    .filterValues { it.isNotEmpty() }
                    .let { filteredTpdUsage ->
                        filteredTpdUsage.measureUsage()
                            .let { usageSize ->
                                // Usage larger than 51200 characters when flattened is rejected
                                if (usageSize <= 51200) {
                                    // The insert is deferred in fromCallable so that it runs on
                                    // the IO scheduler set by subscribeOn below.
                                    Single.fromCallable {
                                        dao.insertUsageIfChanged(
                                            thirdPartyDataUsageSettings.tpdUsageCacheSizeLimit,
                                            ThirdPartyDataUsageEntity(
                                                time = currentTimeFunc(),
                                                userId = userId,
                                                tpdSegments = filteredTpdUsage
                                            )
                                        )
                                    }
                                } else {
                                    // A flattened length of 51200 is stored, while 51201 ends
                                    // here; the error is reported and then replaced by completion.
                                    Single.error(UsageTooLargeThrowable(usageSize, 51200))
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .doOnError { errorReporter.report("Cannot persist tpd usage: $filteredTpdUsage", it) }
                            .doOnSuccess { logger.v { "Persisted tpd usage - $filteredTpdUsage ($it)" } }
                            .ignoreElement()
                            .onErrorResumeNext { _ -> Completable.complete() }
                    }
            }

    companion object {
        /**
         * Size is the character length of the map's flattened string form, the same measure
         * compared against 51200.
         */
        fun Map<String, Map<String, Any>>.measureUsage(): Int {
            return MapStringToAnyConverter.toFlattenedMap(this).length
        }
    }
}
