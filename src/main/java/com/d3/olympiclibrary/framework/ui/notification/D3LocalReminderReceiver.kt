/*
 * Posts a reminder when its scheduled broadcast arrives. The id, title, message, screen type and
 * params are read from intent extras, and missing ones become empty strings. The notification is
 * built with the environment icon saved in preferences and sent at once. Afterwards the stored
 * notification with the same id is marked as shown on an io thread, which is the flag the boot
 * receiver filters on before rescheduling.
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.d3.olympiclibrary.framework.datasource.PreferencesDataSourceImpl
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Keep
abstract class D3LocalReminderReceiver : BroadcastReceiver() {
    val compositeDisposable = CompositeDisposable()

    @Keep
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("OlympicSdk", "onReceive")

        // Any extra may be absent and come back null; each one is turned into an empty string when
        // the notification is built.
        val id = intent.getStringExtra("id")
        val title = intent.getStringExtra("title")
        val message = intent.getStringExtra("message")
        val screenType = intent.getStringExtra("screenType")
        val params = intent.getStringExtra("params")

        val rightNotificationIcon = PreferencesDataSourceImpl(context.applicationContext).getNotificationIconForEnvironment()

        buildReminderNotification(context, id, title, message, screenType, params, rightNotificationIcon)
    }

    private fun buildReminderNotification(
        context: Context,
        id: String?,
        title: String?,
        message: String?,
        screenType: String?,
        params: String?,
        rightNotificationIcon: Int
    ) {
        val pushNotification: BaseNotification = Delta3OlympicNotification(
            id.orEmpty(),
            title.orEmpty(),
            message.orEmpty(),
            screenType.orEmpty(),
            params.orEmpty(),
            rightNotificationIcon
        )
        // Posted synchronously before the flag update, so the reminder appears even if the
        // preference write later fails.
        pushNotification.send(context, notificationClass)

        val observable = Observable.defer {
            Observable.fromCallable {
                PreferencesDataSourceImpl(context).setLocalNotificationShown(
                    id.orEmpty(),
                    true
                )
            }
        }.subscribeOn(Schedulers.io())

        // Clearing first disposes any earlier flag update still held by this receiver instance.
        compositeDisposable.clear()
        compositeDisposable.add(
            observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe({ Log.d("OlympicSdk", "update localnotification flag local notifications") },
                    { Log.e("OlympicSdk", "Error ", it) })
        )
    }

    abstract val notificationClass: Class<*>
}
