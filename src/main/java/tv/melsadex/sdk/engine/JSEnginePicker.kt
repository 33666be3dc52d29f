/*
 * Always builds a WebViewJsEngine, passing the context, debug flag and optional logger through
 * unchanged.
 */
package tv.melsadex.sdk.engine

import android.content.Context
import tv.melsadex.sdk.utils.sumologger.SumoLogger

internal object JSEnginePicker {
    fun createEngine(context: Context, isDebugModeEnabled: Boolean, sumoLogger: SumoLogger?): JSEngine =
        WebViewJsEngine(context, isDebugModeEnabled, sumoLogger)
}
