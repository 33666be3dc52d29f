/*
 * Loads the fallback config from the bundled melsadex_default_config.json asset, reading the whole
 * file as text and parsing it with Config.fromJson2.
 */
package tv.melsadex.sdk.utils.remoteConfig

import android.content.Context
import java.io.InputStream
import tv.melsadex.sdk.utils.remoteConfig.model.Config

internal object DefaultConfig {

    @JvmStatic
    fun loadDefault(c: Context): Config {
        val inputStream: InputStream = c.getAssets().open("melsadex_default_config.json")
        var char: String = inputStream.bufferedReader().use { it.readText() }

        return Config.fromJson2(char)!!
    }
}
