/*
 * Builds a Translator from an XML configuration parsed with jsoup. Each track directly under an
 * actions element becomes one GenericMapper, registered under the track's type attribute. The
 * attributes of the track's first event element become parameter formats, and its dimension and
 * metric elements become indexed formats. An entry with a non-numeric index is logged and skipped,
 * and the parse goes on.
 */
package com.renrovo.analytics.generic;

import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class TranslatorParser implements IParser<ITranslator> {

    private IProductLogger logger;

    public TranslatorParser(IProductLogger logger) {
        this.logger = logger;
    }

    @Override
    public ITranslator parse(String body) {
        Document document = Jsoup.parse(body, "", Parser.xmlParser());
        Translator translator = new Translator();
        if (document == null){
            logger.deliverLog(LoggingLevel.DEBUG, "failed parsing document", "error", "translator_parser" );
            return translator;
        }

        // Example: <track type="play"><event label="{videoTitle}"/><dimension index="3"
        // value="{assetId}"/></track> registers a mapper for "play" that maps label to
        // "{videoTitle}" and dimension 3 to "{assetId}".
        Elements tracks = document.select("actions > track");
        for(Element track : tracks){
            GenericMapper mapper = new GenericMapper();
            // A track without a type attribute gets the empty string from jsoup, and a later track
            // with the same type replaces the earlier mapper.
            String type = track.attr("type");

            // Dimensions and metrics are only read when the track has an event element
            Iterator<Element> events = track.getElementsByTag("event").iterator();
            if (events.hasNext()) {
                Element event = events.next();
                for(Attribute attribute : event.attributes()){
                    mapper.putParamMapping(attribute.getKey(), attribute.getValue());
                }

                // getElementsByTag searches all descendants of the track, not only its direct
                // children.
                Elements dimensions = track.getElementsByTag("dimension");
                for(Element dimension : dimensions){
                    String index = dimension.attr("index");
                    String value = dimension.attr("value");
                    int indexI = 0;
                    try {
                        // An index such as "x3" fails to parse here, so the log is written and
                        // that dimension is dropped while the others still load.
                        indexI = Integer.parseInt(index);
                        mapper.putDimension(indexI, value);
                    }catch (NumberFormatException e){
                        logger.deliverLog(LoggingLevel.DEBUG, "FAILED TO PARSE INT FROM STRING IN TYPE EVENT "+String.valueOf(type), "error", "translator_parser");
                    }

                }
                Elements metrics = track.getElementsByTag("metric");
                for(Element metric : metrics){
                    String index = metric.attr("index");
                    String value = metric.attr("value");
                    int indexI = 0;
                    try {
                        // A bad index drops only this metric, just as for dimensions.
                        indexI = Integer.parseInt(index);
                        mapper.putMetric(indexI, value);
                    }catch (NumberFormatException e){
                        logger.deliverLog(LoggingLevel.DEBUG, "FAILED TO PARSE INT FROM STRING IN TYPE EVENT "+String.valueOf(type), "error", "translator_parser");
                    }
                }
            }
            translator.registerMapper(type, mapper);
        }

        return translator;
    }
}
