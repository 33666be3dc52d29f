/*
 * Describes a stored recording that Gson loads from JSON or that is passed between Android
 * components as a Parcel. After Gson fills the fields, postLoad maps the numeric status to
 * RecordingStatus, while the Parcel path carries the enum through its ordinal. writeToParcel and
 * the Parcel constructor must keep the same field order. RecordingList wraps the items array of a
 * list response.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tve.otg.util.CalendarHelper;
import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Recording implements android.os.Parcelable, Titled, GsonParser.PostLoadable {
	/**
	 * Ordinal order matters: postLoad, both Parcel paths and Programme.postLoad index values() by
	 * number, so inserting or reordering constants changes decoded statuses.
	 */
	public static enum RecordingStatus {
		UNDEFINED,
		NOT_STARTED,
		IN_PROGRESS,
		COMPLETE,
		PARTIAL,
		FAILED,
		NOT_STARTED_SERIES,
		REQUESTED_SINGLE,
		REQUESTED_SERIES
	}

	/**
	 * Gson skips transient fields by default. This stays null until postLoad or the Parcel
	 * constructor sets it, and writeToParcel throws while it is null.
	 */
	public transient RecordingStatus status;
	
	/**
	 * Raw ordinal from JSON; it is not parcelled, so it stays 0 on instances rebuilt from a
	 * Parcel.
	 */
	@SerializedName("status") private int mStatus;
	@SerializedName("logo") private final String mChannelLogo;
	@SerializedName("packshot") private final String mPackshot;
	@SerializedName("channelName") private final String mChannelName;
	@SerializedName("durationHR") private final String mFormattedDuration;
	@SerializedName("signing") private final boolean mSigning;
	@SerializedName("description") private final String mDescription;
	@SerializedName("title") private final String mTitle;
	@SerializedName("subtitles") private final boolean mSubtitles;
	@SerializedName("ad") private final boolean mAd;
	@SerializedName("duration") private final int mDuration;
	@SerializedName("mediaRecordIdentifier") private final String mMediaRecordId;
	@SerializedName("eventLocator") private final String mEventLocator;
	@SerializedName("episodesCount") private final int mEpisodesCount;
	@SerializedName("isSeries") private final boolean mIsSeries;
	@SerializedName("seriesCrid") private final String mSeriesCrid;
	@SerializedName("bookingReference") private final String mBookingReference;
	
	/**
	 * Parcelled after the other fields; formatRecordingTime yields "N/A" when it is null.
	 */
	@SerializedName("recordingTime") private Date mRecordingTime;
	
	/**
	 * Reads in writeToParcel's order; each boolean is one byte, and any non-zero value means true.
	 */
	public Recording(Parcel parcel) {
		this.status = RecordingStatus.values()[parcel.readInt()];
		this.mChannelLogo = parcel.readString();
		this.mPackshot = parcel.readString();
		this.mChannelName = parcel.readString();
		this.mFormattedDuration = parcel.readString();
		this.mSigning = parcel.readByte() != 0;
		this.mDescription = parcel.readString();
		this.mTitle = parcel.readString();
		this.mSubtitles = parcel.readByte() != 0;
		this.mAd = parcel.readByte() != 0;
		this.mDuration = parcel.readInt();
		this.mMediaRecordId = parcel.readString();
		this.mEventLocator = parcel.readString();
		this.mEpisodesCount = parcel.readInt();
		this.mIsSeries = parcel.readByte() != 0;
		this.mSeriesCrid = parcel.readString();
		this.mBookingReference = parcel.readString();
		this.mRecordingTime = (Date) parcel.readSerializable();
	}

	/**
	 * Series use the crid; otherwise the media record id, or the booking reference when that id is
	 * null.
	 */
	@Override public String getText() {
		return mIsSeries ? mSeriesCrid : mMediaRecordId != null ? mMediaRecordId : mBookingReference;
	}
	
	public ImageRef getLogoArtwork() {
		return ImageRef.create(ImageRef.ImageType.RECORDING, mChannelLogo, getChannelName());
	}
	
	public String getChannelName() {
		return mChannelName;
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public String getTitle() {
		return mTitle;
	}
	
	public int getEpisodesCount() {
		return mEpisodesCount;
	}
	
	public String getFormattedDuration() {
		return mFormattedDuration;
	}
	
	/**
	 * Formats the date and, when includeTime is set, appends the time after a comma.
	 */
	public String formatRecordingTime(boolean includeTime) {
		if (mRecordingTime == null) {
			return "N/A";
		}
		String formattedDate = CalendarHelper.formatDate(mRecordingTime, CalendarHelper.DateFormatStyle.DATE_PICKER);
		return includeTime ? formattedDate + ", " + CalendarHelper.formatDate(mRecordingTime, CalendarHelper.DateFormatStyle.TIME) : formattedDate;
	}

	public ImageRef getPackshotArtwork() {
		return ImageRef.createInternal(ImageRef.ImageType.RECORDING, mPackshot, getTitle(), true, true);
	}
	
	@Override public void postLoad() {
		// Throws ArrayIndexOutOfBoundsException when the status number is outside 0 to 8.
		this.status = RecordingStatus.values()[mStatus];
	}

	public String getSeriesCrid() {
		return mSeriesCrid;
	}
	
	public RecordingStatus getStatus() {
		return status;
	}
	
	public boolean isSeries() {
		return mIsSeries;
	}

    @Override public int describeContents() {
        return 0;
    }

    @Override
	public void writeToParcel(Parcel dest, int flags) {
    	// Needs status to be set; an instance that skipped postLoad throws NullPointerException
    	// here.
    	dest.writeInt(status.ordinal());
		dest.writeString(mChannelLogo);
		dest.writeString(mPackshot);
		dest.writeString(mChannelName);
		dest.writeString(mFormattedDuration);
		dest.writeByte((byte) (mSigning ? 1 : 0));
		dest.writeString(mDescription);
		dest.writeString(mTitle);
		dest.writeByte((byte) (mSubtitles ? 1 : 0));
		dest.writeByte((byte) (mAd ? 1 : 0));
		dest.writeInt(mDuration);
		dest.writeString(mMediaRecordId);
		dest.writeString(mEventLocator);
		dest.writeInt(mEpisodesCount);
		dest.writeByte((byte) (mIsSeries ? 1 : 0));
		dest.writeString(mSeriesCrid);
		dest.writeString(mBookingReference);
		dest.writeSerializable(mRecordingTime);
    }
	
	public static final Parcelable.Creator<Recording> CREATOR = new Parcelable.Creator<Recording>() {
	    @Override public Recording createFromParcel(Parcel in) {
	        return new Recording(in);
	    }
	
	    @Override public Recording[] newArray(int size) {
	        return new Recording[size];
	    }
	};

	/**
	 * Gson target for a response holding recordings under items; getItems returns null when that
	 * key is missing.
	 */
	public static class RecordingList {
        @SerializedName("items") private Recording[] mEntries;
        
        public RecordingList() {}
        
        public Recording[] getItems() {
            return this.mEntries;
        }
    }
}
