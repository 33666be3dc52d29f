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

/**
 * Contract between the player and its host fragment or activity, exposing views, state and
 * lifecycle events.
 */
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
         * True only for MODAL, MODAL_360 and MODAL_VR; every other mode, UNKNOWN included, is not
         * modal.
         */
        val isModal: Boolean
            get() {
                return (this === VideoDisplayMode.MODAL) ||
                        (this === VideoDisplayMode.MODAL_360) ||
                        (this === VideoDisplayMode.MODAL_VR)
            }
    }

    fun getDivaFragment(): DivaFragment
    fun getPlayerView(): ViewGroup
    /**
     * Nullable, so callers must handle the case where no wrapper exists.
     */
    fun getPlayerWrapper(): PlayerWrapperFrameLayout?
    fun getChildFragmentManager(): FragmentManager
    fun isForeground(): Boolean
    fun isVisible(): Boolean

    fun getCurrentOrientation(): DisplayOrientation
    fun getCurrentVideoDisplayMode(): VideoDisplayMode
    fun getCurrentConfiguration(): Configuration

    fun handleBackPressed()
    fun triggerBackPressed()
    fun maximize()
    fun minimize()
    fun canShowControls(): Boolean

    fun getActivity(): Activity
    fun getApplicationContext(): Context

    fun getOnBackPressed(): Event<Unit>

    /**
     * The payload may be null, so subscribers must not assume a player view is present.
     */
    fun getOnPlayerViewChanged(): Event<ViewGroup?>
    fun getOnOrientationChanged(): Event<DisplayOrientation>
    fun getOnConfigurationChanged(): Event<Configuration>

    fun getOnAttach(): Event<Unit>
    fun getOnDetach(): Event<Unit>

    /**
     * Lifecycle events are exposed separately so services can react to each step without holding
     * the fragment.
     */
    fun getOnCreate(): Event<Unit>
    fun getOnActivityCreated(): Event<Unit>
    fun getOnStart(): Event<Boolean>
    fun getOnResume(): Event<Boolean>
    fun getOnCreateView(): Event<Unit>

    fun getOnViewCreated(): Event<View>
    fun getOnDestroyView(): Event<Unit>

    fun getOnPause(): Event<Boolean>
    fun getOnStop(): Event<Boolean>
    fun getOnDestroy(): Event<Unit>
}
