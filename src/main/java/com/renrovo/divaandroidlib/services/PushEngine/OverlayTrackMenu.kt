/*
 * Loads the menu items for an overlay track through two chained HTTP requests and publishes them
 * through an observable list. Assigning a different dataOverlay starts dataFetch, which fetches
 * the overlay XML, takes its first HTMLUri, then fetches the HAR list that URI points to. The
 * parsed HARItem list is assigned to data on the main handler, and any change of data fires
 * dataChange. Only one pair of requests is live at a time, because every fetch, clear and dispose
 * first cancels the stored calls.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http
import okhttp3.Call
import kotlin.properties.Delegates

@Suppress("unused")
class OverlayTrackMenu(val resolver: StringResolverService) : OverlayTrack {
    var overlayXmlCall : Call? = null
    var harCall : Call? = null

    override var settings : SettingsDataOverlayModel? = null
    /**
     * Setting a value that differs from the current one refetches, and setting null clears data
     * through dataFetch's early return.
     */
    override var dataOverlay : DataOverlay? by Delegates.observable(null, { _, oldValue, newValue ->  if (oldValue != newValue) dataFetch()})
    var data : List<HARItem>? by Delegates.observable(null, { _, oldValue, newValue -> if (oldValue != newValue) dataChange.trigger(oldValue)})
    var dataChange : Event<List<HARItem>?> = Event()
    /**
     * Falls back to a fixed marker string while no settings are set.
     */
    override val trackId: String get() = this.settings?.defaultTrack ?: "___TRACK_NOT_PRESENT___"

    fun abort() {
        this.overlayXmlCall?.cancel()
        this.harCall?.cancel()

        this.overlayXmlCall = null
        this.harCall = null
    }

    /**
     * Clears data before dataOverlay, so the refetch that the null overlay triggers finds data
     * already null and fires no second change.
     */
    fun dataClear() {
        this.abort()
        this.data = null
        this.dataOverlay = null
    }

    fun dataFetch() {
        this.abort()

        // A missing overlay empties the list, but missing settings leave the current data as it
        // is.
        val dataOverlay = this.dataOverlay ?: return run { this.data = null}
        val settings = this.settings ?: return
        this.overlayXmlCall = Http.get(
                resolver.resolve(settings.dataFolderUrl, "OverlayId", dataOverlay.id),
                Http.LambdaCb { _, _, xml ->
                    if (this.overlayXmlCall?.isCanceled() == true) return@LambdaCb
                    // A null body or XML that fails to parse ends the chain silently, and data
                    // keeps its previous value.
                    val doc = xml?.let { try { ParserUtils.getDocument(it) } catch (e: Exception) { null } } ?: return@LambdaCb
                    val htmlFile = ParserUtils.findIgnoreCaseAll(doc, "od", "PNGOverlayList","PNGOverlay", "HTMLUri").firstOrNull()?.textContent
                    val harHtmlPerspectiveUri = resolver.resolve(settings.renderingFolderUrl, "ResourceURI", htmlFile)

                    this.harCall = Http.get(
                            harHtmlPerspectiveUri,
                            Http.LambdaCb { _, _, harXml ->
                                if (this.harCall?.isCanceled() == true) return@LambdaCb
                                val docHar = harXml?.let { try { ParserUtils.getDocument(it) } catch (e: Exception) { null } } ?: return@LambdaCb
                                val data = ParserUtils.findIgnoreCaseAll(docHar, "HARList","HAR").map {
                                    val uniqueId = nonempty(ParserUtils.getAttribute(it, "id"))
                                    val trackingId = nonempty(ParserUtils.getAttribute(it, "trackingId"))
                                    val title = nonempty(ParserUtils.getAttribute(it, "title"))
                                    val navigationLink = nonempty(ParserUtils.getAttribute(it, "navigation_link"))
                                    val mode = nonempty(ParserUtils.getAttribute(it, "mode"))

                                    (uniqueId ?: trackingId ?: title)?.let {
                                        // mandatory for this kind of data?!
                                        val mandIds = trackingId ?: title ?: return@let null
                                        val mandTitle = title ?: return@let null
                                        val mandNavigation = navigationLink ?: return@let null
                                        val parsedMode = HARItemUtils.parseMode(mode)
                                        HARItem(id = it, trackingId = mandIds, title = mandTitle, navigationLink = mandNavigation, mode = parsedMode)
                                    }
                                }.mapNotNull { it }

                                // The callback can run off the main thread, so the assignment and
                                // the dataChange listeners run on the main handler.
                                DivaHandlers.main.post({
                                    this.data = data
                                })
                            }, false)
                }, false)
    }

    /**
     * Clears first, so any final change event still reaches listeners before the event is
     * disposed.
     */
    override fun dispose() {
        this.dataClear()
        this.dataChange.dispose()
    }

    /**
     * Treats empty attributes like missing ones, so the elvis chains above skip them.
     */
    fun nonempty(s: String?) = if (s.isNullOrEmpty()) null else s
}
