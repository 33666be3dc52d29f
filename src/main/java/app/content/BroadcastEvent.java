/*
 * Gson model of a scheduled broadcast from the catalogue. After parsing, postLoad turns the record
 * map's "recordingStatus" string into a RecordingStatus. The same map's "event" and "series"
 * entries drive isEventRecord, getInfoDescription, isSeries and getStrapline. The remaining
 * methods build display values: an episode label, a time-range text, logo and packshot image
 * references, and an ended check against the app clock.
 */
package app.content;

import android.text.TextUtils;

import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

/**
 * JSON data model to decode a BroadcastEvent Object from the catalogue.
 */
public class BroadcastEvent implements MediaInfo2, GsonParser.PostLoadable {

    @SerializedName("channelID") private String mChannelID;
    @SerializedName("channelName") private String mChannelName;
    @SerializedName("title") private String mTitle;
    @SerializedName("startTime") private Date mStart;
    @SerializedName("endTime") private Date mEnd;
    @SerializedName("ad") private boolean mAd;
    @SerializedName("description") private String mDescription;
    @SerializedName("packshot") private String mPackshot;
    @SerializedName("logo") private String mLogo;
    @SerializedName("subtitle") private boolean mSubtitle;
    /**
     * Keys read from this map are "event", "series" and "recordingStatus"; a missing map means no
     * recording information, so those getters return false or null.
     */
    @SerializedName("record") private Map<String, String> mRecord;
    @SerializedName("episodeTitle") private String mEpisodeTitle;
    @SerializedName("seriesNumber") private int mSeasonNumber;
    @SerializedName("episodeNumber") private int mEpisodeNumber;
    @SerializedName("certificate") private String mCertificate;

    @Override
    public String getLabel() {
        return mChannelID;
    }

    @Override
    public String getSubLabel() {
        return mTitle;
    }

    public boolean isEventRecord() {
        if (mRecord != null) {
            return mRecord.containsKey("event");
        }
        return false;
    }

    @Override
    public String getInfoDescription() {
        if (mRecord != null) {
            return mRecord.get("event");
        }
        return null;
    }

    public boolean isSeries() {
        if (mRecord != null) {
            return mRecord.containsKey("series");
        }
        return false;
    }

    public String getCertificate() {
        return mCertificate;
    }

    public ImageRef getLogoItem() {
        return ImageRef.create(ImageRef.ImageType.METABROADCAST, mLogo, getChannelName());
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getDescription() {
        return mDescription;
    }

    public Date getEndTime() {
        return mEnd;
    }

    @Override
    public long getTimestamp() {
        // Start time in seconds, truncating milliseconds; for example, 1,700,000,000,500 ms
        // becomes 1,700,000,000. mStart must be set.
        return mStart.getTime() / 1000;
    }

    /**
     * Not read from JSON; it is filled by postLoad and can be replaced through setRecordingStatus.
     */
    public Recording.RecordingStatus recordingStatus;


    @Override
    public void postLoad() {
        // The status string is parsed with Integer.parseInt and used as an index into
        // RecordingStatus.values(), so "2" selects the third constant. A missing map, or a null or
        // empty value, gives UNDEFINED.
        if (mRecord != null && mRecord.get("recordingStatus") != null && !mRecord.get("recordingStatus").equals("")) {

            recordingStatus =
                    Recording.RecordingStatus.values()[Integer.parseInt(mRecord.get("recordingStatus"))];
        } else {
            recordingStatus = Recording.RecordingStatus.UNDEFINED;
        }

    }

    @Override
    public String getStrapline() {
        if (mRecord != null) {
            return mRecord.get("series");
        }
        return null;
    }

    public ImageRef getPackshotItem() {
        return ImageRef.createWithPlaceholder(
                ImageRef.ImageType.METABROADCAST,
                mPackshot,
                getShowTitle(),
                true);
    }

    public String getEpisodeLabel() {
        String episodeLabel = "";
        // Returns "" when there is no positive season and no episode title, even if an episode
        // number is present.
        if ((mSeasonNumber < 1) && TextUtils.isEmpty(mEpisodeTitle)) {
            return episodeLabel;
        }
        // Worked cases: season 2, episode 5, title "Pilot" gives "S2 E5 - Pilot"; season 3 with
        // episode 0 gives "Season 3"; season 0 with a title gives only the title. An episode
        // number without a season is never shown.
        if (mSeasonNumber > 0 && mEpisodeNumber > 0) {
            episodeLabel += "S" + mSeasonNumber + " E" + mEpisodeNumber;
        } else if (mSeasonNumber > 0) {
            episodeLabel += "Season " + mSeasonNumber;
        }
        if (!TextUtils.isEmpty(mEpisodeTitle)) {
            if (!TextUtils.isEmpty(episodeLabel)) {
                episodeLabel += " - ";
            }
            episodeLabel += mEpisodeTitle;
        }

        return episodeLabel;
    }

    public Date getStartTime() {
        return mStart;
    }

    public Recording.RecordingStatus getRecordingStatus() {
        return recordingStatus;
    }

    public String getTimeRangeText() {
        return CalendarHelper.formatDateRange(
                getStartTime(),
                getEndTime(),
                CalendarHelper.DateFormatStyle.FRIENDLY_DATE_TIME_RANGE);
    }

    public String getShowTitle() {
        return mTitle;
    }

    public boolean isAd() {
        return mAd;
    }

    public boolean hasEnded() {
        // A null end time counts as ended. Otherwise the end is compared with a Date built from
        // the application's elapsed-time value, read as epoch milliseconds.
        return getEndTime() == null || (getEndTime().before(new Date(TVEApplication.getInstance().getElapsedTime())));
    }

    public boolean isSubtitled() {
        return mSubtitle;
    }

    public void setRecordingStatus(Recording.RecordingStatus newStatus) {
        this.recordingStatus = newStatus;
    }
}
