package com.renrovo.diva.googleIMA;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

/**
 * Reads the ad title out of a VAST XML response; an empty string means no title was found.
 */
public class VastParser implements IParser<String> {
    private IProductLogger logger;

    public VastParser(IProductLogger logger){
        this.logger = logger;
    }

    @Override
    public String parse(String content) {
        Document vastDoc = Jsoup.parse(content, "", Parser.xmlParser());
        String titolo = "";

        if (vastDoc == null) {
            logger.deliverLog(LoggingLevel.DEBUG, "failed parsing VAST Document", "error", "VastParser");
            return titolo;
        }

        Elements ad = vastDoc.select("ad > inline");

        // If several inline ads are present, each overwrites the title, so the last one wins; an
        // inline ad with no adtitle child yields an empty title.
        for (Element i : ad) {
            Elements metadata = i.select("adtitle");
            titolo = metadata.first() != null ? metadata.first().text() : "";
        }

        return titolo;
    }
}
