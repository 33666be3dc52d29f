/*
 * Cancels a reminder as a reactive step. When invoked with any Boolean, it shows a toast saying
 * the reminder is off. It then returns a deferred Observable that removes the notification's alarm
 * on the io scheduler and emits the helper's Boolean result. The companion functions hold the
 * removal logic, so it can be called without an instance.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.widget.Toast
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

class CancelReminderFunction(
    private val viewModel: OlympicScheduleByCountryViewModel,
    private val notification: LocalNotification,
    private val reminderClass: Class<out Any>
) : (Boolean) -> Observable<Boolean> {

    companion object {

        /**
         * Passes the app, the notification id and the reminder class to the notification helper,
         * and returns the helper's result unchanged.
         */
        @JvmStatic
        fun removeNotificationAlarm(
            viewModel: OlympicScheduleByCountryViewModel,
            notification: LocalNotification,
            reminderClass: Class<out Any>
        ): Boolean {
            return D3NotificationHelper.removeLocalNotificationFromAlarManager(
                viewModel.app,
                notification.id,
                reminderClass
            )
        }

        @JvmStatic
        fun cancelReminderObservable(
            viewModel: OlympicScheduleByCountryViewModel,
            notification: LocalNotification,
            reminderClass: Class<out Any>
        ): ObservableSource<Boolean> {

            // fromCallable runs the removal only when subscribed, and emits its Boolean once.
            return Observable.fromCallable {
                removeNotificationAlarm(viewModel, notification, reminderClass)
            }
        }
    }

    override fun invoke(it: Boolean): Observable<Boolean> {
        // The toast appears when invoke runs, before anything subscribes. The Boolean argument is
        // ignored.
        Toast(viewModel.app).makeCustomNotificationToast(
            viewModel.app,
            R.drawable.ic_bell_empty,
            Vocabulary.getTranslation(viewModel.app.resources.getString(R.string.d3_olympic_mobile_reminder_off))
        ).show()
        // defer builds a new source for each subscriber, so every subscription repeats the alarm
        // removal.
        return Observable.defer { cancelReminderObservable(viewModel, notification, reminderClass) }
            .subscribeOn(Schedulers.io())
    }

}
