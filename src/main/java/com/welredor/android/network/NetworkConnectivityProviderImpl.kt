/*
 * Turns Android connectivity broadcasts into one shared stream of statuses. The stream emits
 * NOT_CONNECTED at once, waits out the jitter delay, then registers a receiver that re-reads the
 * active network on every connectivity change. Both the first read and the receiver push into the
 * same emitter. All subscribers share a single registration, which is removed when the last one
 * disposes.
 */
package com.welredor.android.network

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.network.NetworkConnectivityProvider.Status
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

class NetworkConnectivityProviderImpl(
    context: Context,
    private val errorReporter: ErrorReporter,
    private val coroutineScope: CoroutineScope,
    private val jitterTimeEnd: Lazy<Long>,
    private val currentTimeFunc: () -> Long
) : NetworkConnectivityProvider {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * distinctUntilChanged drops repeats, such as a NOT_CONNECTED read right after the seeded one;
     * replay(1) hands late subscribers the latest status; observeOn delivers on the io scheduler.
     */
    override val observable: Observable<Status> = Observable.concat(
        Observable.just(Status.NOT_CONNECTED),
        Observable.defer {
            // Waits until the deadline, or not at all once it has passed, e.g. deadline 5000 and now
            // 3000 gives 2000 ms; the timer emits no item, so it only delays registration.
            Completable.timer((jitterTimeEnd.value - currentTimeFunc()).coerceAtLeast(0L), TimeUnit.MILLISECONDS).toObservable()
        },
        Observable.create<Status> { emitter ->
            val broadcastReceiver = createBroadcastReceiver(emitter)
            context.registerReceiver(broadcastReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

            // Runs on disposal; unregisterReceiver can throw, so failures are reported rather than
            // propagated.
            emitter.setCancellable {
                try {
                    context.unregisterReceiver(broadcastReceiver)
                } catch (t: Exception) {
                    errorReporter.report("Error unregistering receiver", t)
                }
            }

            // Seeds the stream with the status at registration, so subscribers need not wait for a
            // broadcast.
            if (!emitter.isDisposed) {
                emitter.onNext(connectivityManager.currentStatus())
            }
        }
    )
        .distinctUntilChanged()
        .subscribeOn(Schedulers.single())
        .replay(1)
        .refCount()
        .observeOn(Schedulers.io())

    private fun createBroadcastReceiver(emitter: ObservableEmitter<Status>): BroadcastReceiver =
        object : BroadcastReceiver() {

            @SuppressLint("CheckResult")
            override fun onReceive(context: Context, intent: Intent) {
                try {
                    // Reads the status on the single scheduler, matching subscribeOn, rather than
                    // on the broadcast thread; errors go to the reporter.
                    Completable.fromCallable {
                        if (!emitter.isDisposed) {
                            emitter.onNext(connectivityManager.currentStatus())
                        }
                    }
                        .subscribeOn(Schedulers.single())
                        .subscribeBy(
                            onError = {
                                errorReporter.report("Error emitting connectivity status", it)
                            },
                            onComplete = { }
                        )
                } catch (t: Throwable) {
                    errorReporter.report("Unhandled error when receiving connectivity", t)
                }
            }
        }

    private fun ConnectivityManager.currentStatus(): Status {
        val info = activeNetworkInfo
        return when {
            // Any active network that is not Wi-Fi counts as MOBILE; only no active network means
            // NOT_CONNECTED.
            info?.type == ConnectivityManager.TYPE_WIFI -> Status.WIFI
            info != null -> Status.MOBILE
            else -> Status.NOT_CONNECTED
        }
    }
}
