/*
 * Defines a closed set of playback error kinds that other code can pass around and branch on.
 * Errors with no detail are singleton objects. The DRM errors are data classes that each carry a
 * string code, which defaults to an upper-case constant but can be replaced by the caller.
 */
package com.veltavo.videoplayer.common.utils

/**
 * Because the class is sealed, every subtype is declared here. A when over a PlayerErrorType
 * therefore needs no else branch once each case is listed, and adding a subtype makes such a when
 * fail to compile until the new case is handled.
 */
sealed class PlayerErrorType {
    /**
     * Objects are singletons, so these cases are matched with is or compared by identity, and they
     * hold no extra data.
     */
    object ErrorGeneric : PlayerErrorType()
    object ContentUnavailable : PlayerErrorType()
    object OutsidePlayableWindow : PlayerErrorType()
    object ContentGeoblocked : PlayerErrorType()
    object ErrorExoPlayer : PlayerErrorType()
    object ErrorLogin : PlayerErrorType()
    object ErrorLoadMedia : PlayerErrorType()
    /**
     * Data class equality compares errorCode, so ErrorDrmHttpLicense() equals any other default
     * instance, but not one built with a custom code. Matching by type with is ignores the code.
     */
    data class ErrorDrmHttpLicense(val errorCode: String = "ERROR_DRM_HTTP_LICENSE") : PlayerErrorType()
    data class ErrorDrmUnknown(val errorCode: String = "ERROR_DRM_UNKNOWN") : PlayerErrorType()
    data class ErrorDrmUnsupported(val errorCode: String = "ERROR_DRM_UNKNOWN") : PlayerErrorType()
    data class ErrorDrmNoLicense(val errorCode: String = "ERROR_DRM_NO_LICENSE") : PlayerErrorType()
    data class ErrorDrmLicenseExpired(val errorCode: String = "ERROR_DRM_LICENSE_EXPIRED") : PlayerErrorType()
    data class ErrorDrmSessionNotOpened(val errorCode: String = "ERROR_DRM_SESSION_NOT_OPENED") : PlayerErrorType()
    data class ErrorDrmDecryptUnitNotInitialized(val errorCode: String = "ERROR_DRM_DECRYPT_UNIT_NOT_INITIALIZED") : PlayerErrorType()
    data class ErrorDrmDecrypt(val errorCode: String = "ERROR_DRM_DECRYPT") : PlayerErrorType()
    data class ErrorDrmCannotHandle(val errorCode: String = "ERROR_DRM_CANNOT_HANDLE") : PlayerErrorType()
    data class ErrorDrmTamperDetected(val errorCode: String = "ERROR_DRM_TAMPER_DETECTED") : PlayerErrorType()
    data class ErrorDrmNotProvisioned(val errorCode: String = "ERROR_DRM_NOT_PROVISIONED") : PlayerErrorType()
    data class ErrorDrmDeviceRevoked(val errorCode: String = "ERROR_DRM_DEVICE_REVOKED") : PlayerErrorType()
    data class ErrorDrmResourceBusy(val errorCode: String = "ERROR_DRM_RESOURCE_BUSY") : PlayerErrorType()
    data class ErrorDrmInsufficientOutputProtection(val errorCode: String = "ERROR_DRM_INSUFFICIENT_OUTPUT_PROTECTION") : PlayerErrorType()
    data class ErrorDrmInsufficientSecurity(val errorCode: String = "ERROR_DRM_INSUFFICIENT_SECURITY") : PlayerErrorType()
    data class ErrorDrmFrameTooLarge(val errorCode: String = "ERROR_DRM_FRAME_TOO_LARGE") : PlayerErrorType()
    data class ErrorDrmResourceContention(val errorCode: String = "ERROR_DRM_RESOURCE_CONTENTION") : PlayerErrorType()
    data class ErrorDrmSessionLostState(val errorCode: String = "ERROR_DRM_SESSION_LOST_STATE") : PlayerErrorType()
    data class ErrorDrmInvalidState(val errorCode: String = "ERROR_DRM_INVALID_STATE") : PlayerErrorType()
    data class ErrorDrmVendorMax(val errorCode: String = "ERROR_DRM_VENDOR_MAX") : PlayerErrorType()
    data class ErrorDrmVendorMin(val errorCode: String = "ERROR_DRM_VENDOR_MIN") : PlayerErrorType()
    /**
     * Like the other data classes, copy(errorCode = ...) returns a new instance of the same type
     * with another code and leaves the original unchanged.
     */
    data class ErrorDrmReset(val errorCode: String = "ERROR_DRM_RESET") : PlayerErrorType()
}
