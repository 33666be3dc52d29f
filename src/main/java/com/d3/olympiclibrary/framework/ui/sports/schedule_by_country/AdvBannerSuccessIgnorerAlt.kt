/*
 * Provides a no-op success consumer for AdvBannerLoaderAlt's subscription, so only errors are
 * handled.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

object AdvBannerSuccessIgnorerAlt {
    fun acceptResult(result: Unit) {}
    val IGNORED_RESULT: (Unit) -> Unit
        get() = AdvBannerSuccessIgnorerAlt::acceptResult
}
