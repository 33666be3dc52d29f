/*
 * Dynamic-range formats a device reports in SDeviceInfo.hdrCapabilities (sent with playback
 * requests).
 */
package com.veltavo.sonicclient.model

enum class SHdrCapabilityType {
    SDR,
    HDR10,
    HDR10_PLUS,
    HLG,
    DOLBY_VISION
}
