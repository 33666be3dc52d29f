/*
 * Provides a no-op success consumer for AdvBannerLoader's subscription.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

object AdvBannerSuccessIgnorer {
    fun acceptResult(result: Unit) {}
    val IGNORED_RESULT: (Unit) -> Unit
        get() = AdvBannerSuccessIgnorer::acceptResult
}
