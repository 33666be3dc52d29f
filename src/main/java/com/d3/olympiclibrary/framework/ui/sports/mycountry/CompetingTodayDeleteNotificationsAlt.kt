/*
 * Invoking this function object deletes all local notifications via the competing-today fragment's
 * view model.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

class CompetingTodayDeleteNotificationsAlt(val fragment: OlympicMyCountryCompetingTodayFragment) : () -> Unit {
  override fun invoke() {
    fragment.olympicMyCountryCompetingTodayViewModel.deleteAllLocalNotifications()
  }
}
