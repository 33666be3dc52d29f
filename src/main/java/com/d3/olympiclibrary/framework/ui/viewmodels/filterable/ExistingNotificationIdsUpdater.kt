/*
 * Overwrites the view model's stored existing-notification ids with the given list's ids, keeping
 * order and duplicates, and always returns true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import com.d3.olympiclibrary.domain.repository.LocalNotification

class ExistingNotificationIdsUpdater(
        private val viewModel: OlympicScheduleFilterableMainViewModel) : (List<LocalNotification>) -> Boolean {
    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { localNotification -> localNotification.id })
        return true
    }
}
