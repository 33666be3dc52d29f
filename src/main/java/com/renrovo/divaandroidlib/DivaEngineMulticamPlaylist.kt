/*
 * Plays a list of video items one at a time, each in its own multicam fragment opened over the
 * main engine. play() opens the fragment for currentItem and routes its pager, back, destroy and
 * VR events back into this object. stop() records the VR and zoom state, closes the fragment and
 * drops those subscriptions, and executeMulticam and onExit both call it before the index moves.
 * The child engine's listener is replaced by this object, so its analytics go to the main
 * configuration's listener and its exit advances the playlist. Pitch-service events from the main
 * engine, subscribed once at construction, jump to a camera index and record analytics.
 */
package com.renrovo.divaandroidlib

import androidx.fragment.app.FragmentActivity

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.utils.DivaHandlers

import java.util.Date

/**
 * A null list is stored as an empty one.
 */
class DivaEngineMulticamPlaylist(main: DivaEngine, vds: List<VideoDataModel>?, activity: FragmentActivity) : DivaListener {

    /**
     * Set to null by the destroy handler once no current item remains, after which play and stop
     * do nothing.
     */
    var main: DivaEngine? = null
    var vds: List<VideoDataModel> = emptyList()
    /**
     * May move past the end of vds, in which case every lookup by it returns null.
     */
    var currentItem: Int = 0
    var multicamFragment: DivaFragment? = null
    var multicam: DivaEngineMulticam? = null
    val handlers: DivaHandlers = DivaHandlers()
    var activity: FragmentActivity? = null
    /**
     * VR mode of the last closed fragment, captured in stop and read by play and goToNextItem.
     */
    var isVRLast = false
    /**
     * Zoom state carried from one fragment to the next, updated only while the outgoing player
     * reports safeToDraw.
     */
    var isZoomMulticam = false

    init {
        this.main = main
        this.vds = emptyList()
        this.vds = vds ?: emptyList()
        this.activity = activity

        main.pitchService.let {
            // The model lookup uses the list passed to the constructor, which the init parameter
            // shadows over the property, so clearing this.vds does not change it; executeMulticam
            // still clamps against the property.
            it.requestCamIndexChange.subscribe(this, requestCamIndexChange@{ camIndex ->
                vds?.also { vds ->
                    vds.getOrNull(camIndex)?.also { model ->
                        this.multicam?.also { it.multicamService?.also { it.multicamPbpCurrent?.also { multicamPbpCurrent ->
                            val camId = model.camId
                            // The click is tracked only when camId and videoId are both present. A
                            // missing id skips only the tracking, so executeMulticam below still
                            // runs.
                            if (camId == null)
                                return@also
                            val videoId = model.videoId
                            if (videoId == null)
                                return@also
                            this.multicam?.analyticService?.trackMulticamFieldCameraClick(multicamPbpCurrent.type, videoId, camId)
                        } } }
                        executeMulticam(camIndex)
                    }
                }
            })
            // Only a change to not visible, with a current play-by-play entry, is reported.
            it.visibleChange.subscribe(this, { visible ->
                visible?.also { visible ->
                    this.multicam?.also { it.multicamService?.also { it.multicamPbpCurrent?.also {
                        if (!visible)
                            this.multicam?.analyticService?.trackMulticamFieldClose(it.type)
                    }}}
                }
            })
            // Only a true value is reported as a close click.
            it.closeChange.subscribe(this, { closePitch ->
                closePitch?.also {
                    if (it)
                        this.multicam?.also { it.multicamService?.also { it.multicamPbpCurrent?.also {
                            this.multicam?.analyticService?.trackMulticamFieldCloseClick(it.type)
                        }}}
                }
            })
        }
    }

    private fun executeMulticam(camIndex: Int) {
        // Clamps the index into the list. With three items, 5 becomes 2 and -1 becomes 0; an empty
        // list gives -1 here, then 0 below.
        var zeroOrStable: Int = when {
            camIndex >= this.vds.size -> this.vds.size - 1
            else -> camIndex
        }
        zeroOrStable = when {
            zeroOrStable < 0 -> 0
            else -> zeroOrStable
        }

        // stop runs first so the VR and zoom state is read from the outgoing fragment and its
        // subscriptions are gone before play subscribes to the new one.
        this.stop()
        this.currentItem = zeroOrStable
        this.play()
    }

    fun dispose() {
        // The child unsubscribes happen only when a multicam is open. Main's pitch subscriptions
        // are always removed.
        this.multicam?.also {
            it.uiService.multicamPagerSelectedChange.unsubscribe(this)
            it.activityService.onBackPressed.unsubscribe(this)
            it.activityService.divaFragment?.also {
                it.onDestroy?.unsubscribe(this)
            }
            it.uiService.vrButtonInteracted.unsubscribe(this)
            it.uiService.vrModeChanged.unsubscribe(this)
            it.pitchService.requestCamIndexChange.unsubscribe(this)
            // With these cleared, a later stop finds no fragment and closes nothing.
            this.multicam = null
            this.multicamFragment = null
        }
        this.main?.also {
            it.pitchService?.requestCamIndexChange?.unsubscribe(this)
            it.pitchService?.visibleChange?.unsubscribe(this)
            it.pitchService?.closeChange?.unsubscribe(this)
            it.pitchService?.downloader?.reset()
        }
    }

    /**
     * After this, play does nothing because activity is null, and goToNextItem finds no item.
     */
    fun exit() {
        this.main?.multicamService?.multicamMode = false
        this.main?.pitchService?.visible = false

        this.vds = emptyList()
        this.activity = null
    }

    fun goToNextItem(){
        // Past the last entry the playlist exits, unless the last fragment was in VR and some
        // entry is 360. In that case play's VR scan wraps around. Example: three items with a 360
        // item at 1, index 2 becomes 3, no item is found, and play moves the index through 4 and 0
        // to 1.
        this.currentItem++
        if (this.vds?.getOrNull(this.currentItem) == null && (this.isVRLast == false || this.vds.none { it.is360 == true })) {
            this.exit()
        } else {
            play()
        }
    }

    // Advances to the next 360 item, wrapping around to the start of the list.
    fun goToNextVRItem(){
        // Only the current item or later entries are checked, wrapping to 0 at the end. If no
        // entry reports is360(), the loop stops after one pass over the list.
        var checked = 0
        while (this.vds?.getOrNull(this.currentItem)?.is360 != true && checked++ < this.vds.size)
        {
            this.currentItem++
            if (this.vds?.getOrNull(this.currentItem) == null)
                this.currentItem = 0
        }
    }

    /**
     * Child callbacks arrive here because play names this object as the child's listener; they are
     * passed on to the main engine's listener.
     */
    override fun onAnalyticEvent(payload: AnalyticsPayload) {
        this.main?.configuration?.divaListener?.onAnalyticEvent(payload)
    }

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        this.main?.configuration?.divaListener?.onCustomActionResponse(payload)
    }

    override fun onEntitlementError(errorCode: Int, errorDescription: String, vdm: VideoDataModel) {
    }

    /**
     * Also run by the back and VR button handlers: it closes the current fragment, then plays the
     * next item or exits.
     */
    override fun onExit() {
        this.stop()
        this.goToNextItem()
    }

    override fun onFirebaseEvent(payload: FirebaseEvent) {
        this.main?.configuration?.divaListener?.onFirebaseEvent(payload)
    }

    fun play() {
        // Read before the VR scan, which may move currentItem to the next 360 entry.
        val isVrMode = this.isVRLast

        val main = this.main
        val vds = this.vds
        if (isVrMode)
            this.goToNextVRItem()

        val currentItem = this.vds?.getOrNull(this.currentItem)
        main?.also { main ->
            val activity = this.activity
            activity?.also { activity ->
                main.multicamService.multicamMode = true
                // An empty camId is set when there is no current item.
                main.pitchService.camIdCurrent = currentItem?.camId ?: ""

                // When open returns null, nothing is stored and no subscriptions are made.
                DivaEngineMulticam.open(main, activity, R.id.multicam_diva_container, currentItem, vds.size, this.currentItem, isVrMode)?.also { df ->
                    this.multicamFragment = df
                    this.multicam = df.engine as DivaEngineMulticam
                    // Replaces the child's listener with this playlist.
                    this.multicam?.configuration = this.multicam?.configuration!!.copy(divaListener = this)
                    // The child shares the main pitch service, so the subscriptions made at
                    // construction also see this fragment's camera requests.
                    this.multicam?.pitchService = main.pitchService
                    this.multicam?.also { multicam ->
                        multicam.uiService.multicamPagerSelectedChange.subscribe(this) { position ->
                            this.executeMulticam(position)
                        }
                        multicam.activityService.onBackPressed.subscribe(this) {
                            // The list is cleared before onExit, so goToNextItem finds no next
                            // entry and exits instead of playing one. This holds in VR mode too,
                            // as the empty list holds no 360 item.
                            this.vds = emptyList()

                            this.multicam?.multicamService?.also { it.multicamPbpCurrent?.also {
                                this.multicam?.analyticService?.trackMulticamCloseClick(it.type)
                                // The close duration is now minus multicamTimeSpent, in
                                // milliseconds.
                                this.multicam?.analyticService?.trackMulticamClose(it.type, Date().time - (this.multicam?.uiService?.multicamTimeSpent?.time ?: 0L))
                            } }

                            this.onExit()
                        }
                        multicam.activityService.divaFragment?.also {
                            it.onDestroy?.subscribe(this) {
                                // Release the main engine once the playlist has no current item left.
                                this.handlers.main.post {
                                    if (this.vds?.getOrNull(this.currentItem) == null)
                                        this.main = null
                                }
                            }
                        }
                        multicam.uiService.vrButtonInteracted.subscribe(this) {
                            this.onExit()
                        }
                        multicam.uiService.vrModeChanged.subscribe(this) { isVrMode ->
                            main.uiService.vrOverTheTop = isVrMode
                        }
                        // Restores the zoom state captured from the previous fragment.
                        multicam.uiService.zoomMode.active = this.isZoomMulticam
                    }
                }
            }
        }
    }

    fun stop() {
        val main = this.main
        val activity = this.activity
        val multicamFragment = this.multicamFragment
        val multicam = this.multicam

        // All four references must be present; otherwise nothing is closed and the VR and zoom
        // state is left unchanged.
        main?.also{ main ->
            activity?.also{ activity ->
                multicamFragment?.also { multicamFragment ->
                    multicam?.also { multicam ->
                            this.isVRLast = multicam.uiService?.vrMode ?: false
                        if (multicam.mediaPlayerService.safeToDraw == true)
                            this.isZoomMulticam = multicam.uiService?.zoomMode?.active ?: false

                        DivaEngineMulticam.close(main, activity, multicamFragment)

                        // The main pitch-service subscriptions are left in place, as they serve
                        // every item of the playlist.
                        multicam.uiService.multicamPagerSelectedChange.unsubscribe(this)
                        multicam.activityService.onBackPressed.unsubscribe(this)
                        multicam.activityService.divaFragment?.also {
                            it.onDestroy?.unsubscribe(this)
                        }
                        multicam.uiService.vrButtonInteracted.unsubscribe(this)
                        multicam.uiService.vrModeChanged.unsubscribe(this)
                        this.multicam = null
                        this.multicamFragment = null
                    }
                }
            }
        }
    }
}
