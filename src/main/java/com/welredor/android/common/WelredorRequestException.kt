/*
 * Turns HTTP failures into WelredorRequestException, which holds the status code and the parsed
 * error body. catchSynchronous wraps a call in an Either.
 */
package com.welredor.android.common

import arrow.core.Either
import arrow.core.NonFatal
import arrow.core.left
import arrow.core.right
import com.welredor.android.common.model.RequestError
import com.squareup.moshi.JsonAdapter
import okio.buffer
import okio.source
import retrofit2.HttpException

internal class WelredorRequestException(val statusCode: Int, val error: RequestError) : Throwable() {
    override fun getLocalizedMessage(): String {
        return "Welredor error - code: $statusCode, error: $error"
    }
}

inline fun <reified R> catchSynchronous(f: () -> R): Either<Throwable, R> = try {
    f().right()
} catch (t: Throwable) {
    // Fatal throwables are rethrown instead of being captured as a Left.
    if (!NonFatal(t)) {
        throw t
    }
    t.left()
}

internal fun Throwable.mapToWelredorException(
    errorAdapter: JsonAdapter<RequestError>
): Throwable {
    return when (this) {
        is HttpException -> {
            val error = response()?.errorBody()?.let { body ->
                catchSynchronous {
                    errorAdapter.fromJson(body.byteStream().source().buffer())
                }
            }?.orNull()

            // The original exception is returned if there is no error body, if parsing throws, or
            // if fromJson yields null.
            error?.let { WelredorRequestException(code(), it) } ?: this
        }
        else -> this
    }
}
