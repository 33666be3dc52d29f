package com.veltavo.videoplayer.common.utils

/**
 * Error codes for DRM.
 */
object DrmErrorCodes {
    /**
     * The device is not provisioned.
     */
    const val ERROR_DRM_NOT_PROVISIONED: String = "ERROR_DRM_NOT_PROVISIONED"

    /**
     * No license is available.
     */
    const val ERROR_DRM_NO_LICENSE: String = "ERROR_DRM_NO_LICENSE"

    /**
     * Unknown DRM failure.
     */
    const val ERROR_DRM_UNKNOWN: String = "ERROR_DRM_UNKNOWN"

    /**
     * The device has been revoked.
     */
    const val ERROR_DRM_DEVICE_REVOKED: String = "ERROR_DRM_DEVICE_REVOKED"

    /**
     * The license has expired.
     */
    const val ERROR_DRM_LICENSE_EXPIRED: String = "ERROR_DRM_LICENSE_EXPIRED"

    /**
     * Decryption failed.
     */
    const val ERROR_DRM_DECRYPT: String = "ERROR_DRM_DECRYPT"

    /**
     * Error occurred during an HTTP operation to obtain the license.
     */
    const val ERROR_DRM_HTTP_LICENSE: String = "ERROR_DRM_HTTP_LICENSE"

    /**
     * The DRM cannot handle the request.
     */
    const val ERROR_DRM_CANNOT_HANDLE: String = "ERROR_DRM_CANNOT_HANDLE"

    /**
     * The DRM was reset.
     */
    const val ERROR_DRM_RESET: String = "ERROR_DRM_RESET"

    /**
     * Frame size exceeded maximum supported size.
     */
    const val ERROR_DRM_FRAME_TOO_LARGE: String = "ERROR_DRM_FRAME_TOO_LARGE"

    /**
     * A DRM resource is busy.
     */
    const val ERROR_DRM_RESOURCE_BUSY: String = "ERROR_DRM_RESOURCE_BUSY"

    /**
     * Vendor-specific error.
     */
    const val ERROR_DRM_VENDOR_MIN: String = "ERROR_DRM_VENDOR_MIN"

    /**
     * Vendor-specific error.
     */
    const val ERROR_DRM_VENDOR_MAX: String = "ERROR_DRM_VENDOR_MAX"

    /**
     * The decrypt unit is not initialized.
     */
    const val ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED: String = "ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED"

    /**
     * The session has lost its state.
     */
    const val ERROR_DRM_SESSION_LOST_STATE: String = "ERROR_DRM_SESSION_LOST_STATE"

    /**
     * The session is not opened.
     */
    const val ERROR_DRM_SESSION_NOT_OPENED: String = "ERROR_DRM_SESSION_NOT_OPENED"

    /**
     * Contention for a DRM resource.
     */
    const val ERROR_DRM_RESOURCE_CONTENTION: String = "ERROR_DRM_RESOURCE_CONTENTION"

    /**
     * Tampering was detected.
     */
    const val ERROR_DRM_TAMPER_DETECTED: String = "ERROR_DRM_TAMPER_DETECTED"

    /**
     * Output protection is insufficient.
     */
    const val ERROR_DRM_INSUFFICIENT_OUTPUT_PROTECTION: String = "ERROR_DRM_INSUFFICIENT_OUTPUT_PROTECTION"

    /**
     * Device security is insufficient.
     */
    const val ERROR_DRM_INSUFFICIENT_SECURITY: String = "ERROR_DRM_INSUFFICIENT_SECURITY"

    /**
     * An operation was requested that requires a session to be in a state other than the current state of the session.
     */
    const val ERROR_DRM_INVALID_STATE: String = "ERROR_DRM_INVALID_STATE"

    /**
     * The key request failed.
     */
    const val ERROR_DRM_KEY_REQUEST: String = "ERROR_DRM_KEY_REQUEST"

    /**
     * The DRM is not supported; reported with the same value as [ERROR_DRM_UNKNOWN].
     */
    const val ERROR_DRM_UNSUPPORTED: String = "ERROR_DRM_UNKNOWN"
}
