/*
 * Audio formats a device reports in SDeviceInfo.soundCapabilities (sent with playback requests).
 */
package com.veltavo.sonicclient.model

enum class SSoundCapabilityType {
    STEREO,
    SURROUND,
    DOLBY_DIGITAL,
    DOLBY_DIGITAL_PLUS,
    DOLBY_ATMOS
}
