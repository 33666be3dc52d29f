/*
 * Fans analytics callbacks out to any number of registered listeners. The singleton itself extends
 * AnalyticsCallbacks, so code reports an event by calling that method on the dispatcher, which
 * loops over its listener set and calls the same method on each. Listeners join and leave through
 * addListener and removeListener. On first use the object registers with ForegroundTracker, so app
 * resume and pause reach listeners without anyone else reporting them. Debug logging is gated by
 * DEBUG, which is false.
 */
package app.analytics

import android.content.Context
import app.build.ForegroundTracker
import com.bt.tv.common.reporting.Log
import java.util.concurrent.CopyOnWriteArraySet

object AnalyticsDispatcher : AnalyticsCallbacks() {

    /**
     * Gates every log helper below; while it is false they print nothing, but add and remove still
     * run because their results are passed in as arguments.
     */
    private val DEBUG = false
    private val TAG = AnalyticsDispatcher::class.java.simpleName

	/**
	 * Copy-on-write set: each add or remove copies the backing array, and each loop reads a
	 * snapshot. A listener added or removed mid-broadcast therefore doesn't disturb the loop in
	 * progress. A second add of an equal listener is rejected.
	 */
	private var listeners: MutableSet<AnalyticsCallbacks> = CopyOnWriteArraySet()

	// Where the enhanced player was launched from, and whether it opens straight into the mini
	// controller (set by DivaActivity.startDiva)
	private var playbackSource: String? = null
	private var directToMiniControl = false

	fun setSources(source: String) {
		playbackSource = source
	}

	fun setDirectToMiniControl(direct: Boolean) {
		directToMiniControl = direct
	}

	fun addListener(listener: AnalyticsCallbacks) {
		// add returns false when the listener is already present; the set is unchanged and only
		// the log line differs.
		logAddition(listener, listeners.add(listener))
	}

	fun removeListener(listener: AnalyticsCallbacks) {
		// Removing a listener that was never added is harmless: remove returns false and only the
		// log line differs.
		logRemoval(listener, listeners.remove(listener))
	}

	private fun logNotify(listener: AnalyticsCallbacks, message: String) {
		if (DEBUG) {
			Log.d(TAG, "Notifying " + listener.name2 + " of " + message)
		}
	}

	private fun logAddition(listener: AnalyticsCallbacks, added: Boolean) {
		if (DEBUG) {
			if (added) {
				Log.d(TAG, "Listener added for " + listener.name2)
			} else {
				Log.d(TAG, "Listener NOT added for " + listener.name2)
			}
		}
	}

	private fun logRemoval(listener: AnalyticsCallbacks, removed: Boolean) {
		if (DEBUG) {
			if (removed) {
				Log.d(TAG, "Listener for " + listener.name2 + " removed")
			} else {
				Log.d(TAG, "Listener for " + listener.name2 + " NOT removed")
			}
		}
	}

	/**
	 * Every override follows this pattern: log when DEBUG is set, then forward the call unchanged
	 * to each listener in iteration order. A listener that throws ends the loop, so the remaining
	 * listeners miss that event.
	 */
	override fun onAppResumed(appContext: Context) {
		for (listener in listeners) {
			logNotify(listener, "onAppResume")
			listener.onAppResumed(appContext)
		}
	}

	override fun onAppPaused(appContext: Context) {
		for (listener in listeners) {
			logNotify(listener, "onAppPause")
			listener.onAppPaused(appContext)
		}
	}

	override fun onCancelReporting(vararg details: String) {
		for (listener in listeners) {
			logNotify(listener, "onCancelReporting")
			// The spread operator re-expands the vararg array, so each listener receives the same
			// details as separate arguments.
			listener.onCancelReporting(*details)
		}
	}

	override fun onCastingContent(showToast: Boolean) {
		for (listener in listeners) {
			logNotify(listener, "onCastingContent")
			listener.onCastingContent(showToast = showToast)
		}
	}

	override fun onCastingContentDuringPlayback() {
		for (listener in listeners) {
			logNotify(listener, "onCastingContentDuringPlayback")
			listener.onCastingContentDuringPlayback()
		}
	}

    override fun onContentConsumed(consumedContent: ConsumedContent) {
		for (listener in listeners) {
			logNotify(listener, "onContentConsumed")
			listener.onContentConsumed(consumedContent)
		}
	}

    override fun onFeatureUsed(feature: Feature) {
		for (listener in listeners) {
			logNotify(listener, "onFeatureUsed")
			listener.onFeatureUsed(feature)
		}
	}

	override fun onLastKnownErrorCode(errorCode: String) {
		for (listener in listeners) {
			logNotify(listener, "onLastKnownErrorCode")
			listener.onLastKnownErrorCode(errorCode)
		}
	}

	override fun onLoggedInStateChanged(loggedIn: Boolean, authType: String?, detail: String?, type: String?, userId: String?) {
		for (listener in listeners) {
			logNotify(listener, "onLoggedInStateChanged")
			// Arguments are forwarded by position, so each listener receives them in the base
			// class's parameter order, whatever names its override uses.
			listener.onLoggedInStateChanged(loggedIn, authType, detail, type, userId)
		}
	}

	override fun onPauseReporting() {
		for (listener in listeners) {
			logNotify(listener, "onPauseReporting")
			listener.onPauseReporting()
		}
	}

	override fun onPlaySpoilerFree(isAutoStartSpoilerFreeSet: Boolean) {
		for (listener in listeners) {
			logNotify(listener, "onPlaySpoilerFree")
			listener.onPlaySpoilerFree(isAutoStartSpoilerFreeSet)
		}
	}

	override fun onPushNotificationsAvailable() {
		for (listener in listeners) {
			logNotify(listener, "onPushNotificationsAvailable")
			listener.onPushNotificationsAvailable()
		}
	}

	override fun onResumeReporting() {
		for (listener in listeners) {
			logNotify(listener, "onResumeReporting")
			listener.onResumeReporting()
		}
	}

	override fun onScreenViewed(debugFromWhere: String, slug: String?) {
		for (listener in listeners) {
			logNotify(listener, "onScreenViewed")
			listener.onScreenViewed(debugFromWhere = debugFromWhere, slug = slug)
		}
	}

	override fun onStandardPlayerClosedReason(closeReason: String) {
		for (listener in listeners) {
			// This log label differs from the method name, which tells it apart from
			// onStandardPlayerClosed in debug output.
			logNotify(listener, "onStandardPlayerClosed[reason]")
			listener.onStandardPlayerClosedReason(closeReason = closeReason)
		}
	}

	override fun onStandardPlayerClosed(closedToLandingPage: Boolean) {
		for (listener in listeners) {
			logNotify(listener, "onStandardPlayerClosed")
			listener.onStandardPlayerClosed(closedToLandingPage = closedToLandingPage)
		}
	}

	/**
	 * Runs when the object is first accessed, so foreground events are forwarded only after
	 * something touches AnalyticsDispatcher, such as a tracker calling addListener.
	 */
	init {
		ForegroundTracker.addListener(object : ForegroundTracker.ForegroundListener {
            override fun onAppResumed(appContext: Context) {
                // The qualified this is required: an unqualified call here would resolve to the
                // anonymous listener's own onAppResumed and recurse forever.
                this@AnalyticsDispatcher.onAppResumed(appContext)
            }

            override fun onAppPaused(appContext: Context) {
                this@AnalyticsDispatcher.onAppPaused(appContext)
            }
        })
	}
}
