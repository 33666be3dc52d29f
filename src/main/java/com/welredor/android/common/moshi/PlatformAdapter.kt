/*
 * Maps a Platform to its nameString for JSON and back through Platform.fromString, so it travels
 * as a plain string.
 */
package com.welredor.android.common.moshi

import com.welredor.android.context.Platform
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object PlatformAdapter {

    @FromJson
    fun fromJson(platform: String): Platform = Platform.fromString(platform)

    @ToJson
    fun toJson(platform: Platform): String = platform.nameString
}
