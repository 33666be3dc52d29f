// Stand-in for the Urban Airship SDK (not served): an in-app message, known by its id, handed to
// the message activity in its intent.
package com.urbanairship.iam;

import android.os.Parcel;
import android.os.Parcelable;

public class InAppMessage implements Parcelable {
    private final String id;

    public InAppMessage(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<InAppMessage> CREATOR = new Creator<InAppMessage>() {
        @Override
        public InAppMessage createFromParcel(Parcel in) {
            return new InAppMessage(in.readString());
        }

        @Override
        public InAppMessage[] newArray(int size) {
            return new InAppMessage[size];
        }
    };
}
