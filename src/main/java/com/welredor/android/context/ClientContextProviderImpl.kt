/*
 * Stores page context passed in through the ClientContextRecorder setters and returns it through
 * the ClientContextProvider getters, turning the stored Uri values into strings on read.
 * clientInfo() joins these values with the detected platform name and the user agent.
 */
package com.welredor.android.context

import android.net.Uri
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.event.api.model.ClientInfo

internal class ClientContextProviderImpl(
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider
) : ClientContextProvider, ClientContextRecorder {

    /**
     * Each field stays null until its setter runs, so every getter can return null.
     */
    private var pageTitle: String? = null
    private var pageUri: Uri? = null
    private var referrerUri: Uri? = null
    private var viewIdentifier: String? = null

    override fun clientInfo(): ClientInfo {

        return ClientInfo(
            url(),
            domain(),
            referrer(),
            pageTitle,
            platformProvider.platform.nameString,
            userAgentProvider.userAgent
        )
    }

    override fun domain(): String? {
        // Returns only the host of the page URI; it is null when no URL was set or the URI has no
        // host.
        return pageUri?.host
    }

    override fun referrer(): String? {
        return referrerUri?.toString()
    }

    override fun title(): String? {
        return pageTitle
    }

    override fun url(): String? {
        return pageUri?.toString()
    }

    override fun viewId(): String? {
        return viewIdentifier
    }

    override fun setReferrer(referrer: Uri?) {
        referrerUri = referrer
    }

    override fun setTitle(title: String?) {
        // A title longer than 4096 characters keeps only its first 4096; passing null clears the
        // title.
        pageTitle = title?.take(4096)
    }

    override fun setUrl(url: Uri?) {
        pageUri = url
    }

    override fun setViewId(viewId: String?) {
        viewIdentifier = viewId
    }
}
