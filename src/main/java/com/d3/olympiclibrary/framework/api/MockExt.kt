/*
 * Helpers that make mock network calls behave like real ones. logMockApi logs the subscription,
 * error and completion of an Observable, blockThread adds lag and randomicError fails some calls.
 */
package com.d3.olympiclibrary.framework.api

import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.security.SecureRandom

fun logRequestCompletion(requestName: String) {
    Log.d("MockApi", "<-- $requestName")
}

/** simulated response lag function */
@Throws(InterruptedException::class)
fun blockThread() {
    // nextInt(5501) yields 0 to 5500, so the sleep lasts 500 to 6000 ms and blocks the calling
    // thread.
    Thread.sleep(SecureRandom().nextInt(5501) + 500L)
}

fun runSubscribeAction(action: (Disposable) -> Unit, it: Disposable) {
    action(it)
}

fun runErrorAction(action: (Throwable) -> Unit, it: Throwable) {
    action(it)
}
/** log function to use before a request to simulate a real network request */
fun <T> Observable<T>.logMockApi(requestName: String) : Observable<T> {
    // The logging runs once per subscription, because these operators act only when something
    // subscribes.
    return this.doOnSubscribe{ runSubscribeAction({Log.d("MockApi","--> $requestName")}, it)}
            .doOnError{ runErrorAction({Log.e("MockApi","<-- $requestName")}, it)}
            .doOnComplete { logRequestCompletion(requestName) }
}

/** jut a randomic error generator */
@Throws(IllegalArgumentException::class)
fun randomicError() {
    // rand ranges from 1 to 100, and only values 1 to 9 throw, so about 9% of calls fail.
    val rand = SecureRandom().nextInt(100) + 1
    if (rand < 10) {
        Log.e("MockExt", "Randomic generated Error")
        throw IllegalArgumentException("Randomic error in mock API")
    }
}
