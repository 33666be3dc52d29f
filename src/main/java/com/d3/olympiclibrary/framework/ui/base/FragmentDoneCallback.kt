/*
 * No-op success callback for BaseFragment's sendAnalytics subscriptions, shared through one static
 * instance.
 */
package com.d3.olympiclibrary.framework.ui.base

internal class FragmentDoneCallback : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // nothing to do
    }

    companion object {
        @JvmStatic
        val instance = FragmentDoneCallback()
    }
}
