/*
 * Lists the app environments the SDK can run in, maps a name string to one of them, and picks the
 * notification icon drawable for each.
 */
package com.d3.olympiclibrary.data

import androidx.annotation.Keep
import com.d3.olympiclibrary.R
import kotlin.jvm.JvmStatic

enum class D3SDKAppEnvironment {
    DRAVIREL,
    TNT;

    companion object {

        fun fromName(name: String): D3SDKAppEnvironment {
            // Matching is exact and case-sensitive, so "tnt" falls through to DRAVIREL.
            return when (name) {
                DRAVIREL.name -> DRAVIREL
                TNT.name -> TNT
                else -> DRAVIREL
            }
        }

        @Keep
        @JvmStatic
        fun getNotificationIconForAppEnvironment(environment: D3SDKAppEnvironment): Int {

            // The when has no else, so adding a constant fails to compile until it gets its own
            // icon branch.
            return when (environment) {
                DRAVIREL -> R.drawable.ic_notification
                TNT -> R.drawable.tnt_notification_icon
            }
        }

    }

}
