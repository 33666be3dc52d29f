/*
 * Measures how visible each asset component's view is and reports the results to a listener as a
 * map keyed by asset id. Components and the extra views given to addView are held weakly. Those
 * extra views are passed to the visibility checker alongside each asset view. start keeps one
 * PeriodicalTask of period 250 per lifecycle owner that repeatedly runs evaluateVisibility, and
 * postCheck runs a single evaluation on the main thread. Every evaluation ends with a listener
 * call, even when the map is empty.
 */
package tv.melsadex.sdk.core.visibility

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import tv.melsadex.sdk.core.AssetDisplay
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.utils.PeriodicalTask
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.ViewUtils
import tv.melsadex.visdroid.VisibilityChecker

class AssetVisibilityHandler(
    components: List<AssetComponent>,
    private val visibilityListener: VisibilityListener
) {

    /**
     * Weak references let components be collected; cleared ones are simply dropped on each
     * evaluation.
     */
    private val assetRefs: List<WeakReference<AssetComponent>> =
        components.map { WeakReference(it) }
    /**
     * One task per owner: start reuses an existing entry, so calling it repeatedly restarts the
     * same task rather than adding another.
     */
    private val tasks: MutableMap<LifecycleOwner, PeriodicalTask> = mutableMapOf()
    private val viewRefs: MutableList<WeakReference<View>> = mutableListOf()

    fun interface VisibilityListener {

        fun onVisibilityChanged(assetsDisplayById: Map<String, AssetDisplay>)
    }

    fun postCheck(lifecycleOwner: LifecycleOwner) {
        Handler(Looper.getMainLooper()).post {
            evaluateVisibility()
            // The task is stopped but stays in the map, so a later start restarts it instead of
            // creating a new one.
            tasks[lifecycleOwner]?.stop()
        }
    }

    fun start(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner != null) {
            // start and postCheck touch tasks on the main thread, while stop and stopAll change it
            // on the calling thread.
            Utils.launchOnMainThread {
                if (!tasks.contains(lifecycleOwner)) {
                    tasks[lifecycleOwner] = PeriodicalTask(250) { evaluateVisibility() }
                }
                tasks[lifecycleOwner]?.start()
            }
        }
    }

    fun stop(lifecycleOwner: LifecycleOwner) {
        val task = tasks[lifecycleOwner]
        task?.stop()
        tasks.remove(lifecycleOwner)
    }

    fun stopAll() {
        tasks.forEach {
            it.value.stop()
        }
        tasks.clear()
    }

    fun clearViews() {
        viewRefs.clear()
    }

    fun addView(view: View) {
        viewRefs.add(WeakReference(view))
    }

    private fun evaluateVisibility() {
        val validViews = viewRefs.mapNotNull { it.get() }
        val validAssets = assetRefs.mapNotNull { it.get() }
            .filter { it.shouldEvaluateVisibility }
        val visibilityMap = hashMapOf<String, AssetDisplay>()
        validAssets.forEach { component ->
            val view = component.view
            view?.let {
                val visibility = VisibilityChecker.getVisibility(view, validViews)
                // Keys are the asset id as a string, and width and height are the view's measured
                // pixels converted to dp.
                visibilityMap[component.asset.id.toString()] =
                    AssetDisplay(
                        visibility.visibilityPercentage,
                        ViewUtils.pxToDp(view.context, view.measuredWidth),
                        ViewUtils.pxToDp(view.context, view.measuredHeight)
                    )
            }
        }
        // When no component qualifies, every task stops but stays registered, and the listener
        // still receives an empty map.
        if (validAssets.isEmpty()) {
            tasks.forEach {
                it.value.stop()
            }
        }
        visibilityListener.onVisibilityChanged(visibilityMap)
    }

    companion object
}
