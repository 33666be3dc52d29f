/*
 * Holds the remote configuration as three optional parts, with static helpers that turn it into
 * JSON and back through one shared Moshi instance. Both helpers catch every exception, log it and
 * return null, so callers see failure only as a null result.
 */
package tv.melsadex.sdk.utils.remoteConfig.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter
import tv.melsadex.sdk.utils.logger.MelsadexLog

@JsonClass(generateAdapter = true)
class Config(
    val libJSEndpoint: LibJSEndpoint?,
    val main: InternalFeature?,
    val crashReporter: InternalFeature?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Config) return false

        if (libJSEndpoint != other.libJSEndpoint) return false
        if (main != other.main) return false
        if (crashReporter != other.crashReporter) return false

        return true
    }

    /**
     * Each field's hash is folded in with a factor of 31 and a null field counts as 0, so a Config
     * with all three parts null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = libJSEndpoint?.hashCode() ?: 0
        result = 31 * result + (main?.hashCode() ?: 0)
        result = 31 * result + (crashReporter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Config(libJSEndpoint=$libJSEndpoint, main=$main, crashReporter=$crashReporter)"
    }

    companion object {
        /**
         * Built on first use and reused afterwards; no extra factories are added, so Moshi finds
         * the adapter through the JsonClass annotation by looking for a class named after the type
         * with a JsonAdapter suffix.
         */
        private val moshi = lazy { Moshi.Builder().build() }
        // Accessor for the lazily built moshi instance
        fun getMoshi(): Moshi = moshi.value
        /**
         * Get a [Config] instance from a serialized JSON [String]
         *
         * @param json  as a [String]
         * @return [Config] instance, or `null` if an error occurred.
         */
        fun fromJson2(json: String): Config? {
            return try {
                // The wrapper throws on a JSON null literal, which the catch turns into a null
                // return, just as it does for malformed input.
                NonNullJsonAdapter<Config>(getMoshi().adapter(Config::class.java)).fromJson(json)!!
            } catch (e: Exception) {
                MelsadexLog.e("Config", "Error while deserializing")
                null
            }
        }

        /**
         * Get a JSON [String] from a [Config] instance
         *
         * @param config the [Config] to serialize
         * @return the JSON [String], or `null` if an error occurs or config is `null`
         */
        fun toJson3(config: Config?): String? {
            return try {
                if (config != null) {
                    getMoshi().adapter(Config::class.java).toJson(config)
                } else {
                    // A null config is turned into an exception so it takes the same log-and-null
                    // path as a failed write.
                    throw  IllegalArgumentException("Config was null")
                }
            } catch (e: Exception) {
                MelsadexLog.e("Config", "Error while serializing")
                null
            }
        }
    }

}
