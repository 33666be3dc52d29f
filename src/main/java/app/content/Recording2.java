/*
 * Gson and Parcelable model of one recording. After a Gson load, postLoad appends either the
 * failure reason or the requested date to the status text. The Parcel constructor and
 * writeToParcel move the same eleven fields in the same order, and postLoad is not run on that
 * path. StatusCode gives names to the numeric statusCode values, and getRecordingCard builds a
 * recording image from the logo URL keyed by channel id.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tve.otg.util.GsonParser;
import com.google.gson.annotations.SerializedName;

/**
 * JSON model of a single recording.
 */
public class Recording2 implements Parcelable, GsonParser.PostLoadable {

    /**
     * Numeric codes matching the statusCode field: 1 pending, 2 success, 3 failed; only FAILED is
     * compared in this class.
     */
    public enum StatusCode {
        PENDING(1),

        SUCCESS(2),

        FAILED(3);

        public final int mStatus;

        StatusCode(int status) {
            this.mStatus = status;
        }

        public int getStatus(){
            return this.mStatus;
        }
    }

    @SerializedName("statusCode") private int mStatusCode;
    @SerializedName("failureReason") private String mFailureReason;
    @SerializedName("channelID") private String mChannelID;
    @SerializedName("channelName") private String mChannelName;
    @SerializedName("channelNumber") private String mChannelNumber;
    @SerializedName("dateRequested") private String mDateRequested;
    @SerializedName("isSeries") private boolean mIsSeries;
    @SerializedName("logo") private String mLogoUrl;
    @SerializedName("programmeName") private String mProgrammeName;
    @SerializedName("startTime") private String mStartTime;
    @SerializedName("status") private String mStatus;

    /**
     * Read order must match writeToParcel exactly, ending with the status code; a Parcel copy
     * keeps the status text that postLoad has already suffixed.
     */
    public Recording2(Parcel in) {
        mChannelID = in.readString();
        mChannelName = in.readString();
        mChannelNumber = in.readString();
        mDateRequested = in.readString();
        // The series flag travels as a byte, where 1 means true.
        mIsSeries = in.readByte() == 1;
        mLogoUrl = in.readString();
        mProgrammeName = in.readString();
        mStartTime = in.readString();
        mStatus = in.readString();
        mFailureReason = in.readString();
        mStatusCode = in.readInt();
    }

    public static final Creator<Recording2> CREATOR = new Creator<Recording2>() {
        @Override
        public Recording2 createFromParcel(Parcel in) {
            return new Recording2(in);
        }

        @Override
        public Recording2[] newArray(int size) {
            return new Recording2[size];
        }
    };

    public ImageRef getRecordingCard() {
        return ImageRef.create(ImageRef.ImageType.RECORDING, mLogoUrl, mChannelID);
    }

    public String getChannelName() {
        return mChannelName;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public String getProgrammeName() {
        return mProgrammeName;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getStatus2() {
        return mStatus;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * For example, status "Failed" with code 3 and reason "No space" becomes "Failed (No space)",
     * while any other code appends the requested date in brackets. Null parts appear as "null",
     * and each call appends again.
     */
    @Override
    public void postLoad() {
        //append the failure reason or the requested date to the status
        if (mStatusCode == StatusCode.FAILED.getStatus()) {
            mStatus += " (" + mFailureReason + ")";
        } else {
            mStatus = mStatus + " (" + mDateRequested + ")";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read order field for field.
        dest.writeString(mChannelID);
        dest.writeString(mChannelName);
        dest.writeString(mChannelNumber);
        dest.writeString(mDateRequested);
        dest.writeByte((byte) (mIsSeries ? 1 : 0));
        dest.writeString(mLogoUrl);
        dest.writeString(mProgrammeName);
        dest.writeString(mStartTime);
        dest.writeString(mStatus);
        dest.writeString(mFailureReason);
        dest.writeInt(mStatusCode);
    }
}
