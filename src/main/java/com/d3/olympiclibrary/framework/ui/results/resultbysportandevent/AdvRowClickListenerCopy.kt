/*
 * Records a banner view for an ad row in the fragment's hashmapAdv and, for a negative index,
 * renders that row through advViewHolder. The work is deferred until subscription on the Android
 * main thread, and the subscription joins the fragment's compositeDisposable. The Unit result goes
 * to UnitResultIgnorer and failures go to ErrorLogger.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class AdvRowClickListenerCopy(
    private val fragment: OlympicEventDetailsFragment,
    private val row: Row,
    private val index: Int
) : (View) -> Unit {

    override fun invoke(bannerView: View) {
        fragment.compositeDisposable.add(
            Observable.defer { loadObservable(fragment, row, bannerView, index) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { it -> UnitResultIgnorer(it) },
                    Consumer { throwable -> ErrorLogger(throwable) })
        )
    }


    private fun storeView(
        fragment: OlympicEventDetailsFragment,
        row: Row,
        bannerView: View,
        index: Int
    ) {
        // A row that is not a RowAdv fails this cast inside fromCallable, so ErrorLogger receives
        // the exception and invoke does not throw it.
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
    ) = Observable.fromCallable { storeView(fragment, row, bannerView, index) }
}
