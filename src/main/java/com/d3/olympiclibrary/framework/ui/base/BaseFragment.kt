/*
 * Base fragment that finds its host callbacks, hands back presses to nested fragments, swaps child
 * fragments and sends analytics off the main thread. On each onStart it looks for an
 * OlympicListener and a ContextActionListener, checking the parent fragment first, then further
 * ancestors, then the activity. The activity is only used when no ancestor fragment matches. Rx
 * work is held in compositeDisposable, which is cleared when the view and the fragment are
 * destroyed.
 */
package com.d3.olympiclibrary.framework.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.d3.olympiclibrary.BuildConfig
import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Instrumented
@Keep
abstract class BaseFragment : Fragment(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null
    /**
     * It is cleared, not disposed, so it stays usable if the view is created again.
     */
    open val compositeDisposable = CompositeDisposable()
    /**
     * View caches keyed by string. They are emptied only in onDestroy or through the clear
     * methods.
     */
    open val hashmapAdv = HashMap<String, View>()
    open val hashmapVideoPlayer = HashMap<String, View>()
    /**
     * Set by the lookup in onStart, which never resets them to null. A listener found on an
     * earlier start stays set even if a later lookup finds nothing.
     */
    var listenerFragment: OlympicListener? = null
    var listenerActivity: OlympicListener? = null
    var listenerFavouritesContextFragment: ContextActionListener? = null
    var listenerFavouritesContextActivity: ContextActionListener? = null

    private fun checkForContextListener() {
        val t0 = System.currentTimeMillis()
        if (parentFragment is ContextActionListener) {
            listenerFavouritesContextFragment = parentFragment as ContextActionListener
            Log.d("ContextListener", "Parent Fragment is OlympicListener")
        } else if (checkParentFragmentContextListener(this)) {
            Log.d("ContextListener", "Parent Fragment is instance of ${parentFragment?.javaClass} is not FavouritesContextListener, checking parent fragment")
        } else if (activity is ContextActionListener) {
            listenerFavouritesContextActivity = activity as ContextActionListener
            Log.d("ContextListener", "Activity is FavouritesContextListener")
        } else {
            Log.d("ContextListener", "Parent Activity is instance of ${activity?.javaClass} is not FavouritesContextListener")
        }
        val t1 = System.currentTimeMillis()
        Log.d("ContextListener", "checkForContextListener took ${t1 - t0} ms")
    }

    private fun checkForOlympicListener() {
        val t0 = System.currentTimeMillis()
        if (parentFragment is OlympicListener) {
            listenerFragment = parentFragment as OlympicListener
        } else {
            if (!checkParentFragmentListener(this)) {
                if (activity is OlympicListener) {
                    listenerActivity = activity as OlympicListener
                }
            }
        }
        val t1 = System.currentTimeMillis()
        Log.d("D3OlympicSDKListeners", "checkForListener took ${t1 - t0} ms")
    }

    /**
     * Recursively walks up the parent chain and stores the first ancestor that implements
     * ContextActionListener. Example: for A inside B inside C, where only C implements it, the
     * call for A recurses into B, stores C and returns true. It returns false once it reaches a
     * fragment with no parent.
     */
    private fun checkParentFragmentContextListener(fragment: Fragment): Boolean {
        if (fragment.parentFragment != null) {
            return if (fragment.parentFragment is ContextActionListener) {
                listenerFavouritesContextFragment = fragment.parentFragment as ContextActionListener
                Log.d("ContextListener", "Parent Fragment is instance of ${parentFragment?.javaClass} is FavouritesContextListener, search is finished")
                true
            } else {
                Log.d("ContextListener", "Parent Fragment is instance of ${parentFragment?.javaClass} is not FavouritesContextListener, checking parent fragment")
                checkParentFragmentContextListener(fragment.parentFragment as Fragment)
            }
        }

        Log.d("ContextListener", "Parent Fragment is null")
        return false
    }

    /**
     * Same upward walk for OlympicListener, without logging.
     */
    private fun checkParentFragmentListener(fragment: Fragment): Boolean {
        if (fragment.parentFragment != null) {
            return if (fragment.parentFragment is OlympicListener) {
                listenerFragment = fragment.parentFragment as OlympicListener
                true
            } else {
                checkParentFragmentListener(fragment.parentFragment as Fragment)
            }
        }

        return false
    }

    /**
     * The child fragment that comes last in the manager's list gets the first chance to consume
     * back. Otherwise one child back stack entry is popped synchronously. False means neither
     * happened, so the caller handles back.
     */
    open fun onBackPressed(): Boolean {
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val fragmentBase = fragments.last()
            if (fragmentBase is BaseFragment) {
                val onBackPressed = fragmentBase.onBackPressed()
                if (onBackPressed) {
                    return true
                }
            }
        }

        val childFragmentManager = childFragmentManager
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
            return true
        }
        return false
    }

    fun clearCachedAdv() {
        hashmapAdv.clear()
    }

    fun clearCachedVideoPlayer() {
        hashmapVideoPlayer.clear()
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        clearCachedAdv()
        clearCachedVideoPlayer()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * The lookup is repeated on every start rather than done once on attach.
     */
    override fun onStart() {
        super.onStart()
        checkForOlympicListener()
        checkForContextListener()
    }

    /**
     * Allowing state loss means a call after state is saved does not throw, but the change may be
     * lost on restore. The tag also names the back stack entry.
     */
    fun replaceFragment(container: Int, fragment: Fragment, tag: String, addToBackStack: Boolean) {
        val fragmentManager = childFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.replace(container, fragment, tag)
        if (addToBackStack) {
            ft.addToBackStack(tag)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Does nothing unless the ANALYTICS_FROM_FEED flag is set and an entity is given. Both
     * listener calls run on an io thread, so event implementations get called off the main thread.
     * Any exception goes to FragmentErrorLogger instead of crashing.
     */
    open fun sendAnalytics(analyticsEntity: AnalyticsEntity?) {
        if (BuildConfig.ANALYTICS_FROM_FEED && analyticsEntity != null) {
            compositeDisposable.add(Observable.defer {
                Observable.fromCallable {
                    listenerActivity?.event(analyticsEntity.getHashMap())
                    listenerFragment?.event(analyticsEntity.getHashMap())
                    Unit
                }
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ FragmentDoneCallback.instance(it) }, { FragmentErrorLogger.instance(it) }))
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    /**
     * Host-provided callbacks: video player and banner views are delivered through callbacks, plus
     * row clicks and analytics events.
     */
    @Keep
    interface OlympicListener {
        @Keep
        fun requestVideoPlayer(id: String, params: HashMap<String, String>, callback: (View) -> Unit, videoPlayerType: VideoType, lifecycle: Lifecycle)

        @Keep
        fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit)

        @Keep
        fun clickOnRow(currRow: Row, index: Int, bundle: Bundle)

        @Keep
        fun event(event: Map<String, String>)
    }
}
