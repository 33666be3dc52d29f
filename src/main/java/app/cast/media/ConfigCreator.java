/*
 * Rebuilds a SessionStatus from a parcel by reading three int fields tagged with ids 2, 3 and 4,
 * and passes them to the constructor in that order.
 */
package app.cast.media;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        int field2 = 0;
        int field3 = 0;
        int field4 = 0;

        // An id missing from the parcel leaves its int at 0, and any id other than 2 to 4 goes to
        // the default call.
        while (parcel.dataPosition() < end) {

            int startObjectHeader = SafeParcelReader.s(parcel);
            switch (SafeParcelReader.l(startObjectHeader)) {
                case 2 ->  field2 = SafeParcelReader.u(parcel, startObjectHeader);
                case 3 ->  field3 = SafeParcelReader.u(parcel, startObjectHeader);
                case 4 ->  field4 = SafeParcelReader.u(parcel, startObjectHeader);
                default -> SafeParcelReader.z(parcel, startObjectHeader);
            }
        }
        SafeParcelReader.k(parcel, end);
        return new SessionStatus(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives array reads of this type a SessionStatus array of the requested length.
        return new SessionStatus[i];
    }
}
