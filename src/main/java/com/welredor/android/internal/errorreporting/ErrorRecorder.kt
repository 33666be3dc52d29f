/*
 * Stores an SDK error for later reporting, within the configured error quota.
 */
package com.welredor.android.internal.errorreporting

import arrow.core.Either
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity

internal interface ErrorRecorder {
    suspend fun recordError(errorEntity: ErrorEntity): Either<RecordErrorFailure, Unit>
}
