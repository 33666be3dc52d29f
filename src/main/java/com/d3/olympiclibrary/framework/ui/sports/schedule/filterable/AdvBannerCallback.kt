/*
 * Receives a banner view from the fragment listener for one advertising row, caches it in the
 * fragment's hashmapAdv under the row's id and redraws that row. The work runs as an RxJava
 * Observable on the main thread, and its disposable goes into the fragment's compositeDisposable.
 * Errors, including a ClassCastException when the row is not a RowAdv, reach ErrorLogConsumer and
 * are only logged.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AdvBannerCallback(private val fragment: OlympicScheduleAllFilterableFragment, private val row: Row) : (View) -> Unit {


    override fun invoke(bannerView: View) {
        showBanner(bannerView)
    }

    object UnitIgnoreConsumer : (Unit) -> Unit {
        override fun invoke(p1: Unit) {
            //Ignore
        }
    }

    object ErrorLogConsumer : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {

            Log.d("D3OlympicSdk", "Error $t")
        }

    }

    private fun onBannerLoaded(frag: OlympicScheduleAllFilterableFragment, row: Row, bannerView: View) {
        frag.hashmapAdv[(row as RowAdv).id] = bannerView
        Log.d("requestAdvBanner", "adv callback fragment main  thread")
        frag.adapter?.getFilteredData()?.let {
            Log.d("requestAdvBanner", "adv callback fragment notifyt item changed")
            // indexOf finds the row by equality in the adapter's current filtered list, so only
            // that item rebinds, and onRenderRow then reads the banner from the cache.
            val index = it.indexOf(row)
            if (index >= 0) frag.adapter?.notifyItemChanged(index)
        }
    }

    fun showBanner(bannerView: View) {
        Log.d("requestAdvBanner", "adv callback fragment")
        // defer together with fromCallable runs onBannerLoaded only on subscription, and
        // subscribeOn the main thread keeps the cache write and the notify call on that thread.
        fragment.compositeDisposable.add(
                Observable.defer { Observable.fromCallable { onBannerLoaded(fragment, row, bannerView) } }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UnitIgnoreConsumer, ErrorLogConsumer)
        )
    }
}
