/*
 * Defines the callback surface for analytics listeners: an abstract base whose open methods
 * default to no-ops, so a subclass overrides only the events it cares about. The Feature enum
 * names the features that can be passed to onFeatureUsed. AnalyticsDispatcher extends this same
 * base and forwards each call to its registered listeners.
 */
package app.analytics

import android.content.Context

/**
 * Base for analytics listeners; every callback does nothing unless overridden.
 */
abstract class AnalyticsCallbacks {

	/**
	 * Label used in the dispatcher's debug logging; it defaults to the runtime class name, so
	 * subclasses need not override it.
	 */
	open val name2 : String
		get() {
			return javaClass.name
		}

	/**
	 * Each feature carries a display name and a snake_case key; toString returns the display name,
	 * so concatenating PIP into a string yields "PiP".
	 */
	enum class Feature(val displayName: String, val key: String) {

		ADD_TO_CALENDAR(displayName = "AddToCalendar", key = "add_to_calendar"),
		ENHANCED_PLAYER(displayName = "EnhancedPlayer", key = "enhanced_player"),
		MULTI_WINDOW(displayName = "MultiWindow", key = "multi_window"),
		PIP(displayName = "PiP", key = "pip"),
		PRO_PLAYER(displayName = "ProPlayer", key = "pro_player"),
		PUSH_NOTIFICATIONS(displayName = "PushNotifications", key = "push_notifications"),
		LANDING_SPOILER_FREE(displayName = "LandingSpoilerFree", key = "landing_spoiler_free"),
		STANDARD_PLAYER(displayName = "StandardPlayer", key = "standard_player"),
		WATCH_TOGETHER(displayName = "WatchTogether", key = "watch_together");

		override fun toString() = displayName
	}

    open fun onAppResumed(appContext: Context) {}

    open fun onAppPaused(appContext: Context) {}

    open fun onCancelReporting(vararg details: String) {}

    open fun onCastingContent(showToast: Boolean) {}

    open fun onCastingContentDuringPlayback() {}

    open fun onContentConsumed(consumedContent: ConsumedContent) {}

    open fun onFeatureUsed(feature: Feature) {}

    open fun onLastKnownErrorCode(errorCode: String) {}

    /**
     * Every parameter except loggedIn defaults to null, so a caller may report only the login
     * state.
     */
    open fun onLoggedInStateChanged(loggedIn: Boolean,
                               authType: String? = null,
                               detail: String? = null,
                               type: String? = null,
                               userId: String? = null) {}

    open fun onPauseReporting() {}

    open fun onPlaySpoilerFree(isAutoStartSpoilerFreeSet: Boolean) {}

    open fun onPushNotificationsAvailable() {}

    open fun onResumeReporting() {}

    open fun onScreenViewed(debugFromWhere: String, slug: String?) {}

    open fun onStandardPlayerClosedReason(closeReason: String) {}

    open fun onStandardPlayerClosed(closedToLandingPage: Boolean) {}

}
