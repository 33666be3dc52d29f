/*
 * Tracks the item being cast and drives the "up next" flow for the cast receiver. loadPlayable
 * stores the group, the playable and the launch options, then runs a parental check. The check's
 * outcome comes back through onDecision, which either starts pending playback or resets the
 * receiver. Receiver messages reach startUpNext, which goes ahead only when the loaded group
 * matches the message's media info; it then plays at once, shows an overlay, or defers the overlay
 * until the app resumes. verifyRemotePlayingAsset reads the receiver's custom data and fetches
 * group details in the background when the remote group differs, so a later up-next can be matched
 * against local data.
 */
package com.bt.tve.otg.cast

import android.os.AsyncTask
import android.text.TextUtils
import cast.ui.CastMediaInfoBuilder
import cast.ui.PlayableItem
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.cast.CastConfig.MediaInfo2
import com.bt.tve.otg.cast.CastConfig.UpNext
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.util.GsonParser
import com.bt.tve.otg.util.ParentalControl
import com.bt.tve.otg.util.ParentalControl.DecisionListener
import app.error.AppError
import app.content.TVChannel
import app.content.ContentType
import app.content.ContentEntry
import app.content.ContentEntry.UpNextItem
import app.content.Programme
import app.content.EventPlayable
import app.content.ImageRef
import app.content.ItemCollection
import app.content.ItemCollection.MediaItem
import app.content.PlaybackContent
import app.content.VodPlayable
import org.json.JSONObject
import app.playable.Playable
import app.playable.PlaybackItem
import app.tasks.GroupDetailsTask
import app.tasks.GroupDetailsTask.GroupDetailsListener
import app.tasks.PooledTask
import app.build.AndroidUtils

/**
 * Acts as the DecisionListener passed to every ParentalControl.checkCertificate call here, so
 * every parental outcome arrives in onDecision.
 */
class CastUpNextController : DecisionListener {
    private val logTag = CastUpNextController::class.java.simpleName
    /**
     * Group (season or asset) used to look up items by id; its id is compared with the receiver's
     * seasonGuid or assetGuid to decide whether local data matches.
     */
    private var groupDetails: ItemCollection? = null
    private var currentPlayable: Playable? = null
    private var groupTitle: String? = null
    private var launchId: String? = null
    private var launchTitle: String? = null
    private var upNext: UpNext? = null
    /**
     * The in-flight group details fetch, kept so duplicate requests can be ignored and a
     * mismatched up-next can cancel it; both listener callbacks clear it.
     */
    private var groupLoadTask: GroupDetailsTask? = null
    /**
     * Set when startUpNext accepts an up-next; cleared by triggerPendingUpNext, playUpNext,
     * loadPlayable and reset.
     */
    private var upNextTriggered = false
    /**
     * Set when an up-next arrived while the app was paused, so showPendingOverlay can show the
     * overlay on resume.
     */
    private var resumeOverlayPending = false
    private var playTrailer = false
    private var playbackSource: PlaybackItem.Placement? = null
    private var startPosition = 0

    //region public
    fun getPlayableId(): String? =
        when (currentPlayable) {
            is VodPlayable -> {
                val vodPlayable = currentPlayable as VodPlayable
                // The returned id depends on the parent type: BRAND gives downloadIdValue,
                // COLLECTION gives localUri, PROGRAM gives id, and any other type gives null.
                when (vodPlayable.parentType) {
                    ContentType.BRAND -> vodPlayable.downloadIdValue
                    ContentType.COLLECTION -> vodPlayable.localUri
                    ContentType.PROGRAM -> vodPlayable.id
                    else -> null
                }
            }
            else -> null
        }

    /**
     * Only VOD items report a type; channels, events and null give null.
     */
    fun getPlayableType(): String? =
        when (currentPlayable) {
            is VodPlayable -> (currentPlayable as VodPlayable).parentType.toString()
            else -> null
        }

    /**
     * Bundles the current playable with the options last set by loadPlayable or playUpNext; null
     * when nothing is loaded.
     */
    fun getCastLaunchParams(): PlayableItem? =
        when (currentPlayable) {
            null -> null
            else -> PlayableItem(
                currentPlayable!!,
                playTrailer,
                playbackSource,
                launchId,
                launchTitle,
                startPosition
            )
        }

    /**
     * Example: a BRAND trailer with group "X" gives "Trailer", since the BRAND branch drops the
     * group for trailers; a COLLECTION trailer with group "X" gives "X - Trailer"; a BRAND episode
     * gives just "X".
     */
    fun getVodSubtitle(vodPlayable: VodPlayable): String {
        var subtitle = when (vodPlayable.parentType) {
            ContentType.BRAND -> if (!playTrailer) groupTitle ?: "" else ""
            ContentType.COLLECTION -> groupTitle ?: ""
            else -> ""
        }
        if (playTrailer) {
            if (subtitle.isNotEmpty())
                subtitle += " - "
            subtitle += "Trailer"
        }
        return subtitle
    }

    /**
     * Any playable that is not VOD, an event or null is treated as a TVChannel.
     */
    val displayTitle: String
        get() = when (currentPlayable) {
            is VodPlayable -> getVodTitle(currentPlayable as VodPlayable)
            is EventPlayable -> (currentPlayable as EventPlayable).title
            null -> ""
            else -> getChannelTitle(currentPlayable as TVChannel)
        }
        //endregion

    //region overrides
    override fun onDecision(isAccepted: Boolean) {
        // On rejection the receiver is reset and an up-next overlay in the foreground is closed,
        // so no prompt for the refused item is left on screen.
        if (isAccepted)
            ChromecastManager.instance.startPendingPlayback()
        else
            with(ChromecastManager.instance) {
                resetReceiver()
                val activity = TVEApplication.getApp().currentActivity
                if (activity is CastUpNextOverlayActivity)
                    activity.finish()
            }
    }
    //endregion

    fun setCurrentPlayableInstance(playable: Playable?) {
        currentPlayable = playable
    }

    /**
     * Both up-next flags are cleared so a stale up-next from the previous item cannot fire; the
     * parental check runs last, after all state is stored, because its decision starts playback
     * from that state.
     */
    fun loadPlayable(
        details: ItemCollection?,
        title: String?,
        playable: Playable,
        trailer :Boolean,
        source : PlaybackItem.Placement?,
        startPos : Int,
        launchId :String?,
        launchTitle :String?) {
        Log.d(logTag, "Loading $playable")
        groupDetails = details
        groupTitle = title
        currentPlayable = playable
        playTrailer = trailer
        playbackSource = source
        startPosition = startPos
        this.launchId = launchId
        this.launchTitle = launchTitle
        upNextTriggered = false
        resumeOverlayPending = false
        ParentalControl.checkCertificate(playable, trailer, this)
    }

    /**
     * Only the group, title, playable, launch fields and flags are cleared; upNext, playTrailer,
     * playbackSource and startPosition keep their values until the next load.
     */
    fun reset() {
        upNextTriggered = false
        resumeOverlayPending = false
        groupDetails = null
        groupTitle = null
        currentPlayable = null
        launchId = null
        launchTitle = null
        // Forget any previous parental control responses
        ParentalControl.clearAccepted()
    }

    /**
     * Does nothing unless startUpNext flagged an up-next; both flags are cleared before posting,
     * so repeated calls queue playUpNext on the main thread at most once.
     */
    fun triggerPendingUpNext() {
        if (!upNextTriggered)
            return
        upNextTriggered = false
        resumeOverlayPending = false
        Log.d(logTag, "Triggering up next item")
        AndroidUtils.runOnMainThread { playUpNext() }
    }

    fun onUpNextDismissed() {
        Log.v(logTag, "UpNext dismissed - won't show it on next app resume")
        resumeOverlayPending = false
    }

    /**
     * A message is accepted only when a session token exists and equals the receiver's vsid; any
     * other vsid also sends a cancel, while a matching message without upnext data is ignored
     * without one.
     */
    fun onReceiverMessage(messageFromReceiver: ChromecastManager.ReceiverMessage) {
        val vsid = LoginRepository.getSessionToken()
        if (vsid != null && vsid == messageFromReceiver.vsid) {
            val upnext = messageFromReceiver.upnext
            if (upnext == null) {
                Log.w(logTag, "Ignoring upnext message as missing upnext product info")
                return
            }
            startUpNext(upnext, messageFromReceiver.mediaInfo)
            return
        }
        Log.w(logTag, "Ignoring upnext message for different VSID " + messageFromReceiver.vsid + "/" + vsid)
        sendUpNextCancel()
    }

    /**
     * Needs both a deferred overlay and a live cast connection, and reuses the UpNext stored by
     * the last startUpNext.
     */
    fun showPendingOverlay() {
        if (resumeOverlayPending && ChromecastManager.instance.isCastConnected()) {
            upNext?.let { upNext ->
                CastUpNextOverlayFragment.startOverlayActivity(upNext, buildUpNextTitle(upNext.title))
            }
        }
    }

    fun startUpNext(upNext: UpNext?, mediaInfo: MediaInfo2?) {
        if (upNext == null || mediaInfo == null) {
            Log.d(logTag, "Not triggering up next overlay as no UpNext or MediaInfo data found")
            return
        }

        // Without matching group data the next item cannot be resolved, so the receiver is told to
        // cancel and any running group fetch is stopped.
        if (!isSameGroupLoaded(mediaInfo)) {
            Log.w(logTag, "Aborting UpNext as don't have product info for it")
            sendUpNextCancel()
            if (groupLoadTask?.isCancelled != true && groupLoadTask?.isFinished() != true) {
                groupLoadTask?.cancel(true)
                groupLoadTask = null
            }
            return
        }

        upNextTriggered = true
        this.upNext = upNext
        // A display time of -1 skips the overlay and plays at once; otherwise the overlay shows
        // now, or later if the app is paused.
        if (upNext.mDisplayTime == -1) {
            Log.d(logTag, "Triggering immediate up next playback")
            playUpNext()
        } else if (!ChromecastManager.instance.isAppPaused()) {
            Log.d(logTag, "Triggering up next overlay")
            CastUpNextOverlayFragment.startOverlayActivity(upNext, buildUpNextTitle(upNext.title))
        } else {
            Log.d(logTag, "Not triggering up next overlay as app is paused - show on app resume")
            resumeOverlayPending = true
        }
    }

    /**
     * Flags are cleared first, so a failed attempt here cannot be retriggered; each failure path
     * resets the receiver instead.
     */
    fun playUpNext() {
        upNextTriggered = false
        resumeOverlayPending = false
        if (groupDetails == null) {
            Log.e(logTag, "Can't play up next as no group details")
            ChromecastManager.instance.resetReceiver()
            return
        }
        if (upNext == null) {
            Log.e(logTag, "Can't play up next as no UpNext details")
            ChromecastManager.instance.resetReceiver()
            return
        }
        (currentPlayable as VodPlayable?)?.setWatchedTimeMs(0)
        currentPlayable = groupDetails?.findItemById(upNext?.id)

        if (currentPlayable == null) {
            Log.e(
                logTag,
                "Unable to find next episode in programme details - can't trigger upnext"
            )
            ChromecastManager.instance.resetReceiver()
            return
        }
        // Marks the launch as an up-next placement starting from the beginning, which
        // getCastLaunchParams then reports.
        playbackSource = PlaybackItem.Placement.UPNEXT
        startPosition = 0

        Log.d(logTag, "playUpNext: mCurrentPlayable set to $currentPlayable")
        val activity = TVEApplication.getApp().currentActivity
        // The overlay or expanded controller is finished before the parental check, as the log
        // message says, ahead of the prompt.
        if (activity is CastUpNextOverlayActivity || activity is BTExpandedControllerActivity) {
            Log.d(logTag, "Closing $activity before launching parental prompt")
            activity.finish()
        }
        // Up-next items are always checked as non-trailers; the result returns to onDecision.
        ParentalControl.checkCertificate(currentPlayable, false, this)
    }

    fun sendUpNextCancel() {
        ChromecastManager.instance.sendMessage("{\"command\":\"upnextcancel\"}")
    }

    /**
     * Walks session, remote client, media info and custom data, returning quietly at the first
     * missing piece, then parses the custom data as a CastConfig.
     */
    fun verifyRemotePlayingAsset() {
        val castSession = ChromecastManager.instance.getCurrentSession(false)
        if (castSession == null) {
            Log.v(logTag, "Can't verifyRemotePlayingAsset as no cast session")
            return
        }

        val remoteMediaClient = castSession.remoteMediaClient
        if (remoteMediaClient == null) {
            Log.v(logTag, "Can't verifyRemotePlayingAsset as no remote media client")
            return
        }

        val remoteMediaInfo = remoteMediaClient.mediaInfo
        if (remoteMediaInfo == null) {
            Log.v(logTag, "Can't verifyRemotePlayingAsset as no remote media info")
            return
        }

        val customData = remoteMediaInfo.customData
        if (customData == null) {
            Log.v(logTag, "Can't verifyRemotePlayingAsset as no custom data")
            return
        }

        val castConfig = GsonParser.fromJson(customData.toString(), CastConfig::class.java)
        if (castConfig == null || castConfig.mUpNext == null || castConfig.mMediaInfo == null) {
            Log.v(logTag, "Nothing to load UpNext asset for (data not ready): $customData")
            return
        }
        val mediaInfo = castConfig.mMediaInfo!!

        // An empty asset type is treated as linear and PROGRAM is skipped too; only other asset
        // types can trigger a group load.
        if (TextUtils.isEmpty(mediaInfo.assetType)) {
            // Linear - don't try to parse UpNext info
            Log.v(logTag, "No need to load UpNext asset for LINEAR")
            return
        } else if (mediaInfo.assetType == ContentType.PROGRAM.name) {
            Log.v(logTag, "No need to load UpNext asset for PROGRAM")
            return
        }

        if (!isSameGroupLoaded(mediaInfo)) {
            loadUpNextAsset(mediaInfo, castConfig.mUpNext)
        }
    }

    /**
     * BRAND assets match on seasonGuid, all others on assetGuid. Example: BRAND with seasonGuid
     * "s2" while groupDetails.id is "s1" returns false and causes a load.
     */
    private fun isSameGroupLoaded(mediaInfo: MediaInfo2): Boolean {
        if (groupDetails == null) {
            Log.d(
                logTag,
                "Need to load details for this new asset initiated from a different device: $mediaInfo"
            )
            return false
        }

        val isSeries = mediaInfo.assetType == ContentType.BRAND.name
        if (isSeries) {
            if (groupDetails?.id != mediaInfo.seasonGuid) {
                Log.d(
                    logTag,
                    "Need to load details for this different asset initiated from a " +
                            "different device: ${mediaInfo.seasonGuid}(previously ${groupDetails?.id})"
                )
                return false
            }
        } else {
            if (groupDetails?.id != mediaInfo.assetGuid) {
                Log.d(
                    logTag,
                    "Need to load details for this different asset initiated from a " +
                            "different device: ${mediaInfo.assetGuid}(previously ${groupDetails?.id})"
                )
                return false
            }
        }

        Log.d(logTag, "Current product group matches local data")
        return true
    }

    private fun loadUpNextAsset(mediaInfo: MediaInfo2, upNextInfo: UpNext?) {
        // Chooses the group key the same way isSameGroupLoaded compares it.
        val groupId =
            if (mediaInfo.assetType == ContentType.BRAND.name) mediaInfo.seasonGuid else mediaInfo.assetGuid
        // A request is dropped only when a task that is neither cancelled nor finished already
        // targets the same group; a different group starts a new task and replaces the stored
        // reference.
        if (groupLoadTask?.isCancelled != true && groupLoadTask?.isFinished() != true && groupId == groupLoadTask?.groupId) {
            Log.v(logTag, "Ignoring duplicate call to get data for group $groupId")
            return
        }

        val itemId = mediaInfo.groupItemGuid
        Log.v(logTag, "Requesting group details for up next asset")
        GroupDetailsTask(object : GroupDetailsListener {
            // Replacing group, title and playable here makes a later isSameGroupLoaded match;
            // currentPlayable becomes null if groupItemGuid is not in the loaded group.
            override fun onSuccess(assetGroupDetails: ItemCollection) {
                Log.d(logTag, "Loaded group details for UpNext asset: $assetGroupDetails")
                groupTitle = upNextInfo?.mGroupTitle
                groupDetails = assetGroupDetails
                currentPlayable = groupDetails?.findItemById(mediaInfo.groupItemGuid)
                Log.d(logTag, "Set currently playing to $currentPlayable")
                groupLoadTask = null
            }

            // Only the task reference is cleared, so a later verifyRemotePlayingAsset call can
            // request the group again.
            override fun onError2(response: AppError) {
                Log.e(logTag, "Unable to load UpNext as failed to get group details: $response")
                groupLoadTask = null
            }

        }, groupId, "highlights-recommendedforyou", itemId, groupTitle, null)
            .also { task: GroupDetailsTask ->
                groupLoadTask = task
                // The task is stored before it runs, so the duplicate check already sees it.
                task.execute(PooledTask.ExecutorType.DEFAULT)
            }
    }

    /**
     * Prefers the title of the programme on now, falling back to the channel title when there is
     * none.
     */
    fun getChannelTitle(tvChannel: TVChannel): String {
        val title: String
        val onNow: Programme? = tvChannel.programOrDefault
        title = if (onNow != null)
            onNow.title
        else
            tvChannel.title
        return title
    }

    fun buildCastMediaInfo(
        playbackContent: PlaybackContent,
        playableItem: PlayableItem
    ): JSONObject {
        // Builds the media info from the current group, group title, playable and trailer flag.
        return CastMediaInfoBuilder(
            groupDetails,
            groupTitle,
            currentPlayable,
            playTrailer
        ).build(playableItem, playbackContent)
    }

    /**
     * BRAND episodes get a season and episode label, e.g. season 2 episode 5 gives "S2 E5";
     * trailers and other types use the item title.
     */
    fun getVodTitle(vodPlayable: VodPlayable): String {
        return if (vodPlayable.parentType == ContentType.BRAND) {
            val label: String
            if (playTrailer) {
                label = vodPlayable.title
            } else {
                label =
                    "S" + vodPlayable.seasonNumber + " E" + vodPlayable.episodeNumber
            }
            label
        } else
            vodPlayable.title
    }

    /**
     * Without a group title the result is the bare title. With a group it is "group - title", and
     * for a BRAND item the next entry named by the current item's own up-next id is looked up; if
     * found, e.g. season 2 episode 6, the result becomes "X Season 2 Ep. 6 - title".
     */
    private fun buildUpNextTitle(title: String): String {
        val group = groupTitle
        var name = title

        if (group != null) {
            name = "$group - $name"
            // Add UpNext's season/episode number to the display string if relevant
            val currentlyPlaying = currentPlayable as VodPlayable?
            if (currentlyPlaying?.parentType == ContentType.BRAND) {
                val vod: ContentEntry? = currentlyPlaying.getVod()
                val upNextDetails: UpNextItem? = vod?.upNext

                var nextDetails: MediaItem? = null
                if (groupDetails != null)
                    nextDetails = groupDetails!!.findItemById(
                        upNextDetails?.id
                    )

                if (nextDetails != null)
                    name = group + " Season " + nextDetails.seasonNumber + " Ep. " + nextDetails.episodeNumber + " - " + title
                else
                    name = "$group - $title"
            }
        }
        return name
    }

    /**
     * Only VOD items supply an image set; anything else gives null.
     */
    val vodAsset: ImageRef?
        get() = currentPlayable?.let { playable ->
            when (playable) {
                is VodPlayable -> playable.buildImageSet()
                else -> null
            }
        }
}
