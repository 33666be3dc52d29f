/*
 * A no-argument callback that clears all local notifications through the competing-today
 * fragment's view model.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

class CompetingTodayDeleteNotifications(val fragment: OlympicMyCountryCompetingTodayFragment) : () -> Unit {
  override fun invoke() {
    fragment.olympicMyCountryCompetingTodayViewModel.deleteAllLocalNotifications()
  }
}
