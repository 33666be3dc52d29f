/*
 * Turns RecyclerView scroll callbacks into RxJava streams, pushing each state change and each
 * scroll delta into its own PublishSubject. Callers subscribe through the observe methods and only
 * receive events fired after subscribing, since nothing is replayed.
 */
package com.veltavo.utils

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SimpleRecyclerViewScrollListener : RecyclerView.OnScrollListener() {

    private val scrollStateSubject = PublishSubject.create<ScrollState>()
    private val scrollSubject = PublishSubject.create<ScrollEvent>()

    fun observeScroll(): Observable<SimpleRecyclerViewScrollListener.ScrollEvent> {
        return scrollSubject
    }

    fun observeScrollState(): Observable<ScrollState> {
        return scrollStateSubject
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Maps RecyclerView's integer state constants to ScrollState, and any other value becomes
        // Unknown instead of failing.
        scrollStateSubject.onNext(when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> ScrollState.Idle
            RecyclerView.SCROLL_STATE_DRAGGING -> ScrollState.Dragging
            RecyclerView.SCROLL_STATE_SETTLING -> ScrollState.Settling
            else -> ScrollState.Unknown
        })
    }

    /**
     * The deltas are measured from the previous callback, and a positive dy means content moved
     * toward the list's end.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollSubject.onNext(ScrollEvent(dx, dy))
    }

    sealed class ScrollState {
        object Unknown : ScrollState()
        object Idle : ScrollState()
        object Dragging : ScrollState()
        object Settling : ScrollState()
    }

    data class ScrollEvent(val dx: Int, val dy: Int)
}
