/*
 * Describes one request to play a Playable: the content, whether it is the trailer, where it was
 * launched from, a source id and label, an optional resume flag and an optional priority. It
 * travels between Android components as a Parcelable. Two items count as equal when they hold
 * equal content with the same trailer flag.
 */
package app.playable;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaybackItem implements Parcelable {
  public final Playable content;
  public final boolean trailer;
  public final Placement placement;
  public final String sourceId;
  public final String label;
  public Boolean resumeFlag;
  public Integer priority = null;
  
  /**
   * The two shorter constructors set priority to -1 rather than null, so their items differ from
   * the seven-argument form called with a null priority.
   */
  public PlaybackItem(Playable content, boolean trailer, Placement placement, String sourceId, String label, Boolean resumeFlag) {
    this(content, trailer, placement, sourceId, label, resumeFlag, -1);
  }

  public PlaybackItem(Playable content, boolean trailer, Placement placement, String sourceId, String label) {
    this(content, trailer, placement, sourceId, label, null, -1);
  }

  public PlaybackItem(Playable content, boolean trailer, Placement placement, String sourceId, String label, Boolean resumeFlag, Integer priority) {
    this.content = content;
    this.trailer = trailer;
    this.placement = placement;
    this.sourceId = sourceId;
    this.label = label;
    this.resumeFlag = resumeFlag;
    this.priority = priority;
  }

  public Playable getContent() {
    return content;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Only an explicit false resume flag means start over; null, meaning no choice was made, does
   * not.
   */
  public boolean isStartOver() {
    return Boolean.FALSE.equals(resumeFlag);
  }

  public Placement getPlacement() {
    return placement;
  }

  public enum Placement {
    FEATURE("Feature"),
    PROMO("Promo"),
    HERO("Hero"),
    TRAILER("Trailer"),
    UPNEXT("UpNext");

    private final String mValue;

    public String toString() {
      return this.mValue;
    }

    Placement(String placement) {
      this.mValue = placement;
    }
  }

  @Override
  public boolean equals(Object other) {
    // Both sides need non-null content, so an item whose content is null equals no item, itself
    // included. hashCode mixes the same two fields: content hash times 31, plus 1 for a trailer.
    return other instanceof PlaybackItem
        && ((PlaybackItem) other).getContent() != null
        && getContent() != null
        && ((PlaybackItem) other).getContent().equals(getContent())
        && ((PlaybackItem) other).isTrailer() == this.isTrailer();
  }

  @Override
  public int hashCode() {
    return (content == null ? 0 : content.hashCode()) * 31 + (trailer ? 1 : 0);
  }

  public Integer getPriority() {
    return priority;
  }

  public Playable.ContentType getContentType() {
    return content.getContentType();
  }

  public boolean hasResumeFlag() {
    return resumeFlag != null;
  }

  public boolean isTrailer() {
    return trailer;
  }

  public void clearResumeFlag() {
    this.resumeFlag = null;
  }

  /**
   * @return the resume flag, or null if none was set
   */
  public Boolean getResumeFlag() {
    return resumeFlag;
  }

  @Override
  public String toString() {
    return isTrailer()? "Trailer for "+content.toString() : content.toString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must match the Parcel constructor; priority goes through writeValue so a null
    // survives the round trip.
    dest.writeParcelable(this.content, flags);
    dest.writeByte((byte) (this.trailer ? 1 : 0));
    dest.writeSerializable(this.placement);
    dest.writeString(this.sourceId);
    dest.writeString(this.label);
    // -1 encodes a missing resume flag
    dest.writeByte((byte) (this.resumeFlag == null ? -1 : this.resumeFlag ? 1 : 0));
    dest.writeValue(this.priority);
  }

  public PlaybackItem(Parcel in) {
    this.content = in.readParcelable(Playable.class.getClassLoader());
    this.trailer = in.readByte() != 0;
    this.placement = (Placement) in.readSerializable();
    this.sourceId = in.readString();
    this.label = in.readString();
    byte tmpResumeFlag = in.readByte();
    // Any byte other than -1 and 1 reads back as false, matching the 0 written for false.
    this.resumeFlag = tmpResumeFlag == -1 ? null : tmpResumeFlag == 1;
    this.priority = (Integer) in.readValue(Integer.class.getClassLoader());
  }

  public static final Creator<PlaybackItem> CREATOR = new Creator<PlaybackItem>() {
    public PlaybackItem createFromParcel(Parcel source) {
      return new PlaybackItem(source);
    }

    public PlaybackItem[] newArray(int size) {
      return new PlaybackItem[size];
    }
  };
}
