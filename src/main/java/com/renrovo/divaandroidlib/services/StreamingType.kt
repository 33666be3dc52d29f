package com.renrovo.divaandroidlib.services

enum class StreamingType {
    ON_DEMAND,
    // live, played at the live edge
    LIVE_SYNC,
    // live, played behind the live edge
    LIVE_ASYNC
}
