/*
 * Replaces existingLocalNotification on the view model with the ids of newList, in list order, so
 * an empty list leaves no ids. Always returns true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import com.d3.olympiclibrary.domain.repository.LocalNotification

class ExistingNotificationIdsSaver(
        private val viewModel: OlympicScheduleFilterableMainViewModel) : (List<LocalNotification>) -> Boolean {
    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { localNotification -> localNotification.id })
        return true
    }
}
