/*
 * Builds the MediaDrm diagnostic info strings for a fixed set of DRM error codes, computing each
 * one once when the object is first initialized. Each property subtracts its own offset from a
 * shared base and passes the resulting code to the private formatter, so the link between a name
 * and its string lives entirely in those offsets. Unlike DrmErrorCodes, these values are computed
 * at runtime rather than declared as compile-time constants.
 */
package com.veltavo.videoplayer.common.utils

/**
 * Diagnostic info strings of DRM-specific error codes.
 */
object DrmErrors {

    /**
     * Every code is this base minus an offset, so changing it shifts every string; for example,
     * the unknown error uses -2000, and the vendor range runs from -2500 to -2999.
     */
    private const val DRM_ERROR_BASE = -2000

    /**
     * Unknown DRM failure.
     */
    val ERROR_DRM_UNKNOWN: String = getDiagnosticInfo(DRM_ERROR_BASE)

    /**
     * No license is available.
     */
    val ERROR_DRM_NO_LICENSE: String = getDiagnosticInfo(DRM_ERROR_BASE - 1)

    /**
     * The license has expired.
     */
    val ERROR_DRM_LICENSE_EXPIRED: String = getDiagnosticInfo(DRM_ERROR_BASE - 2)

    /**
     * The session is not opened.
     */
    val ERROR_DRM_SESSION_NOT_OPENED: String = getDiagnosticInfo(DRM_ERROR_BASE - 3)

    /**
     * The decrypt unit is not initialized.
     */
    val ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED: String = getDiagnosticInfo(DRM_ERROR_BASE - 4)

    /**
     * Decryption failed.
     */
    val ERROR_DRM_DECRYPT: String = getDiagnosticInfo(DRM_ERROR_BASE - 5)

    /**
     * The DRM cannot handle the request.
     */
    val ERROR_DRM_CANNOT_HANDLE: String = getDiagnosticInfo(DRM_ERROR_BASE - 6)

    /**
     * Tampering was detected.
     */
    val ERROR_DRM_TAMPER_DETECTED: String = getDiagnosticInfo(DRM_ERROR_BASE - 7)

    /**
     * The device is not provisioned.
     */
    val ERROR_DRM_NOT_PROVISIONED: String = getDiagnosticInfo(DRM_ERROR_BASE - 8)

    /**
     * The device has been revoked.
     */
    val ERROR_DRM_DEVICE_REVOKED: String = getDiagnosticInfo(DRM_ERROR_BASE - 9)

    /**
     * A DRM resource is busy.
     */
    val ERROR_DRM_RESOURCE_BUSY: String = getDiagnosticInfo(DRM_ERROR_BASE - 10)

    /**
     * Output protection is insufficient.
     */
    val ERROR_DRM_INSUFFICIENT_OUTPUT_PROTECTION: String = getDiagnosticInfo(DRM_ERROR_BASE - 11)

    /**
     * Device security is insufficient.
     */
    val ERROR_DRM_INSUFFICIENT_SECURITY: String = getDiagnosticInfo(DRM_ERROR_BASE - 12)

    /**
     * Frame size exceeded maximum supported size.
     */
    val ERROR_DRM_FRAME_TOO_LARGE: String = getDiagnosticInfo(DRM_ERROR_BASE - 13)

    /**
     * Contention for a DRM resource.
     */
    val ERROR_DRM_RESOURCE_CONTENTION: String = getDiagnosticInfo(DRM_ERROR_BASE - 14)

    /**
     * The session has lost its state.
     */
    val ERROR_DRM_SESSION_LOST_STATE: String = getDiagnosticInfo(DRM_ERROR_BASE - 15)

    /**
     * An operation was requested that requires a session to be in a state other than the current state of the session.
     */
    val ERROR_DRM_INVALID_STATE: String = getDiagnosticInfo(DRM_ERROR_BASE - 16)

    /**
     * Vendor-specific error.
     */
    val ERROR_DRM_VENDOR_MAX: String = getDiagnosticInfo(DRM_ERROR_BASE - 500)

    /**
     * Vendor-specific error.
     */
    val ERROR_DRM_VENDOR_MIN: String = getDiagnosticInfo(DRM_ERROR_BASE - 999)

    /**
     * Builds the MediaDrm diagnostic info string for the given error code.
     */
    private fun getDiagnosticInfo(errorCode: Int): String {
        // The sign becomes a neg_ prefix and Math.abs supplies the digits, so the string never
        // contains a minus sign; for example, -2003 yields android.media.MediaDrm.error_neg_2003,
        // while a non-negative code such as 5 would yield android.media.MediaDrm.error_5.
        return "android.media.MediaDrm.error_${if (errorCode < 0) "neg_" else ""}${Math.abs(errorCode)}"
    }
}
