/*
 * Builds a colon-separated client id header from params, SDK level and a caller suffix.
 */
package com.veltavo.sonicclient.headers

import android.os.Build
import com.veltavo.sonicclient.SonicClient

internal class DiscoClientIdHeaderProvider(
    private val params: SonicClient.Params,
    private val suffix: String,
    private val osVersion: () -> Int = { Build.VERSION.SDK_INT }
) {
    // Built once, e.g. android, 30, app, 1.2 and suffix -x give android:30:app:1.2-x.
    val header by lazy {
        with(params) {
            "$osName:${osVersion()}:$appName:$appVersionName$suffix"
        }
    }
}
