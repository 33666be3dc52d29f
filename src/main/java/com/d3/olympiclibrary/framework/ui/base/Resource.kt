/*
 * Bundles three MutableLiveData streams, success data, failure and loading state, that
 * HdxViewModel fills from background threads and views observe.
 */
package com.d3.olympiclibrary.framework.ui.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

open class Resource<Output>(
        open val success: MutableLiveData<Output> = MutableLiveData(),
        open val failure: MutableLiveData<Throwable> = MutableLiveData(),
        open val loading: MutableLiveData<HdxLoader> = MutableLiveData()
) {
    fun successUpdates() = success

    fun failureUpdates() = failure

    fun loadingUpdates() = loading

    /**
     * Last success value, or null before any success is posted.
     */
    val value: Output?
        get() = success.value

    /**
     * postValue lets io threads update; the value is set on the main thread, and several posts
     * before that runs keep only the last.
     */
    open fun postLoading(loader: HdxLoader) {
        loading.postValue(loader)
    }

    open fun postSuccess(data: Output?) {
        success.postValue(data)
    }

    open fun postFailure(t: Throwable?) {
        failure.postValue(t)
    }

    /**
     * Only success is observed here; failure and loading must be observed through failureUpdates
     * and loadingUpdates.
     */
    fun observe(owner: LifecycleOwner, observer: Observer<in Output?>) {
        success.observe(owner, observer)
    }

    fun removeObservers(lifecycleOwner: LifecycleOwner) {
        success.removeObservers(lifecycleOwner)
        failure.removeObservers(lifecycleOwner)
        loading.removeObservers(lifecycleOwner)
    }
}
