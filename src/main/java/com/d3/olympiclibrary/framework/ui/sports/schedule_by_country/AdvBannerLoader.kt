/*
 * Receives a banner view from the host through its Function1 callback, stores it in the fragment's
 * hashmapAdv under the advert row's id, and redraws that row. The work is deferred into an
 * Observable that runs and is observed on the main thread, because it touches the adapter. The
 * subscription is added to the fragment's compositeDisposable.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

class AdvBannerLoader(private val fragment: OlympicScheduleByCountryFragment, private val row: Row) : Function1<View, Unit> {
    override fun invoke(bannerView: View) {
        showBanner(bannerView)
    }

    fun showBanner(bannerView: View) {
        fragment.compositeDisposable.add(
                Observable.defer { fetchBanner(fragment, row, bannerView) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AdvBannerSuccessIgnorer.IGNORED_RESULT, AdvBannerErrorLogger.LOG_ERROR)
        )
    }

    companion object {
        private fun fetchBanner(fragment: OlympicScheduleByCountryFragment, row: Row, bannerView: View): ObservableSource<Unit> {
            return Observable.fromCallable { storeBannerAndNotify(fragment, row, bannerView) }
        }

        private fun storeBannerAndNotify(fragment: OlympicScheduleByCountryFragment, row: Row, view: View) {
            // A row that is not a RowAdv makes this cast throw. fromCallable turns that into an
            // error, which is sent to AdvBannerErrorLogger.
            fragment.hashmapAdv.put((row as RowAdv).id, view)
            fragment.scheduleAdapter?.getFilteredData()?.let { filteredData ->
                val index = filteredData.indexOf(row)
                if (index >= 0) fragment.scheduleAdapter?.notifyItemChanged(index)
            }
        }
    }
}
