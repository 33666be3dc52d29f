/*
 * Overwrites the view model's existing notification ids with the ids of the latest notification
 * list and always returns true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.repository.LocalNotification

class NotificationIdsSyncer(private val viewModel: OlympicScheduleByCountryViewModel): (List<LocalNotification>) -> Boolean {

    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { item -> item.id })
        return true
    }

}
