/*
 * Runs ad loading through a JavaScript module inside a JS engine. The companion's createAdLoader
 * must run first: it fetches the ad loader script and its version, builds an engine, attaches the
 * bridges, and evaluates the script. Each request method then builds a JsQuery that calls an
 * AdLoaderModule function, with settings serialized to JSON by one shared lazy Moshi instance. The
 * engine's reply is parsed into an AdLoaderResult, or into a JSONObject for prebid data.
 */
package tv.melsadex.sdk.loader

import android.content.Context
import com.squareup.moshi.Moshi
import org.json.JSONObject
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.engine.JSEngine
import tv.melsadex.sdk.engine.JSEnginePicker
import tv.melsadex.sdk.engine.JsEscape
import tv.melsadex.sdk.engine.JsQuery
import tv.melsadex.sdk.engine.JsScript
import tv.melsadex.sdk.engine.bridges.Bridges
import tv.melsadex.sdk.utils.assets.GetAsset
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersionAdapter

class AdLoader (
  private val jsEngine: JSEngine,
  val assetVersion: String
) {

  suspend fun requestNativeAd(pid: Int, placementSettings: AdPlacementSettings, adRequestSettings: AdRequestSettings): AdLoaderResult {
    // The pid goes into the call as a bare number, while both settings objects become JSON text
    // inside single-quoted JS string literals.
    val request = JsQuery(
      "AdLoaderModule.requestNativeAd($pid, '${encodeArgument(placementSettings)}', '${encodeArgument(adRequestSettings)}')"
    )
    // A null reply from the engine makes the !! throw instead of producing a result.
    return jsEngine.sendForResult(request)
      .let { AdLoaderResult.parseAdLoaderResult(it!!) }
  }

  suspend fun loadInReadAd(stringfiedWinningBidJson: String, placementSettings: AdPlacementSettings, adRequestSettings: AdRequestSettings): AdLoaderResult {
    // The winning bid JSON is raw caller text, so it is escaped with JsEscape before it is
    // embedded in a single-quoted JS literal.
    val request = JsQuery(
      "AdLoaderModule.loadInReadAd('${JsEscape.escapeJsString(stringfiedWinningBidJson)}', '${encodeArgument(placementSettings)}', '${encodeArgument(adRequestSettings)}')"
    )
    return jsEngine.sendForResult(request)
      .let { AdLoaderResult.parseAdLoaderResult(it!!) }
  }

  suspend fun requestInReadAd(
    pid: Int,
    placementSettings: AdPlacementSettings,
    adRequestSettings: AdRequestSettings
  ): AdLoaderResult {
    return JsQuery(
      "AdLoaderModule.requestInReadAd($pid, '${encodeArgument(placementSettings)}', '${encodeArgument(adRequestSettings)}')"
    ).let {
      jsEngine.sendForResult(it)
    }.let {
      AdLoaderResult.parseAdLoaderResult(it!!)
    }
  }

  suspend fun getPrebidRequestData(pid: Int, placementSettings: AdPlacementSettings, adRequestSettings: AdRequestSettings): JSONObject {
    val result = jsEngine.sendForResult(
        JsQuery(
            "AdLoaderModule.getPrebidRequestData($pid, '${encodeArgument(placementSettings)}', '${encodeArgument(adRequestSettings)}')"
        )
    )
    // This reply is turned into a plain JSONObject, not an AdLoaderResult.
    return AdLoaderResult.toJsonObject(result!!)
  }

    companion object {
        /**
         * Moshi is built once, on the first encode, and registers TCFVersionAdapter for consent
         * version values.
         */
        private val moshiLazy: Lazy<Moshi> = lazy {
            Moshi.Builder()
                .add(TCFVersionAdapter)
                .build()
        }

        // Serializes an argument to JSON so it can be embedded in a JS call
        private fun encodeArgument(argument: Any): String = JsEscape.escapeJsString(getMoshi().adapter(Any::class.java).toJson(argument))

        private fun getMoshi(): Moshi {
            return moshiLazy.value
        }

        suspend fun createAdLoader(context: Context, placementSettings: AdPlacementSettings, bridges: Bridges, sumoLogger: SumoLogger?): AdLoader? {
            // With no asset available this returns null before any engine is created.
            val adLoaderWithVersion = GetAsset.getAdLoaderWithVersion(context) ?: return null
            bridges.loggerBridge.performance(SumoLogger.Companion.PerformanceKey.LibJSLoaded.value)
            MelsadexLog.d("AdPlacement", "Init - AdLoader asset recovered")

            val jsEngine = JSEnginePicker.createEngine(context, placementSettings.debugModeEnabled, sumoLogger)
            // Bridges are attached before evaluation, so they already exist when the script first
            // runs.
            bridges.setupInterface(jsEngine)
            jsEngine.sendForResult(JsScript(adLoaderWithVersion.js))
            return AdLoader(jsEngine, adLoaderWithVersion.assetVersion)
        }
    }
}
