// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links; the served 18.0.0 has builders
// without getters, so the KTX property syntax can't compile against it). Only the members the app calls: long
// links are built locally in the documented long-link form; the shortening service is kept in the process: a
// short link is the long link's domain plus a new path code, and an incoming short or long link yields its
// "link" parameter.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    fun createDynamicLink(): DynamicLink.Builder = DynamicLink.Builder()

    /** A link carrying the "link" parameter (or a short link for one) gives it back; any other intent gives null data. */
    fun getDynamicLink(intent: Intent?): Task<PendingDynamicLinkData?> {
        val data = intent?.data
        val deepLink = (shortLinks[data?.toString()] ?: data)?.getQueryParameter("link")
        return Tasks.forResult(deepLink?.let { PendingDynamicLinkData(Uri.parse(it)) })
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        /** The shortening service's store: short link -> long link. */
        internal val shortLinks = java.util.concurrent.ConcurrentHashMap<String, Uri>()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)

interface ShortDynamicLink {
    val shortLink: Uri
    val previewLink: Uri?
}

class DynamicLink(val uri: Uri) {

    class Builder {
        var domainUriPrefix: String? = null
        var link: Uri? = null
        var longLink: Uri? = null
        internal val params = LinkedHashMap<String, String>()

        fun setAndroidParameters(p: AndroidParameters) = apply { params.putAll(p.params) }

        fun setIosParameters(p: IosParameters) = apply { params.putAll(p.params) }

        fun setSocialMetaTagParameters(p: SocialMetaTagParameters) = apply { params.putAll(p.params) }

        /** https://prefix/?link=...&apn=...&amv=...&ibi=...&isi=...&imv=...&st=...&sd=...&si=... */
        fun buildDynamicLink(): DynamicLink {
            longLink?.let { return DynamicLink(it) }
            val prefix = requireNotNull(domainUriPrefix) { "domainUriPrefix is not set" }
            val builder = Uri.parse(prefix).buildUpon().path("/")
            link?.let { builder.appendQueryParameter("link", it.toString()) }
            params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
            return DynamicLink(builder.build())
        }

        /** https://domain/<code>, resolved back to the long link by getDynamicLink. */
        fun buildShortDynamicLink(): Task<ShortDynamicLink> {
            val long = buildDynamicLink().uri
            val short = long.buildUpon().clearQuery().fragment(null)
                .path(java.lang.Long.toString(0x100000L + FirebaseDynamicLinks.shortLinks.size, 36)).build()
            FirebaseDynamicLinks.shortLinks[short.toString()] = long
            return Tasks.forResult(object : ShortDynamicLink {
                override val shortLink = short
                override val previewLink: Uri? = short.buildUpon().appendQueryParameter("d", "1").build()
            })
        }
    }

    class AndroidParameters internal constructor(internal val params: Map<String, String>) {
        class Builder(private val packageName: String) {
            var minimumVersion: Int = 0
            var fallbackUrl: Uri? = null

            fun build() = AndroidParameters(LinkedHashMap<String, String>().apply {
                put("apn", packageName)
                if (minimumVersion > 0) put("amv", minimumVersion.toString())
                fallbackUrl?.let { put("afl", it.toString()) }
            })
        }
    }

    class IosParameters internal constructor(internal val params: Map<String, String>) {
        class Builder(private val bundleId: String) {
            var appStoreId: String? = null
            var minimumVersion: String? = null

            fun build() = IosParameters(LinkedHashMap<String, String>().apply {
                put("ibi", bundleId)
                appStoreId?.let { put("isi", it) }
                minimumVersion?.let { put("imv", it) }
            })
        }
    }

    class SocialMetaTagParameters internal constructor(internal val params: Map<String, String>) {
        class Builder {
            var title: String? = null
            var description: String? = null
            var imageUrl: Uri? = null

            fun setImageUrl(url: Uri?) = apply { imageUrl = url }

            fun build() = SocialMetaTagParameters(LinkedHashMap<String, String>().apply {
                title?.let { put("st", it) }
                description?.let { put("sd", it) }
                imageUrl?.let { put("si", it.toString()) }
            })
        }
    }
}
