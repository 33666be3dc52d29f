/*
 * Opens a second player for another video as a fragment stacked inside the host player's fragment,
 * and closes it again. open copies the host configuration with the new video id, adds the fragment
 * to the back stack, then keeps the child engine, sets its player size, locks landscape and raises
 * modalVideoMode. close undoes these steps in the reverse direction. Because close returns early
 * unless modalVideoMode is set, a second close does nothing.
 */
package com.renrovo.divaandroidlib.services

import android.app.Activity
import android.content.pm.ActivityInfo

import com.renrovo.divaandroidlib.API.DivaDAIListener
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Weak
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.DeepLinkType
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.OrientationLocker

import kotlin.properties.Delegates

class ModalVideoService : DivaService {
    val mDivaDaiListener: DivaDAIListener? = null
    override var disposables: List<Disposable> = listOf()

    val modalVideoModeChange = Event<Boolean>()
    var modalVideoMode: Boolean by Delegates.obsEvent(false, modalVideoModeChange)
    /**
     * Weak reference to the child fragment's engine; empty whenever no modal is open.
     */
    var modalEngine:  Weak<DivaEngine> = Weak(null)

    fun open(videoId : String, engine: DivaEngine, activity: Activity) {
        // If the host fragment or its child manager is missing, nothing is added and the mode flag
        // stays false.
        engine.activityService.divaFragment?.childFragmentManager?.let { fm ->
            val df = DivaFragment.newInstance(engine.configuration.copy(
                videoId = videoId,
                deepLinkType = DeepLinkType.RELATIVE,
                deepLinkValue = null,
                hdrMode = engine.configuration.hdrMode && engine.uiService.hdrEnabled,
                divaListener = ModalVideoDivaListener(engine.configuration.divaListener) { close(engine,activity) }
            ), mDivaDaiListener)

            // HDR is kept only when both the host configuration and its UI service allow it; the
            // listener passed in the copy gets a callback that runs close, so the child can
            // dismiss itself.
            val t = fm.beginTransaction()
                    .add(R.id.modal_diva_container_for_videolist, df)
                    .addToBackStack(null)

            // Commits even after the activity state is saved, at the risk of the change being lost
            // then.
            t.commitAllowingStateLoss()

            // When the new fragment has no engine yet, none of the steps below run, so orientation
            // stays unlocked and a later close returns early.
            df.engine?.let { engine ->
                modalEngine = Weak(engine)
                engine.uiService.playerSize = PlayerSizes.MODALVIDEO
                OrientationLocker.lock(activity,ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                modalVideoMode = true
            }
        }
    }

    fun close(engine: DivaEngine, activity: Activity) {
        if (!modalVideoMode) return
        try {
            engine.activityService.divaFragment?.childFragmentManager?.let { fm ->
                fm.popBackStack()
            }
            engine.activityService.divaFragment?.view?.requestFocus()
        }
        // failures while removing the modal fragment are ignored
        catch (e : Exception){}
        // Runs even when popping the fragment threw, so the orientation lock is always released
        // once modal mode was set.
        OrientationLocker.restore(activity)
        modalEngine = Weak(null)
        modalVideoMode = false
    }

    override fun dispose() {
        super.dispose()
    }
}
