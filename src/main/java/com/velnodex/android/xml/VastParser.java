/*
 * Turns VAST bytes into a VastPayload in one SAX pass. parse runs a VastHandler, which holds the
 * current Ad, Creative, NonLinear and Icon state in fields. Start tags reset that state and
 * closing tags turn their text into values. When an Ad closes, endAd builds an Advert from the
 * gathered fields, or records "101" among the break errors. Extensions and CreativeExtensions
 * blocks are not interpreted but re-serialised as XML strings. After parsing, every advert's
 * postParse receives the break errors, and the payload keeps the original bytes.
 */
package com.velnodex.android.xml;

import android.text.TextUtils;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.android.hls.analytic.advert.AdSystem;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.AdvertWrapper;
import com.velnodex.android.hls.analytic.advert.HtmlResource;
import com.velnodex.android.hls.analytic.advert.IframeResource;
import com.velnodex.android.hls.analytic.advert.IndustryIcon;
import com.velnodex.android.hls.analytic.advert.InteractiveUnit;
import com.velnodex.android.hls.analytic.advert.LinearCreative;
import com.velnodex.android.hls.analytic.advert.NonLinearCreative;
import com.velnodex.android.hls.analytic.advert.Pricing;
import com.velnodex.android.hls.analytic.advert.Resource;
import com.velnodex.android.hls.analytic.advert.StaticResource;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.advert.VideoClicks;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a VAST document of an ad break into {@link Advert}s (inline ads with a linear creative,
 * their non-linear creatives, icons, tracking and clicks). Elements not recognised are ignored.
 */
public class VastParser
{
	/**
	 * @param bytes VAST document
	 * @param properties session properties (prefetch switches, user agent)
	 * @return the payload, or null when the bytes are missing, do not parse or hold no advert
	 */
	public static VastPayload parse(final byte[] bytes, final Session.SessionProperties properties)
	{
		// Missing or empty input returns null without logging.
		if (bytes == null || bytes.length == 0)
		{
			return null;
		}

		VastPayload payload = null;
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();

		try
		{
			// Turns off external entities so they are not resolved. A parser that lacks these
			// features simply keeps its defaults.
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (Exception e)
		{
			// Feature not supported by this parser; continue with its defaults.
		}

		try
		{
			SAXParser parser = parserFactory.newSAXParser();
			VastHandler handler = new VastHandler(properties);
			parser.parse(new ByteArrayInputStream(bytes), handler);

			List<Advert> adverts = handler.mAdverts;
			for (Advert advert : adverts)
			{
				// Every advert receives the same break-error list, which includes one "101" for
				// each Ad that endAd skipped.
				advert.postParse(handler.mBreakErrors);
			}

			// A document whose Ads were all skipped also yields null.
			if (!adverts.isEmpty())
			{
				payload = new VastPayload(adverts, bytes);
			}
			else
			{
				YoLog.d(8, Constant.getLogTag(), "VAST holds no adverts");
			}
		}
		catch (Throwable th)
		{
			// Any failure, including malformed XML, is only logged. Adverts gathered before it are
			// discarded, and null is returned.
			YoLog.e(com.velnodex.util.Constant.getLogTag(), "Failed to parse VAST", th);
		}

		return payload;
	}

	/**
	 * State is filled strictly in document order. Per-ad fields are reset at each Ad start tag,
	 * per-creative fields at Linear or NonLinearAds, and NonLinear and Icon fields at their own
	 * tags.
	 */
	static class VastHandler extends DefaultHandler
	{
		private final boolean mPrefetchStatic;
		private final boolean mPrefetchIFrames;
		private final boolean mPrefetchIcons;
		private final String mUserAgent;

		/**
		 * Package-visible so that parse can read the results after parsing.
		 */
		final List<Advert> mAdverts = new ArrayList<Advert>();
		final List<String> mBreakErrors = new ArrayList<String>();

		/**
		 * Cleared at every start and end tag. An element's text is therefore what follows its last
		 * child, which for a leaf element is all of its text.
		 */
		private final StringBuilder mText = new StringBuilder();

		// current Ad
		private String mAdId;
		/**
		 * Zero when the sequence attribute is missing or not a number.
		 */
		private int mAdSequence;
		private AdSystem mAdSystem;
		private String mAdSystemVersion;
		private String mAdTitle;
		private String mDescription;
		private String mAdvertiser;
		private String mSurveyUrl;
		private String mErrorUrl;
		private String mPricingModel;
		private String mPricingCurrency;
		private Pricing mPricing;
		private TrackingReport mImpressions;
		/**
		 * Each AdWrapper extension is pushed on the front, so the head is the last wrapper seen
		 * and getNext leads to earlier ones.
		 */
		private AdvertWrapper mWrapper;
		private LinearCreative mLinear;
		private List<NonLinearCreative> mNonLinears;
		private String mAdExtensions;

		// current Creative
		private String mCreativeId;
		private String mCreativeAdId;
		private int mCreativeSequence;
		private String mSkipOffset;
		private String mDuration;
		private String mAdParameters;
		/**
		 * Time-based events are split from user-action events by TrackingReport.isTimeBased. Both
		 * maps are keyed by event type.
		 */
		private Map<String, TrackingReport> mTimeBasedMap;
		private Map<String, TrackingReport> mTrackingMap;
		private String mTrackingEvent;
		private String mTrackingOffset;
		/**
		 * Progress trackings waiting for the Linear duration, each held as an offset and URL pair.
		 */
		private List<String[]> mProgress;
		private String mClickThrough;
		private List<String> mClickTrackings;
		private List<String> mCustomClicks;
		private String mAssetUri;
		private InteractiveUnit mInteractiveUnit;
		private String mMediaType;
		private String mMediaApiFramework;
		private List<IndustryIcon> mIcons;
		private String mCreativeExtensions;
		/**
		 * mInLinear and mInNonLinearAds decide whether a Tracking URL is kept at all.
		 */
		private boolean mInLinear;
		private boolean mInNonLinearAds;

		// current NonLinear / Icon
		private Attributes mNonLinearAttributes;
		/**
		 * Besides holding the copy, a non-null value means "inside an Icon", which selects the
		 * icon prefetch switch for a StaticResource.
		 */
		private Map<String, String> mIconAttributes;
		private Resource mResource;
		private String mResourceType;
		private boolean mHtmlEncoded;
		private List<String> mIconViewTrackings;
		private String mIconClickThrough;
		private List<String> mIconClickTrackings;
		private String mNonLinearClickThrough;
		private List<String> mNonLinearClickTrackings;
		/**
		 * NonLinear creatives of the current NonLinearAds, waiting for that block's tracking
		 * events.
		 */
		private List<NonLinearCreative> mPendingNonLinears;

		// extension capture
		private StringBuilder mExtension;
		private String mExtensionRoot;
		/**
		 * Counts open elements below the extension root, so that only the root's own closing tag
		 * ends the capture.
		 */
		private int mExtensionDepth;

		VastHandler(Session.SessionProperties properties)
		{
			// Without properties, static resources and IFrames are prefetched but icons are not.
			mPrefetchStatic = properties == null || properties.getPrefetchStaticResources();
			mPrefetchIFrames = properties == null || properties.getPrefetchIFrames();
			mPrefetchIcons = properties != null && properties.getPrefetchIndustryIcons();
			mUserAgent = properties == null ? null : properties.getUserAgent();
		}

		@Override
		public void characters(char[] ch, int start, int length)
		{
			mText.append(ch, start, length);
			// Captured text is escaped because the block is written back out as XML.
			if (mExtension != null)
			{
				mExtension.append(escape(new String(ch, start, length)));
			}
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
		{
			// Inside an extension, every start tag is copied and nothing else is done, so Ad or
			// Tracking tags there never change parser state.
			if (mExtension != null)
			{
				mExtensionDepth++;
				mExtension.append('<').append(qName);
				for (int i = 0; i < attributes.getLength(); i++)
				{
					// Attribute values are escaped and their double quotes encoded, because they
					// are written inside double quotes.
					mExtension.append(' ').append(attributes.getQName(i)).append("=\"")
							.append(escape(attributes.getValue(i)).replace("\"", "&quot;")).append('"');
				}
				mExtension.append('>');
				return;
			}

			mText.setLength(0);

			if (qName.equals("Ad"))
			{
				// A new Ad clears all per-ad fields, so nothing carries over from the previous Ad.
				mAdId = attributes.getValue("id");
				Integer sequence = ConversionUtils.toInteger(attributes.getValue("sequence"));
				mAdSequence = sequence != null ? sequence : 0;
				mAdSystem = null;
				mAdSystemVersion = null;
				mAdTitle = mDescription = mAdvertiser = mSurveyUrl = mErrorUrl = null;
				mPricing = null;
				mImpressions = null;
				mWrapper = null;
				mLinear = null;
				mNonLinears = new ArrayList<NonLinearCreative>();
				mAdExtensions = null;
			}
			else if (qName.equals("AdSystem"))
			{
				mAdSystemVersion = attributes.getValue("version");
			}
			else if (qName.equals("Pricing"))
			{
				mPricingModel = attributes.getValue("model");
				mPricingCurrency = attributes.getValue("currency");
			}
			else if (qName.equals("AdWrapper"))
			{
				// The wrapper seen so far becomes the new wrapper's next link. Missing attributes
				// become empty strings.
				mWrapper = new AdvertWrapper(nonNull(attributes.getValue("id")), nonNull(attributes.getValue("creativeId")),
						nonNull(attributes.getValue("AdSystem")), mWrapper);
			}
			else if (qName.equals("Creative"))
			{
				mCreativeId = attributes.getValue("id");
				// Accepts either capitalisation of the ad id attribute, preferring "AdID".
				mCreativeAdId = attributes.getValue("AdID") != null ? attributes.getValue("AdID") : attributes.getValue("adId");
				Integer sequence = ConversionUtils.toInteger(attributes.getValue("sequence"));
				mCreativeSequence = sequence != null ? sequence : 0;
				mCreativeExtensions = null;
			}
			else if (qName.equals("Linear"))
			{
				// Opening Linear clears tracking, clicks, media and icons. The LinearCreative
				// built at its end tag therefore holds only this element's data.
				mInLinear = true;
				mSkipOffset = attributes.getValue("skipoffset");
				mDuration = null;
				mAdParameters = null;
				resetTracking();
				resetClicks();
				mAssetUri = null;
				mInteractiveUnit = null;
				mIcons = new ArrayList<IndustryIcon>();
			}
			else if (qName.equals("NonLinearAds"))
			{
				mInNonLinearAds = true;
				// Shares resetTracking with Linear, so the tracking maps belong to whichever of
				// the two was opened last.
				resetTracking();
				mPendingNonLinears = new ArrayList<NonLinearCreative>();
			}
			else if (qName.equals("NonLinear"))
			{
				mNonLinearAttributes = new org.xml.sax.helpers.AttributesImpl(attributes);
				mResource = null;
				mAdParameters = null;
				mNonLinearClickThrough = null;
				mNonLinearClickTrackings = new ArrayList<String>();
			}
			else if (qName.equals("Tracking"))
			{
				mTrackingEvent = attributes.getValue("event");
				mTrackingOffset = attributes.getValue("offset");
			}
			else if (qName.equals("MediaFile"))
			{
				mMediaType = attributes.getValue("type");
				mMediaApiFramework = attributes.getValue("apiFramework");
			}
			else if (qName.equals("Icon"))
			{
				mIconAttributes = new HashMap<String, String>();
				for (int i = 0; i < attributes.getLength(); i++)
				{
					mIconAttributes.put(attributes.getQName(i), attributes.getValue(i));
				}
				mResource = null;
				mIconViewTrackings = new ArrayList<String>();
				mIconClickThrough = null;
				mIconClickTrackings = new ArrayList<String>();
			}
			else if (qName.equals("StaticResource"))
			{
				mResourceType = attributes.getValue("creativeType");
			}
			else if (qName.equals("HTMLResource"))
			{
				mHtmlEncoded = "true".equalsIgnoreCase(attributes.getValue("xmlEncoded"));
			}
			else if (qName.equals("Extensions") || qName.equals("CreativeExtensions"))
			{
				// The root's own tags are not written. The captured string holds only the XML
				// inside it.
				mExtensionRoot = qName;
				mExtension = new StringBuilder();
				mExtensionDepth = 0;
			}
		}

		@Override
		public void endElement(String uri, String localName, String qName)
		{
			if (mExtension != null)
			{
				// Example: for <Extensions><Extension type="a">x</Extension></Extensions>, the
				// inner end tag finds depth 1, lowers it to 0 and appends. The root end tag then
				// finds depth 0 and stores <Extension type="a">x</Extension>.
				if (mExtensionDepth == 0 && qName.equals(mExtensionRoot))
				{
					if (qName.equals("Extensions"))
					{
						mAdExtensions = mExtension.toString().trim();
					}
					else
					{
						mCreativeExtensions = mExtension.toString().trim();
					}
					mExtension = null;
				}
				else
				{
					mExtensionDepth--;
					mExtension.append("</").append(qName).append('>');
				}
				return;
			}

			// Trimmed, so whitespace-only text becomes empty and is skipped by the list-adding
			// branches below.
			String text = mText.toString().trim();
			mText.setLength(0);

			if (qName.equals("AdSystem"))
			{
				mAdSystem = new AdSystem(text, mAdSystemVersion);
			}
			else if (qName.equals("AdTitle"))
			{
				mAdTitle = text;
			}
			else if (qName.equals("Description"))
			{
				mDescription = text;
			}
			else if (qName.equals("Advertiser"))
			{
				mAdvertiser = text;
			}
			else if (qName.equals("Survey"))
			{
				mSurveyUrl = text;
			}
			else if (qName.equals("Error"))
			{
				// Only the first Error inside an Ad is kept. Errors are ignored when no Ad is open
				// or the open Ad had no id.
				if (mAdId != null && mErrorUrl == null)
				{
					mErrorUrl = text;
				}
			}
			else if (qName.equals("Pricing"))
			{
				mPricing = new Pricing(text, mPricingCurrency, mPricingModel);
			}
			else if (qName.equals("Impression"))
			{
				// One impression report per Ad collects all Impression URLs. addTrackingUrl drops
				// empty ones.
				if (mImpressions == null)
				{
					mImpressions = new TrackingReport("impression", nonNull(mAdId));
				}
				mImpressions.addTrackingUrl(text);
			}
			else if (qName.equals("Duration"))
			{
				mDuration = text;
			}
			else if (qName.equals("AdParameters"))
			{
				mAdParameters = text;
			}
			else if (qName.equals("Tracking"))
			{
				addTracking(text);
			}
			else if (qName.equals("ClickThrough"))
			{
				mClickThrough = text;
			}
			else if (qName.equals("ClickTracking"))
			{
				if (!text.isEmpty()) mClickTrackings.add(text);
			}
			else if (qName.equals("IconClickThrough"))
			{
				mIconClickThrough = text;
			}
			else if (qName.equals("IconClickTracking"))
			{
				if (!text.isEmpty()) mIconClickTrackings.add(text);
			}
			else if (qName.equals("CustomClick"))
			{
				if (!text.isEmpty()) mCustomClicks.add(text);
			}
			else if (qName.equals("NonLinearClickThrough"))
			{
				mNonLinearClickThrough = text;
			}
			else if (qName.equals("NonLinearClickTracking"))
			{
				if (!text.isEmpty()) mNonLinearClickTrackings.add(text);
			}
			else if (qName.equals("IconViewTracking"))
			{
				if (!text.isEmpty()) mIconViewTrackings.add(text);
			}
			else if (qName.equals("MediaFile"))
			{
				// The last VPAID media file becomes the interactive unit, while the asset URI is
				// always the first media file.
				if ("VPAID".equalsIgnoreCase(mMediaApiFramework))
				{
					mInteractiveUnit = new InteractiveUnit(text, mMediaType, mMediaApiFramework);
				}
				if (mAssetUri == null)
				{
					mAssetUri = text;
				}
			}
			else if (qName.equals("StaticResource"))
			{
				// An icon image uses the icon prefetch switch, and any other static resource uses
				// the static one.
				boolean prefetch = mIconAttributes != null ? mPrefetchIcons : mPrefetchStatic;
				mResource = new StaticResource(mResourceType, text, prefetch);
			}
			else if (qName.equals("IFrameResource"))
			{
				mResource = new IframeResource(text, mPrefetchIFrames);
			}
			else if (qName.equals("HTMLResource"))
			{
				mResource = new HtmlResource(text, mHtmlEncoded);
			}
			else if (qName.equals("Icon"))
			{
				Map<String, String> a = mIconAttributes;
				// Missing or non-numeric width and height become 0. The icon clicks have no custom
				// clicks.
				mIcons.add(new IndustryIcon(a.get("program"), toInt(a.get("width")), toInt(a.get("height")),
						a.get("xPosition"), a.get("yPosition"), ConversionUtils.timeStringtoMillis(a.get("offset")),
						ConversionUtils.timeStringtoMillis(a.get("duration")), a.get("apiFramework"), mResource,
						new VideoClicks(mIconClickThrough, mIconClickTrackings, null), mIconViewTrackings));
				// Cleared so a later StaticResource outside an Icon uses the static prefetch
				// switch.
				mIconAttributes = null;
				mResource = null;
			}
			else if (qName.equals("Linear"))
			{
				// Must run before the LinearCreative is built so that progress reports are already
				// in its time-based map.
				resolveProgress();
				mLinear = new LinearCreative(mCreativeId, mCreativeAdId, mCreativeSequence, mSkipOffset, mAdParameters,
						mTimeBasedMap, mTrackingMap, new VideoClicks(mClickThrough, mClickTrackings, mCustomClicks),
						mIcons, mAssetUri, mInteractiveUnit);
				mInLinear = false;
			}
			else if (qName.equals("NonLinear"))
			{
				Attributes a = mNonLinearAttributes;
				Integer minDuration = a.getValue("minSuggestedDuration") == null ? null
						: ConversionUtils.timeStringtoMillis(a.getValue("minSuggestedDuration"));
				// Built with null tracking maps, because the NonLinearAds tracking is only
				// complete when that block closes.
				mPendingNonLinears.add(new NonLinearCreative(a.getValue("id"), mCreativeAdId, mCreativeSequence, mAdParameters,
						null, null, new VideoClicks(mNonLinearClickThrough, mNonLinearClickTrackings, null), mResource,
						toInt(a.getValue("width")), toInt(a.getValue("height")), toInt(a.getValue("expandedWidth")),
						toInt(a.getValue("expandedHeight")), "true".equalsIgnoreCase(a.getValue("scalable")),
						"true".equalsIgnoreCase(a.getValue("maintainAspectRatio")), a.getValue("apiFramework"),
						minDuration == null ? 0 : minDuration));
				mResource = null;
			}
			else if (qName.equals("NonLinearAds"))
			{
				// The tracking events of NonLinearAds apply to each of its NonLinear elements.
				for (NonLinearCreative pending : mPendingNonLinears)
				{
					// Each NonLinear gets its own copy of the maps. The copies are shallow, so the
					// TrackingReport objects are shared between siblings.
					mNonLinears.add(new NonLinearCreative(pending.getId(), mCreativeAdId, mCreativeSequence,
							pending.getAdParameters(), new HashMap<String, TrackingReport>(mTimeBasedMap),
							new HashMap<String, TrackingReport>(mTrackingMap), pending.getVideoClicks(), pending.getResource(),
							pending.getWidth(), pending.getHeight(), pending.getExpandedWidth(), pending.getExpandedHeight(),
							pending.isScalable(), pending.isMaintainAspectRatio(), pending.getApiFramework(),
							pending.getMinimumDuration()));
				}
				mInNonLinearAds = false;
			}
			else if (qName.equals("Creative"))
			{
				// Creative extensions are attached only to the linear whose id equals this
				// Creative's id. Non-linear creatives and creatives without ids never receive
				// them.
				if (mCreativeExtensions != null)
				{
					if (mLinear != null && mCreativeId != null && mCreativeId.equals(mLinear.getId()))
					{
						mLinear.setExtensionBlock(mCreativeExtensions);
					}
				}
			}
			else if (qName.equals("Ad"))
			{
				endAd();
			}
		}

		/**
		 * Skips an Ad with no linear creative or an empty id, recording "101". An Advert that
		 * Advert.create returns as null is dropped without an error code.
		 */
		private void endAd()
		{
			if (mLinear == null || TextUtils.isEmpty(mAdId))
			{
				YoLog.w(Constant.getLogTag(), "Ad without id or linear creative ignored: " + mAdId);
				mBreakErrors.add("101");
				// Clearing the id makes Error tags outside any Ad ignored.
				mAdId = null;
				return;
			}

			// An Ad is a filler only when its title is exactly "filler".
			boolean filler = "filler".equals(mAdTitle);
			Advert advert = Advert.create(mAdId, mDuration, mAdSequence, mPricing, mDescription, mAdTitle, mAdvertiser,
					mSurveyUrl, mErrorUrl, mAdSystem, mLinear, mNonLinears, mImpressions, filler, mUserAgent, mWrapper);
			if (advert != null)
			{
				advert.setExtensionBlock(mAdExtensions);
				mAdverts.add(advert);
			}
			mAdId = null;
		}

		/**
		 * A Tracking URL is dropped unless both its event and URL are non-empty and it sits in a
		 * Linear or NonLinearAds element.
		 */
		private void addTracking(String url)
		{
			if (TextUtils.isEmpty(mTrackingEvent) || TextUtils.isEmpty(url) || (!mInLinear && !mInNonLinearAds))
			{
				return;
			}
			// Progress offsets may be times, which need the Linear duration, so they are deferred.
			if (mTrackingEvent.equals("progress"))
			{
				// The offset is resolved against the duration when the Linear element ends.
				mProgress.add(new String[] { mTrackingOffset, url });
				return;
			}
			Map<String, TrackingReport> map = TrackingReport.isTimeBased(mTrackingEvent) ? mTimeBasedMap : mTrackingMap;
			TrackingReport report = map.get(mTrackingEvent);
			// Repeated Tracking elements with the same event collect their URLs in one report.
			if (report == null)
			{
				report = new TrackingReport(mTrackingEvent, nonNull(mAdId));
				map.put(mTrackingEvent, report);
			}
			report.addTrackingUrl(url);
		}

		/**
		 * Progress events are keyed "progress-<fraction of the duration>", the form the advert
		 * schedules them by.
		 */
		private void resolveProgress()
		{
			// Example: if the duration converts to 30000 ms and an offset to 15000 ms, the
			// fraction is 0.5 and the key is "progress-0.5". A "50%" offset gives the same key, so
			// both merge into one report.
			int duration = ConversionUtils.timeStringtoMillis(mDuration);
			for (String[] progress : mProgress)
			{
				String offset = progress[0];
				double fraction;
				// Progress entries without an offset attribute are skipped.
				if (offset == null)
				{
					continue;
				}
				if (offset.endsWith("%"))
				{
					Double pct = ConversionUtils.toDouble(offset.substring(0, offset.length() - 1));
					// A percentage that does not parse as a number is skipped.
					if (pct == null) continue;
					fraction = pct / 100.0;
				}
				else
				{
					// Time offsets need a positive duration, while percentages do not.
					if (duration <= 0) continue;
					fraction = ConversionUtils.timeStringtoMillis(offset) / (double) duration;
				}
				// The key uses Double's decimal form, so an offset of one third of the duration
				// gives "progress-0.3333333333333333".
				String key = "progress-" + fraction;
				TrackingReport report = mTimeBasedMap.get(key);
				if (report == null)
				{
					report = new TrackingReport(key, nonNull(mAdId));
					mTimeBasedMap.put(key, report);
				}
				report.addTrackingUrl(progress[1]);
			}
		}

		private void resetTracking()
		{
			// New maps each time, so reports of different creatives never mix.
			mTimeBasedMap = new HashMap<String, TrackingReport>();
			mTrackingMap = new HashMap<String, TrackingReport>();
			mProgress = new ArrayList<String[]>();
		}

		private void resetClicks()
		{
			mClickThrough = null;
			mClickTrackings = new ArrayList<String>();
			mCustomClicks = new ArrayList<String>();
		}

		/**
		 * Missing or non-numeric attributes become 0.
		 */
		private static int toInt(String value)
		{
			Integer i = ConversionUtils.toInteger(value);
			return i == null ? 0 : i;
		}

		/**
		 * Missing ids become empty strings, so reports and wrappers never hold a null id.
		 */
		private static String nonNull(String value)
		{
			return value == null ? "" : value;
		}

		private static String escape(String value)
		{
			// The ampersand is replaced first so that the entities added after it are not escaped
			// twice.
			return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
