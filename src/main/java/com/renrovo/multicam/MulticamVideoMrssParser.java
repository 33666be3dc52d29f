/*
 * Turns an XML document of videos into a VideoMrss. The content is parsed with jsoup in XML mode,
 * and each video element directly under a videos element is picked out. Each picked element's
 * markup is handed to a VideoDataXmlParser that shares this parser's logger. The results are
 * collected in document order, and an empty video element becomes a VideoData.Empty placeholder,
 * so every matched element yields exactly one entry.
 */
package com.renrovo.multicam;

import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.PeriodSerializer;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.VideoDataXmlParser;

import java.util.Collections;


import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MulticamVideoMrssParser implements IParser<VideoMrss> {

    private static final DateTimeSerializer dateSerializer;
    private static final PeriodSerializer periodSerializer;
    static {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMddHHmmssSSS").withZoneUTC();
        dateSerializer = new DateTimeSerializer(dtf);
        PeriodFormatter pf = (new PeriodFormatterBuilder())
                .printZeroAlways()
                .appendHours()
                .appendSeparator(":")
                .appendMinutes()
                .appendSeparator(":")
                .appendSecondsWithOptionalMillis()
                .toFormatter();
        periodSerializer = new PeriodSerializer(pf);
    }

    protected static final String DVRTYPESTRING_LIMITED = "limited";
    protected static final String DVRTYPESTRING_FULL = "full";
    protected static final String DVRTYPESTRING_NONE = "none";
    private IProductLogger logger;
    /**
     * Built in the constructor with this parser's logger.
     */
    private IParser<VideoData> parserVd;


    public MulticamVideoMrssParser(IProductLogger logger) {
        this.logger = logger;
        this.parserVd = new VideoDataXmlParser(logger);
    }

    @Override
    public VideoMrss parse(String content) {

        // XML mode keeps tag names and nesting as written instead of applying HTML rules; the
        // empty base URI leaves relative links unresolved.
        Document doc = Jsoup.parse(content, "", Parser.xmlParser());
        VideoMrss multicamVideoMrss = new VideoMrss();

        if (doc == null) {
            logger.deliverLog(LoggingLevel.DEBUG, "failed parsing document", "error", "multicam");
            multicamVideoMrss = VideoMrss.empty;

        } else {

            // Collect every element matching the selector, then parse each one as a video
            Elements coll = doc.select("videos > video");

            for (Element vd: coll) {
                // An element with no child nodes becomes VideoData.Empty instead of being parsed,
                // so the list keeps one entry per matched element in document order; for example,
                // three matches with the second one empty give [parsed, Empty, parsed].
                if (vd.childNodeSize() > 0) {
                    VideoData video = parserVd.parse(vd.toString());
                    multicamVideoMrss.videos.add(video);
                } else {
                    multicamVideoMrss.videos.add(VideoData.Empty);
                }
            }

        }

        return multicamVideoMrss;
    }
}
