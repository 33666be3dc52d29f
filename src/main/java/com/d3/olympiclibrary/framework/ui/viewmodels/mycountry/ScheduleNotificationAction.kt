/*
 * Shows a reminder-on toast and returns a deferred Observable that schedules a local notification
 * on the io scheduler. The Boolean argument of invoke is ignored. The toast appears on the calling
 * thread as soon as invoke runs, but scheduling happens only when the returned Observable is
 * subscribed. The companion copies the LocalNotification's fields, plus the view model's
 * rightIconForNotification, into a Delta3OlympicNotification. It passes that to
 * D3NotificationHelper.sendAtTime with the notification's timestamp and reminderClass.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import android.widget.Toast

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.Delta3OlympicNotification
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers


/**
 * Schedule notification Rx chain
 */
class ScheduleNotificationAction(
    private val viewModel: OlympicMyCountryCompetingTodayViewModel,
    private val notification: LocalNotification,
    private val reminderClass: Class<*>
) : (Boolean) -> Observable<*> {
    override fun invoke(it: Boolean): Observable<Unit> {
        Toast(viewModel.app).makeCustomNotificationToast(
            viewModel.app,
            R.drawable.ic_bell_full,
            Vocabulary.getTranslation(viewModel.app.resources.getString(R.string.d3_olympic_mobile_reminder_on))
        ).show()
        // Because defer builds a fresh fromCallable source for every subscription, each subscriber
        // schedules the notification again. subscribeOn moves that work to Schedulers.io().
        return Observable
            .defer {
                buildSendNotificationSource(
                    notification,
                    viewModel,
                    reminderClass
                )
            }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * The callable runs on subscription and emits the Unit returned by sendNotificationAtTime,
         * then completes. An exception thrown by sendAtTime reaches subscribers as onError.
         */
        fun buildSendNotificationSource(
            notification: LocalNotification,
            viewModel: OlympicMyCountryCompetingTodayViewModel,
            reminderClass: Class<*>
        ) = Observable.fromCallable {
            sendNotificationAtTime(
                notification,
                viewModel,
                reminderClass
            )
        }

        private fun sendNotificationAtTime(
            notification: LocalNotification,
            viewModel: OlympicMyCountryCompetingTodayViewModel,
            reminderClass: Class<*>
        ) {
            // The delivery time comes only from notification.timestamp. The icon comes from the
            // view model, not from the LocalNotification.
            D3NotificationHelper.sendAtTime(
                viewModel.app,
                notification.timestamp,
                Delta3OlympicNotification(
                    notification.id,
                    notification.title,
                    notification.text,
                    notification.screenType,
                    notification.payload,
                    viewModel.rightIconForNotification.value
                ),
                reminderClass
            )
        }
    }
}
