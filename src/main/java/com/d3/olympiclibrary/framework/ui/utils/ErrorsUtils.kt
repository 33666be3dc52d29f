/*
 * Turns WebView and other load failures into translated title and message strings for display.
 * Each method reads a string resource from the given Resources and passes it through
 * Vocabulary.getTranslation. The WebResourceError overload also reports which WebViewErrors kind
 * it matched. WebViewErrors.find links the two: it compares the error's description text with each
 * constant's error string, and the when in getError picks the resources for the constant it
 * returns.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.res.Resources
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils.WebViewErrors.*

object ErrorsUtils {

    // Reads none of its three arguments. Whatever the request or HTTP response, the result pairs
    // an empty first element with the translated generic error title as the second.
    fun getError(
        request: WebResourceRequest?,
        error: WebResourceResponse?,
        res: Resources
    ): Pair<String, String> {
        return Pair(
            "",
            Vocabulary.getTranslation(
                res.getString(R.string.error_title_generic)
            )
        )
    }

    // Gives the same result as the WebResourceResponse overload. The Throwable is never read, so
    // every failure gets the generic title in the second slot.
    fun getErrorMessage(
        t: Throwable?,
        res: Resources
    ): Pair<String, String> {
        return Pair(
            "",
            Vocabulary.getTranslation(
                res.getString(R.string.error_title_generic)
            )
        )
    }

    // The Triple is (title, message, matched kind). A null error skips the lookup and returns the
    // generic-title fallback tagged NOT_MANAGED. Otherwise the error's description decides the
    // branch.
    fun getError(
        request: WebResourceRequest?,
        error: WebResourceError?,
        res: Resources
    ): Triple<String, String, WebViewErrors> {
        return if (error != null) {
            // The description may be null; the safe call then passes null to find, which returns
            // NOT_MANAGED. For example, a description of net::ERR_CONNECTION_TIMED_OUT selects
            // ERR_CONNECTION_TIMED_OUT, which gives the device-not-connected title with the
            // connection-timeout message.
            when (WebViewErrors.find(error.description?.toString())) {
                // Each message sits inside a string template, so the translation always ends up as
                // a String in the Triple.
                ERR_NAME_NOT_RESOLVED -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_name_not_resolved_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_name_not_resolved_message)
                    )}", ERR_NAME_NOT_RESOLVED
                )
                ERR_INTERNET_DISCONNECTED -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_message)
                    )}",
                    ERR_INTERNET_DISCONNECTED
                )
                ERR_CONNECTION_ABORTED -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_name_not_resolved_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_name_not_resolved_message)
                    )}",
                    ERR_CONNECTION_ABORTED
                )
                // From here on every branch uses the device-not-connected title and changes only
                // the message resource.
                ERR_CONNECTION_REFUSED -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_connection_refused)
                    )}",
                    ERR_CONNECTION_REFUSED
                )
                ERR_HTTP2_PROTOCOL_ERROR -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_protocol)
                    )}",
                    ERR_HTTP2_PROTOCOL_ERROR
                )
                ERR_CONNECTION_TIMED_OUT -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_connection_timeout)
                    )}",
                    ERR_CONNECTION_TIMED_OUT
                )
                ERR_SPDY_PROTOCOL_ERROR -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_spdy)
                    )}",
                    ERR_SPDY_PROTOCOL_ERROR
                )
                // Any description that matches no known string lands here. It gets the same title
                // and message as ERR_INTERNET_DISCONNECTED, so a caller that needs to tell the two
                // apart must check the third element.
                NOT_MANAGED -> Triple(
                    Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_title)
                    ),
                    "${Vocabulary.getTranslation(
                        res.getString(R.string.http_error_webview_err_device_not_connected_message)
                    )}",
                    NOT_MANAGED
                )
            }
        } else {
            // Fallback for a null error: an empty first element and the generic title as the
            // message.
            Triple(
                "",
                Vocabulary.getTranslation(
                    res.getString(R.string.error_title_generic)
                ),
                NOT_MANAGED
            )
        }
    }

    // Each constant's error holds the net:: text that find compares against a WebView error
    // description. NOT_MANAGED carries its own name and is the catch-all result.
    enum class WebViewErrors(val error: String) {
        NOT_MANAGED("NOT_MANAGED"),
        ERR_NAME_NOT_RESOLVED("net::ERR_NAME_NOT_RESOLVED"),
        ERR_INTERNET_DISCONNECTED("net::ERR_INTERNET_DISCONNECTED"),
        ERR_CONNECTION_ABORTED("net::ERR_CONNECTION_ABORTED"),
        ERR_CONNECTION_REFUSED("net::ERR_CONNECTION_REFUSED"),
        ERR_HTTP2_PROTOCOL_ERROR("net::ERR_HTTP2_PROTOCOL_ERROR"),
        ERR_CONNECTION_TIMED_OUT("net::ERR_CONNECTION_TIMED_OUT"),
        ERR_SPDY_PROTOCOL_ERROR("net::ERR_SPDY_PROTOCOL_ERROR");

        companion object {
            /**
             * Compares value with each constant's error, ignoring case, and returns the first
             * match, so net::err_connection_refused finds ERR_CONNECTION_REFUSED. A null or
             * unknown value matches nothing and returns NOT_MANAGED.
             */
            fun find(value: String?): WebViewErrors {
                return if (values()
                        .map { error -> value }
                        .contains(value)
                ) {
                    WebViewErrors.values().firstOrNull {
                        it.error.equals(
                            value,
                            true
                        )
                    } ?: NOT_MANAGED
                } else {
                    NOT_MANAGED
                }
            }
        }

    }

}
