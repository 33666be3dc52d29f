package com.torsano.domain.entities

/** Why a player was closed; sent with the dismissed activity. */
enum class ClosedReason(val serializedValue: String) {
    NAV_BUTTON_TAPPED("navButtonTapped"),
    CLOSE_BUTTON_TAPPED("closeButtonTapped"),
    GESTURE("swipedDown"),
    COMPLETED("completed"),
}
