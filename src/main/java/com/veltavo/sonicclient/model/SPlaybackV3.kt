/*
 * Abstract playback base holding the report interval, user info, an untyped ssaiInfo, a stream
 * list and a RetrofitException field.
 */
package com.veltavo.sonicclient.model

import com.veltavo.sonicclient.rx.RetrofitException

abstract class SPlaybackV3 : SBaseObject() {
    var reportProgressInterval: Long = 0
    var userInfo: SPlaybackUserInfo? = null
    var exception: RetrofitException? = null
    var ssaiInfo: Any? = null
    var streaming: List<SStreamInfo>? = null
}
