/*
 * Read-only access to the current page's URL, domain, referrer, title and view id, plus a combined
 * ClientInfo.
 */
package com.welredor.android.context

import com.welredor.android.event.api.model.ClientInfo

@PublishedApi
internal interface ClientContextProvider {
    fun clientInfo(): ClientInfo

    fun domain(): String?

    fun referrer(): String?

    fun title(): String?

    fun url(): String?

    fun viewId(): String?
}
