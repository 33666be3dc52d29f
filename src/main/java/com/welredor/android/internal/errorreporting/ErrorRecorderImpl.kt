/*
 * Records an error by having the DAO cull older errors and try to store the new one under a quota
 * taken from the SDK configuration, with every outcome turned into an Either. Any exception thrown
 * along the way becomes RecordErrorFailure.Other, a null DAO result becomes ErrorQuotaReached, and
 * anything else is success.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import arrow.core.flatMap
import arrow.core.left
import arrow.core.right
import com.welredor.android.config.ConfigProvider
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.awaitFirstOrElse

internal class ErrorRecorderImpl(
    private val errorDao: ErrorDao,
    private val configProvider: ConfigProvider,
    private val currentTimeFunc: () -> Number
) : ErrorRecorder {

    override suspend fun recordError(
        errorEntity: ErrorEntity
    ): Either<RecordErrorFailure, Unit> = Either.catch {
        // If the configuration stream completes without emitting, the thrown exception is caught
        // by Either.catch and reported as Other.
        val config = configProvider.configuration
            .awaitFirstOrElse { throw NoSuchElementException("Missing SDK configuration") }

        // The cutoff is the current time minus the quota period in milliseconds; for example, now
        // = 1_000_000 ms and a 60 s period give a cutoff of Date(940_000).
        val cutoffDate = Date(currentTimeFunc().toLong() -
                TimeUnit.MILLISECONDS.convert(config.errorQuotaPeriodInSeconds.toLong(), TimeUnit.SECONDS))

        errorDao.cullAndAttemptToReportError(
            errorEntity,
            cutoffDate,
            config.errorQuotaLimit
        )
    }.mapLeft { failure ->
        RecordErrorFailure.Other(failure)
    }.flatMap {
        // A null result means the error quota for the period has been used up
        if (it == null) RecordErrorFailure.ErrorQuotaReached.left() else Unit.right()
    }
}
