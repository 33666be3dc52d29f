/*
 * Builds a device description header from app params and build values, which the constructor
 * lambdas can replace.
 */
package com.veltavo.sonicclient.headers

import android.os.Build
import com.veltavo.sonicclient.SonicClient

internal class DeviceInfoHeaderProvider(
    private val params: SonicClient.Params,
    private val osVersion: () -> Int = { Build.VERSION.SDK_INT },
    private val deviceMaker: () -> String = { Build.MANUFACTURER },
    private val deviceModel: () -> String = { Build.MODEL.replace(Regex("[()/;]"), " ") }
) {
    // Built once on first access; parentheses, slashes and semicolons in the model become spaces
    // because they delimit this format.
    val header by lazy {
        with(params) {
            "$appName/$appVersionName (${deviceMaker()}/${deviceModel()}; $osName/${osVersion()}; $deviceId/$clientId)"
        }
    }
}
