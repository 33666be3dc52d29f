/*
 * Stream settings: tokenisation, a window, a query string parameter, a shared secret, and flags
 * with optional URLs for the IP and time services; no value has a default.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsStreamModel(
        var tokenisation: String?,
        var window: Int,
        var queryStringParameter: String,
        var sharedSecret: String,
        var isUseIpService: Boolean,
        var isUseTimeService: Boolean,
        var ipServiceUrl: String?,
        var timeServiceUrl: String?
)
