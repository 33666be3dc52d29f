/*
 * Turns an XML string into a VideoData object. It parses the text with jsoup's HTML parser, takes
 * the first video element, and copies the text and attributes of its child tags into the object's
 * fields. The helper safeTag reads the text of the first matching tag and returns "" when there is
 * none, so absent tags become empty strings. Timestamps and durations go through two shared static
 * serializers. Nested audio tracks, events and video sources are added to lists on the result. A
 * missing video element, or any exception while filling fields, yields VideoData.Invalid.
 */
package com.renrovo.commons.interactive;

import com.renrovo.commons.common.DateTimeSerializer;
import com.renrovo.commons.common.IParser;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.common.PeriodSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.PeriodFormatterBuilder;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class VideoDataXmlParser implements IParser<VideoData> {
  /**
   * Shared by all instances; it reads 17-digit timestamps (year down to milliseconds, no
   * separators) as UTC, and is used for timeCodeIn and for event start and end.
   */
  private static final DateTimeSerializer dateSerializer = new DateTimeSerializer(DateTimeFormat.forPattern("yyyyMMddHHmmssSSS").withZoneUTC());
  /**
   * Reads hours:minutes:seconds with optional fraction, so "1:02:03.5" becomes 1 hour, 2 minutes
   * and 3.5 seconds; used for trimIn and trimOut.
   */
  private static final PeriodSerializer periodSerializer = new PeriodSerializer(
          new PeriodFormatterBuilder().printZeroAlways().appendHours().appendSeparator(":")
                                      .appendMinutes().appendSeparator(":")
                                      .appendSecondsWithOptionalMillis().toFormatter());
  private IProductLogger logger;
  protected static final String DVRTYPESTRING_FULL = "full";
  protected static final String DVRTYPESTRING_NONE = "none";
  protected static final String DVRTYPESTRING_LIMITED = "limited";
  /**
   * Lower-case 360 modes that are accepted as given; the constructor replaces the initial empty
   * list.
   */
  private List<String> modes = new ArrayList<String>();

  public VideoDataXmlParser(IProductLogger logger) {
    this.logger = logger;
    modes = Arrays.asList("monoscopic360", "stereoscopic360", "updown360");
  }

  @Override
  public VideoData parse(String xml) {
    Document document = Jsoup.parse(xml, "", Parser.htmlParser());

    if (document == null) {
      return VideoData.Empty;
    } else {
      VideoData videoData = new VideoData();
      Elements videoElements;
      videoElements = document.select("video");
      // Only the first video element is used; with none, the method returns VideoData.Invalid.
      Element videodataElement = videoElements.isEmpty() ? null : videoElements.get(0);
		
			if(videodataElement != null)
			{
				try
				{	
					videoData.videoid=safeTag(videodataElement, "videoId");
					videoData.title=safeTag(videodataElement, "title");
					videoData.description=safeTag(videodataElement, "description");
					videoData.AssetID=safeTag(videodataElement, "assetId");
					videoData.camId=safeTag(videodataElement,"camId");
					videoData.category1=safeTag(videodataElement, "category1");
					videoData.category2=safeTag(videodataElement, "category2");
					videoData.category3=safeTag(videodataElement, "category3");
					videoData.category4=safeTag(videodataElement, "category4");
					videoData.category5=safeTag(videodataElement, "category5");
					videoData.category6=safeTag(videodataElement, "category6");
					videoData.category7=safeTag(videodataElement, "category7");
					videoData.category8=safeTag(videodataElement, "category8");
					videoData.category9=safeTag(videodataElement, "category9");
					videoData.category10=safeTag(videodataElement, "category10");
					videoData.publicationDate=safeTag(videodataElement, "publicationDate");
					videoData.area = safeTag(videodataElement, "area");
          videoData.mode360 = safeTag(videodataElement, "mode360");
          // The lookup lower-cases the value, so "StereoScopic360" is kept with its own casing,
          // while "" or "flat" becomes "MONOSCOPIC360".
          if(videoData.mode360.equals("") || !modes.contains(videoData.mode360.toLowerCase())){
            videoData.mode360 = "MONOSCOPIC360";
          }
          // Case-insensitive, so "TRUE" gives true; a missing tag gives "" and so false.
          videoData.is360 = safeTag(videodataElement, "is360").equalsIgnoreCase("true");
					videoData.kind=safeTag(videodataElement, "kind");
					videoData.lang=safeTag(videodataElement, "lang");
					videoData.section=safeTag(videodataElement, "section");
					videoData.tournament=safeTag(videodataElement, "tournament");
					
					try {
						// A missing tag yields "", which fails to parse and falls back to 3; the
						// value decides below whether DVRType is read at all.
						videoData.assetState=Integer.parseInt(safeTag(videodataElement, "assetState"));
					}
					catch(NumberFormatException ne) {
						videoData.assetState=3;
					}
					
					videoData.thumbnailurl=safeTag(videodataElement, "thumbnailUrl");        
        
					// Any exception from these conversions reaches the outer catch, so the whole
					// result becomes Invalid.
					videoData.timeCodeIn=dateSerializer.deserializeForXml(safeTag(videodataElement, "timeCodeIn"));
					videoData.trimIn=periodSerializer.deserializeForXml(safeTag(videodataElement, "trimIn"));
					videoData.trimOut=periodSerializer.deserializeForXml(safeTag(videodataElement, "trimOut"));

          Elements elems;
          
					//Get PREROLL (collected by lower-cased tag name)
					if ("preroll".length() == 0) {
						throw new IllegalArgumentException("String must not be empty");
					}
					elems = videodataElement.getElementsByTag("preroll".toLowerCase().trim());
					
					// jsoup's Elements.attr returns the attribute from the first matched element
					// that has it, or "" when none does.
					videoData.preroll=elems.attr("template");
					
					//Get POSTROLL (collected by lower-cased tag name)
					if ("postroll".length() == 0) {
						throw new IllegalArgumentException("String must not be empty");
					}
					elems = videodataElement.getElementsByTag("postroll".toLowerCase().trim());
					
					videoData.postroll=elems.attr("template");
					
					///AUDIOTRACKS
					//<AUDIOTRACKS FIRST
					if ("audioTracks".length() == 0) {
						throw new IllegalArgumentException("String must not be empty");
					}
					elems = videodataElement.getElementsByTag("audioTracks".toLowerCase().trim());
					
					// Trimmed only when present, so a missing attribute stays "".
					videoData.audioTracks.Default =elems.attr("default");
					if(!videoData.audioTracks.Default.equals("")) {
						videoData.audioTracks.Default=videoData.audioTracks.Default.trim();
					}
					
					// The child selector takes only audioTrack elements directly under
					// audioTracks.
					elems = videodataElement.select("audioTracks > audioTrack");
					
					for(int j=0;j<elems.size();j++) {
						VideoData.AudioTrack audioTrack = new VideoData.AudioTrack();
						
						audioTrack.id = elems.get(j).attr("id") ;
						audioTrack.displayName=elems.get(j).attr("displayName");
						audioTrack.lang=elems.get(j).attr("lang");
						// Unlike is360, this match is exact and case-sensitive: "True" gives
						// false.
						audioTrack.enabled=elems.get(j).attr("enabled").equals("true") ? true : false;
						// jsoup's select includes the element itself, so the label is the
						// audioTrack element's own text.
						audioTrack.label =safeTag(elems.get(j), "audioTrack");
						
						videoData.audioTracks.audioTrack.add(audioTrack);
					}
					
					//<AUDIOTRACKS LAST
					
					//<---events FIRST
					elems = videodataElement.select("events > event");
					
					for(int j=0;j<elems.size();j++) {
						VideoData.Event tmpevent = new VideoData.Event();
						tmpevent.id = elems.get(j).attr("id");
						// Uses the same 17-digit UTC format as timeCodeIn.
						tmpevent.start=dateSerializer.deserializeForXml(elems.get(j).attr("start"));
						tmpevent.end=dateSerializer.deserializeForXml(elems.get(j).attr("end"));
						videoData.events.events.add(tmpevent);
					}
					//<---events LAST
					
					elems = videodataElement.select("videoSources > videoSource");
					
					for(int j=0;j<elems.size();j++) {
						
						VideoData.VideoSource tmpvideosource = new VideoData.VideoSource();
						
						tmpvideosource.format=elems.get(j).attr("format");
						tmpvideosource.offset=elems.get(j).attr("offset");
						
						tmpvideosource.uri=safeTag(elems.get(j), "uri");
						
						String tempDvrType = safeTag(elems.get(j), "DVRType");
						
           
            // DVRType matters only when assetState is 2. Then "limited" maps to 2, "full" to 1 and
            // "none" to 3, compared lower-cased, so "Limited" gives 2. An empty value falls back
            // to 1 with a VERBOSE log, any other value to 1 with a STANDARD log. Every other
            // assetState sets 1 without reading DVRType.
            if(videoData.assetState == 2) 
              {
               if(tempDvrType.toLowerCase().equals(DVRTYPESTRING_LIMITED)) {
              	logger.deliverLog(LoggingLevel.DEBUG,
                   "DVR Type set to 'limited' for format '"+tmpvideosource.format+"'", "info", "VIDEODATA");
                	tmpvideosource.dvrType = 2;
              }
              else if(tempDvrType.toLowerCase().equals(DVRTYPESTRING_FULL)) {
                logger.deliverLog(LoggingLevel.DEBUG,
                   "DVR Type set to 'full' for format '"+tmpvideosource.format+"'", "info", "VIDEODATA");
                	tmpvideosource.dvrType = 1;
              }
              else if(tempDvrType.toLowerCase().equals(DVRTYPESTRING_NONE)) {
                logger.deliverLog(LoggingLevel.DEBUG,
                  "DVR Type set to 'none' for format '"+tmpvideosource.format+"'", "info", "VIDEODATA");
                	tmpvideosource.dvrType = 3;
              }
              else {
                if(tempDvrType.toLowerCase().equals("")) {
                  logger.deliverLog(LoggingLevel.VERBOSE,
                    "Missing or empty value for DVRType for format '"+tmpvideosource.format+"', default value 'full' is set",
                    "info", "VIDEODATA");
                }
                else {
                  logger.deliverLog(LoggingLevel.STANDARD,
                    "DVRType value wrong '"+tempDvrType+"', for format '"+tmpvideosource.format+"', default value 'full' is set",
                    "info", "VIDEODATA");
                }
                	tmpvideosource.dvrType = 1;
              }

            } 
            else
              tmpvideosource.dvrType = 1;
                
						videoData.videosources.videosources.add(tmpvideosource);
					}
				}
				catch (Exception ex) {
					// Partly filled data is thrown away; callers get Invalid rather than a
					// half-built object.
					return VideoData.Invalid;
				}
			}
			else
			{
				return VideoData.Invalid;
			}
		
			// Runs only after a successful fill and logs the three time values in milliseconds.
			logger.deliverLog(LoggingLevel.DEBUG,
        "original timeCodeIn: "+videoData.timeCodeIn.toInstant().getMillis()+"\noriginal trimIn: "+videoData.trimIn.toStandardDuration().getMillis()+"\noriginal trimOut: "+videoData.trimOut.toStandardDuration().getMillis(), "info", "VIDEODATA");
			
			return videoData;
	  }
	}
	
	/**
	 * Returns the whitespace-normalised text of the first element matching tagName, which can be
	 * the node itself or a descendant. It returns "" when nothing matches, so callers can call
	 * string methods on the result without a null check.
	 */
	private String safeTag(Element node, String tagName) {
    Elements elems;
    elems = node.select(tagName);
    Element temp = elems.isEmpty() ? null : elems.get(0);
		
		if(temp==null) {
			return "";
		}
		
		String s = temp.text();
		if(s==null) { 
			return "";
		}
		
		return s;
	}
}
