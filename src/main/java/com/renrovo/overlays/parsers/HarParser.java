/*
 * Turns an XML string into a Har container holding one HarEntry per HAR element found anywhere in
 * the document, reading each entry's title, tracking id, navigation link and navigation effect
 * from attributes. A missing attribute becomes an empty string, and logging goes to a no-op logger
 * until setLogger supplies one.
 */
package com.renrovo.overlays.parsers;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.reactive.Func;
import com.renrovo.overlays.data.Har;


import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class HarParser implements IParser<Har> {
    private static final String OVERLAY_HAR_TAG = "HAR";

    /**
     * Stateless mapping shared by every parser instance; it reads only attributes, never child
     * elements.
     */
    private static Func<Element, Har.HarEntry> harEntryFromElement = new Func<Element, Har.HarEntry>() {
        @Override
        public final Har.HarEntry invoke(Element e) {
            final Har.HarEntry harEntry = new Har.HarEntry();

            harEntry.Title = safeAttr(e, "title");
            harEntry.trackingId = safeAttr(e, "trackingid");
            harEntry.action = safeAttr(e, "navigation_link");
            harEntry.actionFX = safeAttr(e, "navigation_fx");

            return harEntry;
        }
    };

    private ILogger logger = NullLogger.instance;


    @Override
    public Har parse(String content) {
        final Document doc = Jsoup.parse(content, "", Parser.xmlParser());
        if (doc == null) {
            logger.error("Parse failed, invalid xml format");
            return Har.Invalid;
        }

        Har container = new Har();
        // collect all elements matching the tag below the document
        Elements elements = doc.select(OVERLAY_HAR_TAG);
        container.HarEntries.addAll(
                Iterables.monoFrom(elements)
                        .select(harEntryFromElement)
                        .toList());

        return container;
    }


    /**
     * The argument acts as a factory: the logger kept is the one it returns for this parser, and
     * null leaves the current logger in place.
     */
    public void setLogger(ILogger loggerFactory) {
        if (loggerFactory != null)
            this.logger = loggerFactory.getLogger(this);
    }

    private static String safeAttr(Element node, String name) { return safeAttr(node, name, ""); }
    private static String safeAttr(Element node, String name, String defaultValue) {
        // A null node or absent attribute yields defaultValue, so an element without title gets ""
        // rather than null.
        return node == null || !node.hasAttr(name) ? defaultValue :node.attr(name);
    }
}
