/*
 * Parses an XML string into a list of video models by handing each video node under videos to
 * VideoDataParser.parse.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.VideoDataModel

class VideoDataListParser(val origin:String): Parser<List<VideoDataModel>>{
    override fun parse(): List<VideoDataModel> {
        try {
            val videosNode = ParserUtils.findIgnoreCaseAll(ParserUtils.getDocument(origin), "videos", "video")
            // A video that fails to parse is dropped, so the list may be empty; only document or
            // lookup failures raise ParseException.
            return videosNode.mapNotNull {
                try {
                    VideoDataParser.parse(it)
                } catch (ignored: Exception) {
                    null
                }
            }
        } catch (ex: Exception) {
            throw ParseException(ex)
        }
    }
}
