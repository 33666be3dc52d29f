/*
 * Holds the set-top boxes listed under the payload's stb key and carries them between components
 * as a Parcelable. DeviceList writes its array with writeTypedArray, which hands each StbDevice to
 * that device's own writeToParcel, and reads it back with createTypedArray through
 * StbDevice.CREATOR. StbDevice carries the vendor, model, address, port, pairing flag and id of
 * one box.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeviceList implements Parcelable {

    @SerializedName("stb")
    public final StbDevice[] mDevices;

    public static final Creator<DeviceList> CREATOR = new Creator<DeviceList>() {

        @Override
        public DeviceList createFromParcel(Parcel source) {
            return new DeviceList(source);
        }


        @Override
        public DeviceList[] newArray(int size) {
            return new DeviceList[size];
        }


    };


    public StbDevice[] getDevices() {
        // Never returns null: a missing stb array becomes a fresh empty array, so callers can loop
        // without a check. The field itself may still be null.
        return mDevices == null ? new StbDevice[0] : mDevices;
    }


    // <editor-fold defaultstate="collapsed" desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }


    public DeviceList(Parcel in) {
        // createTypedArray returns null when a null array was written, so mDevices can still be
        // null after unparcelling.
        mDevices = in.createTypedArray(StbDevice.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedArray(mDevices, flags);
    }



    // </editor-fold>

    public static class StbDevice implements Parcelable {

        @SerializedName("vendor")
        public final String  vendor;
        @SerializedName("serial4")
        public final String  serial4;
        @SerializedName("model")
        public final String  model;
        @SerializedName("ip")
        public final String  ip;
        @SerializedName("port")
        public final int     port;
        @SerializedName("canPair")
        public final boolean canPair;
        @SerializedName("stb_id")
        public final String  stb_id;

        public static final Creator<StbDevice> CREATOR = new Creator<StbDevice>() {

            @Override
            public StbDevice createFromParcel(Parcel source) {
                return new StbDevice(source);
            }


            @Override
            public StbDevice[] newArray(int size) {
                return new StbDevice[size];
            }
        };


        @Override
        public String toString() {
            // Appends hashCode directly after the closing bracket, with no separator, so the text
            // ends like "model:m]" followed at once by the hash digits.
            return StbDevice.class.getName() + String.format("[stbId:%s,ip:%s,port:%s,model:%s]",
                                                             stb_id,
                                                             ip,
                                                             port,
                                                             model) + hashCode();
        }


        // <editor-fold defaultstate="collapsed" desc="Parcelable">
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Reads in exactly the order writeToParcel writes; a mismatch shifts every later field.
         */
        public StbDevice(Parcel in) {
            vendor = in.readString();
            serial4 = in.readString();
            model = in.readString();
            ip = in.readString();
            port = in.readInt();
            // canPair travels as a byte: 0 is false and any other value is true.
            canPair = in.readByte() == 0 ? false : true;
            stb_id = in.readString();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vendor);
            dest.writeString(this.serial4);
            dest.writeString(this.model);
            dest.writeString(this.ip);
            dest.writeInt(this.port);
            dest.writeByte((byte) (this.canPair ? 1 : 0));
            dest.writeString(this.stb_id);
        }


        // </editor-fold>
    }
}
