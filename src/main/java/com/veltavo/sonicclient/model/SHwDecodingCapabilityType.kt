/*
 * Video codecs a device decodes in hardware, reported in SDeviceInfo.hwDecodingCapabilities (sent
 * with playback requests).
 */
package com.veltavo.sonicclient.model

enum class SHwDecodingCapabilityType {
    H264,
    H265,
    VP9,
    AV1
}
