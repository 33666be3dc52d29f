package com.renrovo.divaandroidlib.services

enum class StreamingType(val advType: String) {
    ON_DEMAND("VOD"),
    // live, played at the live edge
    LIVE_SYNC("LIVE"),
    // live, played behind the live edge
    LIVE_ASYNC("LIVE")
}
