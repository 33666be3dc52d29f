/*
 * Runs JavaScript calls inside a hidden WebView and hands their results back to coroutines.
 * Construction posts WebView setup to the main looper, and later bridge registrations and
 * evaluations are posted there too, so they run after setup in posting order. Non-script calls are
 * wrapped in a try/catch that stores either the value or a prefixed error text in a result
 * variable. The callback unquotes the returned string and turns that prefix into a
 * RuntimeException. send launches an evaluation and only logs failures, while sendForResult
 * suspends until the callback resumes it.
 */
package tv.melsadex.sdk.engine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import tv.melsadex.sdk.engine.bridges.BridgeInterface
import tv.melsadex.sdk.utils.DeviceAndContext
import tv.melsadex.sdk.utils.SafeDispatcherContexts
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.webview.ChromeClient
import tv.melsadex.sdk.utils.webview.CleanWebView
import tv.melsadex.sdk.utils.webview.DefaultWebViewClient

@SuppressLint("SetJavaScriptEnabled")
internal class WebViewJsEngine(
    private val context: Context,
    private val debugMode: Boolean,
    private val sumoLogger: SumoLogger?,
) : JSEngine {

    /**
     * All WebView work goes through this main-thread handler, so it runs on the thread the WebView
     * needs and in the order it was posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Assigned only inside the posted setupWebView; the posted bridge and evaluation blocks read
     * it after that post has run.
     */
    private lateinit var engine: CleanWebView

    init {
        handler.post {
            setupWebView()


        }
    }

    private fun setupWebView() {
        engine = CleanWebView(context)
        engine.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            userAgentString = DeviceAndContext.getUserAgent(context)
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // One-shot client: when the first page finishes, it swaps itself for a plain
        // DefaultWebViewClient.
        engine.webViewClient = object : DefaultWebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                engine.webViewClient =  DefaultWebViewClient()
            }
        }



        // This is a static WebView setting, so it applies to every WebView in the process, not
        // only this engine.
        WebView.setWebContentsDebuggingEnabled(debugMode)
        engine.webChromeClient = ChromeClient(true)
    }

    @SuppressLint("JavascriptInterface")
    override fun addBridge(name: String, bridgeInterface: BridgeInterface) {
        handler.post {
            engine.addJavascriptInterface(bridgeInterface, name)
        }
    }

    override fun send(call: JsCall) {
        // Fire-and-forget: failures, including the RuntimeException built from a
        // JSEngineException, are logged here and never reach the caller.
        CoroutineScope(SafeDispatcherContexts.Unconfined).launch {
            try {
                sendForResult(call)
            } catch (e: Exception) {
                MelsadexLog.e(
                    "JsEngine",
                    "Failed js evaluation of $call: ${e.message}"
                )
                sumoLogger?.sendError("JsEngine.evaluate", "Failed js evaluation of $call: ${e.message}")
            }
        }
    }

    override fun destroy() {
        // Dropping pending posts discards any setup, bridge registration or evaluation not yet
        // run; a sendForResult whose evaluation is dropped is not resumed from here. If the setup
        // was dropped, there is no WebView to destroy.
        handler.removeCallbacksAndMessages(null)
        if (::engine.isInitialized) engine.scheduleDestroy()
    }

    /**
     * Removes the quotes around a string result of evaluateJavascript and unescapes it
     */
    private fun unquote(value: String): String {
        // Expects a non-empty string, since an empty one would throw here; for example, "say
        // \"hi\"" with its outer quotes becomes say "hi", while other escapes such as \n stay as
        // written.
        val openingQuote = value[0]
        val closingQuote = value[value.lastIndex]
        return if (openingQuote == '"' && closingQuote == '"') {
            value
                .substring(1, value.length - 1)
                .replace("\\\\", "\\")
                .replace("\\\"", "\"")
        } else {
            value
        }
    }

    override suspend fun sendForResult(call: JsCall): String? {
        return suspendCancellableCoroutine { continuation ->
            val callValue = call.getStringJS()

            // A JsScript is evaluated as is, with no logging and no result wrapper.
            val isScript =  call is JsScript

            if (!isScript) {
                // very frequent calls are logged at verbose level to avoid spamming the logs
                if (
                    callValue.startsWith("logger.")
                    || callValue.contains("notifyAssetsDisplayChanged")
                    || callValue.contains("AdVideoProgress")
                ) {
                    MelsadexLog.v("JsEngine", "---->$callValue")
                } else {
                    MelsadexLog.d("JsEngine", "---->$callValue")
                }
            }

            val scriptProcessed = if (isScript) {
                call.getStringJS()
            } else {
                // A JsCommand runs only for its side effects, so result stays undefined; a JsQuery
                // such as a.b() becomes result = a.b(). The JsScript branch is never taken here.
                val callValue =  when (call) {
                    is JsCommand -> call.getStringJS()
                    is JsQuery -> "result = ${call.getStringJS()}"
                    is JsScript -> ""
                }
                """var result = undefined;
                try { $callValue } catch (e) { result = "JSEngineException: " + e }
                result;
                """.trimIndent()
            }

            handler.post {
                engine.evaluateJavascript(scriptProcessed, object : ValueCallback<String> {

                    override fun onReceiveValue(value: String?) {

                        if (value == null) {
                            continuation.resume(null)
                        } else {
                            // An undefined or null JavaScript result arrives as the text null and
                            // becomes a Kotlin null, so commands resolve to null.
                            val result = if (value == "null") {
                                null
                            } else {
                                val valueUnquoted = unquote(value)
                                // For example, a thrown TypeError x yields "JSEngineException:
                                // TypeError x" and fails with that detail; a query whose real
                                // string value starts with this prefix is also reported as a
                                // failure.
                                if (valueUnquoted.startsWith("JSEngineException: ")) {
                                    val detailedException = valueUnquoted.substringAfter("JSEngineException: ")
                                    continuation.resumeWithException(
                                        RuntimeException("Error during execution of $call: \"$detailedException\"")
                                    )
                                    // Returning here keeps the continuation from being resumed a
                                    // second time below.
                                    return
                                } else {
                                    valueUnquoted
                                }
                            }
                            continuation.resume(result)
                        }
                    }
                })
            }

        }
    }

    companion object
}
