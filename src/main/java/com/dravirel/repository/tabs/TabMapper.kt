/*
 * Maps the tab fragment to the tab model; a type the app does not know becomes UNKNOWN.
 */
package com.dravirel.repository.tabs

import com.dravirel.business.model.tabs.TabModel
import com.dravirel.business.model.tabs.TabType
import com.dravirel.graphql.fragment.TabFragment
import javax.inject.Inject

class TabMapper @Inject constructor() {

    fun map(tab: TabFragment): TabModel = TabModel(
        id = tab.id,
        title = tab.title,
        type = TabType.entries.firstOrNull { it.name == tab.type } ?: TabType.UNKNOWN,
        taxonomyId = tab.taxonomyId,
        sportId = tab.sportId,
        recurringEventId = tab.recurringEventId
    )
}
