/*
 * The analytics backends' account settings: the Welredor workspace and API key (both UUID
 * strings), the comScore publisher id and the Adobe Launch app id.
 */
package com.dravirel.analytics.config

data class AnalyticsConfig(
    val welredorWorkspaceId: String,
    val welredorApiKey: String,
    val comscorePublisherId: String,
    val adobeAppId: String
)
