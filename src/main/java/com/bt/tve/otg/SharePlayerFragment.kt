/*
 * Adds a share action to player screens and drives creating and sharing a link for the content
 * being played. Tapping the share item shows progress on the ShareActionHelper and calls
 * startSharing. If cachedShareUri is set, startSharing reuses it; otherwise it asks
 * DeeplinkGenerator for a new link, caches a successful result and passes it to the subclass's
 * sharing listener. shareVodPlayable and shareLink hand a cached link to the platform share flow,
 * while failures reset the share view and report through ErrorHandler2. When resumeSharing finds
 * no current playable, it sets a flag that the PlayerManager listener acts on at the next play or
 * seek-complete event.
 */
package com.bt.tve.otg

import android.content.Context
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import app.analytics.AnalyticsEvent
import app.content.PlaybackRequestBuilder
import app.content.VodPlayable
import app.dai.VodPlayerFragment
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.ErrorHandler
import app.error.ErrorHandler2
import app.navigation.MenuFragment
import app.share.ShareActionHelper
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase
import com.bt.tve.otg.dynamiclink.LinkParams
import com.bt.tve.otg.player.views.ProPlayerFragment

/**
 * Handles the sharing and (de)initialisation of a sharing link for the current content in the player.
 *
 * Provides options menu item specific to sharing
 *
 */
open class SharePlayerFragment: MenuFragment() {

    private val TAG = SharePlayerFragment::class.java.simpleName

    /**
     * Created in onCreateOptionsMenu only when sharing is enabled and the menu has the share item,
     * so it can be null; every use goes through ?. and logs a warning when it cannot reset.
     */
    private var shareView: ShareActionHelper? = null
    /**
     * Set by resumeSharing when there is no playable yet, and cleared in attemptResumeSharing
     * before it retries.
     */
    private var resumeSharingWhenAble: Boolean = false
    /**
     * Reused by generateSharingLink and read by shareVodPlayable; it lives until clearCachedLink,
     * which onDestroy calls.
     */
    private var cachedShareUri: Uri? = null

    /**
     * The default null means resumeSharing defers to the next player event until a subclass
     * supplies a playable.
     */
    protected open fun getCurrentPlayable(): PlaybackRequestBuilder? = null
    internal fun getShareView() = shareView
    fun setShareView(shareView: ShareActionHelper?) { this.shareView = shareView }
    protected open fun getLinkParams(): LinkParams? = null // subclasses override to set link params
    protected open fun getSharingListener(): LinkGeneratorBase.LinkCallback? = null
    protected open fun isSharingEnabled() = false // should be overridden by classes that support sharing

    override fun getScreenName() = TAG

    /**
     * There exists one path to sharing
     * 1/ setPlayerStatus(PlayerActivity.PlayerState.GENERATING_LINK) - when link generation is requested
     * 2/ setPlayerStatus(PlayerActivity.PlayerState.SHARING_LINK) - if a link is eventually created (and successfully), then it gets shared.
     *
     * or an error path
     * 1/ setPlayerStatus(PlayerActivity.PlayerState.ERROR) - link creation or sharing failed
     *
     */

    private val playerListener = object: PlayerManager.PlayerManagerListener() {
        // Playback starting and a seek completing are the two points where a deferred share is
        // retried.
        override fun onMediaPlaying()   {attemptResumeSharing("onMediaPlaying")}
        override fun onMediaSeekComplete() {attemptResumeSharing("onMediaSeekComplete")}
    }

    ////////////////////////////
    // Lifecycle
    ////////////////////////////

    override fun onAttach(context: Context) {
        // Paired with removeListener in onDetach, so player events reach this fragment only while
        // it is attached.
        PlayerManager.addListener(playerListener)
        super.onAttach(context)
    }

    override fun onDestroy() {
        // Dropping the link here means a new fragment instance starts with no cached link and
        // generates its own.
        clearCachedLink()
        super.onDestroy()
    }

    override fun onDetach() {
        PlayerManager.removeListener(playerListener)
        super.onDetach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isSharingEnabled()) {
            Log.d(TAG, "Sharing enabled, setting up sharing menu item")
            // The share item comes from the search_menu resource. If findItem returns null,
            // shareView is not replaced and the item is not wired to a helper.
            inflater.inflate(R.menu.search_menu, menu)
            val shareItem = menu.findItem(R.id.action_share)
            if (shareItem != null) {
                shareView = ShareActionHelper(shareItem)
                shareView!!.setUp()
            }
        } else {
            Log.d(TAG, "Sharing not enabled, not showing sharing menu item")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == R.id.action_share) {
            // A null shareView gives null, not false, so the tap falls through to the superclass
            // just as a tap during an active share does.
            if (shareView?.isInProgress(item) == false) {
                shareView?.showProgress(context)
                startSharing()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Clears any progress display left from an earlier share attempt when the fragment becomes
        // visible again.
        shareView?.reset(context) ?: Log.w(TAG,"onResume: Can't reset share view, it's null")
        super.onResume()
    }

    ////////////////////////////
    //////////////////////////// context section
    ////////////////////////////

    fun generateSharingLink(params: LinkParams?, callback: LinkGeneratorBase.LinkCallback?) {
        // The cached path calls onSuccess at once and leaves the player state unchanged. Only the
        // generate path sets GENERATING_LINK. With a null context, the error is logged and the
        // callback is never invoked.
        cachedShareUri?.let {
            Log.d(TAG, "Link to content already exists, not re-generating")
            callback?.onSuccess(it)
        } ?: run {
            setPlayerStatus(PlayerActivity.PlayerState.GENERATING_LINK, "generateSharingLink")
            Log.d(TAG, "Generating a sharing link")
            val context = context
            if (context != null) {
                val linkGenerator = DeeplinkGenerator()

                linkGenerator.generateSharingLink(context, params, callback)
            } else {
                Log.e(TAG, "Can't generate link, android context is null!")
            }
        }
    }

    /**
     * Only a PlayerActivity host receives the state. On any other host these calls do nothing. The
     * context string is a label passed through unchanged.
     */
    internal fun setPlayerStatus(s: PlayerActivity.PlayerState?, context: String?) {
        val act = activity
        if (act is PlayerActivity) {
            act.setPlayerState(s, context)
        }
    }

    /**
     * Puts the player into ERROR, records a link-creation detail against the given analytics
     * event, and shows a simple error dialog.
     */
    fun handleLinkCreationError(eventId: AnalyticsEvent?, info: String? ) {
        setPlayerStatus(PlayerActivity.PlayerState.ERROR, "Link creation error")
        AnalyticsEvents.trackExtraDetail(eventId, "Link creation failure")
        ErrorHandler2.showSimple(AppError.createError("GE005", "Sharing link generation failure", info, null))
    }

    fun startSharing() {
        // The click is tracked before the cache check, so each tap is counted even when the cached
        // link is reused.
        AnalyticsEvents.trackEvent(AnalyticsEvent.SHARE_ITEM_CLICK)
        val linkCallback = object : LinkGeneratorBase.LinkCallback() {
            // Both error callbacks reset the share view before forwarding, so the progress
            // indicator clears even when no sharing listener is set.
            override fun onErrorWithUri(exception: Exception, createdUri: Uri) {
                shareView?.reset(context) ?: Log.w(TAG,"onFailure(1): Can't reset share view, it's null")
                getSharingListener()?.onErrorWithUri(exception, createdUri)
            }

            override fun onError(exception: Exception) {
                shareView?.reset(context) ?: Log.w(TAG,"onFailure(1): Can't reset share view, it's null")
                getSharingListener()?.onError(exception)
            }

            // The link is cached before the listener runs, so any later share in that listener, or
            // a later tap, reuses it without generating again.
            override fun onSuccess(createdUri: Uri) {
                createdUri?.let {
                    setCachedShareUri(it)
                    getSharingListener()?.onSuccess(it)
                } ?: run {
                    onError(Exception("Generated link is null"))
                }
            }
        }

        // getLinkParams may return null; it is passed to DeeplinkGenerator as is.
        generateSharingLink(getLinkParams(), linkCallback)
    }

    fun clearCachedLink() {
        Log.d(TAG, "Destroying cached sharing link")
        cachedShareUri = null
    }

    private fun setCachedShareUri(uri: Uri?) {
        cachedShareUri = uri
    }

    /**
     * Shares the cached link for the given playable
     */
    fun shareVodPlayable(playable: VodPlayable?) {
        // Needs both a cached link and a playable, and the error message names whichever is
        // missing. For example, after clearCachedLink this shows "cached link is null" even if the
        // playable is present.
        cachedShareUri?.let { destroyableUri ->
            playable?.let { vodPlayable ->
                AnalyticsEvents.trackPlayerEventDetail(
                        AnalyticsEvent.SHARING_VOD,
                        vodPlayable,
                        false,
                        destroyableUri.toString())

                val title = vodPlayable.title
                shareLink(destroyableUri, title)
            } ?: run {
                showShareError("provided vodPlayable is null")
            }
        } ?: run {
            showShareError("cached link is null")
        }
    }

    /**
     * Shares the specified URI
     */
    fun shareLink(generatedLinkUri: Uri, title: String) {
        // SHARING_LINK is set before the hand-off; c may be null and is passed through unchanged.
        setPlayerStatus(PlayerActivity.PlayerState.SHARING_LINK, "shareLink")
        val c = context
        DeeplinkGenerator()
                .shareLink(c, generatedLinkUri, title)
    }

    fun showShareError(errorInfo: String?) {
        // The share view is reset before the error dialog, so the share item is usable again once
        // the error is dismissed.
        shareView?.reset(context) ?: Log.w(TAG,"shareLinkForPlayerContentError: Can't reset share view, it's null")
        Log.d(TAG,"unable to share player content - $errorInfo")

        setPlayerStatus(PlayerActivity.PlayerState.ERROR, "Link sharing error")
        // The handler never offers a retry. Both its error and action callbacks restart playback
        // through resumePlayback.
        val action = object : ErrorHandler() {
            override fun canRetry(error: AppError?) = false
            override fun handleError(error: AppError?) {resumePlayback()}
            override fun handleAction(error: AppError?, actionType: AppError.ErrorActionType?): Boolean {
                resumePlayback()
                return true
            }

            private fun resumePlayback() {
                val fragment = this@SharePlayerFragment
                // Only subclasses that are also a VodPlayerFragment or a ProPlayerFragment restart
                // via onPlayerPrepared; any other fragment only logs.
                when (fragment) {
                    is VodPlayerFragment -> {
                        Log.d(TAG, "Calling resumePlayback on VodPlayerFragment")
                        fragment.onPlayerPrepared()
                    }
                    is ProPlayerFragment -> {
                        Log.d(TAG, "Calling resumePlayback on ProPlayerFragment")
                        fragment.onPlayerPrepared()
                    }
                    else -> Log.d(TAG, "No action from error message")
                }


            }
        }
        // Shown through showSkippingPlayer together with the handler above, which decides what
        // happens when the user acts on the error.
        ErrorHandler2.showSkippingPlayer(AppError.createError("GE005", "Unable to share link", errorInfo, null), action)

    }


    /**
     * Shares the current playable's contentItem using the cached link. With no playable, it defers
     * by setting the flag instead of reporting an error.
     */
    fun resumeSharing(identifier: String?) {
        val currentPlayable = getCurrentPlayable()
        currentPlayable?.let {
            Log.d(TAG,"$identifier - sharing link for content")
            shareVodPlayable(it.contentItem)
        } ?: run {
            // signal that we should resume sharing when the player does play
            Log.d(TAG,"Player NOT paused, signalling resumeSharingWhenAble")
            resumeSharingWhenAble = true
        }
    }

    /**
     * The flag is cleared before resumeSharing runs. If there is still no playable, resumeSharing
     * sets it again, so the retry waits for the next player event.
     */
    private fun attemptResumeSharing(identifier: String) {
        if (resumeSharingWhenAble) {
            resumeSharingWhenAble = false
            Log.d(TAG, "attempting to resume sharing - $identifier")
            resumeSharing(identifier)
        } else {
            Log.d(TAG, "Not attempting to resume sharing - $identifier")
        }
    }

}
