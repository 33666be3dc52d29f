/*
 * Once a reminder is stored for the schedule by country: shows the "reminder on" toast and then,
 * for each subscriber, sets the reminder's alarm (D3NotificationHelper.sendAtTime) to the host's
 * reminder receiver at the reminder's time, on the io scheduler.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels

import android.widget.Toast
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.Delta3OlympicNotification
import com.d3.olympiclibrary.framework.ui.utils.makeCustomNotificationToast
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class ScheduleReminderWithToast(
    private val viewModel: OlympicScheduleByCountryViewModel,
    private val notification: LocalNotification,
    private val reminderClass: Class<*>,
) : Function<Boolean, Observable<Boolean>> {

    override fun apply(stored: Boolean): Observable<Boolean> {
        Toast(viewModel.app).makeCustomNotificationToast(
            viewModel.app,
            R.drawable.ic_bell_full,
            Vocabulary.getTranslation(viewModel.app.resources.getString(R.string.d3_olympic_mobile_reminder_on))
        ).show()
        return Observable.defer {
            Observable.fromCallable {
                D3NotificationHelper.sendAtTime(
                    viewModel.app,
                    notification.timestamp,
                    Delta3OlympicNotification(
                        notification.id,
                        notification.title,
                        notification.text,
                        notification.screenType,
                        notification.payload,
                        viewModel.rightIconForNotification
                    ),
                    reminderClass
                )
                stored
            }
        }.subscribeOn(Schedulers.io())
    }
}
