/*
 * Creates an InReadAdView with no attributes and the default style.
 */
package tv.melsadex.sdk.renderer

import android.content.Context

public object InReadAdViewFactory {
    fun createInReadAdView(context: Context): InReadAdView = InReadAdView(context)
}
