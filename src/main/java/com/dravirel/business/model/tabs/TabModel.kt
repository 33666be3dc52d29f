/*
 * A tab of a tabbed page: its title, the content it shows (type) and the ids that content is read by.
 */
package com.dravirel.business.model.tabs

data class TabModel(
    val id: String,
    val title: String,
    val type: TabType,
    val taxonomyId: String?,
    val sportId: String?,
    val recurringEventId: String?
)

enum class TabType {
    OVERVIEW, LATEST_VIDEOS, ORIGINALS, PREMIUM, COMPETITION, SPORTS_DATA,
    // the Olympics page's tabs: its watch tab, D3 pages and country hub
    WATCH, MEDALS, SCHEDULE, COUNTRY,
    UNKNOWN
}
