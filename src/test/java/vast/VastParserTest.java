/*
 * Feeds VastParser.parse UTF-8 bytes of a VMAP document and of a plain VAST document, each with a
 * session that has resource loading switched off. It checks the ad breaks that result, with their
 * start times, durations and trackers, and the adverts in them. For the adverts it checks instance
 * ids, durations, media, impressions and the map of playback positions to progress events. The
 * VAST test checks the click-through, click tracking, icon and companion data. A truncated
 * document gives null.
 */
package vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.session.AdSessionManager;
import ads.session.TrackingSession;
import app.ads.AdBreak;
import app.ads.Advert;
import app.ads.CompanionCreative;
import app.ads.Icon2;
import app.ads.Resource;
import app.ads.StaticResource;

@RunWith(RobolectricTestRunner.class)
public class VastParserTest {

    /**
     * Three breaks: a linear pre-roll at 10 s, 30 s long, with two ads and break trackers; a
     * linear mid-roll at 60 s with only a breakEnd tracker; and a nonlinear break with nothing in
     * it.
     */
    private static final String VMAP = "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">"
            + "<vmap:AdBreak breakType=\"linear\" breakId=\"pre\" timeOffset=\"00:00:10.000\">"
            + "<velnodex:AdBreak duration=\"00:00:30.000\" position=\"preroll\"/>"
            + "<vmap:AdSource><vmap:VASTAdData><VAST version=\"3.0\">"
            + "<Ad id=\"ad1_YO_inst1\" sequence=\"1\"><InLine><AdSystem version=\"2\">Sys</AdSystem><AdTitle>First</AdTitle>"
            + "<Impression>http://t/imp1</Impression><Creatives><Creative id=\"c1\" AdID=\"ad1\"><Linear>"
            + "<Duration>00:00:20.000</Duration><TrackingEvents>"
            + "<Tracking event=\"start\">http://t/start1</Tracking><Tracking event=\"midpoint\">http://t/mid1</Tracking>"
            + "<Tracking event=\"progress\" offset=\"00:00:05.000\">http://t/p5</Tracking>"
            + "<Tracking event=\"progress\" offset=\"75%\">http://t/p75</Tracking>"
            + "</TrackingEvents><MediaFiles><MediaFile>http://m/1.mp4</MediaFile></MediaFiles></Linear></Creative></Creatives>"
            + "</InLine></Ad>"
            + "<Ad id=\"ad2_YO_inst2\" sequence=\"2\"><InLine><AdTitle>filler</AdTitle><Creatives><Creative><Linear>"
            + "<Duration>00:00:10.000</Duration></Linear></Creative></Creatives></InLine></Ad>"
            + "</VAST></vmap:VASTAdData></vmap:AdSource>"
            + "<vmap:TrackingEvents><vmap:Tracking event=\"breakStart\">http://t/bs</vmap:Tracking>"
            + "<vmap:Tracking event=\"error\">http://t/err</vmap:Tracking></vmap:TrackingEvents>"
            + "</vmap:AdBreak>"
            + "<vmap:AdBreak breakType=\"linear\" breakId=\"mid\" timeOffset=\"00:01:00.000\">"
            + "<vmap:TrackingEvents><vmap:Tracking event=\"breakEnd\">http://t/be</vmap:Tracking></vmap:TrackingEvents>"
            + "</vmap:AdBreak>"
            + "<vmap:AdBreak breakType=\"nonlinear\" breakId=\"overlay\" timeOffset=\"00:02:00.000\"></vmap:AdBreak>"
            + "</vmap:VMAP>";

    /**
     * One inline ad whose linear creative has an icon, video clicks and media, and a second
     * creative that holds a companion banner.
     */
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"ad9_YO_inst9\"><InLine><AdTitle>Clicks</AdTitle>"
            + "<Creatives><Creative id=\"c9\"><Linear><Duration>00:00:15.000</Duration>"
            + "<Icons><Icon program=\"AdChoices\" width=\"20\" height=\"10\" xPosition=\"right\" yPosition=\"top\">"
            + "<StaticResource creativeType=\"image/png\">http://i/icon.png</StaticResource>"
            + "<IconClicks><IconClickThrough>http://i/choices</IconClickThrough></IconClicks></Icon></Icons>"
            + "<VideoClicks><ClickThrough>http://c/learn-more</ClickThrough><ClickTracking>http://c/track</ClickTracking></VideoClicks>"
            + "<MediaFiles><MediaFile>http://m/9.mp4</MediaFile></MediaFiles></Linear></Creative>"
            + "<Creative><CompanionAds required=\"all\"><Companion id=\"banner\" width=\"300\" height=\"250\">"
            + "<StaticResource creativeType=\"image/jpeg\">http://i/banner.jpg</StaticResource>"
            + "<CompanionClickThrough>http://c/banner</CompanionClickThrough></Companion></CompanionAds></Creative>"
            + "</Creatives></InLine></Ad></VAST>";

    /**
     * The settings take a stream URL, and resourceLoadingEnabled is switched off before the
     * session manager is built from them.
     */
    private static TrackingSession session() {
        TrackingSession.Settings2 settings = new TrackingSession.Settings2("http://127.0.0.1/master.m3u8");
        settings.resourceLoadingEnabled = false;
        return new AdSessionManager(settings);
    }

    @Test
    public void vmapDocumentGivesBreaksAdvertsAndTrackingPositions() {
        Ad ad = VastParser.parse(VMAP.getBytes(StandardCharsets.UTF_8), session(), 6000);

        assertTrue(ad instanceof VmapResponse);
        List<AdBreak> breaks = ((VmapResponse) ad).getAdBreaks();
        // the nonlinear break is skipped
        assertEquals(2, breaks.size());
        AdBreak pre = breaks.get(0);
        // The timeOffset 00:00:10.000 gives 10000 ms; the duration of 30000 comes from the nested
        // AdBreak element's 00:00:30.000.
        assertEquals(10000, pre.getStartMillis());
        assertEquals(30000, pre.getDuration());
        assertEquals(Arrays.asList("http://t/bs"), pre.getTracker("breakStart").getUrls());
        // The break's error Tracking is not returned by getTracker under that name.
        assertNull(pre.getTracker("error"));
        assertEquals(2, pre.getAds().size());

        Advert first = pre.getAds().get(0);
        // The instance id is the part of the Ad id after "_YO_", so "ad1_YO_inst1" gives "inst1".
        assertEquals("inst1", first.getInstanceId());
        assertEquals(20000, first.getDuration());
        assertEquals("Sys", first.getAdSystem().getName());
        assertEquals("http://m/1.mp4", first.getAdContext().getAssetUri());
        assertEquals(Arrays.asList("http://t/imp1"), first.getImpression().getUrls());
        // quartiles at their share of 20 s, the progress trackers at 5 s of 20 s and at 75 %
        assertEquals("firstQuartile", first.getProgressEvents().get(5000));
        // The 5 s progress tracker is 5/20 = 0.25 of the advert and is keyed at 5001, one
        // millisecond past firstQuartile at 5000, so both entries stay in the map keyed by time.
        assertEquals("progress-0.25", first.getProgressEvents().get(5001));
        // 75 % of 20 s is 15000, and the event is keyed at 15001, one past the third quartile's
        // 15000.
        assertEquals("progress-0.75", first.getProgressEvents().get(15001));
        assertEquals("midpoint", first.getProgressEvents().get(10000));
        // complete falls at the advert's full duration, 20000 ms.
        assertEquals("complete", first.getProgressEvents().get(20000));
        assertEquals("http://t/mid1", first.getTrackersFor("midpoint").get(0).getUrls().get(0));
        // the second advert starts when the first ends
        assertEquals(30000, pre.getAds().get(1).getPlayedMillis());
        // The second ad has only a title of filler and a duration, with no impression or media,
        // and is reported as a filler.
        assertTrue(pre.getAds().get(1).isFiller());

        AdBreak mid = breaks.get(1);
        assertEquals(60000, mid.getStartMillis());
        // 00:01:00.000 gives 60000. The break has no ads but one tracker, so it is kept, unlike
        // the empty nonlinear break.
        assertTrue(!mid.hasAds() && mid.hasTrackers());
    }

    @Test
    public void vastClickThroughIconAndCompanionAreParsed() {
        Ad ad = VastParser.parse(VAST.getBytes(StandardCharsets.UTF_8), session(), 6000);

        // A plain VAST document gives a VastResponse holding a single break.
        assertTrue(ad.isVast());
        Advert advert = ((VastResponse) ad).getAdBreak().getAds().get(0);
        // The click-through and click-tracking URLs come from the linear creative's VideoClicks.
        assertEquals("http://c/learn-more", advert.getAdContext().getClickInfo().getClickThroughUrl());
        assertEquals(Arrays.asList("http://c/track"), advert.getAdContext().getClickTracking().getUrls());

        Icon2 icon = advert.getAdContext().getIcons().get(0);
        assertEquals("AdChoices", icon.program);
        // The icon's width attribute is read as the number 20.
        assertEquals(20, icon.width);
        assertEquals("http://i/choices", icon.clickInfo.getClickThroughUrl());
        // The icon's resources are keyed by resource type, and the StaticResource element's text
        // is its URL.
        assertEquals("http://i/icon.png", icon.resources.get(Resource.ResourceType.STATIC).getUrl());

        // The companion comes from the second Creative and is reached through the advert's
        // companions.
        CompanionCreative banner = advert.companions.getCreatives().get(0);
        assertEquals("banner", banner.identifier);
        assertEquals(300, banner.width);
        // The cast gives access to the MIME type, which comes from the creativeType attribute.
        StaticResource image = (StaticResource) banner.getResource(Resource.ResourceType.STATIC);
        assertEquals("image/jpeg", image.getMimeType());
        assertEquals("http://c/banner", banner.getClickInfo().getClickThroughUrl());
    }

    @Test
    public void malformedDocumentGivesNoResponse() {
        assertNull(VastParser.parse("<VAST><Ad id=\"x_YO_y\"><InLine>".getBytes(StandardCharsets.UTF_8), session(), 6000));
        // The same session setup with the complete document gives a response, so the null above
        // comes from the truncated input and not from the setup.
        assertNotNull(VastParser.parse(VAST.getBytes(StandardCharsets.UTF_8), session(), 6000));
    }
}
