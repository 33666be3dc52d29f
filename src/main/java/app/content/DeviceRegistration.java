/*
 * Holds the account's device registration state as read from JSON: purchased slots, free slots,
 * extra devices, next swap time and the list of registered devices. Slot counts and the swap
 * countdown are derived from these fields on demand, and each Device can be parcelled on its own
 * through its CREATOR. Devices compare equal by GUID only, and a local alias, when set, overrides
 * the server name for display.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.widgets.BTIconView;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class DeviceRegistration {
    public static final String TAG;

    static {
        // getType returns this same tag, and the Device icon lookup logs under it.
        TAG = "y";
    }

    public static String getType() {
        return TAG;
    }

    @SerializedName("devices")
    private final ArrayList<Device> mDevices = new ArrayList<>();

    @SerializedName("total")
    private int mPurchasedSlots;

    @SerializedName("free")
    private int mFree;

    @SerializedName("extraDevices")
    private int mExtraDeviceCount;

    @SerializedName("nextAuth")
    private Date mNextAuth;

    @SerializedName("isAppExtra")
    private boolean mHasExtra;

    @SerializedName("isCurrentDeviceRegistered")
    private boolean mIsCurrentDeviceRegistered;

    public int getDaysUntilSwap() {
        // With any free slot the result is 0, whatever the swap time.
        if (getFreeSlots() == 0) {
            // only count days when the next swap is more than 5 minutes away
            if (mNextAuth != null
                    && mNextAuth.getTime() > (new Date().getTime() + (1000L * 60 * 5))) {

                long timeTillNextAuth = mNextAuth.getTime() - new Date().getTime();
                float minutesTillSwap = timeTillNextAuth/1000f/60f;
                float hoursTillSwap = minutesTillSwap/60f;
                float daysTillSwap = hoursTillSwap/24f;
                // Rounded up to whole days: 36 hours left gives 1.5 days, returned as 2, and 6
                // hours gives 1.
                return (int)Math.ceil(daysTillSwap);
            }
        }
        return 0;
    }

    public ArrayList<Device> getDevices() {
        return mDevices;
    }

    public int getExtraDeviceCount() {
        return mExtraDeviceCount;
    }

    public int getPurchasedSlots() {
        return mPurchasedSlots;
    }

    public int getFreeSlots() {
        return mFree;
    }

    public int getDeviceCount() {
        return mDevices.size();
    }

    /**
     * How many devices can currently be logged in, based on the total number of devices
     * available and how many are currently free.
     *
     * @return Number of devices known to be available for activation.
     */
    public int getAvailableSlots() {
        // Example: 5 purchased slots, 2 registered devices and 1 free slot give 2.
        return getPurchasedSlots() - getDeviceCount() - getFreeSlots();
    }

    public boolean hasExtra() {
        return mHasExtra;
    }

    public boolean isCurrentDeviceRegistered() {
        return mIsCurrentDeviceRegistered;
    }

    public String toString() {
        return "Max:" + mPurchasedSlots + ", Free:" + mFree + ", Next Swap:" + mNextAuth + ", Devices:" + getDevices().toString();
    }

    public static final String pluralizeDay(int count) {
        // Any count other than 1, including 0, takes the plural.
        return count == 1 ? "day" : "days";
    }

    /**
     * One registered device; Gson fills it through the no-arg constructor, and the parcel
     * constructor restores only the fields writeToParcel writes.
     */
    public static class Device implements Parcelable
    {
        @SerializedName("deviceGuid")
        private String mGuid;

        @SerializedName("authTime")
        private Date mAdded;

        // Must default to false here, until populated during
        // deserialization from JSON.
        @SerializedName("isCurrentDevice")
        private boolean mIsCurrentDevice = false;

        @SerializedName("tagline")
        private String mTagline;

        @SerializedName("icon")
        private int mIcon;

        @SerializedName("name")
        private String mName;

        public String alias = null;

        @SerializedName("lastUsed")
        private Date mLastUsed;

        public Device() {}

        public Device(Parcel s) {
            // Read order must match writeToParcel: added time as epoch milliseconds, GUID, name,
            // icon code, tagline, then the current-device flag.
            mAdded = new Date(s.readLong());
            mGuid = s.readString();
            mName = s.readString();
            mIcon = s.readInt();


            mTagline = s.readString();
            mIsCurrentDevice = s.readByte() == 1;
        }

        public Date getAdded() {
            return mAdded;
        }

        public String getGuid() {
            return mGuid;
        }

        public BTIconView.Icon2 getIcon() {
            // Codes 0 to 11 map to icons, with 0 and 5 both giving the Windows icon.
            switch(mIcon) {
                case 0: return BTIconView.Icon2.WINDOWS; //WIN
                case 1: return BTIconView.Icon2.IPHONE; //IPHONE
                case 2: return BTIconView.Icon2.IPAD; //IPAD
                case 3: return BTIconView.Icon2.ANDROID_PHONE; //Android phone
                case 4: return BTIconView.Icon2.ANDRIOD_TABLET; //Android tablet
                case 5: return BTIconView.Icon2.WINDOWS;
                case 6: return BTIconView.Icon2.AMAZON_PHONE; //Amazon Phone
                case 7: return BTIconView.Icon2.AMAZON_TABLET; //Amazon Tablet
                case 8: return BTIconView.Icon2.AMAZON_TV;   //Amazon TV
                case 9: return BTIconView.Icon2.APPLE_TV;   //Apple TV
                case 10: return BTIconView.Icon2.SAMSUNG_TV;   //Samsung TV
                case 11: return BTIconView.Icon2.CHROME_CAST;   //Chromecast
            }
            // Any other code is logged and falls back to the Windows icon instead of failing.
            Log.e(DeviceRegistration.getType(), "Unrecognised icon:"+mIcon);
            return BTIconView.Icon2.WINDOWS;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality uses the GUID alone, so two entries with different names but the same GUID
            // are equal.
            return (obj instanceof Device) && (getGuid().equals(((Device) obj).getGuid()));
        }

        public Date getLastUsed() {
            return mLastUsed;
        }

        public String getDisplayName() {
            // An alias set locally wins over the server-provided name.
            return (alias != null) ? alias : mName;
        }

        public String getTagline() {
            return mTagline;
        }

        public boolean isCurrentDevice() {
            return mIsCurrentDevice;
        }

        public void setAlias(String alias) {
            // Stored trimmed, so a padded alias displays without surrounding spaces.
            this.alias = alias.trim();
        }

        @Override
        public String toString() {
            return mGuid + "/" + mName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The added time is written as milliseconds and rebuilt as a Date on read.
            dest.writeLong(mAdded.getTime());
            dest.writeString(mGuid);
            dest.writeString(mName);
            dest.writeInt(mIcon);
            dest.writeString(mTagline);
            dest.writeByte((byte) (mIsCurrentDevice ? 1 : 0));
        }

        public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
            public Device createFromParcel(Parcel p) {
                return new Device(p);
            }

            public Device[] newArray(int size) {
                return new Device[size];
            }
        };
    }
}
