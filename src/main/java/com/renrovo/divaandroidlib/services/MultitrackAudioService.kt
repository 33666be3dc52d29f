/*
 * Tracks which audio tracks of the current video are enabled, whether the user may choose among
 * them, and which track name should be preferred, persisting the user's choice in shared
 * preferences under "preferredAudioTrackName". receiveSettings and receiveVideoData feed the
 * state, and each one recomputes selectionAvailable. receiveVideoData sets enabledTracks first,
 * because selectionAvailableCheck counts it, and sets preferredTrackName last, because
 * preferredTrackNameCheck reads both. receiveSettings does not recompute preferredTrackName, so
 * that value is refreshed on the next video data or user selection.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import kotlin.properties.Delegates

class MultitrackAudioService(
    val preferences: PreferencesService,
    configuredLanguage: String?
)
    : DivaService {
    //===============================================================================================
    // DATA

    private var settings: SettingsVideoModel? = null
    private var videodata: VideoDataModel? = null
    override var disposables = listOf<Disposable>()

    //===============================================================================================
    // UI DATA
    var selectionAvailable: Boolean by Delegates.observable(false) {_,oldValue, newValue ->
        if (oldValue != newValue)
            selectionAvailableChange.trigger(newValue)
    }
    val selectionAvailableChange = Event<Boolean>()

    var enabledTracks: List<AudioTrack> by Delegates.observable(listOf()) {_,oldValue, newValue ->
        if (oldValue != newValue)
            enabledTracksChange.trigger(newValue)
    }
    private set
    val enabledTracksChange = Event<List<AudioTrack>>()

    var preferredTrackName: String by Delegates.observable("") {_,oldValue, newValue ->
        if (oldValue != newValue)
            preferredTrackNameChange.trigger(newValue)
    }
        private set
    val preferredTrackNameChange = Event<String>()

    //===============================================================================================
    // BUSINESS LOGIC
    override fun dispose() {
        // The events are disposed only on the following line, so resetting a non-empty
        // enabledTracks still reaches enabledTracksChange.trigger.
        super.dispose()
        enabledTracks = listOf()
        settings = null
        listOf(selectionAvailableChange, enabledTracksChange, preferredTrackNameChange).forEach { it.dispose() }
        videodata = null
    }

    /**
     * Holds the last value this instance wrote. setUserSelection compares against this field, not
     * the stored preference, and the field starts empty even when a value is already stored.
     */
    private var userSelection: String = ""
    fun getUserSelection(): String =
        preferences.sharedPreferences.getString("preferredAudioTrackName", "") ?: ""
    fun setUserSelection(value: String) {
        if (value == this.userSelection)
            return
        this.userSelection = value

        with(preferences.sharedPreferences.edit()) {
            putString("preferredAudioTrackName", this@MultitrackAudioService.userSelection)
            apply()
        }

        preferredTrackName = preferredTrackNameCheck()
    }
    fun preferredTrackNameCheck(): String {
        val default = videodata?.getPreferredAudioTrack()?.value ?: ""
        // Without user selection available, the video data's preferred track is used.
        if (!selectionAvailable)
            return default

        // The user's choice counts only if it names an enabled track. For example, with tracks
        // "en" and "de", selection "fr" and default "de", the candidates are [null, "de"] and the
        // result is "de". With selection "en" the result is "en". When nothing is non-empty the
        // result is "".
        return arrayOf(enabledTracks.firstOrNull { it.value == getUserSelection() }?.value, default)
            .mapNotNull { it }.filter { it.isNotEmpty() }.firstOrNull() ?: ""
    }

    /**
     * The init block follows userSelection's declaration, so that field is already "" here. It
     * seeds the preference with configuredLanguage only when nothing is stored; a null language
     * gives "" and setUserSelection returns early.
     */
    init {
        if (getUserSelection() == "") setUserSelection(configuredLanguage ?: "")
    }


    fun receiveSettings(settings: SettingsVideoModel) {
        this.settings = settings
        this.selectionAvailable = this.selectionAvailableCheck()
    }

    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel) {
        this.videodata = new
        // Disabled tracks are dropped before counting and matching.
        this.enabledTracks = new.audioTracks.filter { it.enabled }
        this.selectionAvailable = this.selectionAvailableCheck()
        this.preferredTrackName = this.preferredTrackNameCheck()
    }

    fun selectionAvailableCheck(): Boolean {
        val settings = settings ?: return false
        if (!settings.userAudioSelection)
            return false
        // Needs at least two enabled tracks; with zero or one there is nothing to choose.
        return this.enabledTracks.count() > 1
    }
}
