/*
 * Turns resolver failures and playback failures into the PlayerErrorType values the player
 * reports. Resolver errors go through sonicErrorMapper. Playback errors go through
 * videoPlayerErrorMapper, which unwraps the cause of an ExoPlaybackException and passes DRM
 * session and codec crypto failures to two private mappers. Every branch ends in a fallback type,
 * so every input maps to exactly one result.
 */
package com.veltavo.utils

import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import com.veltavo.drm.DrmKeyRequestIOException
import com.veltavo.drm.DrmKeyRequestInvalidResponseException
import com.veltavo.videoplayer.common.core.ApiErrorCode
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.utils.DrmErrors
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import com.veltavo.videoplayer.common.utils.errorRequiresLogin
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DrmSession
import timber.log.Timber
import androidx.annotation.VisibleForTesting

/**
 * Branches are checked in order. An error for which errorRequiresLogin is true becomes ErrorLogin
 * even if its apiErrorCode is Geoblocked or NotFound. Any code not listed becomes ErrorGeneric.
 */
val sonicErrorMapper: (ContentResolverResult.Error) -> PlayerErrorType = { resolverError ->
    when {
        errorRequiresLogin(resolverError.status, resolverError.apiErrorCode) ->
            PlayerErrorType.ErrorLogin
        resolverError.apiErrorCode is ApiErrorCode.Geoblocked ->
            PlayerErrorType.ContentGeoblocked
        resolverError.apiErrorCode is ApiErrorCode.NotFound ->
            PlayerErrorType.ContentUnavailable
        resolverError.apiErrorCode is ApiErrorCode.OutsidePlayableWindow ->
            PlayerErrorType.OutsidePlayableWindow
        else ->
            PlayerErrorType.ErrorGeneric
    }
}

/**
 * Maps the exception's numeric errorCode to a DRM error type, with one type for each code from 1
 * to 6. A null exception makes the subject null, and that null, like any other code, falls to
 * ErrorDrmUnknown.
 */
private val drmCryptoErrorMapper: (MediaCodec.CryptoException?) -> PlayerErrorType = { cryptoException ->
    when (cryptoException?.errorCode) {
        1 -> PlayerErrorType.ErrorDrmNoLicense()
        2 -> PlayerErrorType.ErrorDrmLicenseExpired()
        3 -> PlayerErrorType.ErrorDrmResourceBusy()
        4 -> PlayerErrorType.ErrorDrmInsufficientOutputProtection()
        5 -> PlayerErrorType.ErrorDrmSessionNotOpened()
        6 -> PlayerErrorType.ErrorDrmUnsupported()
        else -> PlayerErrorType.ErrorDrmUnknown()
    }
}

/**
 * Only the session exception's cause is inspected. A MediaDrmStateException is matched on its
 * diagnosticInfo against DrmErrors, and both key request exception types become
 * ErrorDrmHttpLicense. A null exception, a null cause or any other cause gives ErrorDrmUnknown.
 */
private val drmSessionErrorMapper: (DrmSession.DrmSessionException?) -> PlayerErrorType = { drmSessionException ->
    when (val cause = drmSessionException?.cause) {
        is MediaDrm.MediaDrmStateException -> when (cause.diagnosticInfo) {
            // This branch and the else branch give the same type, so a diagnosticInfo that matches
            // no DrmErrors constant is also reported as unknown.
            DrmErrors.ERROR_DRM_UNKNOWN -> PlayerErrorType.ErrorDrmUnknown()
            DrmErrors.ERROR_DRM_NO_LICENSE -> PlayerErrorType.ErrorDrmNoLicense()
            DrmErrors.ERROR_DRM_LICENSE_EXPIRED -> PlayerErrorType.ErrorDrmLicenseExpired()
            DrmErrors.ERROR_DRM_SESSION_NOT_OPENED -> PlayerErrorType.ErrorDrmSessionNotOpened()
            DrmErrors.ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED -> PlayerErrorType.ErrorDrmDecryptUnitNotInitialized()
            DrmErrors.ERROR_DRM_DECRYPT -> PlayerErrorType.ErrorDrmDecrypt()
            DrmErrors.ERROR_DRM_TAMPER_DETECTED -> PlayerErrorType.ErrorDrmTamperDetected()
            DrmErrors.ERROR_DRM_CANNOT_HANDLE -> PlayerErrorType.ErrorDrmCannotHandle()
            DrmErrors.ERROR_DRM_NOT_PROVISIONED -> PlayerErrorType.ErrorDrmNotProvisioned()
            DrmErrors.ERROR_DRM_DEVICE_REVOKED -> PlayerErrorType.ErrorDrmDeviceRevoked()
            DrmErrors.ERROR_DRM_RESOURCE_BUSY -> PlayerErrorType.ErrorDrmResourceBusy()
            DrmErrors.ERROR_DRM_INSUFFICIENT_OUTPUT_PROTECTION -> PlayerErrorType.ErrorDrmInsufficientOutputProtection()
            DrmErrors.ERROR_DRM_INSUFFICIENT_SECURITY -> PlayerErrorType.ErrorDrmInsufficientSecurity()
            DrmErrors.ERROR_DRM_FRAME_TOO_LARGE -> PlayerErrorType.ErrorDrmFrameTooLarge()
            DrmErrors.ERROR_DRM_RESOURCE_CONTENTION -> PlayerErrorType.ErrorDrmResourceContention()
            DrmErrors.ERROR_DRM_SESSION_LOST_STATE -> PlayerErrorType.ErrorDrmSessionLostState()
            DrmErrors.ERROR_DRM_INVALID_STATE -> PlayerErrorType.ErrorDrmInvalidState()
            DrmErrors.ERROR_DRM_VENDOR_MAX -> PlayerErrorType.ErrorDrmVendorMax()
            DrmErrors.ERROR_DRM_VENDOR_MIN -> PlayerErrorType.ErrorDrmVendorMin()
            else -> PlayerErrorType.ErrorDrmUnknown()
        }
        is DrmKeyRequestInvalidResponseException -> PlayerErrorType.ErrorDrmHttpLicense(
            "ERROR_DRM_HTTP_LICENSE: ${cause.code}"
        )
        is DrmKeyRequestIOException -> PlayerErrorType.ErrorDrmHttpLicense("ERROR_DRM_KEY_REQUEST")
        is MediaDrmResetException -> PlayerErrorType.ErrorDrmReset()
        else -> PlayerErrorType.ErrorDrmUnknown()
    }
}

/**
 * Only an ExoPlaybackException is unwrapped. Any other exception, including a DRM exception that
 * is not wrapped, gives ErrorGeneric.
 */
val videoPlayerErrorMapper: (VideoPlayerState.VideoError) -> PlayerErrorType = { videoError ->
    val originalException = videoError.exception
    if (originalException is ExoPlaybackException) {
        val cause = originalException.cause
        when {
            // Only the direct cause is checked. A DRM exception nested deeper in the cause chain
            // ends up in the ErrorExoPlayer branch.
            cause is DrmSession.DrmSessionException -> drmSessionErrorMapper(cause)
            cause is MediaCodec.CryptoException -> drmCryptoErrorMapper(cause)
            else -> {
                // Only this fallthrough branch logs the exception, and only at debug level. The
                // DRM branches return without logging.
                Timber.d(originalException)
                PlayerErrorType.ErrorExoPlayer
            }
        }
    } else
        PlayerErrorType.ErrorGeneric
}

@VisibleForTesting(otherwise = VisibleForTesting.NONE)
internal object Mappers
