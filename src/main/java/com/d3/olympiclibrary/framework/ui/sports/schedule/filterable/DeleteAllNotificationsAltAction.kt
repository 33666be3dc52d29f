/*
 * Invoking this callback deletes all local notifications through the fragment's schedule view
 * model.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

class DeleteAllNotificationsAltAction(private val fragment: OlympicScheduleAllFilterableFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.deleteAllLocalNotifications()
    }

}
