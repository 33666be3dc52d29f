/*
 * Adds a pass-through step that logs each emitted list at verbose level, one line per element.
 */
package com.welredor.android.common

import com.welredor.android.logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun <T> Flow<List<T>>.log(
    logger: Logger,
    header: String
): Flow<List<T>> = onEach {
    logger.v { "$header:" }
    it.forEach { logger.v { "$it" } }
}
