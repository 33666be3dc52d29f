/*
 * Stores a banner view for a video player row in the fragment's hashmapVideoPlayer and, when the
 * index is negative, renders the row through videoPlayerViewHolder. Each invoke defers that work
 * until subscription, runs and observes it on the Android main thread, and adds the subscription
 * to the fragment's compositeDisposable. The Unit result goes to UnitResultIgnorerCopy and errors
 * go to ErrorLoggerCopy.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowVideoPlayer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class VideoRowClickListener(
    private val fragment: OlympicEventDetailsFragment,
    private val row: Row,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(bannerView: View) {
        fragment.compositeDisposable.add(
            Observable.defer { loadObservable(fragment, row, bannerView, index) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { it -> UnitResultIgnorerCopy(it) },
                    Consumer { throwable -> ErrorLoggerCopy(throwable) })
        )
    }

    private fun storeView(
        fragment: OlympicEventDetailsFragment,
        row: Row,
        bannerView: View,
        index: Int
    ) {
        // A row that is not a RowVideoPlayer fails this cast inside fromCallable, so the error is
        // logged rather than thrown from invoke.
        fragment.hashmapVideoPlayer.put((row as RowVideoPlayer).id, bannerView)
        if (index < 0) {
            fragment.videoPlayerViewHolder.render(row, index, 1)
        }
    }

    private fun loadObservable(
        fragment: OlympicEventDetailsFragment,
        row: Row,
        bannerView: View,
        index: Int
    ): ObservableSource<out Unit>? {
        return Observable.fromCallable { storeView(fragment, row, bannerView, index) }
    }

}
