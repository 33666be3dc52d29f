/*
 * Turns a reminder off. Calling it shows a toast at once, with the empty-bell icon and the
 * translated "reminder off" text. It then returns a cold Observable. On subscription, that
 * Observable asks D3NotificationHelper to remove the alarm for the notification's id on the io
 * scheduler, and it emits the helper's Boolean result.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import android.app.Application
import android.widget.Toast
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CancelReminderAction(
        private val viewModel: OlympicScheduleFilterableMainViewModel,
        private val notification: LocalNotification,
        private val reminderClass: Class<*>): (Boolean) -> Observable<Boolean> {
    /**
     * The Boolean argument is not read. The toast is shown on the calling thread even if the
     * returned Observable is never subscribed.
     */
    override fun invoke(it: Boolean): Observable<Boolean> {
        Toast(viewModel.app).apply {
            makeNotificationToast(this, viewModel.app).show()
        }
        return deferRemoval(viewModel, notification, reminderClass)
                .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Same construction as the "reminder on" toast, but with ic_bell_empty and the
         * reminder_off string. The shown toast is the one that is returned.
         */
        private fun makeNotificationToast(toast: Toast, app: Application): Toast {
            val rightRes = R.drawable.ic_bell_empty

            return toast.makeCustomNotificationToast(app, rightRes,
                    Vocabulary.getTranslation(app.resources.getString(R.string.d3_olympic_mobile_reminder_off)))
        }

        /**
         * Only data.id and reminderClass identify the alarm to remove. The other fields of the
         * notification are not used.
         */
        private fun removeReminderFromAlarm(
                viewModel: OlympicScheduleFilterableMainViewModel,
                data: LocalNotification,
                reminderClass: Class<*>): Boolean {
            return D3NotificationHelper.removeLocalNotificationFromAlarManager(viewModel.app, data.id,
                    reminderClass)
        }

        private fun deferRemoval(
                viewModel: OlympicScheduleFilterableMainViewModel,
                data: LocalNotification,
                reminderClass: Class<*>): Observable<Boolean> {
            // Every subscription runs the removal again and emits its Boolean once. A thrown
            // exception reaches the subscriber as an error.
            return Observable.defer<Boolean> { Observable.fromCallable { removeReminderFromAlarm(viewModel, data, reminderClass) } }
        }
    }

}
