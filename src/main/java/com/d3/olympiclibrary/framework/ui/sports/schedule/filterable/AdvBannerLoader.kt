/*
 * Performs the same steps as AdvBannerCallback, but is handed to the activity listener's banner
 * request. The view it receives is cached in hashmapAdv under the RowAdv id, and that row is
 * redrawn. An exception thrown in onBannerLoaded becomes an onError and is only logged by
 * ErrorLogConsumer.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.filterable

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.utils.Log
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class AdvBannerLoader(private val fragment: OlympicScheduleAllFilterableFragment, private val row: Row) : (View) -> Unit {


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
            // Redraws only the matching row of the filtered list; its next onRenderRow takes the
            // cached banner and returns without a new request.
            val index = it.indexOf(row)
            if (index >= 0) frag.adapter?.notifyItemChanged(index)
        }
    }

    fun showBanner(bannerView: View) {
        Log.d("requestAdvBanner", "adv callback fragment")
        // Nothing runs until subscribe. subscribeOn the main thread then executes onBannerLoaded
        // there, and adding the result to compositeDisposable ties the subscription to the
        // fragment's disposable set.
        fragment.compositeDisposable.add(
                Observable.defer { Observable.fromCallable { onBannerLoaded(fragment, row, bannerView) } }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(UnitIgnoreConsumer, ErrorLogConsumer)
        )
    }
}
