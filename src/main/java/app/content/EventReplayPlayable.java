/*
 * A VodPlayable for event replays, built from either a MediaItem or a DiscoveryFeedItem. Both
 * constructors copy the event id, live state, play params and start and end times. Only the
 * feed-item constructor sets fallbackUrl, which getUrl returns when no VOD is attached; otherwise
 * the URL comes from the VOD's trailer-or-playback id. The watched flag is seeded from the
 * source's isLive2, returned by isLive2 and cleared by refresh.
 */
package app.content;

import app.playable.Playable;

import java.util.Date;

/**
 * Wrapper for media items that represent
 * Event replay videos.
 */
public class EventReplayPlayable extends VodPlayable {

  public final String params;
  public final String eventId;
  public final boolean isLive;
  public final Date startDate;
  public final Date endDate;

  public String fallbackUrl = null;
  public Boolean watched;

  public EventReplayPlayable(ItemCollection.MediaItem mediaItem) {
    super(mediaItem);
    eventId = mediaItem.getVideoId();
    isLive = mediaItem.isLive();
    params = mediaItem.getPlayEventParams();
    watched = mediaItem.isLive2();
    endDate = mediaItem.getEventEndTime();
    startDate = mediaItem.getEventStartTime();
  }

  public EventReplayPlayable(DiscoveryFeedItem feedItem) {
    super(feedItem);
    eventId = feedItem.getVideoId();
    isLive = feedItem.isLive();
    params = feedItem.getPlayEventParams();
    watched = feedItem.isLive2();
    fallbackUrl = feedItem.getUrl();
    startDate = feedItem.getEventStartTime();
    endDate = feedItem.getEventEndTime();
  }

  @Override
  public boolean isCatchUp() {
    return false;
  }

  @Override
  public boolean isLive2() {
    return watched;
  }

  @Override
  public void refresh() {
    watched = false;
  }

  @Override
  public Playable.ContentType getContentType() {
    return Playable.ContentType.EVENT;
  }

  public String getUrl(boolean alternative) {
    // With a MediaItem source and no VOD, fallbackUrl was never assigned, so the result is null.
    return getVod() != null ? getVod().getTrailerOrPlaybackId(alternative) : fallbackUrl;
  }

  public String getParams() {
    return params;
  }

  public String getEventId() {
    return eventId;
  }

  @Override
  public String toString() {
    return "EventReplayPlayable{Title='" + mTitle + "'params='" + params + "'}";
  }

  public Date getStartDate() {
    return startDate;
  }

  public Date getEndDate() {
    return endDate;
  }
}
