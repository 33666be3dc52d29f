/*
 * Turns a track's current data overlay into a rendering URL that is published through dataChange.
 * When dataOverlay is set to a different value, dataFetch runs. It cancels any pending request and
 * fills the OverlayId field of the dataFolderUrl template. It then downloads and parses the XML,
 * reads the HTMLUri text and fills the ResourceURI field of the renderingFolderUrl template.
 * settings must be set before dataOverlay changes, or the fetch does nothing.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import org.w3c.dom.Document

import okhttp3.Call

import kotlin.properties.Delegates

class OverlayTrackItem(override val trackId: String,
                                      val resolver: StringResolverService
): OverlayTrack {
    /**
     * Request in flight; each fetch replaces it.
     */
    var overlayXmlCall: Call? = null
    var dataChange: Event<String?> = Event<String?>()
    override var settings: SettingsDataOverlayModel? = null
    override var dataOverlay by Delegates.observable<DataOverlay?>(null)
    { _, old, new ->
        if (old != new) {
            dataFetch()
        }
    }
    /**
     * dataChange fires only when the value actually changes, so repeating the same URL is silent.
     */
    var data: String? by Delegates.observable<String?>(null)
                    { _, old, new ->
                        if (new != old) {
                            dataChange.trigger(data)
                        }
                    }

    fun abort() {
        overlayXmlCall?.cancel()
        overlayXmlCall = null
    }

    fun dataFetch() {
        abort()

        // The local copy allows a smart cast; a null overlay clears data, and dataChange fires if
        // a URL was held.
        val dataOverlay = this.dataOverlay
        if (dataOverlay == null) {
            this.data = null
            return
        }

        // Without settings no URL can be built, so data keeps its previous value.
        val settings = this.settings ?: return
        val dataUrl = resolver.resolve(template = settings.dataFolderUrl, field = "OverlayId", value = dataOverlay.id)
        overlayXmlCall = Http.get(dataUrl, Http.LambdaCb {
            error, response, body ->
            if (overlayXmlCall?.isCanceled() ?: false)
                return@LambdaCb
            // An HTTP error, a missing body, XML that fails to parse or a missing HTMLUri all
            // leave data unchanged.
            when(error) {
                null -> {}
                else -> return@LambdaCb
            }
            when(body){
                null -> {}
                else -> {
                    var document: Document? = null
                    try {
                        document = ParserUtils.getDocument(content = body)
                    } catch (ignored: Exception) {}
                    when(document){
                        null -> {}
                        else -> {
                            val resourceURI = ParserUtils.findIgnoreCase(document, "od", "PNGOverlayList", "PNGOverlay", "HTMLUri")?.textContent
                            when(resourceURI){
                                null -> {}
                                else -> {
                                    val renderingUrl = resolver.resolve(template = settings.renderingFolderUrl, field = "ResourceURI", value = resourceURI)
                                    run {
                                        // data is assigned on the main handler, so dataChange
                                        // listeners run there.
                                        DivaHandlers.main.post(Runnable {
                                            kotlin.run {
                                                this.data = renderingUrl
                                            }
                                        }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }, false)
    }

    override fun dispose() {
        abort()
        data = null
        // Setting null reruns dataFetch through the observer, which finds no overlay and returns.
        dataOverlay = null
    }
}
