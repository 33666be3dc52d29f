/*
 * Turns a reminder on. Calling it shows a toast at once, with the full-bell icon and the
 * translated "reminder on" text. It then returns a cold Observable. On subscription, that
 * Observable builds a Delta3OlympicNotification from the LocalNotification and the view model's
 * right icon. It then hands the notification to D3NotificationHelper.sendAtTime on the io
 * scheduler.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.filterable

import android.app.Application
import android.widget.Toast
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.Delta3OlympicNotification
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EnableReminderAction(
        private val viewModel: OlympicScheduleFilterableMainViewModel,
        private val notification: LocalNotification,
        private val reminderClass: Class<*>) : (Boolean) -> Observable<Unit> {
    /**
     * The Boolean argument is not read. The toast appears on the calling thread as soon as invoke
     * runs, even if nobody subscribes. The alarm is set only when the returned Observable is
     * subscribed.
     */
    override fun invoke(it: Boolean): Observable<Unit> {
        Toast(viewModel.app).apply {
            makeNotificationToast(this, viewModel.app).show()
        }
        return scheduleInBackground(notification, viewModel, reminderClass)
                .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * The toast that gets shown is the one makeCustomNotificationToast returns, built with
         * ic_bell_full and the translated reminder_on string.
         */
        private fun makeNotificationToast(toast: Toast, app: Application): Toast {
            val rightRes = R.drawable.ic_bell_full

            return toast.makeCustomNotificationToast(app, rightRes,
                    Vocabulary.getTranslation(app.resources.getString(R.string.d3_olympic_mobile_reminder_on)))
        }

        private fun scheduleNotification(data: LocalNotification,
                                         rightIcon: OlympicScheduleFilterableMainViewModel,
                                         reminderClass: Class<*>) {
            // The parameter named rightIcon is the view model. It supplies
            // rightIconForNotification here and the Application below.
            val d3PicSdkNotification = Delta3OlympicNotification(
                    data.id,
                    data.title,
                    data.text,
                    data.screenType,
                    data.payload,
                    rightIcon.rightIconForNotification)
            // The time is taken from data.timestamp. reminderClass is passed through to the helper
            // unchanged.
            D3NotificationHelper.sendAtTime(rightIcon.app, data.timestamp, d3PicSdkNotification, reminderClass)
        }

        private fun scheduleInBackground(
                data: LocalNotification,
                rightIcon: OlympicScheduleFilterableMainViewModel,
                reminderClass: Class<*>): Observable<Unit> {
            // defer plus fromCallable means nothing runs at assembly time. Each subscription calls
            // sendAtTime again and gets one Unit, or an error if scheduling throws.
            return Observable.defer<Unit> { Observable.fromCallable { scheduleNotification(data, rightIcon, reminderClass) } }
        }
    }

}
