/*
 * Base Android ViewModel that runs RxJava Observables and pushes their loading, success and
 * failure states into Resource LiveData holders. addDisposable subscribes through
 * subscribeResource and files each subscription in a CompositeDisposable keyed by the resource, so
 * disposePendingObservable can cancel one resource's work alone. onResume, onPause and
 * receivedAnalytics share onResumeAlreadyCalled and the cached analytics, so analytics reach
 * analyticsResource only while the screen is resumed. onCleared disposes every subscription when
 * the ViewModel ends.
 */
package com.d3.olympiclibrary.framework.ui.base

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel

import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.framework.ui.base.HdxLoader.HIDE
import com.d3.olympiclibrary.framework.ui.base.HdxLoader.SHOW
import com.d3.olympiclibrary.framework.ui.utils.Log

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers.io

abstract class HdxViewModel(val a: Application) : AndroidViewModel(a) {

    open val compositeDisposable = CompositeDisposable()

    /**
     * Keys are resource.hashCode() as a string; Resource does not override hashCode, so each
     * Resource instance gets its own container.
     */
    open val mHashCompositeDisposable = HashMap<String, CompositeDisposable>()

    /**
     * True between onResume and onPause; receivedAnalytics posts only while this is set.
     */
    var onResumeAlreadyCalled = false

    var analytics: AnalyticsEntity? = null

    val analyticsResource = Resource<AnalyticsEntity>()

    /**
     * Remove [resource] observables that are currently active
     */
    open fun <Output> disposePendingObservable(resource: Resource<Output>) {
        val observablePairKey : String = resource.hashCode().toString()
        if (mHashCompositeDisposable.containsKey(observablePairKey))
            mHashCompositeDisposable[observablePairKey]?.clear()
    }

    /**
     * Subscribes [observable] into [resource]; a non-single resource drops its previous subscriptions first
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun <Output> addDisposable(observable: Observable<out Output>, resource: Resource<Output>) {
        val observablePairKey : String = resource.hashCode().toString()
        // A plain Resource keeps only its latest subscription, so an earlier request cannot post
        // results over a newer one; a SingleResource keeps earlier subscriptions and all of them
        // deliver.
        if (mHashCompositeDisposable.containsKey(observablePairKey) && resource !is SingleResource<Output>)
            mHashCompositeDisposable[observablePairKey]?.clear()
        // clear() leaves the container reusable, so one is created only on the first call for a
        // resource.
        if (mHashCompositeDisposable[observablePairKey] == null)
            mHashCompositeDisposable[observablePairKey] = CompositeDisposable()
        @Suppress("UNCHECKED_CAST")
        mHashCompositeDisposable[observablePairKey]?.add(subscribeResource(observable as Observable<Output>, resource))
    }

    /** The same subscription in the chained form the view models write: observable.addDisposable(resource). */
    @JvmName("addDisposableTo")
    fun <Output> Observable<out Output>.addDisposable(resource: Resource<Output>) = addDisposable(this, resource)

    fun onPause() {
        onResumeAlreadyCalled = false
        // Posting null replaces the last analytics on the LiveData while the analytics field stays
        // cached, so onResume can post it again.
        analyticsResource.postSuccess(null)
    }

    fun onResume() {
        onResumeAlreadyCalled = true
        analytics?.let { analyticsResource.postSuccess(it) }
    }

    fun receivedAnalytics(analyticsEntity: AnalyticsEntity, sendAnalytics : Boolean){
        analytics = analyticsEntity
        // When not resumed the value is only cached, and the next onResume posts it.
        if(onResumeAlreadyCalled && sendAnalytics)
            analyticsResource.postSuccess(analyticsEntity)
    }

    /**
     * The SDK instance comes from the Application, which must implement OlympicD3SdkProvider.
     */
    val sdkIntance: D3OlympicSDKImpl
        get() = when (a) {
            is OlympicD3SdkProvider -> a.provideD3OlympicSdk()
            else -> throw IllegalArgumentException("Application must implements interface OlympicD3SdkProvider")
        }

    /**
     * Returns isSetUp(); when false it also posts SdkNotInitializedException to the resource's
     * failure, so the caller can simply return early.
     */
    fun <T> checkForInitializedSdk(resource: Resource<T>) =
            sdkIntance.isSetUp().also { isInitialized ->
                if (!isInitialized)
                    resource.postFailure(SdkNotInitializedException("SDK not set up"))
            }

    public override fun onCleared() {
        // dispose(), unlike clear(), makes the containers dispose anything added later, so no work
        // starts after the ViewModel ends.
        compositeDisposable.dispose()
        mHashCompositeDisposable.forEach {
            it.value.dispose()
        }
        super.onCleared()
    }

    private companion object {

        /**
         * Runs [observable] on the io scheduler, forwarding loading, success and failure to [resource]
         */
        private inline fun <Output> subscribeResource(
            observable: Observable<Output>,
            resource: Resource<Output>?
        ) =
                observable.doOnSubscribe { resource?.postLoading(SHOW) }
                        .doOnNext { resource?.postLoading(HIDE) }
                        .doOnTerminate { hideLoading(resource) }
                        .subscribeOn(io())
                        .observeOn(io())
                        .subscribe(
                                {
                                    // failure is reset to null before the new value, so a failure
                                    // observer drops an earlier error once data arrives.
                                    resource?.apply {
                                        postFailure(null)
                                        postSuccess(it)
                                    }
                                },
                                {
                                    Log.e("D3OlympicSDK", "error subscribeResource", it)
                                    resource?.postFailure(it)
                                }
                        )

        /**
         * doOnTerminate calls this on both completion and error, so the loader is hidden even when
         * onNext never fired.
         */
        private fun hideLoading(resource: Resource<*>?) {
            resource?.postLoading(HIDE)
        }
    }

}
