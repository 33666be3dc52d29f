package com.renrovo.divaandroidlib.models.settings

data class SettingsEntitlementCheckModel(
        var processingUrlCallPath: String = "",
        // TODO: da rinominare senza perdere il ruolo della property
        var other: String = "",

        var secretTxt: String = "",
        var failOnNetworkError: Boolean = true,
        var heartBeatCallPath: String = "",
        // interval between heartbeat messages in milliseconds
        var heatBeatInterval: Long = 1000 * 60 * 5
)
