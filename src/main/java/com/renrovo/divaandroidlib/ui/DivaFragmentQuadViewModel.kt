/*
 * Holds the UI state for a grid of video tiles and turns one multivideo configuration into one
 * playback configuration per video id. receiveDivaParams builds the list and writes it into state,
 * which is delegated through obsEvent together with stateChange. onCleared disposes everything
 * collected in disposables and then puts state back to its defaults.
 */
package com.renrovo.divaandroidlib.ui

import androidx.lifecycle.ViewModel
import com.renrovo.divaandroidlib.BitratePreferences
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.AllocationTracker
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.DivaConfiguration
import com.renrovo.divaandroidlib.models.DivaConfigurationMultivideo
import kotlin.properties.Delegates

class DivaFragmentQuadViewModel : ViewModel() {
    var disposables = emptyList<Disposable>()
    val stateChange = Event<State>()
    var state by Delegates.obsEvent(State(), stateChange)

    init {
        // stateChange is itself a Disposable, so adding it here lets onCleared dispose it along
        // with anything else collected.
        disposables = disposables + stateChange
    }

    override fun onCleared() {
        disposables.forEach { it.dispose() }
        disposables = emptyList()
        // Runs after the disposables are gone, so the reset happens with stateChange already
        // disposed.
        state = State()
        AllocationTracker.report()
    }

    fun receiveDivaParams(divaParamsMultivideo: DivaConfigurationMultivideo) {
        val hlsMultivideoConfig = ArrayList<DivaConfiguration>()
        divaParamsMultivideo.videoIds.forEach {
            // When the caller gives no preferences, each tile starts from this zeroed default
            // before the cap below is applied.
            val bitratePref = divaParamsMultivideo.bitratePreferences ?: BitratePreferences(0, 0, 0, false)
            // Every tile is capped at 500, whatever preferences the caller passed; muting is done
            // per engine by DivaFragmentMultivideo.
            val hlsConfig = divaParamsMultivideo.toDivaConfiguration(
                it,
                bitratePref.copy(
                    maxBitrateKbps = 500
                )
            )

            // Ids whose conversion returns null are dropped, so three ids with one failure yield
            // two invocations.
            hlsConfig?.let { _hlsConfig -> hlsMultivideoConfig.add(_hlsConfig) }
        }
        // copy keeps engines, selectedIndex and zoomedIndex and only replaces the invocation list.
        state = state.copy(
            invocations = hlsMultivideoConfig
        )
    }

    /**
     * zoomedIndex defaults to -1 while selectedIndex defaults to 0.
     */
    data class State(
        val invocations: List<DivaConfiguration> = emptyList(),
        val engines: List<DivaEngine> = emptyList(),
        val selectedIndex: Int = 0,
        val zoomedIndex: Int = -1
    )
}
