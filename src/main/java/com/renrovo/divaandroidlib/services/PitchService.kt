/*
 * Loads a pitch-view model from the URL supplied by multicam settings and exposes it, together
 * with visibility, close and camera-selection state, as properties paired with events. load
 * cancels any earlier request, increments a generation counter, resolves the URL through resolver
 * and issues an HTTP request. Its callback parses JSON and posts the model through handlers.main,
 * checking the generation at both stages so that a superseded response is dropped. receiveSettings
 * must supply the URL before load, or load only resets.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.PitchViewCameraModel
import com.renrovo.divaandroidlib.models.PitchViewModel
import com.renrovo.divaandroidlib.models.PitchViewState
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.utils.BitmapDownloader
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import org.json.JSONObject
import okhttp3.Call
import kotlin.properties.Delegates

class PitchService(val resolver: StringResolverService) : DivaService {
    //===============================================================================================
    //region - DATA
    private var call: Call? = null
    /**
     * Volatile so that a write from load is visible wherever the HTTP callback and the posted
     * block read it.
     */
    @Volatile
    private var loadGeneration = 0
    companion object {
    }

    //===============================================================================================
    //region - UI DATA
    val dataChange = Event<PitchViewModel?>()
    var data: PitchViewModel? by Delegates.obsEvent(null, dataChange)

    val visibleChange = Event<Boolean?>()
    var visible: Boolean? by Delegates.obsEvent(null, visibleChange)

    val closeChange = Event<Boolean?>()
    var close: Boolean? by Delegates.obsEvent(null, closeChange)

    val camIdCurrentChange = Event<String>()
    var camIdCurrent: String by Delegates.obsEvent("", camIdCurrentChange)
    var camIdsActive: List<String> = listOf()
    val requestCamIndexChange = Event<Int>()
    var requestCamIndex: Int by Delegates.obsEvent(-1, requestCamIndexChange)
    //endregion

    //===============================================================================================
    //region - BUSINESS LOGIC
    override var disposables: List<Disposable> = listOf()
    private var url: String = ""
    private val handlers = DivaHandlers()
    val downloader = BitmapDownloader()
    var currentVideoId: String? = null

    /**
     * Cancels the in-flight call, disposes the handlers and clears data, so no stale result from
     * an earlier load survives.
     */
    private fun reset() {
        call?.cancel()
        handlers.dispose()
        data = null
    }

    override fun dispose() {
        listOf(camIdCurrentChange, dataChange).forEach { it.dispose() }
        super.dispose()
        reset()
    }

    /**
     * Returns null when no data is loaded or no id matches; with duplicate ids, the first match
     * wins.
     */
    fun getCamera(cameraId: String): PitchViewCameraModel? {
        val cameras = data?.cameras ?: return null
        return cameras.firstOrNull {
            it.id == cameraId
        }
    }

    fun getCameraState(cam: PitchViewCameraModel): PitchViewState {
        // Selection outranks activity: a camera that is current and also listed in camIdsActive
        // counts as selected.
        if (cam.id == camIdCurrent) {
            return PitchViewState.selected
        }
        if (camIdsActive.contains(cam.id)) {
            return PitchViewState.active
        }
        return PitchViewState.inactive
    }

    fun load() {
        reset()
        // For example, the first load takes generation 1. A second load before the response takes
        // 2, so the first callback sees 1 != 2 and returns.
        val gen = ++loadGeneration
        val url = this.url
        if (url.isEmpty())
            return

        this.call = Http.get(resolver.resolve(url), lambdaCb@{ _, _, response ->
            if (gen != loadGeneration || this@PitchService.call?.isCanceled() == true) return@lambdaCb
            // A body that is not valid JSON yields null, so nothing is posted and data stays null
            // from reset.
            val responseValue = try { JSONObject(response) } catch (ex: Exception) { null }
            if (responseValue != null) {
                val model = PitchViewModel.parse(responseValue)
                // Checked again because another load may start between the callback and the posted
                // block.
                handlers.main.post { -> if (gen == loadGeneration) this@PitchService.data = model }
            }
        }, false)
    }

    //===============================================================================================
    //region - HELPERS
    fun receiveSettings(settings: SettingsMulticamModel?) {
        // Null settings keep the previous url.
        if (settings != null) {
            this.url = settings.configurationFieldURL
        }
    }

    //endregion

}
