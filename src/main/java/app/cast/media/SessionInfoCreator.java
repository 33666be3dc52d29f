/*
 * Rebuilds a SessionInfo from id-tagged parcel fields: ids 2 and 3 are strings, 4 a binder, 5 a
 * nested MediaStatus read through MediaStatus.CREATOR, and 6 and 7 booleans.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        String secondName = null;
        String firstName = null;
        MediaStatus mediaStatus = null;
        IBinder iBinder = null;

        boolean firstFlag = false;
        boolean secondFlag = false;

        while (parcel.dataPosition() < end) {

            int startObjectHeader = SafeParcelReader.s(parcel);
            switch (SafeParcelReader.l(startObjectHeader)) {
                // Id 2 fills firstName and id 3 fills secondName, and the constructor takes
                // firstName first, so keep this pairing intact.
                case 2 -> firstName = SafeParcelReader.f(parcel, startObjectHeader);
                case 3 -> secondName = SafeParcelReader.f(parcel, startObjectHeader);
                case 4 -> iBinder = SafeParcelReader.t(parcel, startObjectHeader);
                case 5 -> mediaStatus = SafeParcelReader.e(parcel, startObjectHeader, MediaStatus.CREATOR);
                case 6 -> firstFlag = SafeParcelReader.m(parcel, startObjectHeader);
                case 7 -> secondFlag = SafeParcelReader.m(parcel, startObjectHeader);
                // Any other id goes to the default call, and any field missing from the parcel
                // stays null or false.
                default -> SafeParcelReader.z(parcel, startObjectHeader);
            }
        }
        SafeParcelReader.k(parcel, end);
        // The arguments follow id order from 2 to 7.
        return new SessionInfo(firstName, secondName, iBinder, mediaStatus, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionInfo[i];
    }
}
