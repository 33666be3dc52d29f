/*
 * Shows one asset's information in a DialogFragment whose content is built by a
 * GalveMexInformationHelper over the inflated layout. The secondary constructor stores what to
 * show, and onViewCreated picks the helper setup: channel with programme, channel alone, or
 * packshot. If none of these is set, the dialog dismisses itself. Tasks the helper enqueues wait
 * in a list until the next onResume, and the helper is released in onDestroyView.
 */
package galvemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.content.Packshot
import app.content.Programme
import app.content.Shelf
import app.content.TVChannel
import app.coroutine.ProPlayerEvent
import app.navigation2.NavigationManager
import com.bt.btsport.R

/**
 * Asset info as a dialog (tablets); the phone shows the same content as a bottom sheet
 * (OverlayInfoFragment). The helper runs not embedded, so it draws its own background and close
 * button.
 */
class CountingDialog() : DialogFragment(), GalveMexInformationHelper.ActionListener {
    private var packshot: Packshot? = null
    private var details: Shelf? = null
    private var pageContext: String = ""
    private var position: Int = -1
    private var channel: TVChannel? = null
    private var epgItem: Programme? = null
    private var runnable: Runnable? = null
    private var listener: ProPlayerEvent.Options? = null
    private var overlayHelper: GalveMexInformationHelper? = null
    private val pendingTasks = ArrayList<Runnable>()

    /**
     * Only this constructor sets the fields; a fragment recreated through the no-argument
     * constructor has them all null and dismisses in onViewCreated.
     */
    constructor(
            packshot: Packshot?,
            details: Shelf?,
            pageContext: String,
            position: Int,
            channel: TVChannel?,
            epgItem: Programme?,
            runnable: Runnable?,
            listener: ProPlayerEvent.Options?
    ) : this() {
        this.packshot = packshot
        this.details = details
        this.pageContext = pageContext
        this.position = position
        this.channel = channel
        this.epgItem = epgItem
        this.runnable = runnable
        this.listener = listener
    }

    fun showAsDialog() {
        NavigationManager.showDialog(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.asset_overlay_information, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val helper = GalveMexInformationHelper(view, pageContext, this, runnable, details, false, position, listener)
        overlayHelper = helper
        // Local copies of the mutable properties let the null checks below smart-cast.
        val channel = channel
        val packshot = packshot
        when {
            channel != null && epgItem != null -> helper.configureEpgChannelView(channel, epgItem)
            channel != null -> helper.configureChannelView(channel)
            packshot != null -> helper.configureAssetView(packshot)
            else -> dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Tasks queued while the dialog was not resumed (e.g. waiting for a login) run now.
        val tasks = ArrayList(pendingTasks)
        // Copying first lets a running task enqueue another without changing the list being
        // iterated; the new task waits for the next resume.
        pendingTasks.clear()
        tasks.forEach { it.run() }
    }

    override fun onDestroyView() {
        overlayHelper?.onDestroy()
        overlayHelper = null
        super.onDestroyView()
    }

    override fun enqueueTask(task: Runnable?) {
        task?.let { pendingTasks.add(it) }
    }

    override fun onDismiss() {
        // Dismissing with state loss allowed does not throw if the helper asks to close after the
        // fragment's state was saved.
        dismissAllowingStateLoss()
    }
}
