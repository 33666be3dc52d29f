/*
 * Shows information about an asset, a channel, or a channel with a programme in a sheet,
 * delegating the view setup to one helper built on first use. The secondary constructor copies the
 * item's data into fields held by the base dialog. The show callbacks build the helper from those
 * fields and the parent view, then configure it for the content type. When the sheet stops, the
 * helper is released. Dismissal is reported to an activity-scoped view model, and queued UI tasks
 * run through a lifecycle-bound queue.
 */
package app.overlay

import android.view.View
import androidx.fragment.app.activityViewModels
import app.content.TVChannel
import app.content.Packshot
import app.content.Programme
import app.content.Shelf
import app.coroutine.ProPlayerEvent
import app.tasks.RemoveFromContinueWatchingTask
import galvemex.GalveMexInformationHelper
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.PendingUiTask
import com.bt.tve.otg.widgets.AssetInformationDialog
import com.bt.tve.otg.widgets.PackshotView
import viewmodels.AssetInfoViewModel

/**
 * The empty primary constructor lets the fragment framework recreate the fragment without
 * arguments.
 */
class OverlayInfoFragment() : AssetInformationDialog(), GalveMexInformationHelper.ActionListener {
    private var overlayHelper: GalveMexInformationHelper? = null
    private val pendingTasks = PendingUiTask(this.lifecycle, logTag, this)
    /**
     * Scoped to the host activity, so every fragment of that activity shares this instance.
     */
    val viewModel: AssetInfoViewModel by activityViewModels()
    private var listener: ProPlayerEvent.Options? = null

    /**
     * Each argument goes to a base-class field. When no packshot is passed, the packshot held by
     * the packshot view is used.
     */
    constructor(
            packshot: Packshot?,
            details: Shelf?,
            packshotView: PackshotView?,
            pageContext: String,
            position: Int,
            channel: TVChannel?,
            epgItem: Programme?,
            callback: RemoveFromContinueWatchingTask.RemoveCallback?,
            runnable: Runnable?,
            listener: ProPlayerEvent.Options?
    ) : this() {
        this.packshot = packshotView
        packshotData = details
        this.pageContext = pageContext
        itemPosition = position
        sheetCallback = callback
        basePackshot = packshot ?: packshotView?.packshot
        this.channel = channel
        epgEntry = epgItem
        postRenderAction = runnable
        this.listener = listener
    }

    override fun showPackshotWithAction(basePackshot: Packshot, parentView: View, actionRunnable: Runnable) {
        ensureOverlayHelperWithRunnable(parentView, actionRunnable).configureAssetView(basePackshot)
    }

    override fun showChannel(channel: TVChannel?, parentView: View) {
        Log.d(logTag, "configure channel")
        ensureOverlayHelper(parentView).configureChannelView(channel)
    }

    override fun showChannelEpg(channel: TVChannel?, programme: Programme?, parentView: View) {
        Log.d(logTag, "configure channel with epg item")
        ensureOverlayHelper(parentView).configureEpgChannelView(channel, programme)
    }

    /**
     * Releases the helper's resources and drops the reference, so later calls build a new
     * helper.
     */
    override fun onSheetStopped() {
        overlayHelper?.onDestroy()
        overlayHelper = null
    }

    /**
     * Both ensure methods share one cached helper, so whichever runs first decides whether the
     * helper has an action runnable. Any runnable passed by a later call is ignored until
     * onSheetStopped clears the cache.
     */
    fun ensureOverlayHelper(parentView: View): GalveMexInformationHelper {
        return overlayHelper ?: run {
            Log.d(logTag, "Creating Overlay Info Helper")
            GalveMexInformationHelper(parentView, pageContext, this, null, packshotData, true, itemPosition, listener).also {
                overlayHelper = it
            }
        }
    }

    fun ensureOverlayHelperWithRunnable(parentView: View, actionRunnable: Runnable?): GalveMexInformationHelper {
        return overlayHelper ?: run {
            Log.d(logTag, "Creating Overlay Info Helper")
            GalveMexInformationHelper(parentView, pageContext, this, actionRunnable, packshotData, true, itemPosition, listener).also {
                overlayHelper = it
            }
        }
    }

    val pendingCount: Int
        get() = pendingTasks.pendingTaskCount

    /**
     * A null task is dropped with a warning rather than queued.
     */
    override fun enqueueTask(runnable: Runnable?) {
        runnable?.let { pendingTasks.addTask(it) } ?: Log.w(logTag, "Not adding null pending task")
    }

    /**
     * Closes the overlay first, then reports the dismissed position and programme to the view
     * model.
     */
    override fun onDismiss() {
        dismissOverlay()
        viewModel.onAssetInfoDismissed(itemPosition, epgEntry)
    }

    override fun showPackshot(basePackshot: Packshot, parentView: View) {
        ensureOverlayHelper(parentView).configureAssetView(basePackshot)
    }

    override fun getContentLayoutId(): Int =
        R.layout.asset_overlay_information
}
