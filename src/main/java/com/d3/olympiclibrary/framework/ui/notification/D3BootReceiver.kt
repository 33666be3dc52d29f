/*
 * Reschedules stored local notifications after the device reboots. On the boot-completed broadcast
 * it reads every saved notification from preferences on an io thread and skips the ones already
 * shown. It rebuilds each remaining one as a Delta3OlympicNotification and passes it, with its
 * timestamp, to D3NotificationHelper.sendAtTime. The right-hand icon comes from the SDK's app
 * environment when the application context provides the SDK, and otherwise from the default
 * drawable. Subclasses name the class the rescheduled alarm is sent to (the reminder receiver,
 * D3NotificationHelper.sendAtTime's receiver class).
 */
package com.d3.olympiclibrary.framework.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.D3SDKAppEnvironment
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.framework.datasource.PreferencesDataSourceImpl
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Keep
abstract class D3BootReceiver : BroadcastReceiver() {
    val compositeDisposable = CompositeDisposable()

    @Keep
    override fun onReceive(context: Context, intent: Intent) {
        // Drops any earlier subscription held by this instance before a new one is added.
        compositeDisposable.clear()

        // Lazy, so the SDK lookup runs only if a pending notification needs it, and then once for
        // all of them. Any null along the chain falls back to the default icon.
        val rightIconForNotification by lazy {
            (context.applicationContext as? OlympicD3SdkProvider)
                ?.provideD3OlympicSdk()?.getOlympicRepository()?.getAppEnvironment()?.let {
                    D3SDKAppEnvironment.getNotificationIconForAppEnvironment(
                        it
                    )
                }
                ?: R.drawable.ic_notification
        }

        // Any other action is ignored, and nothing is scheduled.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            Log.d("OlympicSdk", "PushReminderReceiver onReceive after system reboot")

            // defer with fromCallable delays the preference read and the scheduling until
            // subscription, so both run on an io thread rather than the receiver's thread.
            val observable = Observable.defer {
                Observable.fromCallable {
                    PreferencesDataSourceImpl(context).getAllLocalNotifications()
                        .filter { !it.alreadyshown }
                        .forEach {
                            Log.d("OlympicSdk", "PushReminderReceiver triggering notification $it")
                            val notification = Delta3OlympicNotification(
                                it.id,
                                it.title,
                                it.text,
                                it.screenType,
                                it.payload,
                                rightIconForNotification
                            )
                            D3NotificationHelper.sendAtTime(
                                context,
                                it.timestamp,
                                notification,
                                notificationClass
                            )
                        }
                }
            }.subscribeOn(Schedulers.io())

            // Errors are logged and not rethrown. onReceive returns before this work finishes, so
            // the broadcast is kept pending (goAsync) until the work ends.
            val pendingResult = goAsync()
            compositeDisposable.add(
                observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).doFinally { pendingResult.finish() }.subscribe({ Log.d("OlympicSdk", "set up local notifciations") },
                        { Log.e("OlympicSdk", "Error ", it) })
            )
        }
    }

    abstract val notificationClass: Class<*>
}
