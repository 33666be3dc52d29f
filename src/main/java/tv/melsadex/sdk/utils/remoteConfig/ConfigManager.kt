/*
 * Keeps the remote SDK config in SharedPreferences and serves it. sync starts a background fetch
 * and stores the JSON on success; getConfig reads the stored copy, falling back to the bundled
 * default and storing that too. Both go through the same file and key, and every stored config is
 * parsed into Config and re-serialised first. client, call and syncJob are object state replaced
 * by each sync.
 */
package tv.melsadex.sdk.utils.remoteConfig

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.DebugServer
import tv.melsadex.sdk.utils.network.NetworkCall
import tv.melsadex.sdk.utils.network.NetworkClient
import tv.melsadex.sdk.utils.network.NetworkFactory
import tv.melsadex.sdk.utils.remoteConfig.model.Config

object ConfigManager {

    private var client: NetworkClient? = null
    private var call: NetworkCall? = null
    /**
     * Last started sync, awaited by config reads only when a debug server URL is set.
     */
    private var syncJob: Deferred<Unit>? = null

    private fun getConfigFromSharedPreferences(c: Context): Config? {
        // With a debug server set, wait for a pending sync first
        if (!DebugServer.debugUrl.isNullOrBlank()) {
            runBlocking { syncJob?.await() }
        }
        val sharedPreferences: SharedPreferences =
            c.getSharedPreferences("MelsadexConfigFile", Context.MODE_PRIVATE)
        val configJson: String? = sharedPreferences.getString("Config", null)
        var config: Config? = null
        if (configJson != null) {
            config = Config.fromJson2(configJson)
        }
        return config
    }

    internal fun sync(context: Context?) {
        if (context == null) return

        // Runs on the IO dispatcher and returns at once; in this file the job is awaited only by
        // getConfigFromSharedPreferences.
        syncJob = CoroutineScope(SafeDispatcherContexts.IO).async {
            val factory = NetworkFactory()
            client = factory.createClient()
            // Without a request builder or client the job ends without fetching.
            val request = factory.createRequestBuilder() ?: return@async
            client ?: return@async
            val requestUrl = Utils.toDebugServerUrl("https://cdn.adsdk.example/media/sdk/1.0.3/remote_config_v5.json")

            // Sync the config
            call = client?.newCall(request.setUrl(requestUrl).build())
            try {
                var response = call?.execute()
                // A non-success status closes the body and keeps the stored config unchanged.
                if (response != null && !response.isSuccessful) {
                    response.body.close()
                    return@async
                }
                val body = response?.body
                val responseString = body?.string

                // saveConfigJson ignores a null or empty body, so an empty reply doesn't wipe the
                // stored config.
                saveConfigJson(context, responseString)
                body?.close()
            } catch (e: Exception) {
                MelsadexLog.w("ConfigManager", "Could not load remote config: $e  at https://cdn.adsdk.example/media/sdk/1.0.3/remote_config_v5.json")
            }
        }
    }

    fun getConfig(c: Context): Config {

        var config: Config? = getConfigFromSharedPreferences(c)
        if (config != null) {
            return config;
        }
        // Nothing stored yet: the bundled default is saved so later reads find it directly.
        config = DefaultConfig.loadDefault(c)
        saveConfigJson(c, Config.toJson3(config))
        return config
    }

    private fun saveConfigJson(c: Context, configJson: String?) {
        // Guard
        if (TextUtils.isEmpty(configJson)) {
            return
        }
        // Save to shared preferences
        saveConfig(c, Config.fromJson2(configJson!!))
    }

    private fun saveConfig(c: Context?, config: Config?) {
        if (c == null) return
        val sharedPreferences: SharedPreferences =
            c.getSharedPreferences("MelsadexConfigFile", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()


        // Save the entire config object as a JSON string
        val configJson: String? = Config.toJson3(config)

        // Put the JSON string in shared preferences
        editor.putString("Config", configJson)
        editor.apply()
    }
}
