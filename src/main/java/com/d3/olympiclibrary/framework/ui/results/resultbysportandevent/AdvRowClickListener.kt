/*
 * Stores a banner view for an ad row on the fragment and, for a negative index, renders that row
 * through advViewHolder. Each invoke builds a deferred RxJava stream, subscribed and observed on
 * the Android main thread, and adds its subscription to the fragment's compositeDisposable.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import com.d3.olympiclibrary.framework.ui.utils.Log

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class AdvRowClickListener(
    private val fragment: OlympicEventDetailsFragment,
    private val row: Row,
    private val index: Int
) : (View) -> Unit {
    override fun invoke(bannerView: View) {
        // defer holds back storeView until this subscribe, so the work runs on the main thread;
        // the Unit result is ignored and any throwable is logged.
        fragment.compositeDisposable.add(
            Observable.defer { loadObservable(fragment, row, bannerView, index) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> { },
                    Consumer<Throwable> { throwable -> Log.e("D3OlympicSdk", "Error ", throwable) })
        )
    }

    private fun storeView(
        fragment: OlympicEventDetailsFragment,
        row: Row,
        bannerView: View,
        index: Int
    ) {
        // A row that is not a RowAdv fails this cast inside fromCallable, so the error goes to the
        // logger.
        fragment.hashmapAdv.put((row as RowAdv).id, bannerView)
        if (index < 0) {
            fragment.advViewHolder.render(row, index, 1)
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
