/*
 * Holds DAI debug state as ready-to-display text. Setters take raw values such as dates, epoch
 * millis, seconds, ids, the session and its status, and format them once. Getters return the
 * stored text, or a fallback such as "Unknown", "Default" or "Calculating..." when nothing has
 * been set. Values taken from the session are read from the current DaiSession on each call, so
 * they follow changes to that object without another setter call.
 */
package app.dai

import app.playable.DaiSession
import app.playable.PlaybackAsset.DaiStatus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DaiDebugInfo {
    private var active: Boolean = false
    private var session: DaiSession? = null
    private var sessionId: String? = null

    private var adBreakId: String? = null
    private var advertId: String? = null
    /**
     * The default "Original" stays until setSource is called.
     */
    private var source: String = "Original"
    private var programTime = "Unknown"
    private var lastUpdated = "Unknown"
    private var breakEndTime = "Unknown"
    private var breakStartTime = "Unknown"
    private var expectedDuration = "Unknown"
    private var maxDuration = "Unknown"
    private var adEndTime = "Unknown"
    private var adStartTime = "Unknown"
    private var status: DaiStatus? = null
    private var label: String = "Unknown"
    private var enabled: Boolean = false
    /**
     * Uses 24-hour time with milliseconds and is only used for program time. Locale.UK keeps the
     * output independent of the device language.
     */
    private val programTimeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.UK)
    /**
     * Uses 12-hour time with an AM/PM marker, for last-updated and for break and ad start and end
     * times.
     */
    private val debugTimeFormat = SimpleDateFormat("hh:mm:ss aa", Locale.UK)

    fun setAdvertId(advertId: String?) {
        this.advertId = advertId
    }

    fun setSession(session: DaiSession?) {
        this.session = session
    }

    fun setProgramTime(time: Long) {
        // Zero means there is no program time and shows "N/A". Any other value is treated as epoch
        // millis and formatted in the default time zone.
        if (time == 0L) {
            this.programTime = "N/A"
        } else {
            this.programTime = programTimeFormat.format(Date(time))
        }
    }

    fun setAdStartTime(time: Date) {
        this.adStartTime = debugTimeFormat.format(time)
    }

    fun setAdEndTime(time: Date) {
        this.adEndTime = debugTimeFormat.format(time)
    }

    fun setExpectedDuration(seconds: Int) {
        // Integer division drops leftover seconds, so 150 gives "2 mins" and 59 gives "0 mins".
        expectedDuration = "${seconds / 60} mins"
    }

    fun setMaxDuration(seconds: Int) {
        // Rounds down in the same way as setExpectedDuration.
        maxDuration = "${seconds / 60} mins"
    }

    fun setAdBreakId(adBreakId: String?) {
        this.adBreakId = adBreakId
    }

    fun updateLastUpdated() {
        this.lastUpdated = debugTimeFormat.format(Date(System.currentTimeMillis()))
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLabel(label: String) {
        this.label = label
    }

    fun getActiveStatus(): String {
        // Reads only the flag set by setActive and is independent of status.
        return if (active) "Active" else "Inactive"
    }

    fun getStatusText(): String {
        return if (status == null) {
            "Inactive [no status]"
        } else
            when (status) {
                // Any DaiStatus value not listed here falls through to "Inactive [unknown error]".
                DaiStatus.DAI_ACTIVE -> "Active"
                DaiStatus.DAI_STATUS_ON -> "Initialising"
                DaiStatus.DAI_STATUS_INIT_FAILED -> "Inactive [SDK failure]"
                DaiStatus.DAI_STATUS_OFF -> "Inactive [off]"
                DaiStatus.DAI_STATUS_NOT_APPLICABLE_FOR_CONTENT -> "Inactive [N/A]"
                DaiStatus.DAI_STATUS_OFF_COOLOFF_ACTIVE -> "Inactive [Cool off]"
                else -> "Inactive [unknown error]"
            }
    }

    fun getSessionName(): String {
        // Returns the session's drmType, or "Default" when there is no session or drmType is null.
        return session?.drmType ?: "Default"
    }

    fun getBreakStartTime(): String {
        return breakStartTime
    }

    fun getBreakEndTime(): String {
        return breakEndTime
    }

    fun getSessionDetail(): String {
        // joinToString separates entries with ", " by default. "Calculating..." is shown when the
        // session or its streamInfo is null.
        return session?.streamInfo?.joinToString() ?: "Calculating..."
    }

    fun getSessionIndex(): Int {
        // Returns the session's audioChannels, or 0 when there is no session or the value is null.
        return session?.audioChannels ?: 0
    }

    fun getSource(): String {
        return source
    }

    fun getAdvertId(): String {
        return advertId ?: "Unknown"
    }

    fun getProgramTime(): String {
        return programTime
    }

    fun getAdStartTime(): String {
        return adStartTime
    }

    fun getAdEndTime(): String {
        return adEndTime
    }

    fun getAdBreakId(): String {
        return adBreakId ?: "Unknown"
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getLastUpdated(): String {
        return lastUpdated
    }

    fun getLabel(): String {
        return label
    }

    fun getSessionTitle(): String {
        // The video bandwidth and its track id, such as "5000000 [3]"; no bandwidth yet reads as
        // not ready.
        return session?.let { s ->
            s.bandwidth?.let {
                String.format(Locale.getDefault(), "%s [%d]", it, s.trackId)
            } ?: "Calculating..."
        } ?: "Calculating..."
    }

    fun getExpectedDuration(): String {
        return expectedDuration
    }

    fun getMaxDuration(): String {
        return maxDuration
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getSessionId(): String {
        return sessionId ?: "Unknown"
    }

    fun setStatus(status: DaiStatus?) {
        this.status = status
    }

    fun setBreakStartTime(time: Date) {
        this.breakStartTime = debugTimeFormat.format(time)
    }

    fun setBreakEndTime(time: Date) {
        this.breakEndTime = debugTimeFormat.format(time)
    }

    fun setSessionId(sessionId: String?) {
        this.sessionId = sessionId
    }

    fun setSource(source: String) {
        this.source = source
    }


}
