/*
 * Decides whether a configuration fetch failure may use the cache: I/O errors and HTTP server
 * errors qualify.
 */
@file:JvmName("ConfigRepositoryKt")

package com.welredor.android.config

import com.welredor.android.common.isServerError
import java.io.IOException
import retrofit2.HttpException

internal fun isRetryableError(throwable: Throwable) = when (throwable) {
    is IOException -> true
    is HttpException -> isServerError(throwable.code())
    else -> false
}
