/*
 * Serializable wrapper around a string payload, with constant keys for the push action, a
 * notification marker and an intent extra.
 */
package com.d3.olympiclibrary.framework.ui.notification

import java.io.Serializable

class D3Notification(val data: String) : Serializable {
    companion object {
        @JvmStatic
        val ACTION_PUSH = "olympic.d3.push_notification"
        @JvmStatic
        val PUSH_NOTIFICATION = "PUSH_NOTIFICATION"
        @JvmStatic
        val EXTRA_D3_OLY = "EXTRA_D3_OLY"
    }
}
