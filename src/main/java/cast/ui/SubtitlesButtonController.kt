/*
 * Cast UI controller that drives one image button from the remote player's state. On each media
 * status update it works out HIDDEN, INACTIVE or ACTIVE from the first text track and whether its
 * ID is active, then hides the button or swaps its icon. A click toggles that track: the active
 * track IDs are read into a set, the ID is added or removed, and the whole set is sent back, so
 * other active tracks stay on. The "SubtitlesEnabled" preference stores the choice and, when true,
 * makes an INACTIVE update switch subtitles on automatically.
 */
package cast.ui

import android.view.View
import android.widget.ImageView
import app.build.PreferenceStore
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaTrack

/**
 * A Chromecast subtitles button which displays the current subtitles state and toggles it when clicked.
 */
internal class SubtitlesButtonController(mCaptionsButton: ImageView) : UIController(), View.OnClickListener {

    /**
     * Selects the first track whose type is MediaTrack.TYPE_TEXT in every method, so computing, enabling and disabling
     * all act on the same subtitle track.
     */
    private val captionsButton: ImageView = mCaptionsButton

    private val tag: String = javaClass.simpleName
    /**
     * Stays null until the first status update, and while it is null a click does nothing.
     */
    private var captionsState: CaptionsState? = null

    init {
        // Resource ID 0 removes any background from the button.
        mCaptionsButton.setBackgroundResource(0)
        mCaptionsButton.setOnClickListener(this)
        // Starts hidden, since no session state is known before the first status update.
        updateButton(CaptionsState.HIDDEN)
    }

    override fun onMediaStatusUpdated() {
        captionsState = computeCaptionsState()
        // In the auto-enable branch the button is not updated here, so it keeps its previous look
        // until a later status update recomputes the state.
        if (captionsState == CaptionsState.INACTIVE && PreferenceStore.getInstance()
                .getBoolean("SubtitlesEnabled", false)
        ) {
            Log.d(tag, "Auto-enabling subtitles for Chromecast")
            enableSubtitles()
        } else {
            updateButton(captionsState)
        }
    }

    private fun disableSubtitles() {
        val remoteMediaClient: RemoteMediaClient? = getRemoteMediaClient()
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            Log.w(tag, "No media client or session to disable subs on")
            return
        }
        // A copy of every active ID, including non-text tracks, so only the subtitle ID changes
        // when the set is sent back.
        val activeTracks = getActiveTrackSet(remoteMediaClient)
        val mediaInfo: MediaInfo? = remoteMediaClient.getMediaInfo()
        val mediaTracks = mediaInfo?.mediaTracks
        if (mediaTracks != null) {
            // First subtitles track
            val textTrack = mediaTracks.firstOrNull {
                track -> track.type == MediaTrack.TYPE_TEXT
            }
            textTrack?.let {
                // remove returns false when the ID was not active, and then nothing is sent.
                if (activeTracks.remove(it.id)) {
                    Log.d(tag, "Disabling subtitles track with ID ${it.id}")
                    // Writing false keeps the next INACTIVE status update from switching subtitles
                    // straight back on.
                    PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", false)
                } else {
                    Log.w(tag, "Text track already disabled")
                    return
                }
            }
        } else {
            Log.w(tag, "No mediaTracks to disable subs from - button should be hidden")
        }
        // Example: active {1, 3} with first text track 3 sends [1]; with no track list or no text
        // track, the unchanged set is resent.
        setActiveTracks(remoteMediaClient, activeTracks)
    }

    private fun enableSubtitles() {
        val remoteMediaClient: RemoteMediaClient? = getRemoteMediaClient()
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            Log.w(tag, "No media client or session to enable subs on")
            return
        }
        val activeTracks: MutableSet<Long> = getActiveTrackSet(remoteMediaClient)
        val mediaInfo: MediaInfo? = remoteMediaClient.getMediaInfo()
        val mediaTracks: MutableList<MediaTrack>? = mediaInfo?.mediaTracks
        if (mediaTracks != null) {
            // First subtitles track
            val textTrack: MediaTrack? = mediaTracks.firstOrNull {
                    track -> track.type == MediaTrack.TYPE_TEXT
            }
            textTrack?.let {
                // add returns false when the ID is already active, and then nothing is sent.
                if (activeTracks.add(it.id)) {
                    Log.d(tag, "Enabling subtitles track with ID ${it.id}")
                    PreferenceStore.getInstance().setBoolean("SubtitlesEnabled", true)
                } else {
                    Log.w(tag, "Text track already active")
                    return
                }
            }
        } else {
            Log.w(tag, "No mediaTracks to enable subs from - button should be hidden")
        }
        setActiveTracks(remoteMediaClient, activeTracks)
    }

    private fun getActiveTrackIds(remoteMediaClient: RemoteMediaClient): LongArray {
        // Without a media status this is empty, so a present text track reads as INACTIVE and
        // toggles start from an empty set.
        return remoteMediaClient.getMediaStatus()?.activeTrackIds ?: LongArray(0)
    }

    private fun getActiveTrackSet(remoteMediaClient: RemoteMediaClient): MutableSet<Long> {
        // A HashSet drops duplicate IDs, and the array later sent follows its iteration order, not
        // the receiver's order.
        val trackSet: MutableSet<Long> = HashSet()
        for (trackId in getActiveTrackIds(remoteMediaClient)) {
            trackSet.add(trackId)
        }
        return trackSet
    }

    /**
     * HIDDEN when there is no session, no track list, or no text track; ACTIVE only when
     * that first track's ID is among the active IDs.
     */
    private fun computeCaptionsState(): CaptionsState? {
        val remoteMediaClient: RemoteMediaClient? = getRemoteMediaClient()
        if (remoteMediaClient == null || !remoteMediaClient.hasMediaSession()) {
            return CaptionsState.HIDDEN
        }

        val mediaTracks: MutableList<MediaTrack>? = remoteMediaClient.getMediaInfo()?.mediaTracks
        mediaTracks?.let {
            val activeTrackIdArray: LongArray = getActiveTrackIds(remoteMediaClient)

            // Find the first subtitles track
            val selectedTrack: MediaTrack = it.firstOrNull {
                    track -> (track.type == MediaTrack.TYPE_TEXT)
            } ?: return CaptionsState.HIDDEN // no text tracks to display

            // Active if the track is among the active track IDs
            for (activeId in activeTrackIdArray) {
                // Example: text tracks 2 and 5 with active [1, 5] gives INACTIVE, because only the
                // first text track, 2, is checked.
                if (activeId == selectedTrack.id) {
                    return CaptionsState.ACTIVE
                }
            }

            // Available but not turned on
            return CaptionsState.INACTIVE
        }

        // No tracks
        return CaptionsState.HIDDEN
    }

    private fun setActiveTracks(remoteMediaClient: RemoteMediaClient, mediaTracks: Set<Long>) {
        val trackIds: LongArray = mediaTracks.toLongArray()
        Log.d(tag, "Setting active tracks to ${trackIds.contentToString()}")
        // The pending result is not awaited, so the button changes only when a later status update
        // reflects the new tracks.
        remoteMediaClient.setActiveMediaTracks(trackIds)
    }

    /**
     * A null state leaves visibility and icon unchanged but still sets the content description.
     */
    fun updateButton(captionsState: CaptionsState?) {
        when (captionsState) {
            CaptionsState.HIDDEN -> {
                captionsButton.visibility = View.GONE
            }
            CaptionsState.INACTIVE -> {
                captionsButton.visibility = View.VISIBLE
                captionsButton.setImageResource(R.drawable.ic_cast_subs_off)
            }
            CaptionsState.ACTIVE -> {
                captionsButton.visibility = View.VISIBLE
                captionsButton.setImageResource(R.drawable.ic_cast_subs_on)
            }
            null -> {}
        }

        // Content description for TalkBack
        captionsButton.contentDescription = captionsButton.resources.getString(R.string.subtitles_contentdescription)
    }

    override fun onClick(v: View) {
        // Acts on the state cached at the last status update, and HIDDEN or null ignore the click.
        when (captionsState) {
            CaptionsState.INACTIVE -> enableSubtitles()
            CaptionsState.ACTIVE -> disableSubtitles()
            else -> {}
        }
    }

    enum class CaptionsState {
        HIDDEN,
        ACTIVE,
        INACTIVE
    }
}
