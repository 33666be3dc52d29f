/*
 * Connects the FreeWheel ad SDK to the player's AdPlugin contract. On construction it gets an ad
 * manager from a Koin scope, creates an ad context bound to the host activity and ad view, and
 * registers a request-complete listener. When media with a non-empty section id loads, it submits
 * an ad request. On success it caches the preroll slots, attaches the SDK event listeners and
 * tells the player that ads are loaded. playPreRolls then plays slots one at a time, and each
 * slot-ended event pulls the next slot. State in currentSlotData, adPlayerState and the time
 * emitter is written by SDK listeners and read by the playback controls.
 */
package com.veltavo.freewheel.plugin

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.veltavo.common.activity
import com.veltavo.common.isNotNull
import com.veltavo.freewheel.R
import com.veltavo.freewheel.di.Di
import com.veltavo.freewheel.di.FreewheelDiComponent
import com.veltavo.freewheel.di.adScopeName
import com.veltavo.freewheel.model.AdPlayerState
import com.veltavo.freewheel.model.CurrentSlot
import com.veltavo.freewheel.model.FreeWheelConfig
import com.veltavo.freewheel.model.mapper.AdInfoMapper
import com.veltavo.freewheel.plugin.manager.FreeWheelPluginConfig
import com.veltavo.freewheel.utils.FreeWheelUtils
import com.veltavo.freewheel.utils.audioIsOn
import com.veltavo.freewheel.utils.mute
import com.veltavo.freewheel.utils.unmute
import com.veltavo.videoplayer.common.contentmodel.MediaItem
import com.veltavo.videoplayer.common.core.MediaMetaData
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.LifeCycleEvent
import com.veltavo.videoplayer.common.plugin.PluginEvent
import com.veltavo.videoplayer.common.plugin.ads.AdEventType
import com.veltavo.videoplayer.common.plugin.ads.AdInfo
import com.veltavo.videoplayer.common.plugin.ads.AdPlugin
import com.veltavo.videoplayer.common.plugin.ads.AdPluginCallbacks
import com.veltavo.videoplayer.common.plugin.ads.AdPluginView
import com.veltavo.videoplayer.common.plugin.ads.RollType
import com.veltavo.videoplayer.common.plugin.cast.CastState
import io.reactivex.Observable
import org.koin.core.Koin
import timber.log.Timber
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.ad.request.config.AdRequestConfiguration
import tv.freewheel.ad.request.config.KeyValueConfiguration
import tv.freewheel.ad.request.config.SiteSectionConfiguration
import tv.freewheel.ad.request.config.VideoAssetConfiguration
import tv.freewheel.ad.request.config.utils.Size

/**
 * Instances are built only through instance(). The init block runs initAdManager at once, so
 * adPluginView must already expose its layout and callbacks.
 */
class FreeWheelAdPlugin private constructor(
        private val context: Context,
        private val pluginConfig: FreeWheelPluginConfig,
        adPluginView: AdPluginView,
        override val koinInstance: Koin
) : AdPlugin<FreeWheelPluginConfig>, FreewheelDiComponent {

    /**
     * This and playerDimensScope use the same scope id and scope name. The IAdManager is resolved
     * lazily, on its first use inside initAdManager during init.
     */
    private val fwAdManagerScope = getKoin().getOrCreateScope("adScope", adScopeName)
    private val fwAdManager: IAdManager by lazy { fwAdManagerScope.get<IAdManager>() }

    private val playerDimensScope = getKoin().getOrCreateScope("adScope", adScopeName)
    /**
     * The player size given to AdRequestConfiguration. It is first resolved when submitAdRequest
     * runs.
     */
    private val playerDimens: Size by lazy { playerDimensScope.get<Size>() }

    /**
     * fwContext and fwConstants are assigned in initialiseRequest, before any listener is
     * registered. Reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var fwContext: IAdContext
    private lateinit var fwConstants: IConstants
    /**
     * The whole list is replaced on each successful request. playNextRollFromRolls removes slots
     * from the front, so the list shrinks as prerolls play.
     */
    private var fwPreRollSlots: MutableList<ISlot> = mutableListOf()
    private var eventHandlersSet = false

    /**
     * Holds the playing slot and its AdInfo. The slot is set by slot-started and cleared by
     * slot-ended or by an empty roll list. The same instance is given to timeEmitter, so both read
     * the same slot data.
     */
    private var currentSlotData = CurrentSlot()
    /**
     * Moves through BufferStart, BufferEnd, Playing, Paused and Completed as SDK events arrive.
     * Only Playing makes isPlaying() return true.
     */
    private var adPlayerState: AdPlayerState = AdPlayerState.Loading
    private val timeEmitter = FreeWheelTimeEmitter(currentSlotData)

    private lateinit var coreAdCallbacks: AdPluginCallbacks
    private var holderActivity: Activity? = null
    private var adViewLayout: FrameLayout? = null
    private lateinit var config: FreeWheelConfig
    /**
     * Set on every onMediaLoaded. playAd sends onAdPlay only while this is non-null, and passes
     * its canSkipAds flag.
     */
    var localMediaItem: MediaItem? = null

    companion object {
        /**
         * Passed as the timeout argument of submitRequestWithConfiguration.
         */
        private const val TIMEOUT = 5.0
        /**
         * Index of the next slot to play: slots are taken from the front of the list.
         */
        private const val FIRST_ITEM = 0

        /**
         * When no koinInstance is passed, the default calls Di.init(context). onDestroy later
         * calls Di.release().
         */
        fun instance(
                context: Context,
                pluginConfig: FreeWheelPluginConfig,
                adPluginView: AdPluginView,
                koinInstance: Koin = Di.init(context)
        ) = FreeWheelAdPlugin(context, pluginConfig, adPluginView, koinInstance)
    }

    /**
     * Only player-state and lifecycle events are requested. onPlayerEvent is empty, so lifecycle
     * events are the only ones that act.
     */
    override val observableEvents: List<PluginEvent>
        get() = listOf(PluginEvent.PLAYER_STATE, PluginEvent.LIFECYCLE)

    /**
     * The order matters. Callbacks, activity and layout must be captured, and config built, before
     * initAdManager, because it sets the network from config and binds the new context to
     * holderActivity and adViewLayout. This config is built without media; onMediaLoaded rebuilds
     * it.
     */
    init {
        Timber.d("initialise()")
        coreAdCallbacks = adPluginView.adImpl
        holderActivity = adPluginView.adViewLayout?.activity
        adViewLayout = adPluginView.adViewLayout
        config = pluginConfig.configMapper.build()
        initAdManager()
    }

    /////////////////////////////////////////////////////////////////////////////////
    // -- AdPlugin Interface

    override fun handleAdSkipped() {
        // The ad is skipped in the SDK first. The player hears of the skip only when
        // FreeWheelUtils.isLastSlotAd says the skipped ad was the last in its slot.
        currentSlotData.slot?.skipCurrentAd()
        if (FreeWheelUtils.isLastSlotAd(currentSlotData.info, currentSlotData.slot)) {
            coreAdCallbacks.onAdSkipped()
        }
    }

    /**
     * True from a slot-started event until slot-ended, or an empty roll list, clears the slot.
     */
    override fun hasCurrentSlot() = currentSlotData.slot.isNotNull()

    override fun isPlaying() = adPlayerState is AdPlayerState.Playing

    /**
     * Each observable maps a single field from a shared emitter stream: the ad stream for the
     * instance values and the slot stream for the slot values.
     */
    override fun observeAdInstanceDurationMs(): Observable<Long> = timeEmitter.adPositionObservable().map { it.durationMs }

    override fun observeAdInstancePositionMs(): Observable<Long> = timeEmitter.adPositionObservable().map { it.positionMs }

    override fun observeSlotDurationMs(): Observable<Long> = timeEmitter.slotPositionObservable().map { it.durationMs }

    override fun observeSlotPositionMs(): Observable<Long> = timeEmitter.slotPositionObservable().map { it.positionMs }

    override fun onAdEvent(event: AdEventType) {
        // NOTE: stub
    }

    override fun onCastStateChanged(castState: CastState) {
        // NOTE: stub
    }

    /**
     * Copies each host lifecycle step onto the FreeWheel context. On ON_DESTROY, DESTROYED is set
     * before the teardown in onDestroy runs.
     */
    override fun onLifeCycleEvent(event: LifeCycleEvent) {
        Timber.i("onLifeCycleEvent() w/ $event")
        when(event){
          LifeCycleEvent.ON_START ->     fwContext.setActivityState(IConstants.ActivityState.STARTED)
          LifeCycleEvent.ON_RESUME ->    fwContext.setActivityState(IConstants.ActivityState.RESUMED)
          LifeCycleEvent. ON_PAUSE ->    fwContext.setActivityState(IConstants.ActivityState.PAUSED)
          LifeCycleEvent. ON_STOP ->     fwContext.setActivityState(IConstants.ActivityState.STOPPED)
          LifeCycleEvent. ON_DESTROY ->  {
              fwContext.setActivityState(IConstants.ActivityState.DESTROYED)
              onDestroy()
          }
            else -> { /* NoOp */ }
        }
    }

    /**
     * A null or empty sectionId stores the item but sends no request. fwPreRollSlots then stays
     * empty, and playPreRolls reports onRollNotPlayed. With a section id, config is rebuilt from
     * the item first, so the request uses this media's values.
     */
    override fun onMediaLoaded(mediaItem: MediaItem, appMetadata: AppMetadata) {
        localMediaItem = mediaItem
        if(mediaItem.sectionId?.isNotEmpty() == true) {
            config = pluginConfig.configMapper.build(mediaItem)
            submitAdRequest()
        }
    }

    override fun onMediaReleased(mediaItem: MediaItem) {
        Timber.d(FreeWheelAdPlugin::class.java.simpleName, " onMediaReleased ")
    }

    override fun onPlayerEvent(videoPlayerState: VideoPlayerState) {
        // NOTE: stub
    }

    override fun onVideoMetaDataEvent(videoMetaData: MediaMetaData) {
        // NOTE: stub
    }

    /**
     * This and the other slot controls below do nothing when no slot is current.
     */
    override fun pauseCurrentSlot() {
        currentSlotData.slot?.pause()
    }

    // slot playback -------------------------------------------------------

    override fun playMidRoll() {
        // NOTE: stub
    }

    /**
     * Called by the player to start prerolls. The slot-ended handler calls it again while prerolls
     * remain, which plays them one after another.
     */
    override fun playPreRolls() {
        playNextRollFromRolls(fwPreRollSlots, RollType.Preroll)
    }

    override fun release() {
        // NOTE: stub
    }

    override fun resumeCurrentSlot() {
        currentSlotData.slot?.resume()
    }

    override fun stopCurrentAdRoll() {
        currentSlotData.slot?.stop()
    }

    /**
     * Returns the audio state after the toggle. For example, a muted context is unmuted and the
     * method returns audioIsOn(), which is now true.
     */
    override fun toggleVolume() = if (fwContext.audioIsOn()) {
        fwContext.mute()
        fwContext.audioIsOn()
    } else {
        fwContext.unmute()
        fwContext.audioIsOn()
    }


    /////////////////////////////////////////////////////////////////////////////////
    // -- Init

    private fun handleRequestComplete() {
        Timber.i("FW --> handleRequestComplete is called")
        // Slots are cached and handlers attached before onAdsLoaded, so the player can't call
        // playPreRolls before the handlers exist.
        fwPreRollSlots = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)
        if (!eventHandlersSet) {
            eventHandlersSet = true
            setEventBufferingStartedHandler()
            setEventBufferingFinishedHandler()
            setEventSlotStartedHandler()
            setEventAdResumedHandler()
            setEventAdPausedHandler()
            setEventAdCompleteHandler()
            setEventAdImpressionHandler()
            setEventSlotCompletedHandler()
            setEventAdClickHandler()
        }
        coreAdCallbacks.onAdsLoaded()
    }

    private fun initAdManager() {
        // The network is set before initialiseRequest calls newContext. The listener step needs
        // fwContext and fwConstants, so it comes last.
        fwAdManager.setNetwork(config.networkId)
        initialiseRequest()
        initRequestCompleteListener()
    }

    /**
     * AD_LOADED only logs. REQUEST_COMPLETE uses FreeWheelUtils.hasRequestSucceed to choose
     * between loading the slots and reporting failure.
     */
    private fun initRequestCompleteListener() {
        fwContext.addEventListener(fwConstants.EVENT_AD_LOADED()) { event ->
            Timber.i("event data is ${event.data}")
            Timber.i("event type is ${event.type}")
        }

        fwContext.addEventListener(fwConstants.EVENT_REQUEST_COMPLETE()) { event ->
            Timber.i("FW --> EVENT_REQUEST_COMPLETE")
            if (FreeWheelUtils.hasRequestSucceed(event, fwConstants)) {
                handleRequestComplete()
            } else {
                // The SDK's message is used only when the INFO_KEY_MESSAGE value is a String.
                // Otherwise the localized fallback text is used.
                val errorMessage = event.data[fwConstants.INFO_KEY_MESSAGE()] as? String
                                   ?: context.resources.getString(R.string.error_freewheel_plugin_init)
                val error = Throwable(errorMessage)
                Timber.e(error)
                coreAdCallbacks.onFailed(error)
            }
        }
    }

    private fun initialiseRequest() {
        // The context is bound to the activity and to the ad view as display base. fwConstants is
        // read from this context, and every event name comes from it.
        fwContext = fwAdManager.newContext().also {
            it.setActivity(holderActivity)
            it.registerVideoDisplayBase(adViewLayout)
            fwConstants = it.constants
        }
    }


    /**
     * Clears the emitter and slot data, drops the view reference, disposes the SDK context and
     * releases DI.
     */
    private fun onDestroy() {
        timeEmitter.clear()
        currentSlotData.release()
        adViewLayout = null
        fwContext.dispose()
        Di.release()
    }


    /**
     * The player callback runs before the emitter is told the ads ended.
     */
    private fun onRollEnded(adInfo: AdInfo) {
        coreAdCallbacks.onRollEnded(adInfo)
        timeEmitter.onAdsEnded()
    }

    private fun onRollStarting(adInfo: AdInfo){
        coreAdCallbacks.onRollStarting(adInfo)
    }


    /////////////////////////////////////////////////////////////////////////////////
    // -- IEvent Listeners

    private fun playAd(adInfo: AdInfo){
        // A pending buffering state is closed first, so the player gets onBufferingChanged(false)
        // before onAdPlay.
        confirmBufferingFinished()
        adPlayerState = AdPlayerState.Playing
        localMediaItem?.run {
            coreAdCallbacks.onAdPlay(adInfo, canSkipAds)
        }
    }

    /**
     * An empty list clears the current slot and reports the roll as not played. Otherwise the
     * first slot is removed, so it never replays, and mapped with its own roll type. If mapping
     * yields null, that slot is dropped without playing and without a callback.
     */
    private fun playNextRollFromRolls(rolls: MutableList<ISlot>, rollType: RollType) {
        if (rolls.isEmpty()) {
            currentSlotData.slot = null
            coreAdCallbacks.onRollNotPlayed(rollType)
        } else {
            val nextSlot = rolls.removeAt(FIRST_ITEM)
            AdInfoMapper.generateAdInfoFromSlot(nextSlot, FreeWheelUtils.getRollType(nextSlot))
                ?.let { adInfo ->
                    Timber.i("Playing slot: ${nextSlot.customId}, timePositionMs: ${nextSlot.timePosition}")
                    onRollStarting(adInfo)
                    nextSlot.play()
                }
        }
    }

    /**
     * Starts the emitter, then derives AdInfo from the event and the current slot. The AdInfo is
     * stored so that the pause, complete and resume handlers can reuse it. With no current slot,
     * only the emitter changes.
     */
    private fun adPlay(event: IEvent){
        Timber.d("onMediaLoadedP adPlay ")
        timeEmitter.onAdsStarting()
        currentSlotData.getAdInfoFrom(event)?.run {
            currentSlotData.info = this
            playAd(this)
        }
    }

    /**
     * Ends buffering only if BufferStart was recorded. An end event with no start sends no
     * callback.
     */
    private fun confirmBufferingFinished() {
        if(adPlayerState is AdPlayerState.BufferStart) {
            adPlayerState = AdPlayerState.BufferEnd
            coreAdCallbacks.onBufferingChanged(false)
        }
    }

    /**
     * Repeated BUFFERING_START events while already in BufferStart send onBufferingChanged(true)
     * only once.
     */
    private fun confirmBufferingStart() {
        if(adPlayerState !is AdPlayerState.BufferStart) {
            adPlayerState = AdPlayerState.BufferStart
            coreAdCallbacks.onBufferingChanged(true)
        }
    }
    /**
     * Yields null when no slot is current, so clicks or impressions outside a slot produce no
     * callback.
     */
    private fun CurrentSlot.getAdInfoFrom(event: IEvent) = this.slot?.let { slot ->
        AdInfoMapper.generateAdInfoFromAdImpression(event.data, slot, fwConstants)
    }

    private fun setEventAdClickHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_CLICK()) { event ->
            Timber.d("FW --> EVENT_AD_CLICK ${event?.data}")
            currentSlotData.getAdInfoFrom(event)?.run {
                coreAdCallbacks.onAdClicked(this)
            }
        }
    }

    private fun setEventAdCompleteHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_COMPLETE()) {
            Timber.i("FW --> EVENT_AD_COMPLETE")
            adPlayerState = AdPlayerState.Completed
            // Uses the AdInfo stored at impression time. A completion that arrives before any
            // impression sends no callback.
            currentSlotData.info?.run {
                coreAdCallbacks.onAdComplete(this)
            }
        }
    }

    private fun setEventAdImpressionHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION()) { event ->
            Timber.i("FW --> EVENT_AD_IMPRESSION")
            adPlay(event)
        }
    }

    private fun setEventAdPausedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_PAUSE()) {
            Timber.i("FW --> EVENT_AD_PAUSE")
            timeEmitter.onAdsPause()
            adPlayerState = AdPlayerState.Paused
            currentSlotData.info?.run {
               coreAdCallbacks.onAdPause(this)
            }
        }
    }

    private fun setEventAdResumedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_RESUME()) { event ->
            Timber.i("FW --> EVENT_AD_RESUME")
            timeEmitter.onAdsResume()
            // A resume with no stored info is handled as the first start of playback, through
            // adPlay. Otherwise the player gets a plain onAdResume.
            with(currentSlotData.info) {
                if (this == null) adPlay(event)
                else coreAdCallbacks.onAdResume(this)
            }
        }
    }

    private fun setEventBufferingFinishedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_BUFFERING_END()) {
            Timber.i("FW --> EVENT_AD_BUFFERING_END")
            confirmBufferingFinished()
        }
    }

    private fun setEventBufferingStartedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_AD_BUFFERING_START()) {
            Timber.i("FW --> EVENT_AD_BUFFERING_START")
            confirmBufferingStart()
        }
    }

    private fun setEventSlotCompletedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_SLOT_ENDED()) { event ->
            Timber.i("FW --> EVENT_SLOT_ENDED")
            // The slot is resolved from the event, and buffering is closed. Clearing
            // currentSlotData.slot makes the controls no-ops between slots. While
            // FreeWheelUtils.hasPreRolls reports prerolls left, the next one plays and onRollEnded
            // waits. A missing slot or AdInfo only logs.
            val slot = FreeWheelUtils.getSlot(fwContext, fwConstants, event)
            confirmBufferingFinished()
            if (slot != null) {
                adPlayerState = AdPlayerState.Completed
                currentSlotData.slot = null
                val rollType = FreeWheelUtils.getRollType(slot)
                val adInfo = AdInfoMapper.generateAdInfoFromSlot(slot, rollType)
                if (adInfo != null) {
                    if( (rollType == RollType.Preroll) && FreeWheelUtils.hasPreRolls(fwPreRollSlots)) {
                        playPreRolls()
                    } else {
                        onRollEnded(adInfo)
                    }
                    return@addEventListener
                }
            }
            val errorMessage = "INVALID_SITE_SECTION_CUSTOM_ID --> Slot ended is null "
            Timber.e(errorMessage)
        }
    }

    private fun setEventSlotStartedHandler() {
        fwContext.addEventListener(fwConstants.EVENT_SLOT_STARTED()) { event ->
            Timber.i("FW --> EVENT_SLOT_STARTED")
            // The slot is set here, before the impression, so that getAdInfoFrom can map that
            // impression. Buffering holds until playAd or BUFFERING_END.
            currentSlotData.slot = FreeWheelUtils.getSlot(fwContext, fwConstants, event)
            confirmBufferingStart()
        }
    }

    /**
     * Key-value pairs from extraAdRequestParams and from properties are both added. Site section
     * and video asset use CUSTOM ids, with an EXACT duration and ATTENDED autoplay. The fallback
     * id is set before the section config is attached. The result arrives asynchronously through
     * the REQUEST_COMPLETE listener.
     */
    private fun submitAdRequest() {
        AdRequestConfiguration(
                config.adServerUrl,
                config.profile,
                playerDimens)
                .apply {
                    for (param in config.extraAdRequestParams) {
                        addKeyValueConfiguration(KeyValueConfiguration(param.first, param.second))
                    }

                    val siteSectionConfiguration =
                            SiteSectionConfiguration(
                                    config.siteSection,
                                    IConstants.IdType.CUSTOM)

                    val videoAssetConfiguration =
                            VideoAssetConfiguration(
                                    config.videoAssetId,
                                    IConstants.IdType.CUSTOM,
                                    config.videoDuration,
                                    IConstants.VideoAssetDurationType.EXACT,
                                    IConstants.VideoAssetAutoPlayType.ATTENDED)

                    // set up fallback id of site section.
                    siteSectionConfiguration.setFallbackId(config.fallbackId)

                    setSiteSectionConfiguration(siteSectionConfiguration)

                    setVideoAssetConfiguration(videoAssetConfiguration)

                    config.properties?.entries?.forEach { (key, value) ->
                        addKeyValueConfiguration(KeyValueConfiguration(key, value))
                    }
                }.also {
                    fwContext.submitRequestWithConfiguration(it, TIMEOUT)
                }
    }
}
