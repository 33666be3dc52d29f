/*
 * Runs the fragment view model's deleteAllLocalNotifications as a no-argument callback, which
 * reads viewModel at call time.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

public class DeleteAllLocalNotificationsLambda(
  private val fragment: OlympicEventDetailsFragment,
) : Function0<Unit> {
  override fun invoke() {
    fragment.viewModel.deleteAllLocalNotifications()
  }
}
