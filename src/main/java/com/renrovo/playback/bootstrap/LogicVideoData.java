/*
 * Completes a VideoData in place before playback. It picks the first event's id, then picks a
 * video source by walking the player factory's supported formats in order. It copies that source's
 * uri, DVR type and format, then shifts the time code and the trims by the source's offset. When
 * no source matches, the uri is empty, the DVR type is 1, and an error is logged.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.common.Iterables;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.interactive.VideoData.Event;
import com.renrovo.commons.interactive.VideoData.VideoSource;
import com.renrovo.commons.reactive.Func;
import com.renrovo.commons.reactive.Predicate;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class LogicVideoData {

  protected VideoData buildVideoData(VideoData videoData, IProductLogger divaLogger, ITimeParser timeParser, IMediaPlayerFactory factory){

    // Only the first event's id is used; an empty event list gives "".
    videoData.eventID = filterVideoDataEvents(videoData.events.events);

    VideoSource temp = getVideoSourceAccordingToVideoFormat(videoData.videosources.videosources, factory);
    // VideoSource.Empty is compared with equals, so any source equal to it is treated as "no
    // source".
    videoData.videosource = temp.equals(VideoSource.Empty) ? "" : temp.uri;
    // dvr type 1 when no suitable source is found
    videoData.dvrType = temp.equals(VideoSource.Empty) ? 1 : temp.dvrType;
    // When no source was found, the format comes from VideoSource.Empty itself.
    videoData.videoFormat = temp.format;

    // Must run after the source is chosen, because the offset comes from that source.
    videoData = calculateTemporalIndicators(videoData, temp, timeParser);

    if (videoData.videosource.equals(""))
      divaLogger.deliverLog(LoggingLevel.STANDARD, "No suitable video format URL found inside the current videodata, cannot proceed with the playback.","error","VIDEODATA");

    // Keeps a copy of the unprotected URL before any later step rewrites videosource.
    videoData.originaVideoSource = videoData.videosource;

    divaLogger.deliverLog(LoggingLevel.DEBUG,"new videoData\neventID: "+videoData.eventID+"\nvideoSource: "+videoData.videosource+"\noriginalVideoSource: "+videoData.originaVideoSource+"\ntimeCodeIn: "+videoData.timeCodeIn.toInstant().getMillis()+"\ntrimIn: "+videoData.trimIn.toStandardDuration().getMillis()+"\ntrimOut: "+videoData.trimOut.toStandardDuration().getMillis(), "info","VIDEODATA");

    return videoData;

  }

  private VideoData calculateTemporalIndicators(VideoData videoData, VideoSource videoSource, ITimeParser timeParser) {
    int videoSourceOffset = 0;
    try {
      // Falls back to 0 only on IllegalArgumentException; the parsed number is cut to an int of
      // milliseconds.
      videoSourceOffset = timeParser.parseTime(videoSource.offset, true).intValue();
    } catch (IllegalArgumentException e) {
      videoSourceOffset = 0;
    }

    // Example: offset 5000 ms turns a time code of 10000 ms into 15000 ms; a negative offset
    // larger than the time code clamps it to epoch 0.
    videoData.timeCodeIn = videoData.timeCodeIn.plusMillis(videoSourceOffset);
    if (videoData.timeCodeIn.getMillis() < 0)
      videoData.timeCodeIn = new DateTime(0);

    // A zero trim stays zero rather than being shifted; a trim of 8000 ms with an offset of 5000
    // ms becomes 3000 ms, and a trim of 3000 ms becomes -2000 ms, which is then clamped to zero.
    videoData.trimIn = videoData.trimIn.toStandardDuration().getMillis() > 0 ? videoData.trimIn.minusMillis(videoSourceOffset) : Period.ZERO;
    if (videoData.trimIn.toStandardDuration().getMillis() < 0)
      videoData.trimIn = Period.ZERO;

    videoData.trimOut = videoData.trimOut.toStandardDuration().getMillis() > 0 ? videoData.trimOut.minusMillis(videoSourceOffset) : Period.ZERO;
    if (videoData.trimOut.toStandardDuration().getMillis() < 0)
      videoData.trimOut = Period.ZERO;

    return videoData;
  }

  private VideoSource getVideoSourceAccordingToVideoFormat(List<VideoSource> videoSources, IMediaPlayerFactory factory) {
    if (videoSources.size() > 0) {
      // The factory's format order sets priority: with supported formats [A, B] and sources whose
      // formats are [B, A], the source of format A wins even though it comes later in the list.
      VideoSource videoSource = Iterables.monoFrom(factory.getSupportVideoFormat()).select(
        new Func<String, VideoSource>() {
          @Override
          public VideoSource invoke(String supp) {
            for (VideoSource anyVideosource : videoSources) {
              if (anyVideosource.format.equals(supp))
                return anyVideosource;
            }
            return VideoSource.Empty;
          }
        }
      )
      .where(
        new Predicate<VideoSource>() {
          @Override
          public Boolean invoke(VideoSource obj) {
            return !obj.equals(VideoSource.Empty);
          }
        }
      ).firstOrDefault();
      // firstOrDefault yields null when no supported format has a source, and that null is mapped
      // to Empty.
      return videoSource != null ? videoSource : VideoSource.Empty;
    }
    else
      return VideoSource.Empty;
  }

  private String filterVideoDataEvents(List<Event> events) {
    // Takes the first event from the list's iteration order; events are not sorted or filtered
    // here.
    return events.size() > 0 ? Iterables.monoFrom(events).firstOrDefault().id : "";

  }

}
