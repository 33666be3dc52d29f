/*
 * Carries an HTTP outcome back to the script as JSON: status code, body on success, error text
 * otherwise, and header names. Preset values cover no network (status 0), timeout (408) and
 * unknown failures (520).
 */
package tv.melsadex.sdk.engine.bridges.network

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.utils.logger.MelsadexLog

@JsonClass(generateAdapter = true)
internal data class NetworkResponse(
  internal val statusCode: Int,
  internal val body: String?,
  internal val error: String?,
  internal val header: List<String>?
) {
  companion object {
    internal const val UNKNOWN_ERROR_CODE = 520

    val NETWORK_ERROR = NetworkResponse(0, null, "No network", null)
    val NETWORK_TIMEOUT = NetworkResponse(408, null, "Timeout", null)
    val UNKNOWN_ERROR = NetworkResponse(UNKNOWN_ERROR_CODE, null, "Unknown error", null)

    /**
     * The Moshi instance is built on first use and then reused by every toJson call.
     */
    private val moshi: Moshi by lazy { Moshi.Builder().build() }

    fun toJson(src: NetworkResponse): String {
      return try {
        moshi.adapter(NetworkResponse::class.java).toJson(src)
      } catch (ex: Exception) {
        // A serialisation failure is logged and then rethrown, so callers such as syncHttpCall
        // receive the exception.
        MelsadexLog.e("NetworkResponse", "Error while serializing json")
        throw ex
      }
    }
  }

  fun toJson(): String = Companion.toJson(this)
}
