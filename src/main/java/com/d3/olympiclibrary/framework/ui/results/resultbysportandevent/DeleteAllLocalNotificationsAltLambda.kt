/*
 * Runs the fragment view model's deleteAllLocalNotifications as a no-argument callback, the same
 * as DeleteAllLocalNotificationsLambda.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

public class DeleteAllLocalNotificationsAltLambda(
  private val fragment: OlympicEventDetailsFragment,
) : Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.deleteAllLocalNotifications()
  }
}
