/*
 * Relays events from three sources into LiveData fields that the player overlays observe: a DAI UI
 * listener object, a native ultimate-overlay callback, and a PlayerManager listener for program
 * time. The init block registers all three, and onCleared removes the PlayerManager listener and
 * the overlay callback, then destroys the overlay state manager. Callbacks publish with postValue,
 * so they may arrive on any thread. restartWithNewChannel checks the current looper to choose
 * between setting and posting its resets.
 */
package app.dai

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak
import com.bt.tv.commonplayer.dai.DaiUiListener
import com.bt.tv.commonplayer.dai.TrackingEvent
import app.content.DiscoveryFeedItem
import app.content.PlaybackRequestBuilder
import app.playable.PlaybackAsset
import app.playable.PlaybackAsset.DaiStatus
import app.playback.PlayerType
import app.repository.AppRepository
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tv.commonplayer.PlayerManager.PlayerManagerListener
import com.bt.tve.otg.player.PlayerOverlayNativeCallbacks
import com.bt.tve.otg.player.PlayerOverlayNativeCallbacks.UltimateOverlayListener
import com.bt.tve.otg.player.views.PlayerOverlayManager
import kotlinx.coroutines.launch

/**
 * Relays native overlay callbacks, DAI events and player manager updates to LiveData for the player overlays.
 */
 open class PlayerOverlayViewModel : ViewModel() {
    open val tag: String = PlayerOverlayViewModel::class.java.simpleName

    /**
     * Assigned by registerDaiUiListener during init, so it is set before any caller can read it
     * after construction.
     */
    lateinit var daiUiListener: DaiUiListener
        private set
    /**
     * Kept so that unregisterOverlayCallbacks can remove the same instance that was added.
     */
    private lateinit var overlayCallback: UltimateOverlayListener

    /**
     * Holds the advert object on advert start and the String payload on advert end, which is why
     * the type is Any?.
     */
    val advertEvents: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Holds the break object on break start and null on break end, so observers can treat null as
     * "no break in progress".
     */
    val advertBreakEvents: MutableLiveData<Any?> = MutableLiveData()
    val learnMoreUrl: MutableLiveData<String?> = MutableLiveData()
    val daiStatus: MutableLiveData<DaiStatus?> = MutableLiveData()
    val learnMoreLinks: MutableLiveData<List<String>?> = MutableLiveData()
    val advertTracking: MutableLiveData<TrackingEvent?> = MutableLiveData()
    val ultimatePrompt = MutableLiveData<DiscoveryFeedItem?>()
    val status = MutableLiveData<String?>()
    /**
     * This is registered with PlayerManager only in init, which runs after playbackPosition below
     * is initialized. The callback therefore never touches an uninitialized field.
     */
    private val playerManagerListener = object: PlayerManagerListener() {
        override fun onProgramTimeChanged(timeMillis: Long) {
            playbackPosition.postValue(timeMillis)
            onPlaybackPositionChanged(timeMillis)
        }
    }

    val playbackPosition: MutableLiveData<Long?> = MutableLiveData()
    /**
     * Created on first access rather than during construction.
     */
    val playerEvents: MutableLiveData<PlaybackRequestBuilder?> by lazy { return@lazy MutableLiveData<PlaybackRequestBuilder?>() }
    val authEvents: MutableLiveData<PlaybackAsset?> by lazy { return@lazy MutableLiveData<PlaybackAsset?>() }

    val switchState = MutableLiveData<PlayerType>()

    var selectedIndex = -1

    init {
        registerOverlayCallbacks()
        registerDaiUiListener()
        PlayerManager.addListener(playerManagerListener)
    }

    /**
     * Called on the PlayerManager callback's thread, right after the position has been posted to
     * playbackPosition.
     */
    open fun onPlaybackPositionChanged(progressMillis: Long) {} // available for override

    private fun registerDaiUiListener() {
        daiUiListener = object : DaiUiListener {
            // Null data is only logged. daiStatus keeps its previous value.
            override fun onShowDaiActive(data: DaiStatus?) {
                data?.let {
                    Log.d(tag, "show dai active from shim")
                    daiStatus.postValue(it)
                } ?: run {
                    Log.d(tag, "show dai active from shim with null data")
                }
            }

            override fun onAdvertBreakStart(data: BTVelnoDexAdvertBreak?) {
                Log.d(tag, "dai advert break start")
                advertBreakEvents.postValue(data)
            }

            // A null url leaves learnMoreUrl unchanged. links is posted even when null, which
            // clears any earlier links.
            override fun onShowLearnMore(url: String?, links: List<String>?) {
                url?.let {
                    Log.d(tag, "show learn more")
                    learnMoreUrl.postValue(it)
                }

                learnMoreLinks.postValue(links)
            }

            override fun onAdvertStart(data: BTVelnoDexAdvert?) {
                Log.d(tag, "dai advert start")
                advertEvents.postValue(data)
            }

            override fun onHideLearnMore() {
                Log.d(tag, "hide learn more")
                learnMoreUrl.postValue(null)
            }

            // This posts to the same daiStatus field as the show callback, so the DaiStatus value
            // itself tells observers which state applies.
            override fun onHideDaiActive(data: DaiStatus?) {
                data?.let {
                    Log.d(tag, "hide dai active from shim")
                    daiStatus.postValue(it)
                } ?: run {
                    Log.d(tag, "hide dai active from shim with null data")
                }
            }

            override fun onAdvertEnd(data: String?) {
                Log.d(tag, "dai advert end")
                advertEvents.postValue(data)
            }

            override fun onAdvertTracking(advertTracking: TrackingEvent) {
                Log.d(tag, "dai tracking URL called")
                // The qualified this is needed because the parameter has the same name as the
                // property.
                this@PlayerOverlayViewModel.advertTracking.postValue(advertTracking)

            }

            override fun onAdvertBreakEnd() {
                Log.d(tag, "dai advert break end")
                advertBreakEvents.postValue(null)
            }
        }

        Log.d(tag, "VelnodexDaiUiListener registered")
    }

    /**
     * Each call adds a new listener and overwrites overlayCallback. After that,
     * unregisterOverlayCallbacks can remove only the most recent one.
     */
    fun registerOverlayCallbacks() {
        overlayCallback = UltimateOverlayListener {
            it?.let {
                Log.d(tag, "ultimate prompt from shim")
                ultimatePrompt.postValue(it)
            } ?: run {
                Log.d(tag, "ultimate prompt from shim will null data")
            }

        }

        PlayerOverlayNativeCallbacks.addUltimateOverlayListener(overlayCallback)

        Log.d(tag, "PlayerOverlayNativeCallbacks registered")
    }

    fun unregisterOverlayCallbacks() {
        PlayerOverlayNativeCallbacks.removeUltimateOverlayListener(overlayCallback)
    }

    /** Resets the cached advert, learn more, DAI status and switch state values.
     * Values are set directly on the main thread and posted otherwise.
     */
    fun restartWithNewChannel() {
        Log.d(tag, "restartWithNewChannel - resetting cached values")
        // setValue may only be called on the main thread. On the main thread, the values are set
        // directly so observers see the cleared state before this method returns. Elsewhere, they
        // are posted and applied later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // we are on a background thread
            advertEvents.postValue(null)
            advertBreakEvents.postValue(null)
            learnMoreLinks.postValue(null)
            learnMoreUrl.postValue(null)
            // DAI status resets to the not-applicable constant rather than null, while the other
            // advert fields reset to null.
            daiStatus.postValue(DaiStatus.DAI_STATUS_NOT_APPLICABLE_FOR_CONTENT)
            switchState.postValue(PlayerType.SWITCHING_TO_LIVE)
        } else {
            // we are on the main thread
            advertEvents.value = null
            advertBreakEvents.value = null
            learnMoreLinks.value = null
            learnMoreUrl.value = null
            daiStatus.value = DaiStatus.DAI_STATUS_NOT_APPLICABLE_FOR_CONTENT
            switchState.value = PlayerType.SWITCHING_TO_LIVE

        }

    }

    /**
     * Publishes an auth event
     */
    fun publishAuth(auth: PlaybackAsset) {
        authEvents.postValue(auth)
    }


    fun postStatus(status: String) {
        this.status.postValue(status)
    }

    /**
     * A null event is dropped, so observers keep the last non-null request.
     */
    fun postPlayerEvent(event : PlaybackRequestBuilder?){
        event?.let {
            playerEvents.postValue(it)
        }
    }

    /**
     * Clears all callbacks and resources held by this ViewModel
     */
    override fun onCleared() {
        Log.d(tag, "onCleared")
        PlayerManager.removeListener(playerManagerListener)
        unregisterOverlayCallbacks()
        // A safe call is used because the field is nulled right after destroy.
        overlayStateManager?.apply {
            Log.d(tag, "destroying PlayerOverlayStateManager")
            destroy()
        }
        overlayStateManager = null

        super.onCleared()
    }

    fun daiLearnMoreClicked(userAgent: String) {
        // Reads the current value, which may not yet include a pending postValue. When there are
        // no links, nothing is sent. The coroutine is cancelled if the ViewModel is cleared.
        learnMoreLinks.value?.let { list ->
            viewModelScope.launch {
                AppRepository.sendDaiTracking(list, userAgent)
            }
        }


    }

    fun showDebugDaiLearnMore() {
        Log.d(tag, "onShowDebugDaiLearnMore")
        // Sets the value directly, so this must be called on the main thread.
        learnMoreUrl.value = "http://www.google.com"
    }


    fun hideDebugDaiLearnMore() {
        Log.d(tag, "onHideDebugDaiLearnMore")
        learnMoreUrl.value = null
    }

    fun switchToChromecast(){
        Log.d(tag, "onSwitchToChromecastSelected")
        // Unlike restartWithNewChannel, this always posts, so the switch state reaches observers
        // asynchronously even from the main thread.
        switchState.postValue(PlayerType.SWITCHING_TO_CHROMECAST)

    }
    fun switchToUltimateProPlayer(){
        Log.d(tag, "onSwitchToUltimateProPlayerSelected")
        switchState.postValue(PlayerType.SWITCHING_TO_PRO_PLAYER)
    }

    /**
     * Declared after the init block, so it is created after all the listeners have been
     * registered. It becomes null only after onCleared destroys it.
     */
    var overlayStateManager: PlayerOverlayManager? = PlayerOverlayManager()
        private set
}
