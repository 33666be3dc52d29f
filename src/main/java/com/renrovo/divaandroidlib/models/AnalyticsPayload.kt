package com.renrovo.divaandroidlib.models

/**
 * What the host receives in DivaListener.onAnalyticEvent.
 */
data class AnalyticsPayload(val event: AnalyticEvent)
