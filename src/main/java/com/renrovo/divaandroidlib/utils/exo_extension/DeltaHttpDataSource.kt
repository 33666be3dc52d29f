package com.renrovo.divaandroidlib.utils.exo_extension

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * The HTTP data source of the DIVA player: ExoPlayer's default one, following redirects between
 * http and https (CDN edges switch protocols).
 */
object DeltaHttpDataSource {

    class Factory : HttpDataSource.Factory {
        private val factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        fun setUserAgent(userAgent: String?): Factory {
            factory.setUserAgent(userAgent)
            return this
        }

        override fun createDataSource(): HttpDataSource = factory.createDataSource()

        @Suppress("DEPRECATION")
        override fun getDefaultRequestProperties(): HttpDataSource.RequestProperties = factory.defaultRequestProperties

        override fun setDefaultRequestProperties(defaultRequestProperties: Map<String, String>): HttpDataSource.Factory {
            factory.setDefaultRequestProperties(defaultRequestProperties)
            return this
        }
    }
}
