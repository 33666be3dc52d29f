/*
 * Builds one MRSSModel from a single media item node, or returns null when the node is null or has
 * no id child. Child elements are found by case-insensitive name through ParserUtils. Per-language
 * translations are collected from nested elements. The content link and thumbnail URL go through
 * StringResolverService, while the video image URL is kept as read. Lookup failures for optional
 * fields fall back to defaults instead of aborting.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.Translation
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeAbsolute
import org.w3c.dom.Node

internal class MRSSParser(
    private val stringResolverService: StringResolverService,
    private val node: Node?
) : Parser<MRSSModel> {

    @Throws(Exception::class)
    override fun parse(): MRSSModel? {
        if (node == null) {
            return null
        }
        // Only text equal to updown360 in any case, such as "UpDown360", selects UP_DOWN; any
        // other text, including the fallback for a missing element, gives MONOSCOPIC.
        val is360 = ParserUtils.getOrElse(node, "mode360")!!.lowercase() == "updown360"

        val mode360 = if (is360)  VideoDataModel.Mode360.UP_DOWN else VideoDataModel.Mode360.MONOSCOPIC

        // Every translation child under every translations child is visited. An entry is dropped
        // when it lacks a languageCode attribute or a title child, while its description may be
        // absent.
        val allTranslations = ParserUtils
            .findIgnoreCaseAll(node, "translations", "translation")
            .mapNotNull { translationNode ->
                ParserUtils.getAttributeOrNull(translationNode, "languageCode")?.let { lang ->
                    ParserUtils.getOrElse(translationNode, "title", null)?.trim()?.let {
                        Translation(lang, it, ParserUtils.getOrElse(translationNode, "description", null)?.trim())
                    }
                }
            }

        val id = ParserUtils.getOrElse(node, "id", null)
        // id is the only required child; without it the whole item is discarded, even though the
        // translations above were already read.
        if (id == null) return null
        val title = ParserUtils.getOrElse(node, "title", null) ?: ""
        val description = ParserUtils.getOrElse(node, "description", null) ?: ""
        val label = ParserUtils.getOrElse(node, "label", null) ?: ""
        // live stays null when the element is missing, so the model can tell absent from false;
        // otherwise it is true only for text equal to true ignoring case.
        val live = try { ParserUtils.getOrElse(node, "live", null)?.toBoolean() } catch (e : Exception){null}
        // This flag comes from the separate is360 element and is independent of the mode360 choice
        // above; a missing element gives false.
        val mode360Flag = try { ParserUtils.getOrElse(node, "is360", null)?.toBoolean() } catch (e : Exception){null} ?: false
        val contentEndPoint = ParserUtils.getOrElse(node, "link", null)
        // A missing link still goes through the resolver, so the model always holds the resolver's
        // output.
        val resolvedContentEndpoint = stringResolverService.resolve(contentEndPoint ?: "")
        val videoImageNode = ParserUtils.findIgnoreCase(node, "videoImage")
        // The URL comes from the url attribute of the videoImage child and, unlike the thumbnail,
        // is not passed through the resolver.
        val videoImage = ParserUtils.getAttributeOrElse(videoImageNode, "url", null) ?: ""
        val videoThumbnailNode = ParserUtils.findIgnoreCase(node, "videoThumbnail")
        val videoThumbnailValue = ParserUtils.getAttributeOrElse(videoThumbnailNode, "url", null)
        val videoThumbnail = stringResolverService.resolve(videoThumbnailValue ?: "")

        val pubDate = ParserUtils.getOrElse(node, "pubDate", null) ?: String::class.java.newInstance()
        // Without a pubDate element the parser still runs, on text created by reflection rather
        // than read from the node.
        val pubDateTime = TimeAbsolute.parseUTCString(pubDate, null)

        return MRSSModel(id, title, description, label, live, mode360Flag, mode360,
            resolvedContentEndpoint, videoImage, videoThumbnail, pubDateTime, allTranslations)
    }

}
