/*
 * Decides how a content tile starts playback in the pro player: by showing an options page, by
 * launching straight away at the live edge or mid-stream, or by launching a replay. The entry
 * points are handleLongPress, launchDiscoveryItem and launchAssetItem. Each first asks
 * PlayerActivity.handleFragmentAction whether the item id is already being handled. Prompting
 * clones the item and fetches options through AppRepository on a shared IO coroutine scope. It
 * then posts processOptions to the main looper, which shows a PackshotPage or calls
 * launchProPlayer. launchProPlayer builds a PlaybackRequestBuilder, reports analytics and hands
 * the request to ProPlayerFragment.launch.
 */
package app.menu

import android.os.Handler
import android.os.Looper
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.content.DiscoveryFeedItem
import app.content.CodedPlayable
import app.content.Downloadable
import app.content.ItemCollection
import app.content.Packshot
import app.content.PlaybackRequestBuilder
import app.content.VodPlayable
import app.coroutine.ProPlayerEvent
import app.error.AnalyticsEvents
import app.error.ContentSource
import app.overlay.PackshotPage
import app.playable.BaseContent
import app.playable.Playable
import app.playback.PlaybackLauncher.isLocalPlayback
import app.repository.AppRepository
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.coroutine.AppException
import com.bt.tve.otg.player.views.ProPlayerFragment
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * *****************************************************************************************
 * *
 * * ProPlayer Launcher. Manages prompt and interaction for launching pro player and replay
 * *
 * *****************************************************************************************
 */
class ProPlayerLauncher {
    companion object {
        private val TAG = ProPlayerLauncher::class.java.simpleName
        /**
         * Created on first use by getScope and then shared by every options request. No Job is
         * passed and nothing in this class cancels it.
         */
        private val options: Lazy<CoroutineScope> = lazy { CoroutineScope(CoroutineName("ProPlayerLaunchOptions") + Dispatchers.IO) }

        /**
         * Handle prompt for pro player options and then process result
         */
        fun handleLongPress(basePackshot: Packshot, pageContext: String, index: Int): Boolean {
            if (PlayerActivity.handleFragmentAction(basePackshot.getId())) {
                Log.d(TAG, "Ignoring long press, already playing ${basePackshot.id}")
                return true
            }

            val playable = basePackshot.isPlayable
            // Only the two feed item types carry a live flag. Any other Packshot counts as not
            // live, so its long press returns false.
            val liveStreaming = when (basePackshot) {
                is DiscoveryFeedItem -> basePackshot.isLive
                is ItemCollection.MediaItem -> basePackshot.isLive
                else -> false
            }
            //  Handle prompt if long press for live playable events
            if (playable && liveStreaming) {
                // Passing isLongPress as true makes processOptions show the prompt even when the
                // options do not ask for one. The only exception would be a linkType of
                // IN_PLAYER_ALERT, and ASSET_DIALOG_INFO_CTA is not that.
                promptProPlayer(basePackshot, ContentSource.ASSET_DIALOG_INFO_CTA, pageContext, index, true)
                return true
            }
            return false
        }

        /**
         * Nothing at all happens when the item is neither a DiscoveryFeedItem nor an
         * ItemCollection.MediaItem, because playEventParams is then null. Nothing happens either
         * when cloning fails. The options result and the error fallback both reach the UI through
         * the main looper.
         */
        fun promptProPlayer(item: Packshot, linkType: ContentSource?, pageContext: String, index: Int, isLongPress: Boolean) {
            val playEventParams = when (item) {
                is DiscoveryFeedItem -> item.playEventParams
                is ItemCollection.MediaItem -> item.playEventParams
                else -> null
            }

            playEventParams?.let {
                Log.d(TAG, "Cloning item for prompt")
                // The lambda parameter shadows the outer item. The prompt page, the fallback page
                // and any later launch therefore all receive the clone, not the caller's object.
                cloneItem(item)
                        ?.let {
                            item ->
                            Log.d(TAG, "Requesting prompt options from shim")
                            getScope().launch {
                                try {
                                    // This block runs on Dispatchers.IO, so the result is posted
                                    // to the main looper before any UI work; the AppException
                                    // fallback below is posted to the main looper as well.
                                    val options = AppRepository.getProPlayerEventOptions(playEventParams, this)
                                    Handler(Looper.getMainLooper()).post {
                                        ProPlayerLauncher.processOptions(options, item, linkType, pageContext, index, isLongPress)
                                    }
                                } catch (ex: AppException) {
                                    // Only AppException is caught. The fallback shows the plain
                                    // packshot page with no options listener attached.
                                    Log.e(TAG, "Prompting fallback, ProPlayer options exception caught", ex)
                                    Handler(Looper.getMainLooper()).post {
                                        PackshotPage(pageContext).withPackshot(item).show()
                                    }
                                }
                            }
                        }
            }
        }

        /**
         * Decision table. If the pro player is unavailable, the fallback page is shown. If it is
         * available and a prompt is wanted outside an in-player alert, the options page is shown.
         * Otherwise it launches directly. For example, available with showPrompt false,
         * isLongPress false and linkType null launches with no prompt.
         */
        private fun processOptions(options: ProPlayerEvent.Options, item: Packshot, linkType: ContentSource?, pageContext: String, index: Int, isLongPress: Boolean) {
            if (options.isProPlayerAvailable()) {
                if (Log.enabled()) {
                    Log.d(TAG, "processOptions - proPlayerIsAvailable | showPrompt: ${options.isShowPrompt()} | isLongPress: $isLongPress | linkType: $linkType")
                }
                // An IN_PLAYER_ALERT link never prompts, even on a long press, so that path always
                // launches directly when the pro player is available.
                if ((options.isShowPrompt() || isLongPress) && ContentSource.IN_PLAYER_ALERT != linkType) {
                    //  Showing options from prompt
                    AnalyticsHub.trackEvent(AnalyticsEvent.PRO_PLAYER_LAUNCH, "Prompting ProPlayer options")
                    Log.d(TAG, "Creating prompt for pro player")
                    // Attaching the options as listener lets the choices made on the page be
                    // handled by the options object itself.
                    PackshotPage(pageContext)
                            .withListener(options)
                            .withPackshot(item)
                            .show()
                } else {
                    AnalyticsHub.trackEvent(AnalyticsEvent.PRO_PLAYER_LAUNCH, "Launching ProPlayer with no prompt")
                    Log.d(TAG, "Launching ProPlayer with no prompt")
                    // A CodedPlayable starts with watchFromLive false; every other item starts at
                    // the live edge with true. autoLaunch is true on this path, so
                    // reportProPlayerStart records "autolive" whatever watchFromLive is.
                    val watchFromLive = when (item) {
                        is CodedPlayable -> {
                            Log.d(TAG, "InPlayerAlertItem found for launching mid stream")
                            false
                        }
                        else -> {
                            Log.d(TAG, "DiscoveryFeedItem found for launching at live edge")
                            true
                        }
                    }
                    ProPlayerLauncher.launchProPlayer(item, linkType, pageContext, index, watchFromLive, true)
                }
            } else {
                // The item is refreshed before the fallback page is built from it.
                item.refresh()
                AnalyticsHub.trackEvent(AnalyticsEvent.PRO_PLAYER_LAUNCH, "Fallback pro player linear action shown")
                Log.w(TAG, "ProPlayer not available, prompting fallback")
                PackshotPage(pageContext)
                        .withPackshot(item)
                        .show()
            }
        }

        /**
         * Returns a copy only for the two feed item types and null for any other Packshot. A null
         * also results when clone throws CloneNotSupportedException, and callers then skip the
         * prompt.
         */
        private fun cloneItem(item: Packshot): Packshot? {
            if (item is DiscoveryFeedItem) {
                try {
                    return item.clone() as DiscoveryFeedItem
                } catch (ex: CloneNotSupportedException) {
                    Log.e(TAG, "Failed to clone DiscoveryFeedItem", ex)
                    return null
                }
            }
            if (item is ItemCollection.MediaItem) {
                try {
                    return item.clone() as ItemCollection.MediaItem
                } catch (ex: CloneNotSupportedException) {
                    Log.e(TAG, "Failed to clone AssetGroupDetails.Item", ex)
                    return null
                }
            }
            return null
        }

        private fun getScope(): CoroutineScope {
            return options.value
        }

        fun launchDiscoveryItem(selectedAsset: DiscoveryFeedItem, pageContext: String, linkType: ContentSource, index: Int, byPassPrompt: Boolean) {
            Log.d(TAG, "Launch with DiscoveryFeedItem - ${selectedAsset.id} | pageContext: $pageContext | linkType: ${linkType.name} | byPassPrompt: $byPassPrompt")
            launchItemPlayback(selectedAsset, pageContext, linkType, index, byPassPrompt)
        }

        fun launchAssetItem(selectedAsset: ItemCollection.MediaItem, pageContext: String, linkType: ContentSource, byPassPrompt: Boolean) {
            Log.d(TAG, "Launch with AssetGroupDetails.Item - ${selectedAsset.id}")
            // Asset items have no list position, so -1 is passed as the index for analytics.
            launchItemPlayback(selectedAsset, pageContext, linkType, -1, byPassPrompt)
        }

        /**
         * Non-playable items are treated as replays, so their badge is used as the playback source
         * instead of playbackType. isLocalPlayback must accept that source before anything else
         * happens.
         */
        private fun launchItemPlayback(item: Packshot, pageContext: String, linkType: ContentSource, index: Int, bypassPrompt: Boolean) {
            //  Ignore a request for an item that is already playing
            if (PlayerActivity.handleFragmentAction(item.getId())) {
                Log.d(TAG, "Ignoring dup request to play ${item.id}")
                return
            }

            val playable = item.isPlayable
            val playback = if (playable)
                item.playbackType
            else
                item.badge

            //  Check that local playback may continue
            val canLaunch = isLocalPlayback(playback)
            if (!canLaunch) {
                Log.d(TAG, "shouldContinueLocalPlayback for pro player is false")
                return
            }

            //  Prompt for pro player options, or launch directly
            if (playable && !bypassPrompt) {
                Log.d(TAG, "ProPlayer available for live event")
                promptForOptions(item, linkType, pageContext, index)
            } else {
                if (bypassPrompt) {
                    Log.d(TAG, "ProPlayer available for live event, bypassing showing prompt")
                    // Both direct launches are posted to the main looper, matching the prompt path
                    // whose launch also runs there.
                    Handler(Looper.getMainLooper()).post {
                        launchProPlayer(item, linkType, pageContext, index, true, true)
                    }
                } else {
                    Log.d(TAG, "ProPlayer available for replay event")
                    Handler(Looper.getMainLooper()).post {
                        launchProPlayer(item, linkType, pageContext, index, null, false)
                    }
                }
            }
        }

        private fun promptForOptions(item: Packshot, linkType: ContentSource, pageContext: String, index: Int) {
            promptProPlayer(item, linkType, pageContext, index, false)
        }

        /**
         * watchFromLive is nullable so that null can mark a replay. It is passed unchanged to
         * autoPlay on the request and to the analytics label.
         */
        fun launchProPlayer(item: Packshot, linkType: ContentSource?, pageContext: String?, index: Int, watchFromLive: Boolean?, autoLaunch: Boolean) {
            if (Log.enabled()) {
                Log.d(TAG, "launchProPlayer - watchFromLive: $watchFromLive | autoLaunch: $autoLaunch | pageContext: $pageContext | linkType: $linkType")
            }
            val playback: Playable
            val eventType: AnalyticsEvent
            if (item.isPlayable) {
                // The same playable or badge choice as in launchItemPlayback also picks the
                // analytics event, PLAY_EVENT for live and PLAY_EVENT_REPLAY for replay.
                eventType = AnalyticsEvent.PLAY_EVENT
                playback = item.playbackType
            } else {
                eventType = AnalyticsEvent.PLAY_EVENT_REPLAY
                playback = item.badge
            }
            // A live event is a BaseContent, a replay a VodPlayable; each has its own request form.
            val start = if (playback is BaseContent) PlaybackRequestBuilder(playback) else PlaybackRequestBuilder(playback as VodPlayable)
            start.playable = item
            // The local playback check is repeated against the builder's content, because
            // launchProPlayer is also reached from processOptions without passing through
            // launchItemPlayback.
            if (isLocalPlayback(start.content)) {
                start.contentId = item.id
                start.title = item.title
                start.label = pageContext
                start.playable = item
                start.autoPlay = watchFromLive

                // The item's priority becomes the start offset only when it is positive. A
                // priority of 0 or -3 gives offset 0; a priority of 90 gives 90.
                var offset = 0
                offset = when (item) {
                    is DiscoveryFeedItem -> if (item.priority > 0) item.priority else offset
                    is ItemCollection.MediaItem -> if ((item as VodPlayable).getPriority() > 0) item.getPriority() else offset
                    else -> offset
                }

                start.startOffset = offset

                // The playback event and the pro player start are both reported before the
                // fragment launch is requested.
                PlaybackLauncher.reportPlayback(eventType, item as Downloadable, pageContext, linkType, index)
                reportProPlayerStart(watchFromLive, autoLaunch)
                Log.d(TAG, "Request ProPlayer launch")
                ProPlayerFragment.launch(start)
            } else {
                Log.d(TAG, "shouldContinueLocalPlayback is false")
            }
        }

        /**
         * autoLaunch is checked first, then watchFromLive. True/true gives "autolive", null/false
         * gives "replay", true/false gives "live" and false/false gives "start".
         */
        private fun reportProPlayerStart(watchFromLive: Boolean?, autoLaunch: Boolean) {
            AnalyticsEvents.trackExtraDetail(
                    AnalyticsEvent.PLAY_PRO_PLAYER,
                    when {
                        autoLaunch -> "autolive"
                        watchFromLive == null -> "replay"
                        watchFromLive == true -> "live"
                        else -> "start"
                    })
        }
    }
}
