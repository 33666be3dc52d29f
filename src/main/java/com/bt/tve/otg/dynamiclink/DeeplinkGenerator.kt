/*
 * Builds app and sport deep-link URIs with Uri.Builder and turns sport links into shareable
 * Firebase short links. generateSharingLink feeds LinkParams through buildSportUri, wraps the
 * result in a Firebase long link under the domain from buildBaseUrl, then hands it to
 * generateShortLink. generateShortLink arms a 15-second timeout on the caller's Looper before
 * asking Firebase. The success and failure listeners cancel that timeout, and the timedOut flag
 * keeps a late result from reaching the LinkCallback after the timeout error. The timeout state
 * lives in instance fields that each new call overwrites, and shareLink sends a finished link
 * through the system share chooser.
 */
package com.bt.tve.otg.dynamiclink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BaseBundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.build.AndroidUtils
import app.guide.GenreFilterBar
import app.navigation2.NavigationManager
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.dynamiclink.LinkGeneratorBase.LinkCallback
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase

class DeeplinkGenerator : LinkGeneratorBase() {

    /**
     * Handler on the caller's Looper that holds the pending timeout; startTimeout sets it and
     * cancelTimeout clears its messages.
     */
    private var timeoutHandler: Handler? = null

    /**
     * Set true when the 15-second timeout fires; the Firebase listeners check it so a result
     * arriving after the timeout is dropped.
     */
    private var timedOut = false

    /**
     * Asks Firebase for a short form of longLinkUri and reports it to callback, or reports a
     * LinkGenerationTimeoutException if nothing arrives within 15 seconds. A null callback is
     * allowed, and results are then only logged.
     */
    fun generateShortLink(longLinkUri: Uri, callback: LinkCallback?) {

        // The timeout is armed before the request so that it covers the whole Firebase round trip.
        startTimeout(callback)

        Log.d(TAG, "Generating short link from long link $longLinkUri")

        Firebase.dynamicLinks.shortLinkAsync {
            Log.d(TAG, "setting long link")
            longLink = longLinkUri
        }.addOnSuccessListener { shortLink ->

            Log.d(TAG, "Short link generation success: ${shortLink.shortLink}")

            // Removing the pending timeout first means it cannot fire after a success has been
            // delivered.
            cancelTimeout()

            if (!timedOut) callback?.onSuccess(shortLink.shortLink)
        }.addOnFailureListener {
            Log.d(TAG, "Short link generation failure")

            cancelTimeout()

            // Failure goes to onErrorWithUri rather than onError so the caller still gets the long
            // link; LinkCallback's default implementation of it does nothing.
            if (!timedOut) callback?.onErrorWithUri(it, longLinkUri)
        }
    }

    fun buildMoreLink(): Uri {

        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").appendPath("more")
        }.build()
    }

    fun buildAssetLink(assetId: String, context: String): Uri {

        return buildAssetLinkWithParents(assetId, null, null, context)
    }

    @Suppress("SameParameterValue")
    fun buildAssetLinkWithParents(assetId: String, parentId: String?, parentType: String?, context: String): Uri {

        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").apply {
                appendPath("3")

                // The upcoming context is written as the schedule segment, and any other context
                // goes in unchanged.
                if (context == NavigationManager.getUpcomingContext()) {
                    appendPath("schedule")
                } else {
                    appendPath(context)
                }
            }
            appendQueryParameter("assetId", assetId)

            parentId?.apply {
                appendQueryParameter("parentId", parentId)
            }

            parentType?.apply {
                appendQueryParameter("parentType", parentType)
            }
        }.build()
    }

    fun buildLiveLink(channelId: String): Uri {

        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").apply {
                appendPath("3")
                appendPath("live")
            }
            appendQueryParameter("channelId", channelId)
        }.build()
    }

    /**
     * Same live link with reminder=true appended, e.g. .../link/3/live?channelId=C1&reminder=true.
     */
    fun buildLiveReminderLink(channelId: String): Uri? {

        return buildLiveLink(channelId)
                ?.buildUpon()
                ?.appendQueryParameter("reminder", "true")
                ?.build()
    }

    /**
     * Asset link without parents plus reminder=true; the upcoming context still maps to schedule.
     */
    fun buildReminderLink(assetId: String, context: String): Uri? {

        return buildAssetLinkWithParents(assetId, null, null, context)
                ?.buildUpon()
                ?.appendQueryParameter("reminder", "true")
                ?.build()
    }

    fun buildSportUri(linkParams: LinkParams): Uri? {

        val contextPath = linkParams.contextPath
        var generatedLinkUri: Uri? = null

        if (TextUtils.isEmpty(contextPath)) {
            return generatedLinkUri
        }

        generatedLinkUri = with(Uri.Builder()) {
            scheme("https")
            authority("sport.streaming.example")
            appendPath("link")

            // When isIncludeVersion is false the 3 segment is left out, giving .../link/football.
            if (linkParams.isIncludeVersion) {
                appendPath("3")
            }

            // appendPath encodes the value as a single segment, so a slash inside contextPath is
            // escaped rather than splitting the path.
            appendPath(contextPath)

            val assetId = linkParams.assetId

            // ASSET, ARTICLE and LINEAR put the same assetId under assetId, articleId or
            // channelId, and add nothing when it is null or empty; CONTEXT_PATH falls to the else
            // branch and gets no query at all.
            when (linkParams.type) {
                LinkParams.LinkType.ASSET -> assetId?.takeIf { it.isNotEmpty() }?.also {
                    appendQueryParameter("assetId", assetId)
                }
                LinkParams.LinkType.ARTICLE -> assetId?.takeIf { it.isNotEmpty() }?.also {
                    appendQueryParameter("articleId", assetId)
                }
                LinkParams.LinkType.LINEAR -> assetId?.takeIf { it.isNotEmpty() }?.also {
                    appendQueryParameter("channelId", assetId)
                }
                LinkParams.LinkType.SCHEDULE_EVENTS -> {
                    appendQueryParameter("type", "events")
                    // the "all channels" genre is the default and is not added to the link
                    linkParams.genre?.takeIf { genre ->
                        genre.isNotEmpty() && !TextUtils.equals(GenreFilterBar.allChannelsLabel, genre)
                    }?.also {
                        appendQueryParameter("genre", it)
                    }
                    // Month is added only when non-empty and after genre, e.g.
                    // ?type=events&genre=Football&month=May.
                    linkParams.month?.takeIf { month -> month.isNotEmpty() }?.also {
                        appendQueryParameter("month", it)
                    }
                }
                LinkParams.LinkType.EPG -> appendQueryParameter("type", "epg")

                // MYTV carries only a fixed debug parameter, not the asset id.
                LinkParams.LinkType.MYTV -> appendQueryParameter("debug", "youviewpairing")
                else -> {
                }
            }
            build()
        }

        Log.d(TAG, "Returning temp generatedLinkUri : $generatedLinkUri")

        return generatedLinkUri
    }

    /**
     * Returns .../link/more?child=playerSettings.
     */
    fun buildPlayerSettingsLink(): Uri {
        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").apply {
                appendPath("more")
            }
            appendQueryParameter("child", "playerSettings")
        }.build()
    }

    /**
     * Device management sits under the mytv segment rather than more:
     * .../link/mytv?child=deviceManagement.
     */
    fun buildDeviceManagementLink(): Uri {
        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").apply {
                appendPath("mytv")
            }
            appendQueryParameter("child", "deviceManagement")
        }.build()
    }

    fun buildPrivacyLink(): Uri {
        return Uri.Builder().apply {
            scheme("https")
            authority("app.streaming.example")
            path("link").apply {
                appendPath("more")
            }
            appendQueryParameter("child", "privacy")
        }.build()
    }

    /**
     * Builds the sport link, wraps it in a Firebase long link and passes that to
     * generateShortLink. Null params or an empty context path end in onError without any Firebase
     * request.
     */
    fun generateSharingLink(context: Context, linkParams: LinkParams?, callback: LinkCallback?) {

        // A null parameter set reports an error to the callback and returns.
        if (linkParams == null) {
            Log.d(TAG, "Unable to create link, parameters are null")
            callback?.onError(Exception("link parameters are null"))
            return
        }

        Log.d(TAG, "GenerateSharingLink with parameters: $linkParams")

        val generatedLinkUri = buildSportUri(linkParams)

        if (generatedLinkUri != null) {

            // A null minAppVersion falls back to ANDROID_VERSION_FALLBACK as the Android minimum
            // version.
            val minVersion = linkParams.minAppVersion ?: ANDROID_VERSION_FALLBACK

            Log.d(TAG, "min version set as : $minVersion")

            Log.d(TAG, "Generating long link")

            val longLink = Firebase.dynamicLinks.dynamicLink {
                // The link domain comes from app meta-data via buildBaseUrl, which throws if the
                // entry is missing.
                domainUriPrefix = buildBaseUrl(context)
                link = generatedLinkUri

                androidParameters("com.bt.btsport") {
                    minimumVersion = minVersion
                }

                iosParameters("com.bt.btsport") {
                    appStoreId = "YOUR_APP_STORE_ID"
                    minimumVersion = "8.4.0"
                }

                socialMetaTagParameters {
                    title = linkParams.socialMetaTitle
                    description = linkParams.socialMetaDescription
                    // The image URL is set only when one was given, while title and description
                    // are always set, possibly empty.
                    if (linkParams.socialMetaImageUri != null) {
                        setImageUrl(linkParams.socialMetaImageUri)
                    }
                }
            }

            var longLinkUri = longLink.uri

            // A non-empty desktopUrl is added to the long link as the ofl query parameter, and the
            // short link is then made from this extended URI.
            if (!TextUtils.isEmpty(linkParams.desktopUrl))
            {
                val encodedLongLinkUri = Uri.parse(longLink.uri.toString()).buildUpon()
                        .appendQueryParameter("ofl", linkParams.desktopUrl)
                        .build()

                longLinkUri = encodedLongLinkUri
            }

            Log.d(TAG, "Long link generated $longLinkUri")

            generateShortLink(longLinkUri, callback)
        } else {
            callback?.onError(Exception("generated link is null"))
        }
    }

    fun buildBaseUrl(context: Context): String {

        val metaData: BaseBundle = AndroidUtils.getAppMetaData(context)

        return "https://${metaData.getString("push_notification_domain")!!}"
    }

    /**
     * Arms the 15-second timeout on the calling thread's Looper. When the thread has no Looper
     * nothing is scheduled, timeoutHandler keeps any earlier value and the Firebase result is
     * delivered whenever it arrives.
     */
    private fun startTimeout(callback: LinkCallback?) {

        Log.d(TAG, "Beginning 15 second link generation timeout")

        timedOut = false

        Looper.myLooper()?.apply {
            Handler(this).also {
                // If the timeout fires first, a later Firebase result is not passed to the
                // callback.
                it.postDelayed({
                    // Marks the timeout before reporting it so the Firebase listeners, if they run
                    // later, skip the callback.
                    timedOut = true
                    callback?.onError(LinkGenerationTimeoutException())
                }, 15000)

                // grab ref to the handler so that it can be stopped by
                //  either success or failure
                timeoutHandler = it
            }
        }
    }

    private fun cancelTimeout() {
        Log.d(TAG, "stopLinkGenerationTimeoutHandler")
        // A null token removes all pending callbacks and messages on the stored handler, including
        // the timeout runnable.
        timeoutHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Opens the system chooser with a plain-text ACTION_SEND intent whose text is the title, a
     * blank line and the link. A null context or link only logs a warning.
     */
    fun shareLink(context: Context?, shareUri: Uri?, title: String) {

        context?.also { cntxt ->

            shareUri?.also { uri ->
                val shareIntent = Intent()

                shareIntent.apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TITLE, cntxt.getString(R.string.share))
                    putExtra(Intent.EXTRA_SUBJECT, title)
                    putExtra(Intent.EXTRA_TEXT, "$title\n\n$uri")
                }

                cntxt.startActivity(Intent.createChooser(shareIntent, null))
            } ?: run { Log.w(TAG, "Can't share link, link is null!") }
        } ?: Log.w(TAG, "Can't share link, context is null!")
    }

    /**
     * Passed to onError when the timeout fires; its fixed message names the same 15 seconds as the
     * postDelayed delay.
     */
    class LinkGenerationTimeoutException : Exception() {

        override val message: String
            get() = "Link generation timeout.  No Firebase response within 15 seconds."
    }

    companion object {

        private const val TAG = "DeeplinkGenerator"
        private const val ANDROID_VERSION_FALLBACK = 840205310

        /**
         * Delegates to LinkGeneratorBase.isSharingEnabled with the same arguments.
         */
        fun isSharingEnabled(url: String?, assetId: String): Boolean {
            return LinkGeneratorBase.isSharingEnabled(url, assetId)
        }
    }
}
