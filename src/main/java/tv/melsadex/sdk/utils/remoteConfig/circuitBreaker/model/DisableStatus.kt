/*
 * Result of a check: a disabled flag plus an optional reason code.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model

data class DisableStatus(val isDisabled: Boolean, val reason: String? = null)
