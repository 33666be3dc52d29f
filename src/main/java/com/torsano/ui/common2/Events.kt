/*
 * The events a list's data, the player and the user's interactions send to the list's delegates
 * (ClipDelegateController): list loading, player dismissed, user activity, web view set-up and
 * navigation back to the app.
 */
package com.torsano.ui.common2

import android.graphics.Bitmap
import android.webkit.WebView
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.UserActivity

sealed class ListEvent

/** The list finished loading: data = success, hasMore = the error (null on success), totalCount = the count. */
data class DataLoadCompleteEvent(val data: Boolean, val hasMore: Error?, val totalCount: Int) : ListEvent()

object DataLoadStartedEvent : ListEvent()

data class DataLoadingEvent(val progress: Int) : ListEvent()

sealed class PagerActivityEvent

object PlayerDismissedEvent : PagerActivityEvent()

sealed class InteractionEvent

data class UserActivityEvent(val userActivity: UserActivity) : InteractionEvent()

data class WebViewConfigEvent(val webView: WebView, val url: String?, val favicon: Bitmap?) : InteractionEvent()

data class NavigationEvent(val toApp: Boolean, val url: String) : InteractionEvent()
