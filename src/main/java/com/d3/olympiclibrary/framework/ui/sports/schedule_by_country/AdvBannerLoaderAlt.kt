/*
 * Does the same store-and-redraw as AdvBannerLoader for the banner requested through the activity
 * listener, but reports through the Alt success and error objects. Storing under the same row id
 * means either loader's view fills the cache that onRenderRow checks.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

class AdvBannerLoaderAlt(private val fragment: OlympicScheduleByCountryFragment, private val row: Row) : Function1<View, Unit> {
    fun showBanner(bannerView: View) {
        fragment.compositeDisposable.add(
                Observable.defer { fetchBanner(fragment, row, bannerView) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AdvBannerSuccessIgnorerAlt.IGNORED_RESULT, AdvBannerErrorLoggerAlt.LOG_ERROR)
        )
    }

    override fun invoke(bannerView: View) {
        showBanner(bannerView)
    }

    companion object {
        private fun fetchBanner(fragment: OlympicScheduleByCountryFragment, row: Row, bannerView: View): ObservableSource<Unit> {
            return Observable.fromCallable { storeBannerAndNotify(fragment, row, bannerView) }
        }

        private fun storeBannerAndNotify(fragment: OlympicScheduleByCountryFragment, row: Row, view: View) {
            fragment.hashmapAdv.put((row as RowAdv).id, view)
            fragment.scheduleAdapter?.getFilteredData()?.let { filteredData ->
                val index = filteredData.indexOf(row)
                if (index >= 0) fragment.scheduleAdapter?.notifyItemChanged(index)
            }
        }
    }
}
