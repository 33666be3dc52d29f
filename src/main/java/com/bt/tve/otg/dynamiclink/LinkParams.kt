/*
 * Immutable set of values that DeeplinkGenerator reads to build a sport link and its Firebase
 * social preview. Builder collects them with chained setters, and build() checks that a context
 * path was given before creating the object.
 */
package com.bt.tve.otg.dynamiclink

import android.net.Uri
import android.text.TextUtils

class LinkParams(val contextPath: String,
                 val type: LinkType,
                 val assetId: String?,
                 val genre: String?,
                 val month: String?,
                 val socialMetaTitle: String,
                 val socialMetaDescription: String,
                 val socialMetaImageUri: Uri?,
                 val desktopUrl: String,
                 val minAppVersion: Int?,
                 val isIncludeVersion: Boolean) {

    /**
     * Multi-line log text; genre and month are not included, and an empty desktop URL prints as
     * n/a.
     */
    override fun toString(): String {
        return "\n" +
                "context path: $contextPath" +
                "\n" +
                "type: ${type.name}" +
                "\n" +
                "asset id: $assetId" +
                "\n" +
                "social meta tag title: $socialMetaTitle" +
                "\n" +
                "social meta tag description: $socialMetaDescription" +
                "\n" +
                "social meta image url: $socialMetaImageUri" +
                "\n" +
                "desktop url: ${if (TextUtils.isEmpty(desktopUrl)) "n/a" else desktopUrl}" +
                "\n" +
                "min app version: $minAppVersion" +
                "\n" +
                "include version: $isIncludeVersion"
    }

    /**
     * Each type prints its label rather than its name, e.g. LINEAR prints Live, while
     * LinkParams.toString uses name and so shows LINEAR.
     */
    enum class LinkType(private val label: String) {

        ASSET("Asset"),
        ARTICLE("Article"),
        CONTEXT_PATH("Context-Path"),
        EPG("Epg"),
        LINEAR("Live"),
        MYTV("MyTv"),
        SCHEDULE_EVENTS("Schedule (Events)");

        override fun toString(): String {
            return label
        }
    }

    /**
     * Starts from an empty context path, type CONTEXT_PATH, empty texts, null asset and image, and
     * includeVersion true. Genre, month, minAppVersion and includeVersion have no setters here, so
     * built objects keep those defaults.
     */
    class Builder {

        private var contextPath: String = ""

        private var assetId: String? = null
        private var type: LinkType = LinkType.CONTEXT_PATH
        private var genre: String? = null
        private var month: String? = null
        private var socialMetaTitle: String = ""

        private var socialMetaDescription: String = ""
        private var socialMetaImageUri: Uri? = null
        private var desktopUrl: String = ""
        private var minAppVersion: Int? = null
        private var includeVersion: Boolean = true

        fun build(): LinkParams {

            // An empty context path would make buildSportUri return null, so it is rejected here
            // with IllegalArgumentException.
            if (TextUtils.isEmpty(contextPath)) {
                throw IllegalArgumentException("Link context path must be supplied")
            }

            return LinkParams(contextPath,
                    type,
                    assetId,
                    genre,
                    month,
                    socialMetaTitle,
                    socialMetaDescription,
                    socialMetaImageUri,
                    desktopUrl,
                    minAppVersion,
                    includeVersion)
        }

        fun setAssetId(assetId: String?): Builder {
            this.assetId = assetId

            return this
        }

        fun setContextPath(value: String): LinkParams.Builder {
            this.contextPath = value

            return this
        }

        fun setDesktopUrl(value: String): LinkParams.Builder {
            this.desktopUrl = value

            return this
        }

        fun setSocialMetaTitle(value: String): LinkParams.Builder {
            this.socialMetaTitle = value

            return this
        }

        /**
         * A null description leaves the current value, empty by default, in place.
         */
        fun setSocialMetaDescription(value: String?): LinkParams.Builder {
            value?.also {
                this.socialMetaDescription = it
            }

            return this
        }

        /**
         * An empty string is ignored and keeps any earlier image; any other value is turned into a
         * Uri with Uri.parse.
         */
        fun setImageUri(value: String): Builder {

            if (!TextUtils.isEmpty(value)) {
                this.socialMetaImageUri = Uri.parse(value)
            }

            return this
        }

        fun setType(value: LinkType): Builder {
            this.type = value

            return this
        }
    }
}
