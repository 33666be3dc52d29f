/*
 * Rebuilds a MediaStatus from a parcel written as a run of id-tagged fields. Each header is read
 * in turn and switched on: id 2 gives a string list, 3 an int array, 4 a long, 5 a string, 6
 * through 32 ints, 33 a binder, and 34 and 35 booleans. When the loop reaches end, the collected
 * values go to the MediaStatus constructor in id order.
 */
package app.cast.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.A(parcel);
        // Each local starts at null, 0 or false, and the constructor receives that value for any
        // id the parcel leaves out. For example, a parcel holding only id 4 yields a null list, a
        // null array, that long and zero in every int.
        ArrayList<String> stringList = null;
        int [] intArray = null;
        long longValue = 0;
        String stringValue = null;
        IBinder iBinder = null;

        // Named after their parcel field ids
        int field6 = 0, field7 = 0, field8 = 0, field9 = 0, field10 = 0, field11 = 0, field12 = 0,
                field13 = 0, field14 = 0, field15 = 0, field16 = 0, field17 = 0, field18 = 0, field19 = 0,
                field20 = 0, field21 = 0, field22 = 0, field23 = 0, field24 = 0, field25 = 0, field26 = 0,
                field27 = 0, field28 = 0, field29 = 0, field30 = 0, field31 = 0, field32 = 0;

        boolean firstFlag = false;
        boolean secondFlag = false;
        // Fields may arrive in any order. Because each case only assigns, a later duplicate of an
        // id overwrites the earlier value.
        while (parcel.dataPosition() < end) {

            int startObjectHeader = SafeParcelReader.s(parcel);
            switch (SafeParcelReader.l(startObjectHeader)) {
                case 2 -> stringList = SafeParcelReader.h(parcel, startObjectHeader);
                case 3 -> intArray = SafeParcelReader.c(parcel, startObjectHeader);
                case 4 -> longValue = SafeParcelReader.w(parcel, startObjectHeader);
                case 5 -> stringValue = SafeParcelReader.f(parcel, startObjectHeader);
                case 6 -> field6 = SafeParcelReader.u(parcel, startObjectHeader);
                case 7 -> field7 = SafeParcelReader.u(parcel, startObjectHeader);
                case 8 -> field8 = SafeParcelReader.u(parcel, startObjectHeader);
                case 9 -> field9 = SafeParcelReader.u(parcel, startObjectHeader);
                case 10 -> field10 = SafeParcelReader.u(parcel, startObjectHeader);
                case 11 -> field11 = SafeParcelReader.u(parcel, startObjectHeader);
                case 12 -> field12 = SafeParcelReader.u(parcel, startObjectHeader);
                case 13 -> field13 = SafeParcelReader.u(parcel, startObjectHeader);
                case 14 -> field14 = SafeParcelReader.u(parcel, startObjectHeader);
                case 15 -> field15 = SafeParcelReader.u(parcel, startObjectHeader);
                case 16 -> field16 = SafeParcelReader.u(parcel, startObjectHeader);
                case 17 -> field17 = SafeParcelReader.u(parcel, startObjectHeader);
                case 18 -> field18 = SafeParcelReader.u(parcel, startObjectHeader);
                case 19 -> field19 = SafeParcelReader.u(parcel, startObjectHeader);
                case 20 -> field20 = SafeParcelReader.u(parcel, startObjectHeader);
                case 21 -> field21 = SafeParcelReader.u(parcel, startObjectHeader);
                case 22 -> field22 = SafeParcelReader.u(parcel, startObjectHeader);
                case 23 -> field23 = SafeParcelReader.u(parcel, startObjectHeader);
                case 24 -> field24 = SafeParcelReader.u(parcel, startObjectHeader);
                case 25 -> field25 = SafeParcelReader.u(parcel, startObjectHeader);
                case 26 -> field26 = SafeParcelReader.u(parcel, startObjectHeader);
                case 27 -> field27 = SafeParcelReader.u(parcel, startObjectHeader);
                case 28 -> field28 = SafeParcelReader.u(parcel, startObjectHeader);
                case 29 -> field29 = SafeParcelReader.u(parcel, startObjectHeader);
                case 30 -> field30 = SafeParcelReader.u(parcel, startObjectHeader);
                case 31 -> field31 = SafeParcelReader.u(parcel, startObjectHeader);
                case 32 -> field32 = SafeParcelReader.u(parcel, startObjectHeader);
                case 33 -> iBinder = SafeParcelReader.t(parcel, startObjectHeader);
                case 34 -> firstFlag = SafeParcelReader.m(parcel, startObjectHeader);
                case 35 -> secondFlag = SafeParcelReader.m(parcel, startObjectHeader);
                // An id outside 2 to 35 goes to the default call and changes no local.
                default -> SafeParcelReader.z(parcel, startObjectHeader);
            }
        }
        SafeParcelReader.k(parcel, end);
        // The argument order must match the constructor's parameters: list, array, long, string,
        // the 27 ints from field6 to field32, then the binder and the flags for ids 34 and 35.
        // Swapping two ints would still compile but would put values in the wrong place.
        return new MediaStatus(stringList, intArray, longValue, stringValue, field6, field7, field8, field9, field10, field11,
                field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23,
                field24, field25, field26, field27, field28, field29, field30, field31, field32, iBinder, firstFlag, secondFlag);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives array reads of this type a MediaStatus array of the requested length.
        return new MediaStatus[i];
    }
}
