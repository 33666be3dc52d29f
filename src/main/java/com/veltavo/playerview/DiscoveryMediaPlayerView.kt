/*
 * Hosts a PlayerView and links it to a DiscoveryPlayer and a controls overlay, both taken from the
 * shared "playerSession" Koin scope. The player registers this view during construction. Callers
 * must then call initialise, which subscribes to player events for wake lock, sizing, fullscreen,
 * audio language and destroy, and attaches the player to the host lifecycle. The player's destroy
 * event ends the session: it clears the subscriptions, releases cast and player, and sets
 * isDestroyed, which stops refreshLayout from building a new overlay.
 */
package com.veltavo.playerview

import android.content.Context
import android.content.res.Configuration
import android.os.Parcelable
import android.util.AttributeSet
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.veltavo.common.activity
import com.veltavo.common.activity
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.di.playerScopeName
import com.veltavo.player.cast.data.CastConnectionMetadata
import com.veltavo.playerview.controls.PlayerControlsOverlayManager
import com.veltavo.videoplayer.DiscoveryPlayer
import com.veltavo.videoplayer.common.core.VideoSize
import com.google.android.exoplayer2.ui.PlayerView
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class DiscoveryMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: DiscoveryPlayerAttributes = DiscoveryPlayerAttributes(context, attrs),
    override val koinInstance: Koin = Di.initialize(context)
) : PlayerView(context, attrs, defStyleAttr), PlayerDiComponent {

    /**
     * Only initialise assigns this, so reading it before that call throws.
     */
    private lateinit var lifecycleOwner: LifecycleOwner

    /**
     * Stays true once set by onDestroyed.
     */
    private var isDestroyed: Boolean = false

    // The scope is resolved eagerly, the player itself lazily on first access
    internal val discoveryPlayer: DiscoveryPlayer by getKoin().getOrCreateScope("playerSession", playerScopeName)
        .let { scope -> lazy { scope.get<DiscoveryPlayer>() } }

    /**
     * Initialisers run in declaration order, so this first access creates the player before
     * disposables, the size helper and the overlay exist.
     */
    init {
        discoveryPlayer.discoveryPlayerView = this
    }

    private val disposables = CompositeDisposable()
    private val playerViewSizeHelper = PlayerViewSizeHelper(this)

    /**
     * Resolved with this view as its parameter, and swapped out by refreshLayout.
     */
    private var controlsOverlayManager: PlayerControlsOverlayManager =
        getKoin().getOrCreateScope("playerSession", playerScopeName).get { parametersOf(this) }

    /**
     * This method must be invoked to pass [LifecycleOwner] instance whose lifecycle DiscoveryMediaPlayerView
     * instance will observe. This is required to observe lifecycle of Activity/Fragments
     * holding the player.
     *
     * @param lifecycleOwner [LifecycleOwner] instance to which observer will be attached
     */
    internal fun initialise(
        lifecycleOwner: LifecycleOwner,
        castConnectionMetadata: CastConnectionMetadata? = null,
        defaultAudioLanguages: List<String> = emptyList()
    ) {
        this.lifecycleOwner = lifecycleOwner

        discoveryPlayer.apply {
            // All subscriptions go into one CompositeDisposable so that onDestroyed can drop them
            // together.
            disposables.addAll(
                hasReleased.listen().subscribe { releaseWakeLock() },
                performDestroy.listen().subscribe { onDestroyed() },
                videoSizeChangedObservable.subscribe { videoSize ->
                    playerViewSizeHelper.onVideoSizeChanged(videoSize)
                    // The view publishes its last measured dimensions, not the video's own size.
                    playerViewSizePublisher.publish(
                        VideoSize(
                            measuredWidth,
                            measuredHeight
                        )
                    )
                },
                playingEvent.subscribe { setWakeLock() },
                pausingEvent.subscribe { releaseWakeLock() },
                fullscreenModeObservable.subscribe { onFullScreenModeChanged() },
                audioLanguageChangedSubject.subscribe { audioLanguage -> setCastAudioLanguage(audioLanguage) }
            )

            attachToLifecycle(lifecycleOwner.lifecycle)
            // The same language list is stored on the player before cast setup and then applied to
            // cast after it.
            setDefaultAudioLanguages(defaultAudioLanguages)
            initializeCast(castConnectionMetadata)
            initCastAudioLanguage(defaultAudioLanguages)
        }
    }

    fun isCasting() = discoveryPlayer.isCasting()

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Runs DI initialisation again with the current context, then rebuilds the overlay for the
        // new configuration.
        Di.initialize(context)

        refreshLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper can replace the incoming specs, and the superclass measures with whatever it
        // returns.
        val measureOn = playerViewSizeHelper.calculateMeasureSpec(
            widthMeasureSpec,
            heightMeasureSpec
        )

        super.onMeasure(measureOn.width, measureOn.height)
    }

    /**
     * The player sees the saved state first, and the superclass restores whatever the player
     * returns.
     */
    override fun onRestoreInstanceState(state: Parcelable?) =
        super.onRestoreInstanceState(state.let(discoveryPlayer::restoreInstanceState))

    /**
     * The reverse of restore: the superclass state passes through the player, and the player's
     * result is what gets saved.
     */
    override fun onSaveInstanceState(): Parcelable? =
        ((super.onSaveInstanceState()).let(
            discoveryPlayer::saveInstanceState
        ))

    fun pauseCast() =
        discoveryPlayer.let {
            // Does nothing when not casting.
            if (it.isCasting()) {
                it.pauseCast()
            }
        }

    private fun bringCastDialogsToFront() {
        context.activity().let {
            // Cast dialogs need a FragmentActivity, and other hosts are skipped without notice.
            if (it is FragmentActivity) {
                discoveryPlayer.bringCastDialogsToFront(it)
            }
        }
    }

    /**
     * Whenever player is destroyed, clear any disposables, pause the player and release cast and player
     */
    private fun onDestroyed() {
        // Set first so that any later refreshLayout call returns early.
        isDestroyed = true

        // clear, unlike dispose, leaves the container reusable, so a later initialise could add
        // new subscriptions.
        disposables.clear()

        discoveryPlayer.pause()

        controlsOverlayManager.clear()
        discoveryPlayer.releaseCast()
        discoveryPlayer.release()
    }

    /**
     * Respond to player state changes for fullscreen mode.
     */
    private fun onFullScreenModeChanged() {
        bringCastDialogsToFront()
    }

    /**
     * Releases wake lock flags from parent screens (or fragments) to allow content to dim.
     */
    private fun releaseWakeLock() =
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    /**
     * Sets keep-screen-on on the host activity's window while playback runs, and does nothing when
     * there is no activity.
     */
    private fun setWakeLock() =
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    fun startTransition() = discoveryPlayer.startTransition()

    fun stopTransition() = discoveryPlayer.stopTransition()

    /**
     * Recreates the playback controls overlay.
     */
    fun refreshLayout() {
        // Stops a destroyed view from resolving a new overlay from the scope.
        if (isDestroyed) {
            return
        }

        // The old overlay is cleared before its replacement is resolved.
        controlsOverlayManager.clear()

        controlsOverlayManager = getKoin().getOrCreateScope(
            "playerSession",
            playerScopeName
        ).get { parametersOf(this) }
    }
}
