/*
 * Replaces the view model's existing local notification ids with the ids from each new
 * notification list, and always returns true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.repository.LocalNotification

class NotificationIdsUpdater(private val viewModel: OlympicScheduleByCountryViewModel): (List<LocalNotification>) -> Boolean {

    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { item -> item.id })
        return true
    }

}
