/*
 * Models a TV listing entry. Gson fills the annotated fields, then postLoad turns the record map's
 * recordingStatus string into an enum, and ChannelListings copies the channel number and id onto
 * its entries when they are read. Instances also travel as Android Parcels, and writeToParcel and
 * the Parcel constructor keep the same field order. Filler entries cover gaps with a placeholder
 * title, accept times in seconds, and compare by start time instead of id. Time queries measure
 * the stored dates against TVEApplication's elapsed-time clock in milliseconds.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.build.AndroidUtils;

import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Programme implements MediaInfo2, Parcelable, Comparable<Programme>, GsonParser.PostLoadable {

	@SerializedName("channelID") private String mChannelID;
	@SerializedName("title") private String mTitle;
	@SerializedName("startTime") private Date mStart;
	@SerializedName("endTime") private Date mEnd;
	@SerializedName("isBlackedOut") private boolean mIsBlackedOut;
	@SerializedName("programId") private String mProgrammeId;
	@SerializedName("duration") private String mDisplayDuration;
	@SerializedName("catchup") private CatchupInfo mCatchup;
	@SerializedName("packshot") private String mPackshot;
	@SerializedName("wallpaper") private String mWallpaper;
	@SerializedName("record") private Map<String, String> mRecord;
	@SerializedName("description") private String mDescription;

	// Derived fields.
	public Recording.RecordingStatus recordingStatus = Recording.RecordingStatus.UNDEFINED;
    /**
     * Cache filled by getDurationSeconds; zero means not computed yet, so a zero-length programme
     * is recomputed on every call.
     */
    public int durationSeconds;
    public boolean filler;
	public String timeRangeText = null;
    public int channelNumber;
    /**
     * Epoch seconds, cached by getStartSeconds or set by setStartTime; zero means unset.
     */
    public int startSeconds;
    public int endSeconds;

	/**
	 * Two-minute filler starting now, e.g. now = 1,000,000 ms gives an end at 1,120,000 ms.
	 */
	public static Programme createFiller(int channelNumber) {
		long now = TVEApplication.getInstance().getElapsedTime();
		return new Programme(channelNumber, new Date(now), new Date(now + 2 * 60 * 1000));
	}

	/**
	 * Returns the value it set so it can be used inline; ChannelListings.getListings calls it for
	 * each entry.
	 */
	public static int setChannelNumber(Programme programme, int channelNumber) {
		programme.channelNumber = channelNumber;
		return channelNumber;
	}

	public static String setChannelId(Programme programme, String channelId) {
		programme.mChannelID = channelId;
		return channelId;
	}

	/**
	 * Times are epoch milliseconds, and the result is a filler.
	 */
	public static Programme createProgramme(int channelNumber, long startTime, long endTime) {
		return new Programme(channelNumber, new Date(startTime), new Date(endTime));
	}

	/**
	 * Always builds a filler with an empty id and placeholder title; channel id, catchup, artwork
	 * and record map stay null.
	 */
	public Programme(int channelNumber, Date startTime, Date endTime) {
		this.mProgrammeId = "";
		this.channelNumber = channelNumber;
		this.mTitle = "No info available";
		this.mStart = startTime;
		this.mEnd = endTime;
		this.mIsBlackedOut = false;
		this.filler = true;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. filler and channelNumber are
	 * not parcelled, so a parcelled filler arrives as a non-filler with channel number 0.
	 */
	public Programme(Parcel parcel) {
		mChannelID = parcel.readString();
		mTitle = parcel.readString();
		mStart = (Date) parcel.readSerializable();
		mEnd = (Date) parcel.readSerializable();
		mIsBlackedOut = parcel.readInt() == 1;
		mProgrammeId = parcel.readString();
		mDisplayDuration = parcel.readString();
		mCatchup = parcel.readParcelable(CatchupInfo.class.getClassLoader());
		mPackshot = parcel.readString();
		mWallpaper = parcel.readString();
		// Decodes the ordinal written by writeToParcel, so both sides rely on the same enum order.
		recordingStatus = Recording.RecordingStatus.values()[parcel.readInt()];
		mRecord = AndroidUtils.readStringMap(parcel);
		mDescription = parcel.readString();
	}

	@Override public boolean equals(Object o) {
		if (o instanceof Programme) {
			// Fillers compare by start time and real programmes by id, and a filler never equals
			// a real programme. A filler compared against a filler with a null start, or a
			// non-filler against one with a null id, throws NullPointerException. hashCode
			// matches.
			Programme other = (Programme) o;
			if (other.filler != filler) {
				return false;
			}
			return filler ? other.mStart.equals(mStart) : other.getProgrammeId().equals(getProgrammeId());
		}
		// Non-Programme objects fall back to Object identity comparison.
		return super.equals(o);
	}

	@Override public int hashCode() {
		// Hashes the same key equals compares on, using 0 for a null key so hashing never throws.
		Object key = filler ? mStart : mProgrammeId;
		return key == null ? 0 : key.hashCode();
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Prefers the wallpaper, then the packshot, and returns ImageRef.EMPTY_FLAGGED when both are
	 * null.
	 */
	public ImageRef getArtwork() {
		if (mWallpaper != null) {
			return ImageRef.createInternal(ImageRef.ImageType.METABROADCAST, mWallpaper, null, true, true);
		}
		return mPackshot != null ? ImageRef.createInternal(ImageRef.ImageType.METABROADCAST, mPackshot, null, true, true) : ImageRef.EMPTY_FLAGGED;
	}

	public int getChannelNumber() {
		return channelNumber;
	}

	public CatchupInfo getCatchup() {
		return mCatchup;
	}

	/**
	 * Integer division truncates, e.g. 150 seconds gives 2 minutes.
	 */
	public int getDurationMinutes() {
		return getDurationSeconds() / 60;
	}

	/**
	 * Computes end minus start in whole seconds and caches it, e.g. 19:00 to 19:30 gives 1800; a
	 * missing time returns 0 without caching.
	 */
	public int getDurationSeconds() {
		if (durationSeconds == 0) {
			if (mEnd == null || mStart == null) {
				return 0;
			}
			durationSeconds = (int) ((mEnd.getTime() - mStart.getTime()) / 1000);
		}
		return durationSeconds;
	}

	public int getElapsedSeconds() {
		if (mStart == null) {
			return 0;
		}
		long elapsed = TVEApplication.getInstance().getElapsedTime();
		// Milliseconds since the start reduced to whole seconds; negative before the programme
		// begins.
		return Math.round(elapsed - mStart.getTime()) / 1000;
	}

	public Date getEndTime() {
		return mEnd;
	}

	public Recording.RecordingStatus getRecordingStatus() {
		return recordingStatus;
	}

	public String getProgrammeId() {
		return mProgrammeId;
	}

	/**
	 * Returns 0 under one minute or when not airing; otherwise elapsed over total as a rounded
	 * percentage, e.g. 900 of 1800 seconds gives 50, clamped to 0..100.
	 */
	public int getProgressPercent() {
		if (getDurationMinutes() == 0 || !isAiringNow()) {
			return 0;
		}

		int progress = Math.round(((float) getElapsedSeconds() / (float) this.getDurationSeconds()) * 100.0f);
		if (progress < 0) {
			return 0;
		}
		return Math.min(progress, 100);
	}

	/**
	 * Negative once the end has passed, and 0 when no end time is set.
	 */
	public int getSecondsRemaining() {
		if (mEnd == null) {
			return 0;
		}
		long remains = Math.round(mEnd.getTime() - TVEApplication.getInstance().getElapsedTime()) / 1000;
		return (int) remains;
	}

	public Date getStartTime() {
		return mStart;
	}

	public boolean hasCatchup() {
		return mCatchup != null;
	}

	/**
	 * A missing end time counts as ended.
	 */
	public boolean hasEnded() {
		return getEndTime() == null || getEndTime().getTime() <= TVEApplication.getInstance().getElapsedTime();
	}

	public boolean isFiller() {
		return filler;
	}

	/**
	 * True only when both times are known and the start is still ahead of the clock.
	 */
	public boolean isUpcoming() {
		return getStartTime() != null && getEndTime() != null
				&& getStartTime().getTime() > TVEApplication.getInstance().getElapsedTime();
	}

	public boolean isAiringNow() {
		if (getStartTime() == null || getEndTime() == null) {
			return false;
		}
		long elapsed = TVEApplication.getInstance().getElapsedTime();
		// Strict comparisons, so at the exact start or end millisecond the programme is not
		// airing.
		return getStartTime().getTime() < elapsed && getEndTime().getTime() > elapsed;
	}

	/**
	 * Field order must match the Parcel constructor; dates go as Serializable and the recording
	 * status as its ordinal.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mChannelID);
		dest.writeString(mTitle);
		dest.writeSerializable(mStart);
		dest.writeSerializable(mEnd);
		dest.writeInt(mIsBlackedOut ? 1 : 0);
		dest.writeString(mProgrammeId);
		dest.writeString(mDisplayDuration);
		dest.writeParcelable(mCatchup, flags);
		dest.writeString(mPackshot);
		dest.writeString(mWallpaper);
		dest.writeInt(recordingStatus.ordinal());
		AndroidUtils.writeStringMap(dest, mRecord);
		dest.writeString(mDescription);
	}

	public static final Parcelable.Creator<Programme> CREATOR = new Parcelable.Creator<Programme>() {
	    @Override public Programme createFromParcel(Parcel in) {
	        return new Programme(in);
	    }

	    @Override public Programme[] newArray(int size) {
	        return new Programme[size];
	    }
	};

	/**
	 * Takes epoch seconds, storing them in endSeconds and as milliseconds in mEnd, e.g. 1,800
	 * becomes 1,800,000 ms. durationSeconds and timeRangeText are not reset, so values cached
	 * before the call stay as they were.
	 */
	public void setEndTime(long time) {
		if (!filler) {
			throw new UnsupportedOperationException("setTime supported only on filler events");
	    }
		endSeconds = (int) time;
	    mEnd = new Date(time * 1000);
	}

	/**
	 * Same rules as setEndTime, applied to the start.
	 */
	public void setStartTime(long time) {
		if (!filler) {
			throw new UnsupportedOperationException("setTime supported only on filler events");
		}
		startSeconds = (int) time;
		mStart = new Date(time * 1000);
	}

	public void setRecordingStatus(Recording.RecordingStatus status) {
		recordingStatus = status;
	}

	/**
	 * Caches the start in epoch seconds and needs a non-null mStart; a start at epoch zero is
	 * recomputed each call.
	 */
	public int getStartSeconds() {
		if (startSeconds == 0) {
			startSeconds = (int) (mStart.getTime() / 1000);
		}
		return startSeconds;
	}

	public int getEndSeconds() {
		if (endSeconds == 0) {
			endSeconds = (int) (mEnd.getTime() / 1000);
		}
		return endSeconds;
	}

	public String getDescription() {
        return mDescription;
    }

	public String getDisplayDuration() {
		return mDisplayDuration;
	}
	@Override public String getLabel() {
		return mChannelID;
	}

	/**
	 * The record map's event entry, or null when the map or key is absent.
	 */
	@Override public String getInfoDescription() {
		return mRecord != null ? mRecord.get("event") : null;
	}

	@Override public String getSubLabel() {
		return mTitle;
	}

	/**
	 * A filler or a missing start gives an empty string. A missing start also marks the instance
	 * as filler from then on, which changes how equals and hashCode treat it.
	 */
	public String getStartTimeText() {
		if (filler || getStartTime() == null) {
			filler = true;
			return "";
		}
		return CalendarHelper.formatDate(getStartTime(), CalendarHelper.DateFormatStyle.FRIENDLY_DATE_TIME);
	}

	/**
	 * Unlike getStartTimeText, it also requires an end time and never sets filler.
	 */
	public String getStartFriendlyText() {
		if (getStartTime() == null || getEndTime() == null) {
			return "";
		}

		return CalendarHelper.formatDate(getStartTime(), CalendarHelper.DateFormatStyle.FRIENDLY_DATE_TIME);
	}

	/**
	 * Caches the formatted range; empty results are not cached, and a missing time marks the
	 * instance as filler.
	 */
	public String getCachedTimeRange() {
		if (timeRangeText == null) {
			Date startTime = getStartTime();
			Date endTime = getEndTime();
			if (filler || startTime == null || endTime == null) {
				filler = true;
				return "";
			}
			timeRangeText = CalendarHelper.formatDateRange(startTime, endTime, CalendarHelper.DateFormatStyle.TIME_RANGE);
		}
		return timeRangeText;
	}

	/**
	 * Start in epoch seconds; throws NullPointerException when mStart is null.
	 */
	@Override public long getTimestamp() {
		return mStart.getTime() / 1000;
	}

	public String getTitle() {
		return mTitle;
	}
	
	@Override public String toString() {
		return mTitle 
				+ "/" + (mStart == null ? "null" : mStart.toString())
				+ "/"+ (mEnd == null ? "null" : mEnd.toString())
				+ "/" + mIsBlackedOut;
	}

	/**
	 * Gson leaves mRecord null when the JSON lacks it, so an empty map is installed first. The
	 * recordingStatus entry is an enum ordinal, e.g. "3" gives COMPLETE; a non-numeric or
	 * out-of-range value throws.
	 */
	@Override public void postLoad() {
		String value;

		if (mRecord == null) {
			mRecord = new HashMap<String, String>();
		}

		value = mRecord.get("recordingStatus");
		if (TextUtils.isEmpty(value)) {
			recordingStatus = Recording.RecordingStatus.UNDEFINED;
		} else {
			recordingStatus = Recording.RecordingStatus.values()[Integer.parseInt(value)];
		}
	}

	/**
	 * Orders by start time, with null starts sorted last.
	 */
	@Override public int compareTo(Programme other) {
		Date thisStartTime = getStartTime();
		Date otherStartTime = other.getStartTime();
		if (thisStartTime == null && otherStartTime == null) {
			return 0;
		}
		if (thisStartTime == null) {
			return 1;
		}
		if (otherStartTime == null) {
			return -1;
		}
		return thisStartTime.compareTo(otherStartTime);
	}

	/**
	 * Decided by whether the key is present, not by its value.
	 */
	public boolean hasSeriesRecord() {
		return mRecord != null && mRecord.containsKey("series");
	}

	public boolean hasEventRecord() {
		return mRecord != null && mRecord.containsKey("event");
	}

	@Override public String getStrapline() {
		return mRecord != null ? mRecord.get("series") : null;
	}

	/**
	 * Same result as getCachedTimeRange, but formatted on every call without caching.
	 */
	public String formatTimeRange() {
		Date startTime = getStartTime();
		Date endTime = getEndTime();
		if (filler || startTime == null || endTime == null) {
			filler = true;
			return "";
		}
		return CalendarHelper.formatDateRange(startTime, endTime, CalendarHelper.DateFormatStyle.TIME_RANGE);
	}

	/**
	 * Prefers the packshot over the wallpaper, the reverse of getArtwork, and passes the title
	 * along.
	 */
	public ImageRef getThumbnail() {
		return ImageRef.createInternal(ImageRef.ImageType.METABROADCAST, mPackshot != null ? mPackshot : mWallpaper, getTitle(), true, true);
	}

	/**
	 * Catchup details of a programme.
	 */
	public static class CatchupInfo implements Parcelable {

		@SerializedName("uri") private String mUri;
		@SerializedName("title") private String mTitle;
    @SerializedName("availableTo") private String mAvailableTo;
		/**
		 * The only constructor; reads uri, title and availability in the order writeToParcel
		 * writes them.
		 */
		public CatchupInfo(Parcel parcel) {
			mUri = parcel.readString();
			mTitle = parcel.readString();
		  mAvailableTo = parcel.readString();
		}

		public String getUri() {
			return this.mUri;
		}

		@Override public int describeContents() {
			return 0;
		}

		@Override public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(mUri);
			dest.writeString(mTitle);
			dest.writeString(mAvailableTo);
		}

		public static final Parcelable.Creator<CatchupInfo> CREATOR = new Parcelable.Creator<CatchupInfo>() {
		    @Override public CatchupInfo createFromParcel(Parcel in) {
		        return new CatchupInfo(in);
		    }

		    @Override public CatchupInfo[] newArray(int size) {
		        return new CatchupInfo[size];
		    }
		};
	}

	/**
	 * Gson target for one channel's listings.
	 */
	public static class ChannelListings {
		@SerializedName("channelNumber") private int mListingChannelNumber;
		@SerializedName("channelID") private String mChannelID;
		@SerializedName("listings") private Programme[] mEntries;

		/**
		 * Each call writes the wrapper's channel number and id into every entry and returns the
		 * same array; a null listings array throws NullPointerException.
		 */
		public Programme[] getListings() {
			for (Programme programme : mEntries) {
				setChannelNumber(programme, mListingChannelNumber);
				setChannelId(programme, mChannelID);
			}
			return mEntries;
		}
	}
}
