/*
 * Keeps one current focus status for the television UI and publishes each real change through an
 * event. Callers set it with setFocusStatus or resetFocus and read it with getFocusStatus.
 * Listeners subscribe to televisionFocusStatusChange.
 */
package com.renrovo.divaandroidlib.services

import android.util.Log
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import kotlin.properties.Delegates

class TelevisionService: DivaService {
    override var disposables: List<Disposable> = listOf()

    override fun dispose() {
        super.dispose()
    }

    /**
     * Writing the same value again is ignored, so subscribers only hear real transitions. The
     * callback runs after the new value is stored, so getFocusStatus already returns it when the
     * event fires.
     */
    private var televisionFocusStatus: TelevisionFocusStatus by Delegates.observable(TelevisionFocusStatus.NONE) { _, oldValue, newValue  ->
        if (oldValue != newValue ) {
            Log.d("Television Focus Change", "Old Status: "+oldValue.toString()+ " --> new status: " + newValue.toString())
            televisionFocusStatusChange.trigger(newValue)
        }
    }

    var televisionFocusStatusChange = Event<TelevisionFocusStatus>()

    fun getFocusStatus(): TelevisionFocusStatus {
        return televisionFocusStatus
    }

    fun setFocusStatus(status: TelevisionFocusStatus){
        televisionFocusStatus = status
    }

    fun resetFocus() {
        televisionFocusStatus = TelevisionFocusStatus.NONE
    }

    /**
     * This is true only for the error, recommendation and settings views. The control and seekbar
     * states count as outside the layer.
     */
    fun focusInLayer(): Boolean {
        return televisionFocusStatus == TelevisionFocusStatus.ERROR_VIEW
                || televisionFocusStatus == TelevisionFocusStatus.RECOMMENDATION_VIEW
                || televisionFocusStatus == TelevisionFocusStatus.SETTINGS_VIEW
    }

}
