/*
 * Maps each incoming notification list to its ids, stores them as the view model's existing local
 * notifications, and always returns true.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import com.d3.olympiclibrary.domain.repository.LocalNotification

class NotificationIdsRefresher(private val viewModel: OlympicScheduleByCountryViewModel): (List<LocalNotification>) -> Boolean {

    override fun invoke(newList: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification(newList.map { item -> item.id })
        return true
    }
}
