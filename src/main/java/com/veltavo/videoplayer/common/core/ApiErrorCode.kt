/*
 * Closed set of singleton error categories, and because the class is sealed a when over it can be
 * exhaustive without an else branch, so any new case must be handled wherever such a when exists.
 */
package com.veltavo.videoplayer.common.core

sealed class ApiErrorCode {
    object Geoblocked : ApiErrorCode()
    object OutsidePlayableWindow : ApiErrorCode()
    object MissingPackage : ApiErrorCode()
    object ConcurrentStreams : ApiErrorCode()
    object AgeRestricted : ApiErrorCode()
    object NotFound : ApiErrorCode()
    object PasswordReset : ApiErrorCode()
    object InvalidPassword : ApiErrorCode()
    object InvalidToken : ApiErrorCode()
    object InvalidPayload : ApiErrorCode()
    object Unauthorized : ApiErrorCode()
    object Network : ApiErrorCode()
    object Http : ApiErrorCode()
    object Unexpected : ApiErrorCode()
    object UnknownSonicError : ApiErrorCode()
}
