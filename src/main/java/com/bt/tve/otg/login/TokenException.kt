/*
 * Builds an Exception whose message is also broadcast to analytics when it is constructed.
 */
package com.bt.tve.otg.login

import app.analytics.AnalyticsHub

open class TokenException(s : String) : Exception(s) {
    init {
        AnalyticsHub.broadcastError("TokenException", s)
    }
}
