/*
 * Playable for a single channel event. It is built either by copying fields from a
 * DiscoveryFeedItem or ItemCollection.MediaItem, or by reading a Parcel. writeToParcel writes the
 * base-class fields first and then its own fields in a fixed order, which the Parcel constructor
 * reads back in the same order. getId and getServiceId return the video id, while getSourceId
 * returns the event id. The time-range text is formatted on first use and cached.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import app.playable.BaseContent;
import app.playable.Playable;

import com.bt.tve.otg.util.CalendarHelper;

import java.util.Date;

/**
 * Object to represent an event on a channel
 */
public class EventPlayable extends BaseContent {

    public static final Parcelable.Creator<EventPlayable> CREATOR = new Parcelable.Creator<EventPlayable>() {
        @Override
        public EventPlayable createFromParcel(Parcel in) {
            return new EventPlayable(in);
        }

        @Override
        public EventPlayable[] newArray(int size) {
            return new EventPlayable[size];
        }
    };
    /**
     * Both constructors fill this from the item's packshot getter, and toCatalogueTile uses it as
     * the catalogue image reference.
     */
    public final String contentId;
    public final String title;
    public final String videoId;
    public final String subtitle;
    public final Date eventStart;
    public final boolean isLive;
    public final boolean isCatchUp;
    /**
     * Filled from the item's Atmos capability getter in both constructors.
     */
    public final boolean isHd;
    public String extraInfo;
    /**
     * Cache for getTimeRangeText; null means the text has not been formatted yet.
     */
    public String timeRangeText = null;
    public boolean isAllowed = false;
    public Date eventEnd;
    /**
     * Set from the feed item's isDownloadable and returned by this class's isDownloadable; the
     * MediaItem constructor leaves it false.
     */
    public boolean isReplay;
    public String eventId;

    public EventPlayable(DiscoveryFeedItem discoveryFeedItem) {
        this.eventId = discoveryFeedItem.getId();
        this.title = discoveryFeedItem.getTitle();
        this.contentId = discoveryFeedItem.getPackshot();
        this.isLive = discoveryFeedItem.isLive();
        this.videoId = discoveryFeedItem.getVideoId();
        this.isCatchUp = discoveryFeedItem.isCatchUp();
        this.isHd = discoveryFeedItem.canPlayAtmos();
        this.eventStart = discoveryFeedItem.getEventStartTime();
        this.eventEnd = discoveryFeedItem.getEventEndTime();
        this.subtitle = discoveryFeedItem.getSubtitle();
        this.isReplay = discoveryFeedItem.isDownloadable();
        this.mCastEntityId = discoveryFeedItem.getCastId();
        this.isAllowed = discoveryFeedItem.isLive2();
        this.extraInfo = discoveryFeedItem.getExtraInfo();
    }

    /**
     * Unlike the feed constructor, the subtitle comes from getPlayEventParams, and extraInfo and
     * isReplay are not set, so they stay null and false.
     */
    public EventPlayable(ItemCollection.MediaItem mediaItem) {
        this.eventId = mediaItem.getId();
        this.title = mediaItem.getTitle();
        this.contentId = mediaItem.getPackshotUrl();
        this.isLive = mediaItem.isLive();
        this.videoId = mediaItem.getVideoId();
        this.isCatchUp = mediaItem.isCatchUp();
        this.isHd = mediaItem.isCanPlayAtmos();
        this.eventStart = mediaItem.getEventStartTime();
        this.eventEnd = mediaItem.getEventEndTime();
        this.subtitle = mediaItem.getPlayEventParams();
        this.mCastEntityId = mediaItem.getCastId();
        this.isAllowed = mediaItem.isLive2();
    }

    /**
     * Field order must match writeToParcel.
     */
    public EventPlayable(Parcel in) {
        // Base-class fields come first, matching super.writeToParcel; each field after that must
        // be read in the order writeToParcel writes it.
        super(in);
        this.videoId = in.readString();
        this.title = in.readString();
        this.contentId = in.readString();
        this.subtitle = in.readString();
        // Booleans travel as single bytes, where 1 means true and anything else false.
        this.isLive = in.readByte() == 1;
        this.isCatchUp = in.readByte() == 1;
        this.isHd = in.readByte() == 1;
        this.eventStart = (Date)in.readSerializable();
        this.eventEnd = (Date)in.readSerializable();
        this.extraInfo = in.readString();
        this.eventId = in.readString();
        this.isReplay = in.readByte() == 1;
        this.isAllowed = in.readByte() == 1;
    }

    public String getVideoId() {
        return this.videoId;
    }

    /**
     * Text already cached by getTimeRangeText is not recomputed after the end changes;
     * getDurationSeconds and getEndTime do see the new value.
     */
    public void setEndTime(Date date) {
        eventEnd = date;
    }

    @Override
    public String getSourceId() {
        return this.eventId;
    }

    @Override
    public String getAlternateServiceId(boolean shieldV2) {
        // The flag is ignored; the alternate id is the same as the service id, which is the video
        // id.
        return getServiceId(shieldV2);
    }

    @Override
    public String getPlaybackServiceId() {
        return null;
    }

    @Override
    public String getServiceId(boolean shieldV2) {
        return this.getVideoId();
    }

    @Override
    public int getChannelNumber() {
        // Always -1 for events.
        return -1;
    }

    public ImageRef toCatalogueTile() {
        return ImageRef.createWithPlaceholder(
                ImageRef.ImageType.CATALOGUE,
                contentId,
                getTitle(),
                true);
    }

    @Override
    public boolean isDownloadable() {
        return isReplay;
    }

    @Override
    public boolean isLive2() {
        return isAllowed;
    }

    @Override
    public Playable.ContentType getContentType() {
        return Playable.ContentType.EVENT;
    }

    @Override
    public String getId() {
        return videoId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public String getTimeRangeText() {
        // Formatted only once, so later end-time changes made through setEndTime do not change the
        // returned text.
        if (timeRangeText == null) {
            timeRangeText = CalendarHelper.formatDateRange(
                    eventStart,
                    eventEnd,
                    CalendarHelper.DateFormatStyle.TIME_RANGE);
        }
        return timeRangeText;
    }

    /**
     * duration of the event in seconds
     */
    public int getDurationSeconds() {
        // The millisecond difference is cast to int before dividing by 1000; for example, a
        // 90-minute event gives 5,400,000 ms and then 5400. Both dates must be non-null, and the
        // int cast holds only for spans up to about 24.8 days.
        return (int) (eventEnd.getTime() - eventStart.getTime()) / 1000;
    }

    public Date getEndTime() {
        return eventEnd;
    }

    public Date getStartTime() {
        return eventStart;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    @Override
    public String toString() {
        return "EventPlayable{" + "mVideoId='" + videoId + '\'' + ", mTitle='" + title + '\''
                + ", mEventStartTime=" + eventStart + ", mIsReplay=" + isReplay + '}';
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * @return the event start as epoch seconds
     */
    public int getStartEpoch() {
        // Long division already removes the milliseconds; the int cast overflows after 2038.
        return (int) (eventStart.getTime() / 1000);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor, starting with the base-class
        // fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.videoId);
        dest.writeString(this.title);
        dest.writeString(this.contentId);
        dest.writeString(this.subtitle);
        dest.writeByte((byte)(isLive ? 1 : 0));
        dest.writeByte((byte)(isCatchUp ? 1 : 0));
        dest.writeByte((byte)(isHd ? 1 : 0));
        dest.writeSerializable(this.eventStart);
        dest.writeSerializable(this.eventEnd);
        dest.writeString(this.extraInfo);
        dest.writeString(this.eventId);
        dest.writeByte((byte)(isReplay ? 1 : 0));
        dest.writeByte((byte)(isAllowed ? 1 : 0));
    }
}
