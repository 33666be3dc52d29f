/*
 * Offers storing an identity under a tag, with an optional priority and expiry. The storage is
 * built through a companion factory that hides the implementation class. The factory passes in the
 * dao, the error reporter, the logger, the debug recorder, a coroutine scope and a clock function.
 */
package com.welredor.android.identify

import arrow.core.Option
import com.welredor.android.debug.DebugActionRecorder
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.logging.Logger
import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal interface AliasStorage {
    companion object {
        /**
         * Lets callers write AliasStorage(...) as if calling a constructor, while an
         * AliasStorageImpl is returned.
         */
        internal operator fun invoke(
            dao: AliasDao,
            errorReporter: ErrorReporter,
            logger: Logger,
            debugActionRecorder: DebugActionRecorder,
            scope: CoroutineScope,
            currentTimeFunc: () -> Long
        ): AliasStorage {
            return AliasStorageImpl(dao, errorReporter, logger, debugActionRecorder, scope, currentTimeFunc)
        }
    }

    fun associateIdentity(identity: Option<String>, tag: String, priority: Int? = null, expiry: Date? = null)
}
