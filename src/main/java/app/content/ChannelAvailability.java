/*
 * Holds one channel's availability as read from JSON through the Gson names on its fields: whether
 * it plays on the standard player, whether it is free-to-air, the channel itself and an event end
 * time. It also travels between Android components as a Parcelable, so the reading constructor and
 * writeToParcel must handle the fields in the same order.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ChannelAvailability implements Parcelable
{

    public static final Creator<ChannelAvailability> CREATOR = new Creator<ChannelAvailability>()
    {
        @Override
        public ChannelAvailability createFromParcel(Parcel paramAnonymousParcel)
        {
            return new ChannelAvailability(paramAnonymousParcel);
        }

        @Override
        public ChannelAvailability[] newArray(int paramAnonymousInt)
        {
            return new ChannelAvailability[paramAnonymousInt];
        }
    };
    @SerializedName("isAvailableOnStandardPlayer")
    public boolean mStandardAvailable;
    @SerializedName("isFTA")
    public boolean mIsFTA;
    @SerializedName("channel")
    public TVChannel mTVChannel;
    @SerializedName("eventEndTime")
    public Date mEventEndTime;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any nonzero byte counts as
     * true, and the channel is restored with its own class loader.
     */
    public ChannelAvailability(Parcel parcel)
    {
        mStandardAvailable = (parcel.readByte() != 0);
        mIsFTA = (parcel.readByte() != 0);
        mTVChannel = ((TVChannel)parcel.readParcelable(TVChannel.class.getClassLoader()));
        mEventEndTime = ((Date)parcel.readSerializable());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Each boolean is written as one byte, 1 or 0. The two flags, then the channel, then the
        // end time must stay in the order the constructor reads them.
        dest.writeByte((byte)(mStandardAvailable ? 1 : 0));
        dest.writeByte((byte)(mIsFTA ? 1 : 0));
        dest.writeParcelable(mTVChannel, flags);
        dest.writeSerializable(mEventEndTime);
    }
}
