/*
 * Turns a VAST or VMAP XML document into ad response objects by streaming it through a pull parser
 * and passing start tags, text and end tags to one VastHandler. The handler keeps mutable
 * accumulators (Linear for the current Ad, Creative, Icon2, NonLinearAds, CompanionAds, VmapBreak
 * and Stream). Start tags record attributes, text is held until the next end tag, and end tags
 * fold the gathered values into app.ads objects before resetting the accumulator they used.
 * Closing an Ad adds an Advert to the current VmapBreak, and closing a vmap:AdBreak moves that
 * break into the handler's list. At end of document, parse wraps either the break list or the
 * single VAST break into a response.
 */
package vast;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import ads.session.LogTags;
import ads.session.TrackingSession;
import app.ads.AdBreak;
import app.ads.AdContext;
import app.ads.AdEventTracker;
import app.ads.AdSystem;
import app.ads.Advert;
import app.ads.AdWrapper;
import app.ads.ClickInfo;
import app.ads.CompanionCreative;
import app.ads.HtmlResource;
import app.ads.IFrameResource;
import app.ads.NonLinear;
import app.ads.Pricing;
import app.ads.Resource;
import app.ads.StaticResource;
import app.ads.Tracker;
import app.http.ConnectionManager;
import app.http.Request;
import app.util.DurationFormatter;
import app.util.Log2;

public class VastParser {
    /**
     * Returns a VmapResponse when a vmap:VMAP start tag was seen, otherwise a VastResponse when at
     * least one Advert was accepted, otherwise null. XML and I/O errors are logged and also give
     * null. The raw bytes and timeoutMs are handed to the response, and timeoutMs also reaches the
     * handler as its second constructor argument. The input is read with UTF-8 passed explicitly
     * to setInput.
     */
    public static Ad parse(byte[] bytes, TrackingSession response, int timeoutMs) {
        try {
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(input, "UTF-8");
            VastHandler vastHandler = new VastHandler(response, timeoutMs);
            // One map instance serves every start tag: it is filled with that tag's attributes,
            // passed to onStartTag and cleared afterwards, so it is empty again once onStartTag
            // returns. The capacity of 3 is only an initial size; the HashMap grows for tags with
            // more attributes.
            HashMap<String, String> attributes = new HashMap<>(3);
            // The first event is START_DOCUMENT (0), which matches none of the handled types, so
            // the loop just advances past it.
            int eventType = parser.getEventType();
            while (true) {
                // Reset on every pass so the attribute loop below starts from index 0 for each
                // start tag.
                int i = 0;
                // 1: end of document, 2: start tag, 3: end tag, 4: text
                if (eventType != 1) {
                    if (eventType != 2) {
                        if (eventType != 3) {
                            if (eventType == 4) {
                                vastHandler.onText(parser.getText());
                            }
                        } else {
                            vastHandler.onEndTag(parser.getName());
                        }
                    } else {
                        while (i < parser.getAttributeCount()) {
                            attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                            i++;
                        }
                        // The handler sees the tag only after all its attributes are in the map,
                        // so onStartTag can read any of them in any order.
                        vastHandler.onStartTag(parser.getName(), attributes);
                        attributes.clear();
                    }
                    // Advances only after the current event was dispatched; an event type other
                    // than 2, 3 or 4 is passed over here without a callback.
                    eventType = parser.next();
                } else if (VastHandler.isVmap(vastHandler)) {
                    // Bit 64 of Log2.flags gates the summary, so the list size and stream duration
                    // are only turned into log text when that bit is set.
                    if ((Log2.flags & 64) > 0) {
                        Log2.log(64, LogTags.getTag(), "\n--------------- VMAP PARSING SUMMARY ---------------");
                        Log2.log(64, LogTags.getTag(), " * Number of Ad Breaks: " + VastHandler.getAds(vastHandler).size());
                        Log2.log(64, LogTags.getTag(), " * Stream duration: " + Stream.getDuration(VastHandler.getStream(vastHandler)) + "ms\n");
                        Log2.log(64, LogTags.getTag(), "--------------- END PARSING SUMMARY ----------------\n");
                    }
                    return new VmapResponse(VastHandler.getAds(vastHandler), Stream.getId(VastHandler.getStream(vastHandler)), Stream.getDuration(VastHandler.getStream(vastHandler)), Stream.getUrlDomain(VastHandler.getStream(vastHandler)), Stream.getUrlSuffix(VastHandler.getStream(vastHandler)), Stream.getPdtStart(VastHandler.getStream(vastHandler)), Stream.getPdtEnd(VastHandler.getStream(vastHandler)), bytes, timeoutMs);
                } else if (VmapBreak.getAds(vastHandler.vmapBreak).size() > 0) {
                    if ((Log2.flags & 64) > 0) {
                        Log2.log(64, LogTags.getTag(), "\n--------------- VAST PARSING SUMMARY ---------------");
                        for (Advert advert : VmapBreak.getAds(vastHandler.vmapBreak)) {
                            Log2.log(64, LogTags.getTag(), advert.toString());
                        }
                        Log2.log(64, LogTags.getTag(), "--------------- END PARSING SUMMARY ----------------\n");
                    }
                    // The list is known non-empty here, so get(0) is the first accepted advert,
                    // and its played millis become the break start. Example: two adverts whose
                    // getDuration values are 15000 and 30000 give a break duration of 45000.
                    long playedMillis = VmapBreak.getAds(vastHandler.vmapBreak).get(0).getPlayedMillis();
                    AdBreak adBreak = new AdBreak(playedMillis, VmapBreak.getDuration(vastHandler.vmapBreak), "");
                    adBreak.addAds(VmapBreak.getAds(vastHandler.vmapBreak));
                    return new VastResponse(adBreak, bytes, timeoutMs);
                } else {
                    // Neither a VMAP root nor any accepted advert, as in an empty VAST or one
                    // whose every Ad was rejected by Advert.create, yields null.
                    return null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Only XmlPullParserException and IOException are caught; runtime exceptions thrown by
            // the handler reach the caller.
            Log2.error(LogTags.getTag(), "Failed to parse VMAP", e);
            return null;
        }
    }

    /**
     * Event-driven state machine. onStartTag reads attributes into accumulators, onText keeps the
     * latest text, and onEndTag turns kept text and accumulated values into finished objects. Two
     * modes override normal dispatch: skippingBreak ignores everything inside a nonlinear
     * vmap:AdBreak, and inLinear or inCreative send every tag to an extension stack instead of the
     * switch. Accumulators are reused across the document and reset by the end tag that consumes
     * them.
     */
    public static class VastHandler {
        /**
         * inLinear and inCreative are set by an entered Extension or CreativeExtension and cleared
         * when that element is attached to its outer entry; while either is set the switches in
         * onStartTag and onEndTag are bypassed.
         */
        public boolean inLinear;
        public boolean inCreative;
        public boolean vmap;
        /**
         * True from a vmap:AdBreak start tag with breakType nonlinear until the next vmap:AdBreak
         * end tag; no start or end tag changes any state meanwhile.
         */
        public boolean skippingBreak;
        /**
         * Finished breaks in document order; filled only by vmap:AdBreak end tags, so it stays
         * empty for plain VAST.
         */
        public final List<AdBreak> ads = new ArrayList<>();
        /**
         * Latest text event, trimmed on read by getText and set back to null after each end tag
         * handled outside skipping mode, so an element's value is the last text seen before its
         * end tag. For an element with children that is usually the whitespace after its last
         * child.
         */
        public String currentText = null;
        public Stream stream = new Stream();
        public VmapBreak vmapBreak = new VmapBreak();
        public Linear linear = new Linear();
        public NonLinearAds nonLinearAds = new NonLinearAds();
        public CompanionAds companionAds = new CompanionAds();
        public Creative creative = new Creative();
        public Icon2 icon = new Icon2();
        public TrackingSession response;
        /**
         * Used only to bound the back-to-back tolerance at the vmap:AdBreak end tag, as breakIndex
         * × 1000; parse passes its timeoutMs argument here.
         */
        public int breakIndex;

        public VastHandler(TrackingSession trackingSession, int i) {
            this.response = trackingSession;
            this.breakIndex = i;
        }

        public static boolean isVmap(VastHandler vastHandler) {
            return vastHandler.vmap;
        }

        public static List<AdBreak> getAds(VastHandler vastHandler) {
            return vastHandler.ads;
        }

        public static Stream getStream(VastHandler vastHandler) {
            return vastHandler.stream;
        }

        public static TrackingSession getResponse(VastHandler vastHandler) {
            return vastHandler.response;
        }

        /**
         * Gives null for null or zero-length text and the trimmed text otherwise. Whitespace-only
         * text is not zero-length, so it comes back as an empty string rather than null.
         */
        public final String getText() {
            if (TextUtils.isEmpty(this.currentText)) {
                return null;
            }
            return this.currentText.trim();
        }

        public final String getUrl() {
            String text = getText();
            return (text == null || !this.response.getConfig().isHttps()) ? text : text.replaceFirst("^http://", "https://");
        }

        /**
         * Case-sensitive: only the exact value nonlinear marks a break to skip, and a missing
         * attribute (null) never does.
         */
        public final boolean isNonLinear(String breakType) {
            return "nonlinear".equals(breakType);
        }

        /**
         * Three paths: skipping mode only watches for the closing vmap:AdBreak, normal mode
         * dispatches on the tag name, and extension mode pops the extension stack. Skipping mode
         * leaves currentText untouched; the other two paths clear it before returning.
         */
        public void onEndTag(String tagName) {
            if (this.skippingBreak) {
                if (tagName.equals("vmap:AdBreak")) {
                    Log2.debug(LogTags.getTag(), "Finished ignoring nonlinear break");
                    this.skippingBreak = false;
                }
                return;
            }
            if (!this.inLinear && !this.inCreative) {
                switch (tagName) {
                    case "Linear": {
                        // Packs the creative's click data, trackers, icons, media URL and last
                        // extension into an AdContext on the current Ad. The VPAID event tracker
                        // exists only when a MediaFile start tag recorded a VPAID apiFramework in
                        // any case. The creative reset right after means a later creative in the
                        // same Ad starts with empty icons, trackers and click URLs.
                        ClickInfo clickInfo = new ClickInfo(Creative.getClickThrough(this.creative), Creative.getClickTrackings(this.creative), Creative.getCustomClicks(this.creative));
                        AdEventTracker adEventTracker = !TextUtils.isEmpty(Creative.getApiFramework(this.creative)) && Creative.getApiFramework(this.creative).equalsIgnoreCase("VPAID")
                                ? new AdEventTracker(Creative.getVpaidUrl(this.creative), Creative.getMimeType(this.creative), Creative.getApiFramework(this.creative)) : null;
                        Linear.setAdContext(this.linear,
                                new AdContext(Creative.getId(this.creative), Creative.getAdId(this.creative), Creative.getSequence(this.creative), Creative.getSkipOffset(this.creative), Creative.getAdParameters(this.creative), Creative.getCreativeTrackers(this.creative), Creative.getTrackers(this.creative), clickInfo,
                                Creative.getIcons(this.creative), Creative.getFileUrl(this.creative), adEventTracker, Creative.getLastExtension(this.creative)));
                        this.creative.reset();
                        break;
                    }
                    case "Duration":
                        Linear.setDuration(this.linear, getText());
                        break;
                    case "Survey":
                        Linear.setSurvey(this.linear, getText());
                        break;
                    case "AdSystem":
                        // The version was stored by the AdSystem start tag, so both parts of the
                        // AdSystem come from the same element.
                        Linear.setAdSystem(this.linear, new AdSystem(getText(), Linear.getAdSystemVersion(this.linear)));
                        break;
                    case "AdParameters":
                        Creative.setAdParameters(this.creative, getText());
                        break;
                    case "IconClickTracking":
                        // The emptiness check is on the raw text, so whitespace-only text passes
                        // it and getUrl then contributes an empty string; the same check shape is
                        // used for the other URL lists below.
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Icon2.getClickTrackings(this.icon).add(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty Icon click tracking URL");
                        break;
                    case "IconViewTracking":
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Icon2.getViewTrackings(this.icon).add(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty Icon view tracking URL");
                        break;
                    case "ClickThrough":
                    case "CompanionClickThrough":
                    case "NonLinearClickThrough":
                        // All three click-through variants share the creative's single
                        // clickThrough field, which the closing Linear, Companion or NonLinear
                        // element then packs into its ClickInfo.
                        Creative.setClickThrough(this.creative, getText());
                        break;
                    case "CreativeExtensions":
                    case "Extensions":
                        // Closing Extensions or CreativeExtensions pops the outer entry pushed by
                        // its start tag and stores it, with any attached children, on the Ad or on
                        // the creative (attach is false). Example: Extensions holding one
                        // collected Extension leaves the Ad's stack empty and Linear.extension
                        // pointing at the Extensions node with one child.
                        closeTag(tagName.equals("Extensions"), false);
                        break;
                    case "NonLinearAds":
                        // Takes the NonLinear creatives and nonlinear trackers gathered since the
                        // NonLinearAds start tag; reset swaps in new collections, so the ones just
                        // handed over are not cleared.
                        Linear.setNonLinearAds(this.linear, new app.ads.NonLinearAds(NonLinearAds.getTrackers(this.nonLinearAds), NonLinearAds.getCreativeTrackers(this.nonLinearAds), NonLinearAds.getNonLinears(this.nonLinearAds)));
                        this.nonLinearAds.reset();
                        break;
                    case "MediaFile":
                        // For VPAID media only the first MediaFile's text becomes vpaidUrl, since
                        // later ones find it already set; fileUrl is overwritten every time, so
                        // the last MediaFile of the creative wins.
                        if (!TextUtils.isEmpty(Creative.getApiFramework(this.creative)) && Creative.getApiFramework(this.creative).equalsIgnoreCase("VPAID")
                                && TextUtils.isEmpty(Creative.getVpaidUrl(this.creative))) {
                            Creative.setVpaidUrl(this.creative, getText());
                        }
                        Creative.setFileUrl(this.creative, getText());
                        break;
                    case "CustomClick":
                        if (!TextUtils.isEmpty(this.currentText)) {
                            // Custom click URLs are stored trimmed but without the HTTPS rewrite
                            // that getUrl applies to the other tracking URLs.
                            Creative.getCustomClicks(this.creative).add(this.currentText.trim());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty custom click URL");
                        break;
                    case "Description":
                        Linear.setDescription(this.linear, getText());
                        break;
                    case "Ad": {
                        // Builds the Advert from everything gathered for this Ad plus the
                        // configured user agent; a null result means Advert.create rejected the
                        // Ad.
                        Advert advert = Advert.create(Linear.getId(this.linear), Linear.getDuration(this.linear), Linear.getSequence(this.linear), Linear.getPricing(this.linear),
                                Linear.getDescription(this.linear), Linear.getAdTitle(this.linear), Linear.getAdvertiser(this.linear), Linear.getSurvey(this.linear), Linear.getErrors(this.linear),
                                Linear.getAdSystem(this.linear), Linear.getAdContext(this.linear), Linear.getNonLinearAds(this.linear), Linear.getCompanionAds(this.linear), Linear.getImpression(this.linear),
                                Linear.isFiller(this.linear), this.response.getConfig().getUserAgent(), Linear.getWrapper(this.linear), Linear.getExtension(this.linear), Linear.getIndex(this.linear));
                        if (advert != null) {
                            // Accepted adverts get the session on their event tracker when they
                            // have ad tracking, are prepared, and join the current break. Only
                            // outside VMAP does the break duration grow by the advert's duration,
                            // because VMAP breaks take their duration from the break tag's
                            // attribute.
                            if (advert.hasAdTracking()) {
                                advert.getAdContext().getAdEventTracker().setSession(this.response);
                            }
                            advert.prepare();
                            VmapBreak.getAds(this.vmapBreak).add(advert);
                            if (!this.vmap) {
                                VmapBreak vmapBreak2 = this.vmapBreak;
                                VmapBreak.setDuration(vmapBreak2, VmapBreak.getDuration(vmapBreak2) + advert.getDuration());
                            }
                        } else {
                            // The ad was rejected: ping its error URLs with error code 100
                            for (String errorUrl : Linear.getErrors(this.linear)) {
                                // Each error URL gets its own single-thread executor. The task is
                                // scheduled with zero delay, and shutdown() still lets an already
                                // scheduled task run by the executor's default policy, after which
                                // the thread ends.
                                ScheduledExecutorService errorExecutor = Executors.newSingleThreadScheduledExecutor();
                                errorExecutor.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        // String.replace is literal and replaces every occurrence,
                                        // so each [ERRORCODE] macro in the URL becomes 100. The
                                        // user agent and retry count are read from the session
                                        // when the task runs.
                                        ConnectionManager.send(new Request(errorUrl.replace("[ERRORCODE]", "100"),
                                                VastHandler.getResponse(VastHandler.this).getConfig().getUserAgent(), VastHandler.getResponse(VastHandler.this).getConfig().getRetryCount()));
                                    }
                                }, 0L, TimeUnit.MILLISECONDS);
                                errorExecutor.shutdown();
                            }
                        }
                        // Runs for accepted and rejected Ads alike, so errors, wrappers,
                        // impressions and extensions never carry into the next Ad; it also sets
                        // the creative type back to LINEAR.
                        this.linear.reset();
                        break;
                    }
                    case "Icon": {
                        // A ClickInfo is made only when IconClickThrough text was stored; without
                        // one, the icon's click tracking URLs are not passed on.
                        ClickInfo clickInfo = !TextUtils.isEmpty(Icon2.getClickThrough(this.icon)) ? new ClickInfo(Icon2.getClickThrough(this.icon), Icon2.getClickTrackings(this.icon), new ArrayList<>())
                                : null;
                        app.ads.Icon2 icon2 = new app.ads.Icon2(Icon2.getProgram(this.icon), Icon2.getWidth(this.icon), Icon2.getHeight(this.icon), Icon2.getXPosition(this.icon), Icon2.getYPosition(this.icon), Icon2.getOffset(this.icon), Icon2.getDuration(this.icon),
                                Icon2.getApiFramework(this.icon), Icon2.getResources(this.icon), clickInfo, Icon2.getViewTrackings(this.icon));
                        Creative.getIcons(this.creative).add(icon2);
                        // Resetting clears program, which sends later resource tags back to the
                        // creative instead of the icon.
                        this.icon.reset();
                        break;
                    }
                    case "Error":
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Linear.getErrors(this.linear).add(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty Error");
                        break;
                    case "vmap:AdBreak": {
                        // A last break end of -1 means there is no earlier break to compare with,
                        // and the parsed offset is kept.
                        long lastBreakEnd = this.response.getLastBreakEnd();
                        if (lastBreakEnd != -1L) {
                            // Tolerance is the smaller of the configured maximum and breakIndex ×
                            // 1000. Example: last end 60000, offset 61000, maximum 5000 and
                            // breakIndex 10 give tolerance 5000; the gap 61000 − 60000 = 1000 is
                            // under it, so the break starts at 60000. An offset of 70000 leaves a
                            // gap of 10000 and is kept.
                            long tolerance = Math.min(this.response.getConfig().getMaxBreakTolerance(), this.breakIndex * 1000);
                            // A break starting before or too close after the previous one is moved to its end
                            if (lastBreakEnd > VmapBreak.getTimeOffset(this.vmapBreak) || VmapBreak.getTimeOffset(this.vmapBreak) - lastBreakEnd < tolerance) {
                                Log2.log(64, LogTags.getTag(),
                                        "*** Detected B2B break (start:" + VmapBreak.getTimeOffset(this.vmapBreak) + "), adjusting start to: " + lastBreakEnd
                                        + ", tolerance:" + tolerance);
                                VmapBreak.setTimeOffset(this.vmapBreak, lastBreakEnd);
                            }
                        }
                        // The AdBreak gets the possibly moved offset. Ads are added only when
                        // present, so a break without accepted ads is still recorded with its
                        // trackings and position; reset then readies the accumulator for the next
                        // break.
                        AdBreak adBreak = new AdBreak(VmapBreak.getTimeOffset(this.vmapBreak), VmapBreak.getDuration(this.vmapBreak), VmapBreak.getTrackings(this.vmapBreak), VmapBreak.getPosition(this.vmapBreak), VmapBreak.getBreakId(this.vmapBreak));
                        if (!VmapBreak.getAds(this.vmapBreak).isEmpty()) {
                            adBreak.addAds(VmapBreak.getAds(this.vmapBreak));
                        }
                        this.ads.add(adBreak);
                        this.vmapBreak.reset();
                        break;
                    }
                    case "AdTitle":
                        Linear.setAdTitle(this.linear, getText());
                        // Only the exact, case-sensitive title filler sets the flag, which is
                        // passed to Advert.create at the Ad end tag.
                        if (Linear.getAdTitle(this.linear) != null && Linear.getAdTitle(this.linear).equals("filler")) {
                            Linear.setFiller(this.linear, true);
                        }
                        break;
                    case "Companion": {
                        // Companions get no custom clicks (null), unlike Linear and NonLinear.
                        // Sizes, slot id and framework come from the Companion start tag, and
                        // resources from the resource end tags inside it.
                        ClickInfo clickInfo = new ClickInfo(Creative.getClickThrough(this.creative), Creative.getClickTrackings(this.creative), null);
                        CompanionCreative companionCreative = new CompanionCreative(Creative.getId(this.creative), Creative.getElementId(this.creative), Creative.getAdId(this.creative), Creative.getSequence(this.creative), Creative.getAdParameters(this.creative), Creative.getAltText(this.creative),
                                Creative.getAdSlotId(this.creative), clickInfo, Creative.getCreativeTrackers(this.creative), Creative.getResources(this.creative), Creative.getWidth(this.creative), Creative.getHeight(this.creative), Creative.getExpandedWidth(this.creative), Creative.getExpandedHeight(this.creative), Creative.getAssetWidth(this.creative),
                                Creative.getAssetHeight(this.creative), Creative.getCompanionApiFramework(this.creative), Creative.getLastExtension(this.creative));
                        // The companion joins the list on the CompanionAds accumulator; the
                        // creative reset keeps a following companion from inheriting this one's
                        // resources or click URLs.
                        CompanionAds.getCompanions(this.companionAds).add(companionCreative);
                        this.creative.reset();
                        break;
                    }
                    case "iFrameResource":
                        // A non-null icon program means an Icon element is open, so the resource
                        // goes to the icon, whose resources always get resource loading off;
                        // creative resources follow the config flag. A second resource of the same
                        // type replaces the first in either map.
                        if (Icon2.getProgram(this.icon) == null) {
                            Creative.getResources(this.creative).put(Resource.ResourceType.IFRAME, new IFrameResource(getText(), this.response.getConfig().isResourceLoadingEnabled()));
                            break;
                        }
                        Icon2.getResources(this.icon).put(Resource.ResourceType.IFRAME, new IFrameResource(getText(), false));
                        break;
                    case "StaticResource":
                        if (Icon2.getProgram(this.icon) == null) {
                            Creative.getResources(this.creative).put(Resource.ResourceType.STATIC, new StaticResource(Creative.getCreativeType(this.creative), getText(), this.response.getConfig().isResourceLoadingEnabled()));
                            break;
                        }
                        Icon2.getResources(this.icon).put(Resource.ResourceType.STATIC, new StaticResource(Icon2.getCreativeType(this.icon), getText(), false));
                        break;
                    case "AltText":
                        Creative.setAltText(this.creative, getText());
                        break;
                    case "CompanionAds":
                        // Uses the required value from the CompanionAds start tag; reset swaps in
                        // a new list, so the list handed over is not cleared.
                        Linear.setCompanionAds(this.linear, new app.ads.CompanionAds(CompanionAds.getRequired(this.companionAds), CompanionAds.getCompanions(this.companionAds)));
                        this.companionAds.reset();
                        break;
                    case "Tracking":
                        // The event name was stored by the Tracking start tag. The type set by the
                        // last Linear, NonLinearAds or CompanionAds start tag picks the tracker
                        // map, nonlinear and companion events must also pass their Tracker
                        // category check, and an event failing every branch is dropped. URLs for a
                        // repeated event are appended to one Tracker created on first use.
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Map<String, Tracker> trackers;
                            if (Linear.getCreativeType(this.linear) == CreativeType.LINEAR) {
                                if (Tracker.isCreativeEvent(Creative.getEvent(this.creative))) {
                                    trackers = Creative.getCreativeTrackers(this.creative);
                                } else {
                                    trackers = Creative.getTrackers(this.creative);
                                }
                            } else if (Linear.getCreativeType(this.linear) == CreativeType.NONLINEAR && Tracker.isNonLinearEvent(Creative.getEvent(this.creative))) {
                                if (Tracker.isCreativeEvent(Creative.getEvent(this.creative))) {
                                    trackers = NonLinearAds.getCreativeTrackers(this.nonLinearAds);
                                } else {
                                    trackers = NonLinearAds.getTrackers(this.nonLinearAds);
                                }
                            } else if (Linear.getCreativeType(this.linear) == CreativeType.COMPANION && Tracker.isCompanionEvent(Creative.getEvent(this.creative))) {
                                trackers = Creative.getCreativeTrackers(this.creative);
                            } else {
                                trackers = null;
                            }
                            if (trackers != null) {
                                Tracker tracker = trackers.get(Creative.getEvent(this.creative));
                                if (tracker == null) {
                                    // The new Tracker carries the event and the Ad id from the Ad
                                    // start tag; progress events have distinct keys such as
                                    // progress-0.25, so each offset gets its own Tracker.
                                    tracker = new Tracker(Creative.getEvent(this.creative), Linear.getId(this.linear));
                                    trackers.put(Creative.getEvent(this.creative), tracker);
                                }
                                tracker.addUrl(getUrl());
                            }
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty tracking URL");
                        break;
                    case "Pricing":
                        // The amount is the element text; currency and the upper-cased model were
                        // stored by the Pricing start tag.
                        Linear.setPricing(this.linear, new Pricing(getText(), Linear.getPricingCurrency(this.linear), Linear.getPricingModel(this.linear)));
                        break;
                    case "IconClickThrough":
                        Icon2.setClickThrough(this.icon, getText());
                        break;
                    case "vmap:Tracking":
                        // Break-level events named error are never collected; other events gather
                        // URLs per event name in the break's trackings map, which the AdBreak
                        // takes at the vmap:AdBreak end tag.
                        if (VmapBreak.getTrackingEvent(this.vmapBreak).equals("error")) {
                            Log2.log(64, LogTags.getTag(), "Discarding vmap event of type 'error'");
                            break;
                        }
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Tracker tracker = VmapBreak.getTrackings(this.vmapBreak).get(VmapBreak.getTrackingEvent(this.vmapBreak));
                            if (tracker == null) {
                                tracker = new Tracker(VmapBreak.getTrackingEvent(this.vmapBreak), "");
                                VmapBreak.getTrackings(this.vmapBreak).put(VmapBreak.getTrackingEvent(this.vmapBreak), tracker);
                            }
                            tracker.addUrl(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty VMAP tracking URL");
                        break;
                    case "NonLinearClickTracking":
                    case "CompanionClickTracking":
                    case "ClickTracking":
                        if (!TextUtils.isEmpty(this.currentText)) {
                            Creative.getClickTrackings(this.creative).add(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty click tracking URL (" + tagName + ")");
                        break;
                    case "HTMLResource":
                        if (Icon2.getProgram(this.icon) == null) {
                            // Creative and icon HTML resources both use the creative's xmlEncoded
                            // flag, which only an HTMLResource start tag outside an icon sets.
                            Creative.getResources(this.creative).put(Resource.ResourceType.HTML, new HtmlResource(getText(), Creative.isXmlEncoded(this.creative)));
                            break;
                        }
                        Icon2.getResources(this.icon).put(Resource.ResourceType.HTML, new HtmlResource(getText(), Creative.isXmlEncoded(this.creative)));
                        break;
                    case "NonLinear": {
                        // Builds one NonLinear from creative state; the scalable and aspect ratio
                        // flags come from its start tag, where missing values become false.
                        ClickInfo clickInfo = new ClickInfo(Creative.getClickThrough(this.creative), Creative.getClickTrackings(this.creative), Creative.getCustomClicks(this.creative));
                        NonLinear nonLinear = new NonLinear(Creative.getId(this.creative), Creative.getElementId(this.creative), Creative.getAdId(this.creative), Creative.getSequence(this.creative), Creative.getAdParameters(this.creative), clickInfo, Creative.getResources(this.creative), Creative.getWidth(this.creative),
                                Creative.getHeight(this.creative), Creative.getExpandedWidth(this.creative), Creative.getExpandedHeight(this.creative), Creative.isScalable(this.creative), Creative.isMaintainAspectRatio(this.creative), Creative.getMediaUrl(this.creative), Creative.getMinBitrate(this.creative), Creative.getLastExtension(this.creative));
                        NonLinearAds.getNonLinears(this.nonLinearAds).add(nonLinear);
                        this.creative.reset();
                        break;
                    }
                    case "Advertiser":
                        Linear.setAdvertiser(this.linear, getText());
                        break;
                    case "Impression":
                        if (!TextUtils.isEmpty(this.currentText)) {
                            // One Impression Tracker per Ad, made on the first non-empty
                            // Impression with the tag name as event and the Ad id; later
                            // Impression elements append URLs to it.
                            if (Linear.getImpression(this.linear) == null) {
                                Linear linear2 = this.linear;
                                Linear.setImpression(linear2, new Tracker(tagName, Linear.getId(linear2)));
                            }
                            Linear.getImpression(this.linear).addUrl(getUrl());
                            break;
                        }
                        Log2.debug(LogTags.getTag(), "Discarding empty Impression");
                        break;
                    default:
                        break;
                }
                // Cleared so the next end tag cannot pick up this element's text.
                this.currentText = null;
                return;
            }
            // Extension mode: the stack belongs to the Ad when inLinear is set and to the creative
            // otherwise. Size 2 means only the outer Extensions or CreativeExtensions entry and
            // the collected Extension remain, so any end tag here closes that Extension.
            List<Extension> extensions = this.inLinear ? Linear.getExtensions(this.linear) : Creative.getExtensions(this.creative);
            int size = extensions.size();
            if (size == 2) {
                // Back at the top-level extension: attach it to its container and leave extension mode
                closeTag(this.inLinear, true);
                this.inLinear = false;
                this.inCreative = false;
            } else if (size > 0 && tagName.equals(extensions.get(size - 1).getName())) {
                closeTag(this.inLinear, true);
            }
            this.currentText = null;
        }

        /**
         * In extension mode every start tag is pushed onto the active stack with its attributes,
         * whatever its name, so elements inside a collected extension are never read as VAST tags
         * even when they share a VAST name.
         */
        public void onStartTag(String tagName, HashMap<String, String> attributes) {
            if (this.skippingBreak) {
                return;
            }
            if (this.inLinear || this.inCreative) {
                if (this.inLinear) {
                    Linear.getExtensions(this.linear).add(new Extension(tagName, attributes));
                } else {
                    Creative.getExtensions(this.creative).add(new Extension(tagName, attributes));
                }
                return;
            }
            switch (tagName) {
                case "Linear":
                    Linear.setCreativeType(this.linear, CreativeType.LINEAR);
                    // skipoffset is stored as the raw attribute string and reaches the AdContext
                    // when the Linear element closes.
                    Creative.setSkipOffset(this.creative, attributes.get("skipoffset"));
                    break;
                case "AdSystem":
                    Linear.setAdSystemVersion(this.linear, attributes.get("version"));
                    break;
                case "CreativeExtensions":
                    // Pushes the outer CreativeExtensions entry; collected CreativeExtension
                    // children attach to it, and its end tag stores it as the creative's last
                    // extension.
                    Creative.getExtensions(this.creative).add(new Extension(tagName, attributes));
                    break;
                case "NonLinearAds":
                    Linear.setCreativeType(this.linear, CreativeType.NONLINEAR);
                    break;
                case "velnodex:AdBreak":
                    // This AdBreak tag's duration and position attributes feed the current
                    // VmapBreak, with the duration converted by DurationFormatter.parseDuration;
                    // plain VAST breaks sum advert durations instead.
                    VmapBreak.setDuration(this.vmapBreak, DurationFormatter.parseDuration(attributes.get("duration")));
                    VmapBreak.setPosition(this.vmapBreak, attributes.get("position"));
                    break;
                case "MediaFile": {
                    String apiFramework = attributes.get("apiFramework");
                    // Only VPAID media, matched in any case, record MIME type and framework; other
                    // MediaFile tags leave earlier values in place until the creative is reset.
                    if (!TextUtils.isEmpty(apiFramework) && apiFramework.equalsIgnoreCase("VPAID")) {
                        Creative.setMimeType(this.creative, attributes.get("type"));
                        Creative.setApiFramework(this.creative, apiFramework);
                    }
                    break;
                }
                case "AdWrapper": {
                    // Missing or empty attributes become empty strings. Wrappers chain newest
                    // first: each new one links to the stored one and replaces it, so after two
                    // AdWrapper tags the Ad holds the second, which points to the first.
                    String id = attributes.get("id");
                    String creativeId = attributes.get("creativeId");
                    String adSystem = attributes.get("AdSystem");
                    AdWrapper adWrapper = new AdWrapper(TextUtils.isEmpty(id) ? "" : id,
                            TextUtils.isEmpty(creativeId) ? "" : creativeId, TextUtils.isEmpty(adSystem) ? "" : adSystem);
                    if (Linear.getWrapper(this.linear) != null) {
                        adWrapper.setNextWrapper(Linear.getWrapper(this.linear));
                    }
                    Linear.setWrapper(this.linear, adWrapper);
                    break;
                }
                case "Ad": {
                    Linear.setId(this.linear, attributes.get("id"));
                    // A missing or unparseable sequence becomes 0.
                    Integer sequence = DurationFormatter.parseInteger(attributes.get("sequence"));
                    Linear.setSequence(this.linear, sequence != null ? sequence.intValue() : 0);
                    break;
                }
                case "Icon": {
                    Integer width = DurationFormatter.parseInteger(attributes.get("width"));
                    Icon2.setWidth(this.icon, width != null ? width.intValue() : 0);
                    Integer height = DurationFormatter.parseInteger(attributes.get("height"));
                    Icon2.setHeight(this.icon, height != null ? height.intValue() : 0);
                    // Later resource tags check program to choose between icon and creative, so an
                    // Icon without a program attribute sends its resources to the creative.
                    Icon2.setProgram(this.icon, attributes.get("program"));
                    Icon2.setXPosition(this.icon, attributes.get("xPosition"));
                    Icon2.setYPosition(this.icon, attributes.get("yPosition"));
                    Icon2.setOffset(this.icon, attributes.get("offset"));
                    Icon2.setDuration(this.icon, attributes.get("duration"));
                    Icon2.setApiFramework(this.icon, attributes.get("apiFramework"));
                    break;
                }
                case "vmap:AdBreak": {
                    String breakId = attributes.get("breakId");
                    // A nonlinear break enters skipping mode without touching the VmapBreak
                    // accumulator; other breaks record the parsed timeOffset and the breakId used
                    // at the end tag.
                    if (isNonLinear(attributes.get("breakType"))) {
                        Log2.debug(LogTags.getTag(), "Found nonlinear adbreak:" + breakId + ", ignoring");
                        this.skippingBreak = true;
                        break;
                    }
                    VmapBreak.setTimeOffset(this.vmapBreak, DurationFormatter.parseDuration(attributes.get("timeOffset")));
                    VmapBreak.setBreakId(this.vmapBreak, breakId);
                    break;
                }
                case "Extensions":
                    Linear.getExtensions(this.linear).add(new Extension(tagName, attributes));
                    break;
                case "Companion": {
                    // An empty or missing id is replaced by yo_ plus a random number from 1000 to
                    // 10999, since nextInt(10000) gives 0 to 9999 and 1000 is added. Missing or
                    // unparseable sizes become 0.
                    Creative.setElementId(this.creative, attributes.get("id"));
                    if (TextUtils.isEmpty(Creative.getElementId(this.creative))) {
                        Random random = new Random();
                        Creative.setElementId(this.creative, "yo_" + Integer.toString(random.nextInt(10000) + 1000));
                    }
                    Integer width = DurationFormatter.parseInteger(attributes.get("width"));
                    Creative.setWidth(this.creative, width != null ? width.intValue() : 0);
                    Integer height = DurationFormatter.parseInteger(attributes.get("height"));
                    Creative.setHeight(this.creative, height != null ? height.intValue() : 0);
                    Integer expandedWidth = DurationFormatter.parseInteger(attributes.get("expandedWidth"));
                    Creative.setExpandedWidth(this.creative, expandedWidth != null ? expandedWidth.intValue() : 0);
                    Integer expandedHeight = DurationFormatter.parseInteger(attributes.get("expandedHeight"));
                    Creative.setExpandedHeight(this.creative, expandedHeight != null ? expandedHeight.intValue() : 0);
                    Integer assetWidth = DurationFormatter.parseInteger(attributes.get("assetWidth"));
                    Creative.setAssetWidth(this.creative, assetWidth != null ? assetWidth.intValue() : 0);
                    Integer assetHeight = DurationFormatter.parseInteger(attributes.get("assetHeight"));
                    Creative.setAssetHeight(this.creative, assetHeight != null ? assetHeight.intValue() : 0);
                    Creative.setAdSlotId(this.creative, attributes.get("adSlotId"));
                    Creative.setCompanionApiFramework(this.creative, attributes.get("apiFramework"));
                    break;
                }
                case "StaticResource":
                    if (Icon2.getProgram(this.icon) == null) {
                        // The creativeType attribute is kept for the StaticResource end tag, on
                        // the icon when an icon program is set and on the creative otherwise.
                        Creative.setCreativeType(this.creative, attributes.get("creativeType"));
                        break;
                    }
                    Icon2.setCreativeType(this.icon, attributes.get("creativeType"));
                    break;
                case "CreativeExtension":
                case "Extension": {
                    // A missing type counts as empty and so is collected. Entering an Extension or
                    // CreativeExtension switches on extension mode; its children are then pushed
                    // by the branch at the top of this method.
                    String type = attributes.get("type");
                    // Extensions of the ad server's own type are not collected
                    if (!(type == null ? "" : type).contains("com.velnodex")) {
                        if (tagName.equals("Extension")) {
                            this.inLinear = true;
                            Linear.getExtensions(this.linear).add(new Extension(tagName, attributes));
                            break;
                        }
                        this.inCreative = true;
                        Creative.getExtensions(this.creative).add(new Extension(tagName, attributes));
                    }
                    break;
                }
                case "velnodex:Stream": {
                    // Stream attributes are stored as found; duration is parsed only when present,
                    // so a missing one keeps the previous value, 0 at first.
                    Stream.setUrlDomain(this.stream, attributes.get("urlDomain"));
                    Stream.setUrlSuffix(this.stream, attributes.get("urlSuffix"));
                    Stream.setId(this.stream, attributes.get("id"));
                    String duration = attributes.get("duration");
                    if (!TextUtils.isEmpty(duration)) {
                        Stream.setDuration(this.stream, DurationFormatter.parseDuration(duration));
                    }
                    String pdtStart = attributes.get("pdtstart");
                    String pdtEnd = attributes.get("pdtend");
                    if (!TextUtils.isEmpty(pdtStart) && !TextUtils.isEmpty(pdtEnd)) {
                        // The pattern has no time zone, so SimpleDateFormat applies the default
                        // zone. If pdtstart parses and pdtend fails, pdtStart stays set and pdtEnd
                        // keeps its previous value.
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
                        try {
                            Stream.setPdtStart(this.stream, simpleDateFormat.parse(pdtStart));
                            Stream.setPdtEnd(this.stream, simpleDateFormat.parse(pdtEnd));
                        } catch (ParseException e) {
                            // Unparseable program date times are ignored
                        }
                    }
                    break;
                }
                case "CompanionAds":
                    Linear.setCreativeType(this.linear, CreativeType.COMPANION);
                    // required is kept as the raw string and passed on when CompanionAds closes.
                    CompanionAds.setRequired(this.companionAds, attributes.get("required"));
                    break;
                case "Tracking":
                    // Tracking maps are keyed by this string; only progress events are rewritten
                    // with their offset, and a progress event without offset keeps the plain key
                    // progress.
                    Creative.setEvent(this.creative, attributes.get("event"));
                    if (Creative.getEvent(this.creative).equals("progress")) {
                        String offset = attributes.get("offset");
                        if (!TextUtils.isEmpty(offset)) {
                            float progress;
                            if (offset.contains("%")) {
                                // The last character is dropped, so 25% yields 25 and then 0.25;
                                // an unparseable number gives 0 and the key progress-0.0.
                                Float percent = DurationFormatter.parseFloat(offset.substring(0, offset.length() - 1));
                                progress = percent != null ? percent.floatValue() / 100 : 0.0f;
                            } else {
                                // A time offset is turned into a fraction of the linear duration,
                                // as a percentage is. "25%" gives "progress-0.25", and an offset
                                // of 15s on a 30s ad gives "progress-0.5". The duration is parsed
                                // from the Duration text, so it must already have been seen. A
                                // duration of 0 makes the float division yield Infinity or NaN.
                                progress = (float) DurationFormatter.parseDuration(offset) / DurationFormatter.parseDuration(Linear.getDuration(this.linear));
                            }
                            Creative.setEvent(this.creative, Creative.getEvent(this.creative) + "-" + progress);
                        }
                    }
                    break;
                case "Pricing": {
                    String model = attributes.get("model");
                    if (!TextUtils.isEmpty(model)) {
                        // The model is upper-cased, so cpm is stored as CPM; a missing or empty
                        // model leaves any earlier model of this Ad unchanged.
                        Linear.setPricingModel(this.linear, model.toUpperCase());
                    }
                    Linear.setPricingCurrency(this.linear, attributes.get("currency"));
                    break;
                }
                case "vmap:VMAP":
                    // Seeing the vmap:VMAP element is what makes parse return a VmapResponse
                    // instead of a VastResponse.
                    this.vmap = true;
                    break;
                case "vmap:Tracking":
                    VmapBreak.setTrackingEvent(this.vmapBreak, attributes.get("event"));
                    break;
                case "Creative": {
                    // The ids and sequence, 0 when missing or unparseable, are used by whichever
                    // of Linear, Companion or NonLinear closes next.
                    Creative.setAdId(this.creative, attributes.get("AdID"));
                    Creative.setId(this.creative, attributes.get("id"));
                    Integer sequence = DurationFormatter.parseInteger(attributes.get("sequence"));
                    Creative.setSequence(this.creative, sequence != null ? sequence.intValue() : 0);
                    break;
                }
                case "HTMLResource":
                    if (Icon2.getProgram(this.icon) == null) {
                        // Only an explicit attribute changes the flag: true in any case or 1 gives
                        // true, any other value false, and absence keeps the current value. Inside
                        // an icon the creativeType attribute is kept instead and xmlEncoded is not
                        // read.
                        String xmlEncoded = attributes.get("xmlEncoded");
                        if (xmlEncoded != null) {
                            Creative.setXmlEncoded(this.creative, xmlEncoded.equalsIgnoreCase("true") || xmlEncoded.equals("1"));
                        }
                        break;
                    }
                    Icon2.setCreativeType(this.icon, attributes.get("creativeType"));
                    break;
                case "NonLinear": {
                    // Same id and size rules as Companion; scalable and MaintainAspectRatio become
                    // false when missing or unparseable.
                    Creative.setElementId(this.creative, attributes.get("id"));
                    if (TextUtils.isEmpty(Creative.getElementId(this.creative))) {
                        Random random = new Random();
                        Creative.setElementId(this.creative, "yo_" + Integer.toString(random.nextInt(10000) + 1000));
                    }
                    Integer width = DurationFormatter.parseInteger(attributes.get("width"));
                    Creative.setWidth(this.creative, width != null ? width.intValue() : 0);
                    Integer height = DurationFormatter.parseInteger(attributes.get("height"));
                    Creative.setHeight(this.creative, height != null ? height.intValue() : 0);
                    Integer expandedWidth = DurationFormatter.parseInteger(attributes.get("expandedWidth"));
                    Creative.setExpandedWidth(this.creative, expandedWidth != null ? expandedWidth.intValue() : 0);
                    Integer expandedHeight = DurationFormatter.parseInteger(attributes.get("expandedHeight"));
                    Creative.setExpandedHeight(this.creative, expandedHeight != null ? expandedHeight.intValue() : 0);
                    Boolean scalable = DurationFormatter.parseBoolean(attributes.get("scalable"));
                    Creative.setScalable(this.creative, scalable != null ? scalable.booleanValue() : false);
                    Boolean maintainAspectRatio = DurationFormatter.parseBoolean(attributes.get("MaintainAspectRatio"));
                    Creative.setMaintainAspectRatio(this.creative, maintainAspectRatio != null ? maintainAspectRatio.booleanValue() : false);
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * Always keeps the text for the next end tag. In extension mode text that is not blank
         * also becomes the trimmed value of the stack top, the element most recently opened and
         * not yet popped. Whitespace-only text trims to an empty string and is ignored here.
         */
        public void onText(String text) {
            boolean useLinear;
            List<Extension> extensions;
            this.currentText = text;
            if ((this.inLinear || this.inCreative) && !TextUtils.isEmpty(getText())) {
                if (!this.inLinear) {
                    useLinear = false;
                } else {
                    useLinear = true;
                }
                if (useLinear) {
                    extensions = Linear.getExtensions(this.linear);
                } else {
                    extensions = Creative.getExtensions(this.creative);
                }
                if (!extensions.isEmpty()) {
                    extensions.get(extensions.size() - 1).setValue(getText());
                }
            }
        }

        /**
         * Pops the stack top. With attach set it becomes a child of the new top, which needs at
         * least two entries; otherwise it is stored as the Ad's extension when fromLinear is set
         * or as the creative's last extension.
         */
        public final void closeTag(boolean fromLinear, boolean attach) {
            Extension parent;
            List<Extension> extensions = fromLinear ? Linear.getExtensions(this.linear) : Creative.getExtensions(this.creative);
            int size = extensions.size() - 1;
            Extension child = extensions.get(size);
            extensions.remove(size);
            if (attach) {
                parent = extensions.get(size - 1);
            } else if (fromLinear) {
                Linear.setExtension(this.linear, child);
                return;
            } else {
                Creative.setLastExtension(this.creative, child);
                return;
            }
            parent.addChild(child);
        }
    }

    /**
     * Accumulator for one CompanionAds element; like the other accumulators, its static setters
     * return the value they store.
     */
    public static class CompanionAds {
        public String required;
        public List<CompanionCreative> companions = new ArrayList<>();

        public static String getRequired(CompanionAds companionAds) {
            return companionAds.required;
        }

        public static String setRequired(CompanionAds companionAds, String value) {
            companionAds.required = value;
            return value;
        }

        public static List<CompanionCreative> getCompanions(CompanionAds companionAds) {
            return companionAds.companions;
        }

        /**
         * Swaps in a new list rather than clearing the old one, so the list already handed to the
         * finished object is left as it was.
         */
        public void reset() {
            this.companions = new ArrayList<>();
            this.required = null;
        }
    }

    /**
     * Picks which tracker map a Tracking end tag writes to; set by the Linear, NonLinearAds and
     * CompanionAds start tags.
     */
    public enum CreativeType {
        COMPANION,
        LINEAR,
        NONLINEAR
    }

    /**
     * Per-creative accumulator for Linear, Companion and NonLinear elements, also read for icon
     * HTML resources. It is reset by the end tag of each of those three elements, so values set by
     * tags between two such end tags belong to the next one to close.
     */
    public static class Creative {
        public String mediaUrl;
        public int minBitrate;
        public boolean xmlEncoded;
        public String altText;
        public String companionApiFramework;
        public String adSlotId;
        public String apiFramework;
        public String mimeType;
        public String vpaidUrl;
        public String adId;
        public String id;
        public String elementId;
        public int sequence;
        public String clickThrough;
        public Extension lastExtension;
        public String adParameters;
        public String event;
        public String fileUrl;
        public String skipOffset;
        public String creativeType;
        public int width;
        public int height;
        public int expandedWidth;
        public int expandedHeight;
        public int assetWidth;
        public int assetHeight;
        public boolean scalable;
        public List<String> clickTrackings = new ArrayList<>();
        public List<Extension> extensions = new ArrayList<>();
        public Map<String, Tracker> trackers = new HashMap<>();
        public Map<String, Tracker> creativeTrackers = new HashMap<>();
        public List<app.ads.Icon2> icons = new ArrayList<>();
        public List<String> customClicks = new ArrayList<>();
        public Map<Resource.ResourceType, Resource> resources = new HashMap<>();
        /**
         * Starts true and reset restores true; a NonLinear start tag overwrites it from its
         * attribute.
         */
        public boolean maintainAspectRatio = true;

        public static boolean setMaintainAspectRatio(Creative creative, boolean value) {
            creative.maintainAspectRatio = value;
            return value;
        }

        public static int getAssetWidth(Creative creative) {
            return creative.assetWidth;
        }

        public static int setAssetWidth(Creative creative, int value) {
            creative.assetWidth = value;
            return value;
        }

        public static int getAssetHeight(Creative creative) {
            return creative.assetHeight;
        }

        public static int setAssetHeight(Creative creative, int value) {
            creative.assetHeight = value;
            return value;
        }

        public static String getAdSlotId(Creative creative) {
            return creative.adSlotId;
        }

        public static String setAdSlotId(Creative creative, String value) {
            creative.adSlotId = value;
            return value;
        }

        public static String getCompanionApiFramework(Creative creative) {
            return creative.companionApiFramework;
        }

        public static String setCompanionApiFramework(Creative creative, String value) {
            creative.companionApiFramework = value;
            return value;
        }

        public static String getCreativeType(Creative creative) {
            return creative.creativeType;
        }

        public static String setCreativeType(Creative creative, String value) {
            creative.creativeType = value;
            return value;
        }

        public static boolean isXmlEncoded(Creative creative) {
            return creative.xmlEncoded;
        }

        public static boolean setXmlEncoded(Creative creative, boolean value) {
            creative.xmlEncoded = value;
            return value;
        }

        public static String getEvent(Creative creative) {
            return creative.event;
        }

        public static String setEvent(Creative creative, String value) {
            creative.event = value;
            return value;
        }

        public static String getClickThrough(Creative creative) {
            return creative.clickThrough;
        }

        public static String setClickThrough(Creative creative, String value) {
            creative.clickThrough = value;
            return value;
        }

        public static List<String> getClickTrackings(Creative creative) {
            return creative.clickTrackings;
        }

        public static List<String> getCustomClicks(Creative creative) {
            return creative.customClicks;
        }

        public static String getVpaidUrl(Creative creative) {
            return creative.vpaidUrl;
        }

        public static String setVpaidUrl(Creative creative, String value) {
            creative.vpaidUrl = value;
            return value;
        }

        public static String getAdParameters(Creative creative) {
            return creative.adParameters;
        }

        public static String setAdParameters(Creative creative, String value) {
            creative.adParameters = value;
            return value;
        }

        public static Map<String, Tracker> getCreativeTrackers(Creative creative) {
            return creative.creativeTrackers;
        }

        public static Map<String, Tracker> getTrackers(Creative creative) {
            return creative.trackers;
        }

        public static List<app.ads.Icon2> getIcons(Creative creative) {
            return creative.icons;
        }

        public static List<Extension> getExtensions(Creative creative) {
            return creative.extensions;
        }

        public static String getFileUrl(Creative creative) {
            return creative.fileUrl;
        }

        public static String getAdId(Creative creative) {
            return creative.adId;
        }

        public static String setFileUrl(Creative creative, String value) {
            creative.fileUrl = value;
            return value;
        }

        public static String setAdId(Creative creative, String value) {
            creative.adId = value;
            return value;
        }

        public static Extension getLastExtension(Creative creative) {
            return creative.lastExtension;
        }

        public static String getId(Creative creative) {
            return creative.id;
        }

        public static Extension setLastExtension(Creative creative, Extension extension) {
            creative.lastExtension = extension;
            return extension;
        }

        public static String setId(Creative creative, String value) {
            creative.id = value;
            return value;
        }

        public static Map<Resource.ResourceType, Resource> getResources(Creative creative) {
            return creative.resources;
        }

        public static int getSequence(Creative creative) {
            return creative.sequence;
        }

        public static String getMediaUrl(Creative creative) {
            return creative.mediaUrl;
        }

        public static int setSequence(Creative creative, int value) {
            creative.sequence = value;
            return value;
        }

        public static int getMinBitrate(Creative creative) {
            return creative.minBitrate;
        }

        public static String getSkipOffset(Creative creative) {
            return creative.skipOffset;
        }

        public static String getAltText(Creative creative) {
            return creative.altText;
        }

        public static String setSkipOffset(Creative creative, String value) {
            creative.skipOffset = value;
            return value;
        }

        public static String setAltText(Creative creative, String value) {
            creative.altText = value;
            return value;
        }

        public static String getMimeType(Creative creative) {
            return creative.mimeType;
        }

        public static String setMimeType(Creative creative, String value) {
            creative.mimeType = value;
            return value;
        }

        public static String getApiFramework(Creative creative) {
            return creative.apiFramework;
        }

        public static String setApiFramework(Creative creative, String value) {
            creative.apiFramework = value;
            return value;
        }

        public static String getElementId(Creative creative) {
            return creative.elementId;
        }

        public static String setElementId(Creative creative, String value) {
            creative.elementId = value;
            return value;
        }

        public static int getWidth(Creative creative) {
            return creative.width;
        }

        public static int setWidth(Creative creative, int value) {
            creative.width = value;
            return value;
        }

        public static int getHeight(Creative creative) {
            return creative.height;
        }

        public static int setHeight(Creative creative, int value) {
            creative.height = value;
            return value;
        }

        public static int getExpandedWidth(Creative creative) {
            return creative.expandedWidth;
        }

        public static int setExpandedWidth(Creative creative, int value) {
            creative.expandedWidth = value;
            return value;
        }

        public static int getExpandedHeight(Creative creative) {
            return creative.expandedHeight;
        }

        public static int setExpandedHeight(Creative creative, int value) {
            creative.expandedHeight = value;
            return value;
        }

        public static boolean isScalable(Creative creative) {
            return creative.scalable;
        }

        public static boolean setScalable(Creative creative, boolean value) {
            creative.scalable = value;
            return value;
        }

        public static boolean isMaintainAspectRatio(Creative creative) {
            return creative.maintainAspectRatio;
        }

        /**
         * Collections are replaced rather than cleared, so objects already given them see no
         * change; every listed field returns to its initial value, with maintainAspectRatio back
         * to true.
         */
        public void reset() {
            clickThrough = null;
            clickTrackings = new ArrayList<>();
            customClicks = new ArrayList<>();
            resources = new HashMap<>();
            extensions = new ArrayList<>();
            lastExtension = null;
            trackers = new HashMap<>();
            creativeTrackers = new HashMap<>();
            icons = new ArrayList<>();
            fileUrl = null;
            skipOffset = null;
            adId = null;
            id = null;
            elementId = null;
            sequence = 0;
            adParameters = null;
            creativeType = null;
            event = null;
            xmlEncoded = false;
            width = 0;
            height = 0;
            expandedWidth = 0;
            expandedHeight = 0;
            assetWidth = 0;
            assetHeight = 0;
            scalable = false;
            maintainAspectRatio = true;
            mediaUrl = null;
            minBitrate = 0;
            altText = null;
            companionApiFramework = null;
            adSlotId = null;
            apiFramework = null;
            mimeType = null;
            vpaidUrl = null;
        }
    }

    /**
     * Accumulator for the Icon element currently open; a non-null program marks an open icon for
     * the resource tags, and the reset at the Icon end tag clears it.
     */
    public static class Icon2 {
        public String program;
        public int width;
        public int height;
        public String xPosition;
        public String yPosition;
        public String offset;
        public String duration;
        public String apiFramework;
        public String clickThrough;
        public String creativeType;
        public boolean loaded;
        public Map<Resource.ResourceType, Resource> resources = new HashMap<>();
        public List<String> clickTrackings = new ArrayList<>();
        public List<String> viewTrackings = new ArrayList<>();

        public static int getWidth(Icon2 icon) {
            return icon.width;
        }

        public static int setWidth(Icon2 icon, int value) {
            icon.width = value;
            return value;
        }

        public static int getHeight(Icon2 icon) {
            return icon.height;
        }

        public static int setHeight(Icon2 icon, int value) {
            icon.height = value;
            return value;
        }

        public static String getProgram(Icon2 icon) {
            return icon.program;
        }

        public static String setProgram(Icon2 icon, String value) {
            icon.program = value;
            return value;
        }

        public static String getXPosition(Icon2 icon) {
            return icon.xPosition;
        }

        public static String setXPosition(Icon2 icon, String value) {
            icon.xPosition = value;
            return value;
        }

        public static String getYPosition(Icon2 icon) {
            return icon.yPosition;
        }

        public static String setYPosition(Icon2 icon, String value) {
            icon.yPosition = value;
            return value;
        }

        public static String getOffset(Icon2 icon) {
            return icon.offset;
        }

        public static String setOffset(Icon2 icon, String value) {
            icon.offset = value;
            return value;
        }

        public static String getDuration(Icon2 icon) {
            return icon.duration;
        }

        public static String setDuration(Icon2 icon, String value) {
            icon.duration = value;
            return value;
        }

        public static String getApiFramework(Icon2 icon) {
            return icon.apiFramework;
        }

        public static String setApiFramework(Icon2 icon, String value) {
            icon.apiFramework = value;
            return value;
        }

        public static String getCreativeType(Icon2 icon) {
            return icon.creativeType;
        }

        public static String setCreativeType(Icon2 icon, String value) {
            icon.creativeType = value;
            return value;
        }

        public static String getClickThrough(Icon2 icon) {
            return icon.clickThrough;
        }

        public static String setClickThrough(Icon2 icon, String value) {
            icon.clickThrough = value;
            return value;
        }

        public static List<String> getClickTrackings(Icon2 icon) {
            return icon.clickTrackings;
        }

        public static List<String> getViewTrackings(Icon2 icon) {
            return icon.viewTrackings;
        }

        public static Map<Resource.ResourceType, Resource> getResources(Icon2 icon) {
            return icon.resources;
        }

        public void reset() {
            program = null;
            width = 0;
            height = 0;
            xPosition = null;
            yPosition = null;
            offset = null;
            duration = null;
            apiFramework = null;
            resources = new HashMap<>();
            clickThrough = null;
            creativeType = null;
            clickTrackings = new ArrayList<>();
            viewTrackings = new ArrayList<>();
            loaded = false;
        }
    }

    /**
     * Per-Ad accumulator: it gathers the Ad's metadata, error and impression URLs, wrapper chain
     * and extension stack, plus the AdContext, NonLinearAds and CompanionAds built when those
     * elements close. The Ad end tag reads all of it and resets it. creativeType is null until the
     * first reset or a start tag that sets it.
     */
    public static class Linear {
        public String duration;
        public String id;
        public int sequence;
        public String adTitle;
        public String description;
        public String advertiser;
        public String survey;
        public AdSystem adSystem;
        public String adSystemVersion;
        public Pricing pricing;
        public String pricingModel;
        public String pricingCurrency;
        public boolean filler;
        public int index;
        public Extension extension;
        public Tracker impression;
        public AdContext adContext;
        public app.ads.NonLinearAds nonLinearAds;
        public app.ads.CompanionAds companionAds;
        public AdWrapper wrapper;
        public CreativeType creativeType;
        public List<String> errors = new ArrayList<>();
        public List<Extension> extensions = new ArrayList<>();

        public static String setSurvey(Linear linear, String value) {
            linear.survey = value;
            return value;
        }

        public static List<String> getErrors(Linear linear) {
            return linear.errors;
        }

        public static AdSystem getAdSystem(Linear linear) {
            return linear.adSystem;
        }

        public static AdSystem setAdSystem(Linear linear, AdSystem adSystem) {
            linear.adSystem = adSystem;
            return adSystem;
        }

        public static AdContext getAdContext(Linear linear) {
            return linear.adContext;
        }

        public static AdContext setAdContext(Linear linear, AdContext adContext) {
            linear.adContext = adContext;
            return adContext;
        }

        public static app.ads.NonLinearAds getNonLinearAds(Linear linear) {
            return linear.nonLinearAds;
        }

        public static app.ads.NonLinearAds setNonLinearAds(Linear linear, app.ads.NonLinearAds nonLinearAds) {
            linear.nonLinearAds = nonLinearAds;
            return nonLinearAds;
        }

        public static app.ads.CompanionAds getCompanionAds(Linear linear) {
            return linear.companionAds;
        }

        public static app.ads.CompanionAds setCompanionAds(Linear linear, app.ads.CompanionAds companionAds) {
            linear.companionAds = companionAds;
            return companionAds;
        }

        public static Tracker getImpression(Linear linear) {
            return linear.impression;
        }

        public static Tracker setImpression(Linear linear, Tracker tracker) {
            linear.impression = tracker;
            return tracker;
        }

        public static boolean isFiller(Linear linear) {
            return linear.filler;
        }

        public static boolean setFiller(Linear linear, boolean value) {
            linear.filler = value;
            return value;
        }

        public static Extension getExtension(Linear linear) {
            return linear.extension;
        }

        public static Extension setExtension(Linear linear, Extension extension) {
            linear.extension = extension;
            return extension;
        }

        public static int getIndex(Linear linear) {
            return linear.index;
        }

        public static List<Extension> getExtensions(Linear linear) {
            return linear.extensions;
        }

        public static String getId(Linear linear) {
            return linear.id;
        }

        public static String setId(Linear linear, String value) {
            linear.id = value;
            return value;
        }

        public static int getSequence(Linear linear) {
            return linear.sequence;
        }

        public static int setSequence(Linear linear, int value) {
            linear.sequence = value;
            return value;
        }

        public static AdWrapper getWrapper(Linear linear) {
            return linear.wrapper;
        }

        public static AdWrapper setWrapper(Linear linear, AdWrapper adWrapper) {
            linear.wrapper = adWrapper;
            return adWrapper;
        }

        public static CreativeType getCreativeType(Linear linear) {
            return linear.creativeType;
        }

        public static CreativeType setCreativeType(Linear linear, CreativeType creativeType) {
            linear.creativeType = creativeType;
            return creativeType;
        }

        public static String getDuration(Linear linear) {
            return linear.duration;
        }

        public static String setDuration(Linear linear, String value) {
            linear.duration = value;
            return value;
        }

        public static String getAdSystemVersion(Linear linear) {
            return linear.adSystemVersion;
        }

        public static String setAdSystemVersion(Linear linear, String value) {
            linear.adSystemVersion = value;
            return value;
        }

        public static String getPricingModel(Linear linear) {
            return linear.pricingModel;
        }

        public static String setPricingModel(Linear linear, String value) {
            linear.pricingModel = value;
            return value;
        }

        public static String getPricingCurrency(Linear linear) {
            return linear.pricingCurrency;
        }

        public static String setPricingCurrency(Linear linear, String value) {
            linear.pricingCurrency = value;
            return value;
        }

        public static Pricing getPricing(Linear linear) {
            return linear.pricing;
        }

        public static Pricing setPricing(Linear linear, Pricing pricing) {
            linear.pricing = pricing;
            return pricing;
        }

        public static String getDescription(Linear linear) {
            return linear.description;
        }

        public static String setDescription(Linear linear, String value) {
            linear.description = value;
            return value;
        }

        public static String getAdTitle(Linear linear) {
            return linear.adTitle;
        }

        public static String setAdTitle(Linear linear, String value) {
            linear.adTitle = value;
            return value;
        }

        public static String getAdvertiser(Linear linear) {
            return linear.advertiser;
        }

        public static String setAdvertiser(Linear linear, String value) {
            linear.advertiser = value;
            return value;
        }

        public static String getSurvey(Linear linear) {
            return linear.survey;
        }

        /**
         * Sets creativeType to LINEAR rather than null, so after the first Ad a Tracking with no
         * type-setting start tag before it is routed as linear.
         */
        public void reset() {
            creativeType = CreativeType.LINEAR;
            adContext = null;
            extension = null;
            nonLinearAds = null;
            companionAds = null;
            extensions = new ArrayList<>();
            duration = null;
            sequence = 0;
            pricing = null;
            description = null;
            adTitle = null;
            advertiser = null;
            survey = null;
            adSystem = null;
            adSystemVersion = null;
            pricingModel = null;
            pricingCurrency = null;
            impression = null;
            id = null;
            errors = new ArrayList<>();
            filler = false;
            index = 0;
            wrapper = null;
        }
    }

    /**
     * Accumulator for one NonLinearAds element: its NonLinear creatives and the nonlinear tracking
     * events, split into creative and non-creative maps by the Tracking end tag.
     */
    public static class NonLinearAds {
        public Map<String, Tracker> trackers = new HashMap<>();
        public Map<String, Tracker> creativeTrackers = new HashMap<>();
        public List<NonLinear> nonLinears = new ArrayList<>();

        public static Map<String, Tracker> getTrackers(NonLinearAds nonLinearAds) {
            return nonLinearAds.trackers;
        }

        public static Map<String, Tracker> getCreativeTrackers(NonLinearAds nonLinearAds) {
            return nonLinearAds.creativeTrackers;
        }

        public static List<NonLinear> getNonLinears(NonLinearAds nonLinearAds) {
            return nonLinearAds.nonLinears;
        }

        /**
         * New collections replace the old ones, so the app.ads.NonLinearAds built at the end tag
         * keeps the ones it was given.
         */
        public void reset() {
            nonLinears = new ArrayList<>();
            trackers = new HashMap<>();
            creativeTrackers = new HashMap<>();
        }
    }

    /**
     * For VMAP holds one break between its start and end tags; for plain VAST it is never reset
     * and gathers every accepted Advert and their summed duration. duration is an int while
     * timeOffset is a long.
     */
    public static class VmapBreak {
        public String trackingEvent;
        public long timeOffset;
        public int duration;
        public String position;
        public String breakId;
        public List<Advert> ads = new ArrayList<>();
        public Map<String, Tracker> trackings = new HashMap<>();

        public static int getDuration(VmapBreak vmapBreak) {
            return vmapBreak.duration;
        }

        public static int setDuration(VmapBreak vmapBreak, int value) {
            vmapBreak.duration = value;
            return value;
        }

        public static long getTimeOffset(VmapBreak vmapBreak) {
            return vmapBreak.timeOffset;
        }

        public static long setTimeOffset(VmapBreak vmapBreak, long value) {
            vmapBreak.timeOffset = value;
            return value;
        }

        public static String getBreakId(VmapBreak vmapBreak) {
            return vmapBreak.breakId;
        }

        public static String setBreakId(VmapBreak vmapBreak, String value) {
            vmapBreak.breakId = value;
            return value;
        }

        public static String getPosition(VmapBreak vmapBreak) {
            return vmapBreak.position;
        }

        public static String setPosition(VmapBreak vmapBreak, String value) {
            vmapBreak.position = value;
            return value;
        }

        public static String getTrackingEvent(VmapBreak vmapBreak) {
            return vmapBreak.trackingEvent;
        }

        public static String setTrackingEvent(VmapBreak vmapBreak, String value) {
            vmapBreak.trackingEvent = value;
            return value;
        }

        public static Map<String, Tracker> getTrackings(VmapBreak vmapBreak) {
            return vmapBreak.trackings;
        }

        public static List<Advert> getAds(VmapBreak vmapBreak) {
            return vmapBreak.ads;
        }

        /**
         * Resets every field, including the tracking event, so a vmap:Tracking end tag in the next
         * break only sees the event set by its own start tag.
         */
        public void reset() {
            ads = new ArrayList<>();
            trackings = new HashMap<>();
            trackingEvent = null;
            timeOffset = 0L;
            duration = 0;
            position = null;
            breakId = null;
        }
    }

    /**
     * Stream-level attributes filled by the stream start tag, never reset, and read only when
     * parse builds a VmapResponse.
     */
    public static class Stream {
        public String id;
        public int duration;
        public String urlDomain;
        public String urlSuffix;
        public Date pdtStart;
        public Date pdtEnd;

        public static int getDuration(Stream stream) {
            return stream.duration;
        }

        public static int setDuration(Stream stream, int value) {
            stream.duration = value;
            return value;
        }

        public static String getId(Stream stream) {
            return stream.id;
        }

        public static String setId(Stream stream, String value) {
            stream.id = value;
            return value;
        }

        public static String getUrlDomain(Stream stream) {
            return stream.urlDomain;
        }

        public static String setUrlDomain(Stream stream, String value) {
            stream.urlDomain = value;
            return value;
        }

        public static String getUrlSuffix(Stream stream) {
            return stream.urlSuffix;
        }

        public static String setUrlSuffix(Stream stream, String value) {
            stream.urlSuffix = value;
            return value;
        }

        public static Date getPdtStart(Stream stream) {
            return stream.pdtStart;
        }

        public static Date setPdtStart(Stream stream, Date date) {
            stream.pdtStart = date;
            return date;
        }

        public static Date getPdtEnd(Stream stream) {
            return stream.pdtEnd;
        }

        public static Date setPdtEnd(Stream stream, Date date) {
            stream.pdtEnd = date;
            return date;
        }
    }

}
