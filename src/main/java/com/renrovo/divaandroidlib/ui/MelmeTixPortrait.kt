/*
 * Same panel as MelmeTixLandscape, but shown only in portrait orientation; all refresh logic is
 * inherited.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import com.renrovo.divaandroidlib.services.ActivityService

class MelmeTixPortrait: com.renrovo.divaandroidlib.ui.MelmeTixLandscape {
    /**
     * A missing engine or activity service yields false, which keeps the panel hidden.
     */
    override fun getOrientationIsOk() = engine?.let { engine -> engine.activityService?.let{ it.currentOrientation } } == ActivityService.DisplayOrientation.PORTRAIT


    constructor(context: Context) : this(context, null)

    constructor(context : Context, set: AttributeSet?) : super(context, set) {

    }
}
