package app.playable;

import android.os.Parcelable;

/**
 * Content that can be passed through a Parcel and started for playback.
 */
public interface Playable extends Parcelable {

  enum ContentType {
    VOD,
    LINEAR,
    OFFLINE,
    EVENT
  }

  boolean isDownloadable();
  boolean isCatchUp();
  boolean isLive2();
  boolean isProtected();
  int getPriority();
  String getSubtitle2();
  String getCertificate();
  String getCastId();
  ContentType getContentType();
  String getTitle();
  String getSourceId();
  /**
   * The flag selects the id used for Conviva reporting. Implementations may ignore it.
   */
  String getServiceId(boolean isConvivaReporting);
  String getAlternateServiceId(boolean isConvivaReporting);
  String getId();
  /**
   * Whether the stream is played with the low-latency buffer; no content model carries the flag,
   * so none is.
   */
  default boolean isLowLatency() {
    return false;
  }
}
