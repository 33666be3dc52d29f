/*
 * Exposes HTTP and WebSocket operations to JavaScript in a WebView through @JavascriptInterface
 * methods. For an HTTP call, the script's string arguments become a NetworkRequest in
 * buildNetworkRequest and go through one shared NetworkClient. Each call sets its own timeout on
 * that client before issuing the request. The synchronous variant blocks and returns the outcome
 * as a JSON NetworkResponse string. WebSocket connections are stored under a random UUID that is
 * handed back to the script, which passes it to send or close; incoming text is matched back to
 * that key and given to the Listener.
 */
package tv.melsadex.sdk.engine.bridges.network

import android.content.Context
import android.webkit.JavascriptInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.Json
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import tv.melsadex.sdk.engine.bridges.NetworkBridgeInterface
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.NetworkClient
import tv.melsadex.sdk.utils.network.NetworkFactory
import tv.melsadex.sdk.utils.network.NetworkRequest

@Instrumented
class NetworkBridge(context: Context) : WebSocketListener(), NetworkBridgeInterface {
  // region Inner classes

  enum class Status {
    @Json(name = "success")
    SUCCESS,

    @Json(name = "failure")
    FAILURE
  }

  //endregion

  // region Variables

  private val context = context.applicationContext
  private val networkFactory = NetworkFactory()

  /**
   * Stays null if creation fails in init. Every use goes through ?., so with no client the async
   * call sends nothing and syncHttpCall returns UNKNOWN_ERROR.
   */
  private var networkClient: NetworkClient? = null

  var listener: Listener? = null

  /**
   * Maps the UUID string given to the script to its socket. It is a concurrent map because
   * listener callbacks and JavaScript interface calls can reach it from different threads.
   */
  private val webSockets: MutableMap<String, WebSocket> = ConcurrentHashMap()

  //endregion

  // region Init

  init {
    try {
      networkClient = networkFactory.createClient()
      if (networkClient == null) {
        throw NullPointerException("Unable to instantiate a ${NetworkClient::class.java.simpleName}")
      }
    } catch (e: Exception) {
      e.message
    }
  }

  //endregion

  // region Private

  private fun buildNetworkRequest(
    builder: NetworkRequest.Builder,
    method: String,
    url: String,
    body: String,
    headers: String
  ): NetworkRequest {
    // Headers arrive as one string and are turned into a map by Utils before being set on the
    // builder.
    val headerMap = Utils.jsonHeaderToMap(headers)

    builder.setUrl(url)
    builder.setHeaders(headerMap)

    // A method other than GET, HEAD or POST matches no branch, so the request keeps only URL and
    // headers and the body is dropped, as for GET.
    when (method) {
      METHOD_GET -> {
        // No body
      }
      METHOD_HEAD -> {
        builder.reset()
      }
      METHOD_POST -> {
        builder.setBody(body)
      }
    }

    return builder.build()
  }

  private fun toBridgeNetworkResponse(networkResponse: tv.melsadex.sdk.utils.network.NetworkResponse): NetworkResponse {
    return try {
      // The body text is read once before the stream is closed. The same text goes into body on
      // success and into error otherwise, so a failing status with text "Not found" yields body
      // null and error "Not found".
      val data: String = networkResponse.body.string
      networkResponse.body.close()

      if (networkResponse.isSuccessful()) {
        NetworkResponse(networkResponse.statusCode, data, null, networkResponse.headerNames)
      } else {
        NetworkResponse(networkResponse.statusCode, null, data, networkResponse.headerNames)
      }
    } catch (ex: Exception) {
      NetworkResponse(
        NetworkResponse.UNKNOWN_ERROR_CODE,
        null, ex.toString(), null
      )
    }
  }

  //endregion

  // region NetworkBridgeInterface

  @JavascriptInterface
  override fun asyncHttpCall(
    method: String,
    url: String,
    body: String,
    headers: String,
    timeout: Int
  ) {
    try {
      val finalUrl = Utils.toDebugServerUrl(url)

      // With no network the async call returns silently, whereas syncHttpCall reports
      // NETWORK_ERROR with status 0.
      if (!Utils.isNetworkAvailable(context)) {
        return
      }
      MelsadexLog.v(TAG, "Async call for $url")

      val builder = networkFactory.createRequestBuilder()

      val request = this.buildNetworkRequest(builder, method, finalUrl, body, headers)

      this.networkClient?.setTimeout(timeout, TimeUnit.MILLISECONDS)

      this.networkClient?.newCall(request)?.enqueue(null)

    } catch (e: Exception) {
      MelsadexLog.e(
        TAG,
        "Error during async call $method on $url", e
      )
    }
  }

  @JavascriptInterface
  override fun syncHttpCall(
    method: String,
    url: String,
    body: String,
    headers: String,
    timeout: Int
  ): String {

    val finalUrl = Utils.toDebugServerUrl(url)

    if (!Utils.isNetworkAvailable(context)) {
      return NetworkResponse.NETWORK_ERROR.toJson()
    }

    val builder = networkFactory.createRequestBuilder()
    val request = this.buildNetworkRequest(builder, method, finalUrl, body, headers)

    this.networkClient?.setTimeout(timeout, TimeUnit.MILLISECONDS)

    val networkCall = this.networkClient?.newCall(request)

    var networkResponse: tv.melsadex.sdk.utils.network.NetworkResponse?

    try {
      MelsadexLog.v(TAG, "Sync called for $url")
      networkResponse = networkCall?.execute()
    } catch (e: Exception) {
      // Exceptions map to status codes: a socket timeout gives 408 "Timeout", a refused connection
      // gives 0 "No network", and anything else gives 520 with the exception text.
      return if (e is SocketTimeoutException) {
        NetworkResponse.NETWORK_TIMEOUT.toJson()
      } else if (e is ConnectException) {
        NetworkResponse.NETWORK_ERROR.toJson()
      } else {
        NetworkResponse(NetworkResponse.UNKNOWN_ERROR_CODE, null, e.toString(), null)
          .toJson()
      }
    }

    return if (networkResponse == null) {
      NetworkResponse.UNKNOWN_ERROR.toJson()
    } else {
      toBridgeNetworkResponse(networkResponse).toJson()
    }
  }

  // Websocket

  override fun onMessage(webSocket: WebSocket, text: String) {
    // A reverse lookup scans every entry for this socket. A socket already removed by close or
    // failure yields no key, and its message is dropped.
    val filtered = webSockets.filterValues { it == webSocket }

    // Should get only one key
    val socketIdentifier = filtered.keys.firstOrNull() ?: return

    if (text == null) {
      listener?.notifyWebSocketMessageReceived(socketIdentifier, Status.FAILURE, "Websocket failure")
    } else {
      listener?.notifyWebSocketMessageReceived(socketIdentifier, Status.SUCCESS, text)
    }
  }

  override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
    // The socket is cancelled and removed by value, so later sends with its identifier do nothing.
    // The listener is not told.
    webSocket.cancel()
    webSockets.values.remove(webSocket)
  }

  @JavascriptInterface
  override fun webSocketOpenConnection(url: String): String? {
    // Each connection builds its own OkHttpClient and registers this bridge as listener, so every
    // socket reports to the same onMessage and is told apart through the map.
    val client = OkHttpClient()
    val request = Request.Builder().url(url).build()

    val id = UUID.randomUUID()
    val uuidString = id.toString()
    // The socket is stored before the identifier is returned, so a message that arrives early can
    // still be matched.
    webSockets[uuidString] = client.newWebSocket(request, this)
    return uuidString
  }

  @JavascriptInterface
  override fun webSocketSendMessage(identifier: String, message: String) {
    // An unknown or already closed identifier finds no socket, and the call is ignored.
    webSockets[identifier]?.send(message)
  }

  @JavascriptInterface
  override fun webSocketCloseConnection(identifier: String) {
    webSockets[identifier]?.cancel()
    // Removing after cancelling means a repeated close, or a close after a failure, is a harmless
    // no-op.
    webSockets.remove(identifier)
  }

  //endregion

  // region Listener

  interface Listener {

    fun notifyWebSocketMessageReceived(identifier: String, status: Status, message: String)

  }

  //endregion

  // region Companion
  companion object {
    // Variables
    const val TAG = "NetworkBridge"
    const val DEFAULT_TIMEOUT = 7000 // 7s in milliseconds
    const val METHOD_GET = "GET"
    const val METHOD_POST = "POST"
    const val METHOD_HEAD = "HEAD"
  }

  //endregion
}
