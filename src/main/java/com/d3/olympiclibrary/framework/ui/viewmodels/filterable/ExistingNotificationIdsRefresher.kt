/*
 * Maps the list to its ids, in order with duplicates, and replaces the view model's
 * existingLocalNotification with them. An empty list clears it. The result is always true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import com.d3.olympiclibrary.domain.repository.LocalNotification

class ExistingNotificationIdsRefresher(
        private val viewModel: OlympicScheduleFilterableMainViewModel) : (List<LocalNotification>) -> Boolean {
    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { localNotification -> localNotification.id })
        return true
    }
}
