/*
 * ActivityProvider relays the lifecycle, back-press, player-view and configuration events of a
 * DivaFragment into its own Event objects, so other services can observe the fragment through the
 * ActivityService interface. Most relays are posted to the main handler, but resume, pause, stop,
 * destroy, destroy-view and back press fire immediately inside the fragment's callback. A
 * configuration change also recomputes currentOrientation, which emits onOrientationChanged only
 * when the value differs. Every subscription, plus a final cleanup object, is collected in
 * disposables. The remaining members forward directly to the fragment.
 */
package com.renrovo.divaandroidlib.services.providers

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.trigger
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.ui.DivaFragment
import com.renrovo.divaandroidlib.ui.PlayerWrapperFrameLayout
import com.renrovo.divaandroidlib.utils.DivaHandlers
import kotlin.properties.Delegates

class ActivityProvider(val context: Context, override val divaFragment: DivaFragment) : ActivityService {

    override val onAttach = Event<Unit>()
    override val onCreate = Event<Unit>()
    override val onCreateView = Event<Unit>()
    override val onViewCreated = Event<View>()
    override val onActivityCreated = Event<Unit>()
    override val onStart = Event<Boolean>()
    override val onPause = Event<Boolean>()
    override val onResume = Event<Boolean>()
    override val onStop = Event<Boolean>()
    override val onDestroy = Event<Unit>()
    override val onDestroyView = Event<Unit>()
    override val onDetach = Event<Unit>()
    override val onBackPressed = Event<Unit>()
    override val onConfigurationChanged = Event<Configuration>()
    override val onOrientationChanged = Event<ActivityService.DisplayOrientation>()

    /**
     * Starts as PORTRAIT, and assigning the current value again emits nothing, so PORTRAIT then
     * LANDSCAPE then LANDSCAPE triggers onOrientationChanged once.
     */
    override var currentOrientation: ActivityService.DisplayOrientation by Delegates.observable(ActivityService.DisplayOrientation.PORTRAIT) { property, oldValue, newValue ->
        if (oldValue != newValue)
            onOrientationChanged.trigger(newValue)
    }

    /**
     * Holds each subscription made in init plus the cleanup object appended last, so disposing
     * every entry releases the fragment listeners and then tears down the events.
     */
    override var disposables = listOf<Disposable>()
    override val onPlayerViewChanged = Event<ViewGroup?>()

    /**
     * Assigning null still stores it but emits nothing, so only non-null views reach
     * onPlayerViewChanged listeners.
     */
    override var playerView by Delegates.observable(null as ViewGroup?) { property, oldValue, newValue ->
        if (newValue != null)
            onPlayerViewChanged.trigger(newValue)
    }

    val handlers = DivaHandlers()

    init {
        // Posted relays run on a later pass of the main loop, not inside the fragment callback. If
        // the fragment fires start and resume in the same pass, resume listeners can run before
        // start listeners, because resume is relayed directly.
        disposables += divaFragment.onAttached.subscribe(this) {handlers.main.post { onAttach.trigger() } }

        disposables += divaFragment.onCreate.subscribe(this) {handlers.main.post { onCreate.trigger() }  }

        disposables += divaFragment.onStart.subscribe(this) { wentOutOfBackground -> handlers.main.post { onStart.trigger(wentOutOfBackground) } }
        // Not posted, so resume listeners run synchronously inside the fragment's callback.
        disposables += divaFragment.onResume.subscribe(this) { wentOutOfBackground -> onResume.trigger(wentOutOfBackground) }

        disposables += divaFragment.onCreateView.subscribe(this) { handlers.main.post { onCreateView.trigger() } }
        disposables += divaFragment.onViewCreated.subscribe(this) { view -> handlers.main.post { onViewCreated.trigger(view) } }
        disposables += divaFragment.onActivityCreated.subscribe(this) { handlers.main.post { onActivityCreated.trigger() } }
        disposables += divaFragment.onPause.subscribe(this) {wentInBackground -> onPause.trigger(wentInBackground) }
        disposables += divaFragment.onStop.subscribe(this) {wentInBackground -> onStop.trigger(wentInBackground) }
        disposables += divaFragment.onDetach.subscribe(this) { handlers.main.post { onDetach.trigger() } }
        // Destroy and destroy-view are relayed immediately, whereas detach is posted, so detach
        // listeners can run after destroy listeners.
        disposables += divaFragment.onDestroy.subscribe(this) { onDestroy.trigger() }
        disposables += divaFragment.onDestroyView.subscribe(this) { onDestroyView.trigger() }
        // A back press coming from the fragment goes straight to onBackPressed, without the
        // handleBack check that triggerBackPressed performs.
        disposables += divaFragment.onBackPress.subscribe(this) {
            handleBackPressed()
        }
        // Null views are dropped here, before posting, so a null from the fragment never reaches
        // playerView.
        disposables += divaFragment.onPlayerViewChanged.subscribe(this) { playerView ->
            if (playerView != null) {
                handlers.main.post {
                    this.playerView = playerView
                }
            }
        }
        disposables += divaFragment.onConfigurationChanged.subscribe (this) { conf ->
            handlers.main.post {
                // Fires before the orientation is recomputed, so these listeners still read the
                // previous currentOrientation.
                onConfigurationChanged.trigger(conf)
                currentOrientation = computeOrientation(conf)
            }
        }

        // Disposes the fragment's own events as well, not only this provider's subscriptions to
        // them.
        disposables += object: Disposable {
            override fun dispose() {
                handlers.dispose()
                onAttach.dispose()
                onCreate.dispose()
                onCreateView.dispose()
                onViewCreated.dispose()
                onActivityCreated.dispose()
                onStart.dispose()
                onPause.dispose()
                onResume.dispose()
                onStop.dispose()
                onDestroyView.dispose()
                onDestroy.dispose()
                onDetach.dispose()
                onBackPressed.dispose()
                onPlayerViewChanged.dispose()
                onConfigurationChanged.dispose()
                onOrientationChanged.dispose()

                divaFragment.onAttached.dispose()
                divaFragment.onCreate.dispose()
                divaFragment.onCreateView.dispose()
                divaFragment.onViewCreated.dispose()
                divaFragment.onActivityCreated.dispose()
                divaFragment.onDestroy.dispose()
                divaFragment.onDetach.dispose()
                divaFragment.onBackPress.dispose()
                divaFragment.onPlayerViewChanged.dispose()
                divaFragment.onStart.dispose()
                divaFragment.onPause.dispose()
                divaFragment.onResume.dispose()
                divaFragment.onStop.dispose()
                divaFragment.onDestroyView.dispose()
                divaFragment.onConfigurationChanged.dispose()
            }
        }
    }

    override fun canShowControls(): Boolean {
        // Returns false when the fragment has no player wrapper.
        return playerWrapper?.canShowControls() ?: false
    }

    /**
     * A null configuration gives PORTRAIT. Any orientation value other than ORIENTATION_PORTRAIT,
     * including undefined, maps to LANDSCAPE.
     */
    fun computeOrientation(configuration: Configuration?) : ActivityService.DisplayOrientation = if (configuration == null)
        ActivityService.DisplayOrientation.PORTRAIT else
        when (configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> ActivityService.DisplayOrientation.PORTRAIT
            else -> ActivityService.DisplayOrientation.LANDSCAPE
        }

    override fun isForeground(): Boolean = divaFragment.isForeground

    override fun isVisible(): Boolean = divaFragment.isVisible()

    override val applicationContext: Context? get() {
        // Returns the constructor context as given, so it is never null here despite the nullable
        // type.
        return context
    }

    override val currentConfiguration: Configuration?
        get() {
            // Returns null while the fragment has no activity, for example before attach or after
            // detach.
            return divaFragment.activity?.resources?.configuration
        }

    override val activity: Activity? get() = divaFragment.activity

    override fun minimize() = divaFragment.minimize()

    override fun maximize() = divaFragment.maximize()

    /**
     * Falls back to MODE_SINGLE when the fragment reports no display mode.
     */
    override val currentVideoDisplayMode: ActivityService.VideoDisplayMode get() = divaFragment.getCurrentDisplayMode() ?: ActivityService.VideoDisplayMode.MODE_SINGLE

    override fun handleBackPressed() {
        onBackPressed.trigger()
    }

    override val playerWrapper: PlayerWrapperFrameLayout? get() = divaFragment.playerWrapper

    override fun triggerBackPressed() {
        // The fragment handles the back press first. Only when handleBack returns false do
        // onBackPressed listeners run.
        if (!divaFragment.handleBack())
            onBackPressed.trigger()
    }

    /**
     * Android's Fragment.childFragmentManager throws if the fragment is not attached, so call this
     * only while it is attached.
     */
    override fun getChildFragmentManager(): FragmentManager = divaFragment.childFragmentManager

}
