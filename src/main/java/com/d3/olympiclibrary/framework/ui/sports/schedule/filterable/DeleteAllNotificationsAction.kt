/*
 * Zero-argument callback that asks the fragment's schedule view model to delete every local
 * notification.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class DeleteAllNotificationsAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteAllLocalNotifications()
    }

}
