/*
 * Shows a reminder-off toast and returns a deferred Observable that cancels one local
 * notification's alarm on the io scheduler. The Boolean argument is not used. The toast appears
 * when invoke runs, while the cancellation waits for a subscription. The companion wraps
 * D3NotificationHelper.removeLocalNotificationFromAlarManager in fromCallable and emits its
 * Boolean result. An exception from that call arrives as onError.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.widget.Toast

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers


/**
 * Remove notification Rx chain
 */
class RemoveNotificationAction(
    private val viewModel: OlympicMyCountryCompetingTodayViewModel,
    private val notification: LocalNotification,
    private val reminderClass: Class<*>
) : (Boolean) -> Observable<*> {
    override fun invoke(it: Boolean): Observable<Boolean> {
        Toast(viewModel.app).makeCustomNotificationToast(
            viewModel.app,
            R.drawable.ic_bell_empty,
            Vocabulary.getTranslation(viewModel.app.resources.getString(R.string.d3_olympic_mobile_reminder_off))
        ).show()
        // defer rebuilds the source for each subscription, so every subscriber repeats the
        // removal, and nothing is removed if the Observable is never subscribed.
        return Observable.defer { buildRemoveNotificationSource(viewModel, notification, reminderClass) }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        fun buildRemoveNotificationSource(
            viewModel: OlympicMyCountryCompetingTodayViewModel,
            notification: LocalNotification,
            reminderClass: Class<*>
        ): Observable<Boolean> = Observable.fromCallable { removeNotificationFromAlarm(viewModel, notification, reminderClass) }

        /**
         * Only the notification's id and reminderClass decide which alarm is removed; the title,
         * text and timestamp are not used.
         */
        private fun removeNotificationFromAlarm(
            viewModel: OlympicMyCountryCompetingTodayViewModel,
            notification: LocalNotification,
            reminderClass: Class<*>
        ): Boolean =
            D3NotificationHelper.removeLocalNotificationFromAlarManager(
                viewModel.app,
                notification.id,
                reminderClass
            )
    }
}
