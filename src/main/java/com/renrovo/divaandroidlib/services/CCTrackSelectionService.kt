/*
 * Works out whether closed captions are enabled and which caption track is selected, from video
 * settings, video capabilities and a preferred track name kept in shared preferences.
 * receiveSettings and receiveVideoData store their input, then recompute enabled before the
 * selection, because the selection reads enabled. enabledChange fires on every recompute, while
 * ccTrackSelectedChange fires only when the selection really changes.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import kotlin.properties.Delegates

class CCTrackSelectionService(
        val preferences: PreferencesService,
        defaultCCTrack: String?=null) : DivaService {

    override var disposables: List<Disposable> = emptyList()

    // -- outputs

    var enabled:Boolean = false
        private set

    val enabledChange = Event<Boolean>()
    val ccTrackSelectedChange = Event<String>()

    var ccTrackSelected:String by Delegates.observable("", {_, old, new  -> if (old!= new) ccTrackSelectedChange.trigger(new)})
        private set

    // -- inputs

    private var settings: SettingsVideoModel? = null
        private set

    private var videodata: VideoDataModel? = null
        private set

    // -- lifecycle

    override fun dispose() {
        super.dispose()

        enabledChange.dispose()
        ccTrackSelectedChange.dispose()
    }

    // -- logic

    private var lastCcTrackPreferred:String? = this.preferences.sharedPreferences.getString("preferredClosedCaptionTrackName",null)

    var ccTrackPreferred /*todo: Should be observable as well and maybe use as arguments for enabledUpdate? >_>*/
        get() = this.preferences.sharedPreferences.getString("preferredClosedCaptionTrackName",null)
        set(value) {
            if (value == this.lastCcTrackPreferred) return

            this.lastCcTrackPreferred = value
            val editor = this.preferences.sharedPreferences.edit()
            editor.putString("preferredClosedCaptionTrackName", this.lastCcTrackPreferred)
            editor.apply()
            ccTrackSelectedUpdate()

        }

    init {
        // A default is written only when nothing is stored and the default is non-empty; enabled
        // is still false here, so the selection stays "" and no event fires.
        if (this.ccTrackPreferred == null && !defaultCCTrack.isNullOrEmpty()) this.ccTrackPreferred = defaultCCTrack
    }

    fun enabledUpdate() {
        // Missing video data or capabilities count as supported, but missing settings count as
        // disabled.
        val cc = videodata?.capabilities?.cc ?: true
        this.enabled = (settings?.isClosedCaptionEnabled ?: false) && cc
        this.enabledChange.trigger(this.enabled)
    }

    fun ccTrackSelectedUpdate() {
        // without a preferred track the current selection is left unchanged
        val ccTrackPreferred = this.ccTrackPreferred
        if (ccTrackPreferred != null) this.ccTrackSelected = if (this.enabled) ccTrackPreferred else ""
    }

    fun receiveSettings(settings: SettingsVideoModel)
    {
        this.settings = settings

        // -- updates

        this.enabledUpdate()
        this.ccTrackSelectedUpdate()
    }

    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel)
    {
        this.videodata = new

        // -- updates

        if (old?.capabilities != new.capabilities) this.enabledUpdate()
        this.ccTrackSelectedUpdate()
    }
}
