/*
 * Keeps a MelmeTix widget panel visible only when the orientation check passes, the MelmeTix
 * service reports visible and the device is not a TV. Orientation changes and service visibility
 * changes both rerun refresh. Each time the panel is shown, the current session, if any, is
 * applied to the widget view. Subclasses change only the orientation check.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.ActivityService
import com.melmetix.engagementsdk.widget.view.WidgetView

/**
 * Panel shown only in landscape, only while the MelmeTix service reports visible, and never on TV
 * devices.
 */
open class MelmeTixLandscape: UIView  {
    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)

        engine?.also { engine ->
            disposables += engine.activityService.onOrientationChanged.subscribe {
                refresh()
            }
            disposables += engine.melmeTixService.visibleChange.subscribe(true) {
                refresh()
            }
        }
    }
    constructor(context: Context) : this(context, null)

    constructor(context : Context, set: AttributeSet?) : super(context, set)

    /**
     * False when the engine or its activity service is missing, since null never equals LANDSCAPE.
     */
    open fun getOrientationIsOk() = engine?.let { engine -> engine.activityService?.let{ it.currentOrientation } } == ActivityService.DisplayOrientation.LANDSCAPE

    fun isTv(): Boolean {
        return Commons.Android.isTv(context)
    }

    fun refresh(){
        // With no engine attached, visibility is left unchanged.
        engine?.let { engine ->
            if (getOrientationIsOk() && engine.melmeTixService.visible && !isTv()) {
                this.visibility = View.VISIBLE
                Logger.debug("visible")
                engine.melmeTixService.session?.let { session ->
                    Logger.debug("Applying session $session")
                    // The session is reapplied on every visible refresh, not just the first.
                    findViewById<WidgetView>(R.id.diva_melmetix_widget_view).setSession(session)
                }
            }
            else {
                this.visibility = View.GONE
            }
        }
    }
}
