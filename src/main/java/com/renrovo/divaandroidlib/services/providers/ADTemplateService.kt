/*
 * Fetches an ad template XML over HTTP, parses it into a DOM and reduces it to a list of VAST URLs
 * wrapped in an AdTemplateCursor. load keeps the pending Call in shared state so cancel() can
 * abort it, and the response handler only invokes the callback while that Call is set and not
 * cancelled. A successful body flows through parse and then selectAdvs, which chains
 * selectTemplate, selectTarget and extractVast. Any failure or a zero total is reported to the
 * callback as null.
 */
package com.renrovo.divaandroidlib.services.providers

import android.text.TextUtils
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import java.io.StringReader
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import okhttp3.Response
import okhttp3.Call

class ADTemplateService(val stringResolverService: StringResolverService) {

    /**
     * Set by load and cleared by cancel; a new load overwrites this reference without cancelling
     * the earlier call.
     */
    private var call: Call? = null

    /**
     * After this, a late response sees null and drops its result instead of calling back.
     */
    fun cancel() {
        call?.cancel()
        call = null
    }

    /**
     * Only the first Items element is used; each Item's Attributes value is resolved and kept only
     * if java.net.URL accepts it, so empty values are skipped and malformed ones are logged and
     * skipped, with order preserved.
     */
    fun extractVast(targetElement: Element): ArrayList<String> {
        val vastList = ArrayList<String>()
        val adsNodeList = targetElement.getElementsByTagName("Items")
        if (adsNodeList == null || adsNodeList.length == 0)
            return vastList
        // getElementsByTagName searches all descendants, so a nested Items element also matches.
        val itemsElement = adsNodeList.item(0) as Element
        val nodeList = itemsElement.getElementsByTagName("Item")
        if (nodeList == null)
            return vastList
        run {
            var i = 0
            val len = nodeList.length
            while (i < len) {
                val item = nodeList.item(i) as Element
                val vast = item.getAttribute("Attributes")
                if (!TextUtils.isEmpty(vast)) {
                    val vastUrl = stringResolverService.resolve(vast)
                    try {
                        // Built only to throw on malformed input; the URL object itself is
                        // discarded.
                        URL(vastUrl)
                        vastList.add(vastUrl)
                    } catch (ignore: Exception) {
                        Logger.error("Malformed url for vast: $vastUrl")
                    }

                }
                i++
            }
        }
        return vastList
    }

    fun load(url: String, initParams: InitParams, callback: (AdTemplateCursor?) -> Unit) {
        call = Http.get(url, object : Http.LambdaCb {
            override operator fun invoke(err: IOException?, res: Response?, body: String?) {
                // Transport errors and invalid responses both report null unless the request was
                // cancelled or cleared.
                if (err != null || !Http.responseValidate(res)) {
                    if (call != null && !call!!.isCanceled())
                        callback(null)
                    return
                }
                // a cancelled or cleared request is ignored
                if (call != null && !call!!.isCanceled()) {
                    try {
                        // A null body, a parse error or a selection error all land in the catch
                        // below and report null.
                        val xml = parse(body!!)
                        // The ad type is fixed to PRE here, whatever the caller needs.
                        val validAdvs = selectAdvs(xml, ADVService.ADVType.PRE, initParams)
                        Logger.debug("adv count " + validAdvs.total)
                        if (validAdvs.total != 0)
                            callback(validAdvs)
                        else
                            callback(null)
                    } catch (ignore: Exception) {
                        callback(null)
                    }

                }
            }
        })
    }

    @Throws(ParserConfigurationException::class, SAXException::class, IOException::class)
    fun parse(adTemplateString: String): Document {
        val dbFactory = DocumentBuilderFactory.newInstance()
        try {
            // Stops the parser from expanding entities defined outside the document.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
        } catch (ignore: ParserConfigurationException) {
            // the platform parser does not support these features
        }
        val dBuilder = dbFactory.newDocumentBuilder()
        val `is` = InputSource(StringReader(adTemplateString))
        return dBuilder.parse(`is`)
    }

    /**
     * If no template or target matches, a default AdTemplateCursor is returned rather than null;
     * id and name come from the template's Key and Name attributes.
     */
    fun selectAdvs(document: Document, advType: ADVService.ADVType, initParams: InitParams): AdTemplateCursor {
        val templateElement = selectTemplate(document, advType.name, initParams) ?: return AdTemplateCursor()
        val targetElement = selectTarget(templateElement, initParams) ?: return AdTemplateCursor()
        val vast = extractVast(targetElement)
        val id = templateElement.getAttribute("Key")
        val name = templateElement.getAttribute("Name")

        return AdTemplateCursor(id, name, 0, 0, vast)
    }

    /**
     * A case-insensitive videoType match returns at once, while "*" is a fallback and the last "*"
     * seen wins; with targets [*, mp4, *], videoType "MP4" returns the mp4 target and "hls"
     * returns the third.
     */
    fun selectTarget(templateElement: Element, initParams: InitParams): Element? {
        val targetList = templateElement.getElementsByTagName("Target")
        var anyTargetElement: Element? = null
        if (targetList != null) {
            val targetLen = targetList.length
            for (i in 0..targetLen - 1) {
                val t = targetList.item(i) as Element
                val key = t.getAttribute("Key")
                if (initParams.videoType.equals(key, true)) {
                    return t
                } else if ("*".equals(key, true)) {
                    anyTargetElement = t
                }
            }
        }
        return anyTargetElement
    }

    /**
     * Returns the first Template whose Key matches templateKey and whose TypeKey matches advType,
     * both ignoring case. A Key match with a different TypeKey keeps searching, and only the first
     * Templates element is examined.
     */
    fun selectTemplate(document: Document, advType: String, initParams: InitParams): Element? {
        val templatesNodeList = document.getElementsByTagName("Templates")
        if (templatesNodeList == null || templatesNodeList.length == 0) return null
        val templatesElement = templatesNodeList.item(0) as Element
        val nodeList = templatesElement.getElementsByTagName("Template")
        if (nodeList != null) {
            val templatesLen = nodeList.length
            run {
                var i = 0
                while (i < templatesLen) {
                    val s = nodeList.item(i) as Element
                    val templateKey = s.getAttribute("Key")
                    if (initParams.templateKey.equals(templateKey, true)) {
                        val typeKey = s.getAttribute("TypeKey")
                        if (advType.equals(typeKey, true)) return s
                    }
                    i++
                }
            }
        }

        return null
    }
}
