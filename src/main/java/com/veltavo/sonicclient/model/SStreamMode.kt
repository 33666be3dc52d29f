/*
 * Playback mode of a stream; by default Jackson matches these constants by their exact names.
 */
package com.veltavo.sonicclient.model

enum class SStreamMode {
    LIVE,
    VOD,
    START_OVER
}
