/*
 * Builds an Akamai-tokenized URL from the client IP, then the server time, then a signature over
 * the URL. perform chains the two asynchronous HTTP fetches through nested callbacks, so the time
 * request starts only after the IP callback fires. Each fetch keeps its in-flight Call in a field
 * that cancel aborts and that the response handler checks. Failures fall back instead of raising:
 * an empty IP, the device clock, or the unsigned URL.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.TokenizationService
import com.renrovo.divaandroidlib.services.providers.Tokenization.ModuleProtectionConfig
import com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2.D3AkamaiTokenConfig
import com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2.D3AkamaiTokenGenerator
import com.renrovo.divaandroidlib.utils.Misc
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Response
import okhttp3.Call
import java.io.IOException
import java.io.StringReader
import java.util.Date
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.InputSource
import org.xml.sax.SAXException

class TokenizationProvider: TokenizationService {

    /**
     * Latest in-flight requests; a new fetch overwrites the field, so cancel reaches only the most
     * recent call of each kind.
     */
    var fetchIpCall: Call? = null
    var fetchTimeCall: Call? = null
    override var disposables: List<Disposable> = listOf()

    @Throws(IOException::class, ParserConfigurationException::class, SAXException::class)
    fun akamaiParseTime(text: String): Long {
        val documentBuilderFactory = DocumentBuilderFactory.newInstance()
        // The response comes from a remote service: refuse DOCTYPE declarations and entity expansion
        try {
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // feature not supported by this parser
        }
        documentBuilderFactory.isExpandEntityReferences = false
        val documentBuilder = documentBuilderFactory.newDocumentBuilder()
        val document = documentBuilder.parse(InputSource(StringReader(text)))
        // Only the first utc element is read; if it is absent or not numeric this throws, which
        // fetchTime turns into the clock fallback.
        return document.getElementsByTagName("utc").item(0).textContent.toLong()
    }

    override fun cancel() {
        fetchIpCall?.cancel()
        fetchTimeCall?.cancel()
    }

    override fun dispose() {
        super.dispose()

        fetchIpCall = null
        fetchTimeCall = null
    }

    fun fetchIp(ipServiceUrl: String?, callback: (String) -> Unit) {
        // With no IP service the callback runs synchronously with an empty IP.
        if (ipServiceUrl == null) {
            callback("")
            return
        }
        fetchIpCall = Http.get(ipServiceUrl, object : Http.LambdaCb {
            override fun invoke(exception: IOException?, response: Response?, text: String?) {
                // A cancelled request delivers nothing to the caller's callback.
                if (fetchIpCall?.isCanceled() == true) return
                // Only a valid response whose body is an IP address is passed on; anything else,
                // including a network exception, yields an empty string.
                if (Http.responseValidate(response) &&
                        Misc.isIpAddress(text)) {
                    callback(text!!)
                } else {
                    callback("")
                }
            }
        })
    }

    fun fetchTime(timeServiceUrl: String?, callback: (Long) -> Unit) {
        if (timeServiceUrl == null) {
            // Fallback is the device clock in whole Unix seconds.
            callback(Date().time / 1000)
            return
        }
        fetchTimeCall = Http.get(timeServiceUrl, object : Http.LambdaCb {
            override fun invoke(exception: IOException?, response: Response?, text: String?) {
                if (fetchTimeCall?.isCanceled() == true) return
                try {
                    // Null text also throws here and reaches the same fallback.
                    callback(akamaiParseTime(text!!))
                } catch (t: Exception) {
                    callback(Date().time / 1000)
                }
            }
        })
    }

    fun generateToken(url: String, sharedSecret: String, queryStringParameter: String, ip: String, startTime: Long, window: Int): String {
        var tokenizedUrl = url
        val d3Config = D3AkamaiTokenConfig()
        // The ACL value, and whether it is URL-encoded early, are derived from the URL itself.
        val aclField = ModuleProtectionConfig().aclFieldFiller.getAclField(url)
        try {
            d3Config.setIP(ip)
            d3Config.setStartTime(startTime)
            d3Config.setWindow(window)
            d3Config.setKey(sharedSecret)
            d3Config.setEarlyURLEncoding(aclField.escapeValue)
            d3Config.setAcl(aclField.value)
            tokenizedUrl = D3AkamaiTokenGenerator.generateToken(url, queryStringParameter, d3Config)
        } catch (ex: Exception) {
            Logger.debug("failed tokenizing VideoData source '$url', exception: $ex")
            // Any failure while configuring or signing returns the unsigned URL.
            return url
        }
        return tokenizedUrl
    }

    override fun perform(url: String, ipServiceUrl: String?, timeServiceUrl: String?, sharedSecret: String, queryStringParameter: String, window: Int, callback: (String) -> Unit) {
        // The start time is the fetched time minus a third of the window, e.g. time 1000 and
        // window 300 (integer 300/3 = 100) give start 900.
        fetchIp (ipServiceUrl) { ip ->
            fetchTime (timeServiceUrl) { time ->
                // start time is computed in Int seconds
                val result = generateToken(url, sharedSecret, queryStringParameter, ip, (time.toInt() - (window/3)).toLong(), window)
                callback(result)
            }
        }
    }

    interface Callback<A> {
        fun invoke(value: A)
    }
}
