/*
 * No-op success callback for subscriptions that emit Unit, shared through one static instance.
 */
package com.d3.olympiclibrary.framework.ui.base

internal class DialogDoneCallback : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        // nothing to do
    }

    companion object {
        @JvmStatic
        val instance = DialogDoneCallback()
    }
}
