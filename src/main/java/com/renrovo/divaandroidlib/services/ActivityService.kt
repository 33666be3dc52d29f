/*
 * Declares what a service offers about the hosting fragment and activity: the DivaFragment and
 * player views, the current orientation, display mode and configuration, back-press and
 * maximize/minimize actions, and Event streams mirroring fragment lifecycle callbacks that other
 * code subscribes to.
 */
package com.renrovo.divaandroidlib.services

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.PlayerWrapperFrameLayout

interface ActivityService : DivaService {

    enum class DisplayOrientation {
        PORTRAIT,
        LANDSCAPE
    }

    enum class VideoDisplayMode {
        MODE_SINGLE,
        MODE_360,
        MODE_VR,
        CHROMECAST,
        MULTICAM,
        MULTICAM_360,
        MULTIVIDEO,
        MULTIVIDEO_ZOOMED,
        MODAL,
        MODAL_360,
        MODAL_VR,
        UNKNOWN;

        /**
         * True only for MODAL, MODAL_360 and MODAL_VR; every other mode, UNKNOWN included, yields
         * false.
         */
        val isModal: Boolean
            get() {
                // Identity comparison is enough here because each enum constant is a single
                // instance.
                return (this === VideoDisplayMode.MODAL) ||
                        (this === VideoDisplayMode.MODAL_360) ||
                        (this === VideoDisplayMode.MODAL_VR)
            }
    }

    val divaFragment: DivaFragment
    /**
     * Both views are nullable, so callers must check for absence before use.
     */
    val playerView: ViewGroup?
    val playerWrapper: PlayerWrapperFrameLayout?
    fun getChildFragmentManager(): FragmentManager
    fun isForeground(): Boolean
    fun isVisible(): Boolean

    val currentOrientation: DisplayOrientation
    val currentVideoDisplayMode: VideoDisplayMode
    /**
     * May be null, unlike currentOrientation and currentVideoDisplayMode.
     */
    val currentConfiguration: Configuration?

    fun handleBackPressed()
    fun triggerBackPressed()
    fun maximize()
    fun minimize()
    fun canShowControls(): Boolean

    val activity: Activity?
    val applicationContext: Context?

    val onBackPressed: Event<Unit>

    /**
     * Carries the new player view, or null when there is none.
     */
    val onPlayerViewChanged: Event<ViewGroup?>
    val onOrientationChanged: Event<DisplayOrientation>
    val onConfigurationChanged: Event<Configuration>

    val onAttach: Event<Unit>
    val onDetach: Event<Unit>

    val onCreate: Event<Unit>
    val onActivityCreated: Event<Unit>
    val onStart: Event<Boolean>
    val onResume: Event<Boolean>
    val onCreateView: Event<Unit>

    val onViewCreated: Event<View>
    val onDestroyView: Event<Unit>

    val onPause: Event<Boolean>
    val onStop: Event<Boolean>
    val onDestroy: Event<Unit>
}
