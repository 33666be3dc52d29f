/*
 * The Cast receiver application id: the host app names it in its manifest (application meta-data
 * CAST_APP_ID_KEY); without one, Google's default media receiver.
 */
package com.veltavo.player.cast.utils

import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.cast.CastMediaControlIntent

const val CAST_APP_ID_KEY = "com.veltavo.player.cast.CAST_APP_ID"

class CastAppIdProvider(private val context: Context) {

    fun getCastAppId(): String {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
        return metaData?.getString(CAST_APP_ID_KEY)
            ?: CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID
    }
}
