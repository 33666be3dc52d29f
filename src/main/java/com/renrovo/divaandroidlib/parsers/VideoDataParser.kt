/*
 * Turns one XML video node into a VideoDataModel, reading child text and attributes through
 * ParserUtils helpers. The companion parse does the work: it reads scalar fields, then delegates
 * sources, DAI, tags and capabilities to private helpers, and builds translations, custom
 * attributes and audio tracks inline. The instance parse only loads the document from the origin
 * string and finds the video node before calling it. Any exception anywhere, including a null
 * required value hit by a !! operator, surfaces as ParseException, so one bad field fails the
 * whole video.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.Capabilities
import com.renrovo.divaandroidlib.models.DVRType
import com.renrovo.divaandroidlib.models.DaiType
import com.renrovo.divaandroidlib.models.HDRType
import com.renrovo.divaandroidlib.models.Translation
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.VideoDataModel.Mode360
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.models.VideoSourceDrm
import com.renrovo.divaandroidlib.parsers.ParserUtils.getAttributeOrElse
import com.renrovo.divaandroidlib.parsers.ParserUtils.getAttributeOrNull
import com.renrovo.divaandroidlib.parsers.ParserUtils.getOrElse
import com.renrovo.divaandroidlib.parsers.ParserUtils.getOrNull
import com.renrovo.divaandroidlib.parsers.ParserUtils.textContent
import com.renrovo.divaandroidlib.parsers.ParserUtils.toBool
import com.renrovo.divaandroidlib.parsers.ParserUtils.toInt
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node
import java.util.LinkedList

/**
 * The origin string is parsed only when parse() is called; the companion parse(Node?) can be used
 * directly on an already located node, as VideoDataListParser does.
 */
class VideoDataParser(private val origin:String): Parser<VideoDataModel>{
    companion object {
        /**
         * Each flag is true unless its node's enabled attribute is exactly "false"; a missing node
         * or attribute gives true, and the comparison is case-sensitive, so "FALSE" still gives
         * true.
         */
        private fun parseCaps(node: Node?): Capabilities {
            return Capabilities(
                    score =    !ParserUtils.findIgnoreCase(node, "capabilities", "score").getAttributeOrNull("enabled").equals("false"),
                    commentary =                    !ParserUtils.findIgnoreCase(node, "capabilities", "commentary").getAttributeOrNull("enabled").equals("false"),
                  timeline =    !ParserUtils.findIgnoreCase(node, "capabilities", "timeline").getAttributeOrNull("enabled").equals("false"),
                    multicam =    !ParserUtils.findIgnoreCase(node, "capabilities", "multicam").getAttributeOrNull("enabled").equals("false"),
                    multicam360 =    !ParserUtils.findIgnoreCase(node, "capabilities", "multicam360").getAttributeOrNull("enabled").equals("false"),
                    dataPanels =    !ParserUtils.findIgnoreCase(node, "capabilities", "dataPanels").getAttributeOrNull("enabled").equals("false"),
                    cc =    !ParserUtils.findIgnoreCase(node, "capabilities", "cc").getAttributeOrNull("enabled").equals("false"),
                    xRay =            !ParserUtils.findIgnoreCase(node, "capabilities", "xRay").getAttributeOrNull("enabled").equals("false")
            )
        }
        /**
         * Only a google node with type "live" in any letter case and a non-blank assetKey yields
         * GoogleLive; an assetKey of "  " trims to empty and falls through to DaiType.None.
         */
        private fun parseDai(node: Node?) : DaiType {
            val dai = ParserUtils.findIgnoreCase(node, "dai", "google") ?: return DaiType.None
            when((dai.getAttributeOrNull("type") ?: "").lowercase()) {
                "live" -> dai.getOrNull("assetKey")?.trim()?.toString().orEmpty().ifEmpty { null }?.run { return DaiType.GoogleLive(this) }
                else -> { }
            }
            return DaiType.None
        }
        /**
         * Tag names that are null or empty are skipped, e.g. names "a", "", "b" give "a;b"; with
         * no usable names the result is null rather than an empty string.
         */
        private fun parseTags(node: Node) : String? {
            val tags = ParserUtils.findIgnoreCaseAll(node, "tags", "tag").mapNotNull { it.getAttributeOrNull("name").let { if (it.isNullOrEmpty()) null else it } }
            return if (tags.isEmpty()) null else tags.joinToString(";")
        }
        /**
         * Builds one VideoSource per node, in node order; a failure in any node escapes the map
         * and fails the whole video.
         */
        private fun parseVideoDataSource(videoSourcesNodes: List<Node>) = videoSourcesNodes.map {
            val format = it.attributes.getNamedItem("format").textContent()
            val hdrType = it.attributes.getNamedItem("hdrType").textContent().orEmpty().trim()
            var name: String? = it.attributes.getNamedItem("name").textContent()
            var uri: String? = it.getOrElse("uri", null)
            val dvrType = it.getOrNull("dvrType") ?: ""
            val dvrOffset = it.attributes.getNamedItem("offset").textContent()
            // An offset that TimeSpan cannot parse becomes 0 ms instead of failing the source.
            val dvrOffsetLong : Long = try {
                TimeSpan.parse(dvrOffset, true).toMilliseconds()
            } catch (ex: ParsingException) {
                0
            }
            if (Commons.Strings.isNullOrEmpty(uri) || uri == "http://") uri = VideoSource.invalidUrl
            // When name is empty the format is used instead, so a source with neither name nor
            // format reaches the name!! below as null and fails.
            if (Commons.Strings.isNullOrEmpty(name)) name = format

            val drms = LinkedList<VideoSourceDrm>()

            // At most one widevine and one aes entry are collected, widevine first, each with
            // empty strings for missing fields.
            ParserUtils.findIgnoreCase(it, "drm", "widevine")?.run {
                val authType = getOrElse("authType", "")!!
                val contentKeyData = getOrElse("contentKeyData", "")!!
                val licenseUrl = getOrElse("licenseUrl", "")!!
                drms.add(VideoSourceDrm("widevine", authType, contentKeyData, licenseUrl))
            }
            ParserUtils.findIgnoreCase(it, "drm", "aes")?.run {
                val authType = getOrElse("authType", "")!!
                val contentKeyData = getOrElse("contentKeyData", "")!!
                val licenseUrl = getOrElse("licenseUrl", "")!!
                drms.add(VideoSourceDrm("aes", authType, contentKeyData, licenseUrl))
            }
            // format!! throws when the format attribute is absent, which the outer parse turns
            // into ParseException; DAI is parsed per source node, not per video.
            return@map VideoSource(format!!, uri!!.trim().toString(), name!!, DVRType.fromString(dvrType), drms, parseDai(it), HDRType.fromString(hdrType), dvrOffsetLong)
        }

        fun parse(videoNode: Node?): VideoDataModel {
            try {
                // A null node is turned into a plain Exception so it leaves through the same
                // ParseException path as every other failure.
                if (videoNode == null) throw Exception()
                val thumbnailUrl = videoNode.getOrElse("thumbnailUrl", null)
                val description = videoNode.getOrElse("description", null)?.trim()?.toString()
                val language = videoNode.getOrElse("lang", null)
                val publicationDate = videoNode.getOrElse("publicationDate", null)
                val area = videoNode.getOrElse("area", null)
                val section = videoNode.getOrElse("section", null)
                val tournament = videoNode.getOrElse("tournament", null)
                val category1 = videoNode.getOrElse("category1", null)
                val category2 = videoNode.getOrElse("category2", null)
                val category3 = videoNode.getOrElse("category3", null)
                val category4 = videoNode.getOrElse("category4", null)
                val category5 = videoNode.getOrElse("category5", null)
                val category6 = videoNode.getOrElse("category6", null)
                val category7 = videoNode.getOrElse("category7", null)
                val category8 = videoNode.getOrElse("category8", null)
                val category9 = videoNode.getOrElse("category9", null)
                val category10 = videoNode.getOrElse("category10", null)
                val id = videoNode.getOrElse("assetId", null)
                val isMultistream = videoNode.getOrElse("isMultistream", null)
                // toLong below throws for a non-numeric timeCodeIn, which also ends in
                // ParseException.
                var broadcastTime = videoNode.getOrElse("timeCodeIn")
                if (Commons.Strings.isNullOrEmpty(broadcastTime)) broadcastTime = "19700101000000000"
                // if the broadcast time comes with a date < 1970-01-01T00:00:00.000Z, reset it for negative epoch time in milliseconds or seconds
                if (broadcastTime!!.toLong() < 19700101000000000L) broadcastTime = "19700101000000000"
                val duration = videoNode.getOrElse("duration", null)
                val camId = videoNode.getOrElse("camId", null)
                // Trim values are converted from milliseconds to whole seconds; an unparsable
                // value becomes null rather than failing the video.
                val trimIn: Long? = try {     TimeSpan.parse(videoNode.getOrElse("trimIn", null), false).toMilliseconds() / 1000 } catch (ignored: ParsingException) {
                    null
                }
                val trimOut: Long? = try {     TimeSpan.parse(videoNode.getOrElse("trimOut", null), false).toMilliseconds() / 1000 } catch (ignored: ParsingException) {
                    null
                }
                // a trim out that is not after the trim in is dropped
                val trimOutValid = if (trimIn == null || trimOut == null) trimOut
                else if (trimIn >= trimOut) null
                else trimOut
                val videoSourceURLTokenized = videoNode.getOrElse("videoSourceURLTokenized", null)
                val videoId = videoNode.getOrElse("videoId", null)
                val title = videoNode.getOrElse("title", null)?.trim()?.toString()
                val kind = videoNode.getOrElse("kind", null)
                val assetState = videoNode.getOrElse("assetState")
                // A missing assetState makes the !! throw, so the field is effectively required.
                val videoState = assetState!!.toInt(3)!!
                // The value comes from the is360 element with default "false" and is passed on as
                // is360.
                val thumbnailMp4IsSprite = videoNode.getOrElse("is360", "false")!!.toBool()
                val eventIdSchedule = ParserUtils.findIgnoreCase(videoNode, "events", "event").getAttributeOrElse("id", null)
                val is360Mode = videoNode.getOrElse("mode360")
                // Only "updown360" in any letter case selects UP_DOWN; any other value gives
                // MONOSCOPIC, while a missing mode360 throws at the !!.
                val mode360 = when (is360Mode!!.lowercase()){
                    "updown360" -> Mode360.UP_DOWN
                    else -> Mode360.MONOSCOPIC

                }
                val videoDataSources = ParserUtils.findIgnoreCaseAll(videoNode, "videoSources", "videoSource")


                val videoDataSourcesList: List<VideoSource> = parseVideoDataSource(videoDataSources)
                val prerollElem = ParserUtils.findIgnoreCase(videoNode, "preroll")
                val prerollConfiguration = prerollElem.getAttributeOrElse("template", null)
                val postrollElem = ParserUtils.findIgnoreCase(videoNode, "postroll")
                val postrollConfiguration = postrollElem.getAttributeOrElse("template", null)
                val translationsNodes = ParserUtils.findIgnoreCaseAll(videoNode, "translations", "translation")
                // A translation needs both a languageCode attribute and a title; without either it
                // is skipped, while description stays optional.
                val translations = translationsNodes.mapNotNull {
                    val lang = it.getAttributeOrNull("languageCode") ?: return@mapNotNull null
                    val translatedTitle  = it.getOrElse("title", null)?.trim()?.toString() ?: return@mapNotNull null
                    val translatedDescription = it.getOrElse("description", null)?.trim()?.toString()
                    return@mapNotNull Translation(lang, translatedTitle, translatedDescription)
                }
                val alternateId = videoNode.getOrNull("alternateId")
                val customAttributeNodes = ParserUtils.findIgnoreCaseAll(videoNode, "customAttributes", "attribute")
                // Entries need a non-empty key and a value attribute; with duplicate keys
                // associate keeps the last pair.
                val customAttributes =
                    customAttributeNodes.mapNotNull {
                        val key = it.getAttributeOrNull("key") ?: return@mapNotNull null
                        val value = it.getAttributeOrNull("value") ?: return@mapNotNull null
                        if (key.isEmpty()) null else key to value
                    }.associate { it }

                // The default track id comes from the audioTracks container's default attribute,
                // separate from the tracks read below.
                val defaultAudioTrackId = ParserUtils.findIgnoreCase(videoNode, "audioTracks").getAttributeOrNull("default")

                val audioTracksNodes = ParserUtils.findIgnoreCaseAll(videoNode, "audioTracks", "audioTrack")
                // Tracks with empty text content are skipped; a track is enabled unless its
                // enabled attribute is "false" ignoring case, and missing id, lang or displayName
                // become empty strings.
                val audioTracks = audioTracksNodes.mapNotNull {
                    val textContent = it.textContent.orEmpty().ifEmpty { return@mapNotNull null }
                    AudioTrack(
                        it.getAttributeOrNull("id").orEmpty(),
                        it.getAttributeOrNull("lang").orEmpty(),
                        !it.getAttributeOrNull("enabled").equals("false", true),
                        it.getAttributeOrNull("displayName").orEmpty(),
                        textContent
                    )
                }
                val tagsString = parseTags(videoNode)
                // A missing melmetix programId gives an empty chat room rather than null.
                val chatRoom = ParserUtils.findIgnoreCase(videoNode, "melmetix").getAttributeOrNull("programId") ?: ""
                val capabilities = parseCaps(videoNode)

                // Arguments before audioTrackDefault are positional and must follow the
                // VideoDataModel constructor order exactly, so reordering them silently swaps
                // fields of the same type.
                return VideoDataModel(thumbnailUrl, description, language, publicationDate, area, section, tournament, category1, category2, category3, category4, category5, category6, category7, category8, category9, category10, id, eventIdSchedule, isMultistream, broadcastTime, duration,
                        trimIn, trimOutValid, postrollConfiguration, videoSourceURLTokenized, title, videoId, kind, camId, alternateId, tagsString,
                        audioTrackDefault = defaultAudioTrackId,
                        audioTracks = audioTracks,
                        assetState = videoState, is360 = thumbnailMp4IsSprite, mode360, prerollConfiguration, videoDataSourcesList, translations,  customAttributes,
                        melmetixProgramId = chatRoom, capabilities = capabilities)
            } catch (ex: Exception) {
                throw ParseException(ex)
            }
        }
    }

    /**
     * Finds the video node in the document built from origin and delegates to the companion parse.
     */
    override fun parse(): VideoDataModel {
        try {
            val videodata = ParserUtils.findIgnoreCase(ParserUtils.getDocument(origin), "video")

            return parse(videodata)
        } catch (ex: Exception) {
            // A ParseException thrown by the companion parse is caught here as well and wrapped
            // again inside a new ParseException.
            throw ParseException(ex)
        }
    }
}
