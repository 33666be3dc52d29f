/*
 * A LiveData that fans one internal dispatcher observer out to its own observer set and delivers
 * each value once: setValue raises pending and dispatch clears it, so a re-delivery on lifecycle
 * restart finds it false and is skipped.
 */
package com.d3.olympiclibrary.framework.ui.base

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveDataEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    private val observers = LinkedHashSet<Observer<in T>>()

    private val dispatcher = Observer<T> { self -> dispatch(this, self) }

    private fun dispatch(self : SingleLiveDataEvent<T>, holder : T?) {
        if (self.pending.compareAndSet(true, false)) {
            self.observers.forEach { observer -> observer.onChanged(holder as T) }
        }
    }

    @MainThread
    fun call() {
        // Emits null as an event with no payload.
        value = null
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(observer)
            }
        })
        // Only the first observe registers dispatcher; each owner's destroy drops its own
        // observer from the set.
        if (!hasObservers()) {
            super.observe(owner, dispatcher)
        }
    }

    override fun removeObserver(observer: Observer<in T?>) {
        observers.remove(observer)
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observers.clear()
        super.removeObservers(owner)
    }


    @MainThread
    public override fun setValue(value: T?) {
        // postValue also ends here on the main thread, so posted values raise pending too.
        pending.set(true)
        super.setValue(value)
    }
}
