/*
 * Declares the callbacks a host app implements to learn of web view setup, navigation into the
 * app, ad requests, category follows and user activity.
 */
package com.torsano.ui.list

import android.graphics.Bitmap
import android.webkit.WebView

import androidx.annotation.Keep

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo
import com.torsano.domain.entities.Category
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.ads.StorytellerAd

@Keep
interface StorytellerDelegate {
    fun configureWebView(view: WebView, url: String?, favicon: Bitmap?)
    fun userNavigatedToApp(url: String)

    /**
     * onComplete defaults to a no-op, but onError must always be given.
     */
    fun getAd(
        adRequestInfo: StorytellerAdRequestInfo,
        onComplete: (StorytellerAd) -> Unit = {},
        onError: () -> Unit
    )

    fun categoryFollowActionTaken(category: Category, isFollowing: Boolean)

    fun onUserActivityOccurred(type: UserActivity.EventType, data: UserActivity)
}
