/*
 * The events a list's data, the player and the user's interactions send to the list's delegates
 * (ClipDelegateController): list loading, player dismissed, user activity, web view set-up and
 * navigation back to the app. Field names are those the handlers read.
 */
package com.torsano.ui.common2

import android.graphics.Bitmap
import android.webkit.WebView
import com.torsano.domain.entities.Error
import com.torsano.domain.entities.UserActivity

sealed class ListEvent

/** The list finished loading: categories = success, groups = the error, withToolbar = the count. */
data class DataLoadCompleteEvent(val categories: Boolean, val groups: Error?, val withToolbar: Int) : ListEvent()

object DataLoadStartedEvent : ListEvent()

data class DataLoadingEvent(val progress: Int) : ListEvent()

sealed class PagerActivityEvent

object PlayerDismissedEvent : PagerActivityEvent()

sealed class InteractionEvent

data class UserActivityEvent(val activity: UserActivity) : InteractionEvent()

data class WebViewConfigEvent(val webViewClient: WebView, val chromeClient: String?, val uri: Bitmap?) : InteractionEvent()

data class NavigationEvent(val isExternal: Boolean, val story: String) : InteractionEvent()
