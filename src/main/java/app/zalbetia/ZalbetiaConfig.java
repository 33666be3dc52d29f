/*
 * Holds the two feedback form ids, filled from JSON through the SerializedName keys or rebuilt
 * from a Parcel. The constructor reads the always-on id and then the error id, the same order
 * writeToParcel writes them.
 */
package app.zalbetia;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ZalbetiaConfig implements Parcelable {
    public static final Creator<ZalbetiaConfig> CREATOR = new Creator<ZalbetiaConfig>() {
        @Override
        public ZalbetiaConfig createFromParcel(Parcel in) {
            return new ZalbetiaConfig(in);
        }

        @Override
        public ZalbetiaConfig[] newArray(int size) {
            return new ZalbetiaConfig[size];
        }
    };

    @SerializedName("alwaysOnFormId")
    private Integer mAlwaysOnFormId;
    @SerializedName("errorFormId")
    private Integer mErrorFormId;

    /**
     * Parcel reads are positional, so any new field must be written and read at the same point in
     * both methods. readInt returns a primitive, so ids rebuilt here are never null.
     */
    public ZalbetiaConfig(Parcel incoming) {
        mAlwaysOnFormId = incoming.readInt();
        mErrorFormId = incoming.readInt();
    }

    public Integer getAlwaysOnFormId() {
        return mAlwaysOnFormId;
    }

    public Integer getErrorFormId() {
        return mErrorFormId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(mAlwaysOnFormId);
        parcel.writeInt(mErrorFormId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
