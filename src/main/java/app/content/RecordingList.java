/*
 * Parcelable holder for the Recording2 array parsed from "items"; it is written and read as a
 * typed array, so each element goes through Recording2's own writeToParcel and CREATOR.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A list of recordings
 */
public class RecordingList implements Parcelable {

    @SerializedName("items") private Recording2[] mEntries;

    public RecordingList(Parcel in) {
        // Pairs with writeTypedArray in writeToParcel and uses Recording2.CREATOR for each
        // element.
        mEntries = in.createTypedArray(Recording2.CREATOR);
    }

    public Recording2[] getEntries() {
        return mEntries;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mEntries, flags);
    }

    public static final Creator<RecordingList> CREATOR = new Creator<RecordingList>() {
        @Override
        public RecordingList createFromParcel(Parcel in) {
            return new RecordingList(in);
        }

        @Override
        public RecordingList[] newArray(int size) {
            return new RecordingList[size];
        }
    };
}
