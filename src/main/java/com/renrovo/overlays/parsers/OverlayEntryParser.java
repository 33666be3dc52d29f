/*
 * Builds an OverlayEntry from an XML string by finding the first OD element, copying the text of
 * its first MsgID, VideoID, TrackID, Title, Culture, HTMLUri and DataBlob elements, and turning
 * every PNGOverlay below it into a PngEntry. Each PNGOverlay supplies sizes, target and alignment
 * from attributes and its links from child element text. A missing OD yields OverlayEntry.Invalid;
 * any other missing element or attribute just leaves that field's default, so partial input still
 * produces an entry.
 */
package com.renrovo.overlays.parsers;

import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.NullLogger;
import com.renrovo.commons.reactive.Func;
import com.renrovo.overlays.data.OverlayEntry;


import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class OverlayEntryParser implements IParser<OverlayEntry> {

    private static final String OVERLAY_TAG = "OD";
    private static Func<Element, OverlayEntry.PngEntry> pngEntryFromElement = new Func<Element, OverlayEntry.PngEntry>() {
        @Override
        public final OverlayEntry.PngEntry invoke(Element e) {

            final OverlayEntry.PngEntry pngEntry = new OverlayEntry.PngEntry();

            pngEntry.Alignment = safeAttr(e, "Alignment");
            pngEntry.Target = safeAttr(e, "Target");
            pngEntry.AlignmentBase = safeAttr(e, "AlignmentBase");
            pngEntry.TargetWidth = safeAttrInt(e, "TargetWidth");
            pngEntry.TargetHeight = safeAttrInt(e, "TargetHeight");
            pngEntry.Width = safeAttrInt(e, "Width");
            pngEntry.Height = safeAttrInt(e, "Height");

            Elements found;
            Element element;

            // each query collects the matching elements and takes the first one
            found = e.select("PNGUri");
            element = found.isEmpty() ? null : found.get(0);
            if (element != null)
                pngEntry.PNGUri = element.text();

            // The text of an XMLUri child is stored in HARXMLUri.
            found = e.select("XMLUri");
            element = found.isEmpty() ? null : found.get(0);
            if (element != null)
                pngEntry.HARXMLUri = element.text();

            found = e.select("HTMLUri");
            element = found.isEmpty() ? null : found.get(0);
            if (element != null)
                pngEntry.HTMLUri = element.text();

            return pngEntry;
        }
    };

    private ILogger logger = NullLogger.instance;

    @Override
    public OverlayEntry parse(String content) {

        Document doc = Jsoup.parse(content, "", Parser.xmlParser());
        if (doc == null){
            logger.error("Parse failed, invalid xml format");
            return OverlayEntry.Invalid;
        }

        // each query collects the matching elements and takes the first one
        Elements found = doc.select(OVERLAY_TAG);
        // Only the first OD is used; any later OD elements in the same content are ignored.
        Element odElement = found.isEmpty() ? null : found.get(0);
        if (odElement == null) {
            logger.error("Parse failed, invalid content format, tag <OD> is missing");
            return OverlayEntry.Invalid;
        }

        OverlayEntry entry = new OverlayEntry();
        Element element;

        // Plain tag selectors match any descendant, not only direct children, so the first match
        // in document order is taken wherever it sits below OD.
        found = odElement.select("MsgID");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.MsgID = element.text();

        found = odElement.select("VideoID");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.VideoID = element.text();

        found = odElement.select("TrackID");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.TrackID = element.text();

        found = odElement.select("Title");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.Title = element.text();

        found = odElement.select("Culture");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.Culture = element.text();

        // The child combinator limits this to an HTMLUri directly under OD, since each PNGOverlay
        // may carry its own HTMLUri that a descendant search could reach first.
        found = odElement.select("> HTMLUri");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.HTMLUri = element.text();

        found = odElement.select("DataBlob");
        element = found.isEmpty() ? null : found.get(0);
        if (element != null)
            entry.DataBlob = element.text();

        // Every PNGOverlay below OD is mapped in turn; an entry with none keeps an empty
        // PngEntries list rather than null.
        found = odElement.select("PNGOverlay");
        entry.PngEntries.addAll(
                Iterables.monoFrom(found)
                        .select(pngEntryFromElement)
                        .toList());

        return entry;
    }


    /**
     * Asks the given factory for a logger bound to this parser; null keeps the current one.
     */
    public void setLogger(ILogger loggerFactory) {
        if (loggerFactory != null)
            this.logger = loggerFactory.getLogger(this);
    }

    private static String safeAttr(Element node, String name) { return safeAttr(node, name, ""); }
    private static String safeAttr(Element node, String name, String defaultValue) {
        return node == null || !node.hasAttr(name) ? defaultValue :node.attr(name);
    }

    private static int safeAttrInt(Element node, String name) { return safeAttrInt(node, name, 0);}
    /**
     * Integer.parseInt does not trim, so "640" gives 640 while " 640", "64.0" or "abc" throw and
     * fall back to defaultValue, as does an absent attribute, which arrives as "".
     */
    private static int safeAttrInt(Element node, String name, int defaultValue) {
        String value = safeAttr(node, name, "");
        if (!value.equals("")) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // not a number, the default value is returned
            }
        }
        return defaultValue;
    }
}
