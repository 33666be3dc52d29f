/*
 * Base of the SDK's dialog fragments (country filter, discipline filter, loader): like BaseFragment
 * it finds the host callbacks on each onStart (the nearest ancestor fragment that implements
 * OlympicListener / ContextActionListener, else the activity), keeps its Rx work in
 * compositeDisposable (cleared with the view) and sends analytics to the host off the main thread.
 */
package com.d3.olympiclibrary.framework.ui.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.d3.olympiclibrary.BuildConfig
import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

abstract class BaseDialogFragment : DialogFragment() {

    open val compositeDisposable = CompositeDisposable()

    var listenerFragment: BaseFragment.OlympicListener? = null
    var listenerActivity: BaseFragment.OlympicListener? = null
    var listenerContextFragment: ContextActionListener? = null
    var listenerContextActivity: ContextActionListener? = null

    override fun onStart() {
        super.onStart()
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is BaseFragment.OlympicListener) parent = parent.parentFragment
        if (parent != null) listenerFragment = parent as BaseFragment.OlympicListener
        else if (activity is BaseFragment.OlympicListener) listenerActivity = activity as BaseFragment.OlympicListener

        parent = parentFragment
        while (parent != null && parent !is ContextActionListener) parent = parent.parentFragment
        if (parent != null) listenerContextFragment = parent as ContextActionListener
        else if (activity is ContextActionListener) listenerContextActivity = activity as ContextActionListener
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    open fun sendAnalytics(analyticsEntity: AnalyticsEntity?) {
        if (BuildConfig.ANALYTICS_FROM_FEED && analyticsEntity != null) {
            compositeDisposable.add(Observable.fromCallable {
                listenerActivity?.event(analyticsEntity.getHashMap())
                listenerFragment?.event(analyticsEntity.getHashMap())
                Unit
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ FragmentDoneCallback.instance(it) }, { FragmentErrorLogger.instance(it) }))
        }
    }
}
