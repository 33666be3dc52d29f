/*
 * Moves the player view into a full-screen dialog and back, forcing the activity orientation and
 * immersive system-UI flags while it is shown, and restoring the orientation captured at
 * construction when it leaves. The dialog's showing state drives getMode and the toggles. A
 * BehaviorSubject starting at Off publishes each transition to observers. If the handler is
 * destroyed while in full screen, it saves the last requested orientation through the state saver,
 * and the next handler built with that saver re-enters full screen from its init block.
 */
package com.veltavo.playerview

import android.content.pm.ActivityInfo
import android.view.View
import com.veltavo.common.activity
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.videoplayer.common.core.FullscreenMode
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import timber.log.Timber

class FullScreenHandler(
    private val view: DiscoveryMediaPlayerView,
    private val stateSaver: FullScreenHandlerStateSaver,
    override val koinInstance: Koin = Di.koin()
) : PlayerDiComponent {
    private val rootScope: Koin = getKoin()
    private val fullScreenPlayerDialog: FullScreenPlayerDialog by lazy {
        rootScope.get<FullScreenPlayerDialog> { parametersOf(view.context) }
    }
    private var lastOrientation: Int? = null
    /**
     * Captured once at construction, so every exit restores this orientation rather than the one
     * active just before entering.
     */
    private val initialOrientation: Int = getCurrentOrientation()
    /**
     * Declared before init so it already exists when a restored full-screen entry emits On during
     * construction.
     */
    private val fullscreenModeSubject: BehaviorSubject<FullscreenMode> =
        BehaviorSubject.createDefault(FullscreenMode.Off)

    init {
        // A back press in the dialog resets the UI and emits Off here, and then the dialog's own
        // back handling dismisses it.
        fullScreenPlayerDialog.backPressedCallback = { restoreUI() }

        if (stateSaver.shouldRestoreFullScreenOrientation()) {
            val orientation = stateSaver.restoreLastFullScreenOrientation()
            enterFullScreen(orientation)
        }
    }

    private fun enterFullScreen(orientation: Int) {
        // Makes repeated entries no-ops, so On is emitted only once per entry.
        if (fullScreenPlayerDialog.isShowing) {
            return
        }
        setOrientation(orientation)
        hideSystemUI()
        fullScreenPlayerDialog.show(view)
        fullscreenModeSubject.onNext(FullscreenMode.On)
    }

    private fun exitFullScreen() {
        if (!fullScreenPlayerDialog.isShowing) {
            return
        }
        restoreUI()
        fullScreenPlayerDialog.dismiss()
    }

    private fun getCurrentOrientation(): Int {
        return view.context.activity()?.requestedOrientation
            ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun hideSystemUI() {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    private fun restoreUI() {
        showSystemUI()
        setOrientation(initialOrientation)
        fullscreenModeSubject.onNext(FullscreenMode.Off)
    }

    private fun setOrientation(orientation: Int) {
        view.context.activity()?.let {
            // Keep track of the last requested orientation so it can be saved on destroy
            lastOrientation = orientation
            it.requestedOrientation = orientation
        } ?: Timber.w("View context is not activity. Could not set orientation")
    }

    private fun showSystemUI() {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    val mode: FullscreenMode
        get() {
        return when {
            fullScreenPlayerDialog.isShowing -> FullscreenMode.On
            else -> FullscreenMode.Off
        }
    }

    fun observeFullscreenMode(): Observable<FullscreenMode> = fullscreenModeSubject

    fun onDestroy() {
        if (fullScreenPlayerDialog.isShowing) {
            // Saves only when an orientation was actually applied; if the context was never an
            // activity, lastOrientation stays null and nothing is persisted.
            lastOrientation?.let(stateSaver::saveWasDestroyedInFullscreen)
        }
        exitFullScreen()
    }

    fun setMode(
        fullscreenMode: FullscreenMode,
        orientation: Int = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    ) {
        when (fullscreenMode) {
            is FullscreenMode.On -> enterFullScreen(orientation)
            is FullscreenMode.Off -> exitFullScreen()
        }
    }

    fun toggleFullscreen(orientation: Int) {
        if (fullScreenPlayerDialog.isShowing) {
            exitFullScreen()
        } else {
            enterFullScreen(orientation)
        }
    }
}
