/*
 * Parses a VMAP document in two passes. A SAX handler first collects the stream attributes, the
 * start and duration of each ad break, and that break's tracking URLs grouped by event. Then a
 * regex pass over the raw text cuts out each vmap:AdBreak block and pairs it by position with the
 * parsed breaks, so the inner vmap:VASTAdData text can be attached to each one. The handler's
 * fields carry state between SAX callbacks: per-break values build up until vmap:AdBreak closes
 * and are then reset. The text buffer is cleared at every opening tag.
 */
package com.velnodex.android.xml;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Bespoke VELNODEX data parser capable of parsing VMAP, Any elements not recognised will be ignored.
 */
public class VmapParser
{
    /**
     * Entry point for parsing the supplied content.
     *
     * @param bytes Content to process.
     * @return {@link VmapPayload} object, null on error.
     */
    public static VmapPayload parse(final byte[] bytes)
    {
        // Stays null on every failure path: a suffix with no host, a break count mismatch, or any
        // Throwable.
        VmapPayload payload = null;

        ByteArrayInputStream stream = new ByteArrayInputStream(bytes);
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();

        // Do not resolve external entities referenced by the document.
        try {
            // Features are set before newSAXParser is called so that the created parser picks them
            // up; a parser that rejects them is still used.
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception e) {
            // Feature not supported by this parser; continue with its defaults.
        }

        try {
            SAXParser parser = parserFactory.newSAXParser();
            VmapHandler handler = new VmapHandler();
            // Parsing drives the handler's callbacks synchronously, so the handler's state is
            // complete when this returns.
            parser.parse(stream, handler);

            // Rejects only a urlSuffix that has no urlDomain; a stream element missing both
            // attributes still yields a payload.
            if (TextUtils.isEmpty(handler.getHostNode()) && !TextUtils.isEmpty(handler.getHostSuffix())) {
                YoLog.e(Constant.getLogTag(), "Event Playlist may not exist.");
            } else {
                String vmapText = new String(bytes);
                // This match is case-sensitive on the literal tag, while the handler compares
                // names ignoring case, so differently cased tags would make the counts below
                // disagree.
                List<String> adBreakBlocks = stringsBetweenElement("vmap:AdBreak", vmapText);

                // For example, three breaks from SAX but two regex blocks returns null rather than
                // pairing them wrongly.
                if (handler.getAdBreaks().size() != adBreakBlocks.size()) {
                    YoLog.e(Constant.getLogTag(), "VMAP does not match parsed ad breaks.");
                } else {
                    int index = 0;
                    // The index pairs the nth parsed break with the nth text block, which relies
                    // on both lists being in document order.
                    Iterator iterator = handler.getAdBreaks().iterator();
                    while (iterator.hasNext()) {
                        AdBreak adBreak = (AdBreak) iterator.next();
                        List<String> vastAdDataBlocks = stringsBetweenElement("vmap:VASTAdData",
                                                                              adBreakBlocks.get(index++));
                        // A break with no VASTAdData block, or with more than one, gets no VAST
                        // bytes here.
                        if (vastAdDataBlocks.size() == 1)
                        {
                            adBreak.setVastBytes(vastAdDataBlocks.get(0).getBytes());
                        }
                    }

                    // Bit 64 of the debug flags enables the summary.
                    if ((YoLog.DEBUG_FLAGS & 64) > 0)
                    {
                        YoLog.d(64, Constant.getLogTag(), "\n--------------- VMAP PARSING SUMMARY ---------------");
                        YoLog.d(64, Constant.getLogTag(), " * Number of Ad Breaks: "+handler.getAdBreaks().size());
                        YoLog.d(64, Constant.getLogTag(), " * Stream duration: "+handler.getStreamDuration()+"ms\n");
                        YoLog.d(64, Constant.getLogTag(), "--------------- END PARSING SUMMARY ----------------\n");
                    }

                    // The handler's own mutable list is passed in.
                    payload = new VmapPayload(handler.getAdBreaks(),
                                              handler.getSessionIdentifier(),
                                              handler.getStreamDuration(),
                                              handler.getHostNode(),
                                              handler.getHostSuffix(),
                                              handler.getPdtStart(),
                                              handler.getPdtEnd(),
                                              bytes);
                }
            }
        }
        catch (Throwable th) {
            // Catching Throwable also covers runtime errors raised inside the handler, such as a
            // Tracking element with no event attribute.
            YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse VMAP", th);
        }

        return (payload);
    }

    /**
     * Finds strings between given XML element and outputs them as a list.
     *
     * @param tag Element type name to find within the supplied string.
     * @param subject Content to be searched.
     * @return List of strings found within the supplied subject.
     */
    private static List<String> stringsBetweenElement(final String tag, final String subject)
    {
        // Matches the opening tag with any attributes, skips whitespace on both sides of the
        // content, and captures lazily up to the first closing tag. For example, "<vmap:AdBreak
        // a=\"1\">\n  <x/>\n</vmap:AdBreak>" yields "<x/>". A nested element with the same name
        // would end the match early.
        final Pattern pattern =
            Pattern.compile("<" + tag + "[^>]*>[\\s]*([\\s\\S]*?)[\\s]*<\\/" + tag + ">");
        final Matcher matcher = pattern.matcher(subject);
        final ArrayList<String> list = new ArrayList<String>();

        while (matcher.find())
        {
            // Group 1 holds only the inner content, without the enclosing tags.
            list.add(matcher.group(1));
        }

        return (list);
    }

    /**
     * Handler class for the SAX parser.
     */
    static class VmapHandler extends DefaultHandler
    {
        /**
         * One entry is added each time vmap:AdBreak closes, in document order.
         */
        private final List<AdBreak> mAdBreaks = new ArrayList<AdBreak>();
        private long                mBreakStart;
        /**
         * Filled by a velnodex:AdBreak inside the current break; it stays 0 if that element is
         * absent, because of the reset after each break.
         */
        private int                 mBreakDuration;
        /**
         * Keyed by event name, and holds only the current break's entries until that break closes.
         */
        private Map<String, TrackingReport> mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
        private String              mHostNode;
        private String              mHostSuffix;
        private Date                mPdtStart;
        private Date                mPdtEnd;
        private String              mSessionIdentifier;
        private int                 mStreamDuration;

        /**
         * Event attribute of the latest vmap:Tracking, read when that element closes.
         */
        private String              mTrackingEvent;
        /**
         * Holds the text since the last opening tag, which for a leaf element such as
         * vmap:Tracking is its URL.
         */
        private final StringBuilder mBuilder = new StringBuilder();

        /**
         * Hidden constructor.
         */
        private VmapHandler()
        {
            super();
        }

        public List<AdBreak> getAdBreaks()
        {
            return (this.mAdBreaks);
        }

		String getHostNode()
		{
			return this.mHostNode;
		}

		String getHostSuffix()
		{
			return this.mHostSuffix;
		}

		Date getPdtStart()
		{
		    return this.mPdtStart;
		}

		Date getPdtEnd()
		{
		    return this.mPdtEnd;
		}

		String getSessionIdentifier()
		{
			return this.mSessionIdentifier;
		}

		int getStreamDuration()
		{
			return this.mStreamDuration;
		}

        @Override
        public void characters(final char ch[], final int start, final int length)
        throws SAXException
        {
            super.characters(ch, start, length);

            // The parser may deliver one text node in several chunks, so chunks are appended
            // rather than assigned.
            this.mBuilder.append(ch, start, length);
        }

        @Override
        public void startElement(final String uri,
                                 final String localName,
                                 final String qName,
                                 final Attributes attributes)
        throws SAXException
        {
            super.startElement(uri, localName, qName, attributes);

            if (qName.equalsIgnoreCase("velnodex:Stream"))
            {
                this.mHostNode = attributes.getValue("urlDomain");
                this.mHostSuffix = attributes.getValue("urlSuffix");
                this.mSessionIdentifier = attributes.getValue("id");
                final String vmapStreamDuration = attributes.getValue("duration");
                if (!TextUtils.isEmpty(vmapStreamDuration))
                {
                    this.mStreamDuration = ConversionUtils.timeStringtoMillis(vmapStreamDuration);
                }

                final String startString = attributes.getValue("pdtstart");
                final String endString = attributes.getValue("pdtend");
                // Both dates must be present. If the start parses and the end does not, the start
                // stays set and the end stays null.
                if (!TextUtils.isEmpty(startString) && !TextUtils.isEmpty(endString))
                {
                    // The pattern has no zone field, so values are read in the default time zone.
                    final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

                    try
                    {
                        this.mPdtStart = dateFormat.parse(startString);
                        this.mPdtEnd = dateFormat.parse(endString);
                    }
                    catch (ParseException e)
                    {
                        // A date that cannot be parsed is left unset.
                    }
                }
            }
            else if (qName.equalsIgnoreCase("vmap:AdBreak"))
            {
                // The offset is taken from the vmap:AdBreak opening tag, before any child elements
                // are seen.
                this.mBreakStart = ConversionUtils.timeStringtoMillis(attributes.getValue("timeOffset"));
            }
            else if (qName.equalsIgnoreCase("velnodex:AdBreak"))
            {
                this.mBreakDuration =
                    ConversionUtils.timeStringtoMillis(attributes.getValue("duration"));
            }
            else if (qName.equalsIgnoreCase("vmap:Tracking"))
            {
                this.mTrackingEvent = attributes.getValue("event");
            }

            // Cleared after the attributes are handled, so only text inside the new element
            // collects.
            this.mBuilder.setLength(0);
        }

        @Override
        public void endElement(final String uri, final String localName, final String qName)
        throws SAXException
        {
            super.endElement(uri, localName, qName);

            // A break is emitted only when its closing tag arrives, once its children have filled
            // the pending fields.
            if (qName.equalsIgnoreCase("vmap:AdBreak"))
            {
                // The break is built from the values gathered since the previous break. Resetting
                // them afterwards stops them carrying into a following break that lacks
                // velnodex:AdBreak.
                this.mAdBreaks.add(new AdBreak(this.mBreakStart, this.mBreakDuration,
                                               this.mTimeBasedTrackingMap));
                // A fresh map is started so that later tracking entries go to the next break and
                // not into the map handed to this one.
                this.mTimeBasedTrackingMap = new HashMap<String, TrackingReport>();
                this.mBreakStart = 0;
                this.mBreakDuration = 0;
            }
            else if (qName.equalsIgnoreCase("vmap:Tracking"))
            {
                // Ignore this event if error.
                if (this.mTrackingEvent.equals("error"))
                {
                    // Error events are logged and left out of the tracking map.
                    YoLog.d(64,
                            com.velnodex.util.Constant.getLogTag(),
                            "Discarding vmap event of type 'error'");
                }
                else
                {
                    // Repeated events within a break share one report; two "start" entries give
                    // one report holding two URLs.
                    TrackingReport trackingReport = this.mTimeBasedTrackingMap.get(this.mTrackingEvent);

                    if (trackingReport == null) {
                        trackingReport = new TrackingReport(this.mTrackingEvent, "");
                        this.mTimeBasedTrackingMap.put(this.mTrackingEvent, trackingReport);
                    }

                    // Trimmed because the buffer keeps the whitespace and newlines around the URL.
                    trackingReport.addTrackingUrl(this.mBuilder.toString().trim());
                }
            }
        }
    }
}
