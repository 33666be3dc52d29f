/*
 * Rebuilds a CastOptions from a Parcel by walking its fields one header at a time and then passing
 * every collected value to the CastOptions constructor. Each local starts at a default of false,
 * null, 0.0 or 0, so a field that never appears in the parcel keeps that default. The switch keys
 * on a value computed from each header. Keys 2 through 16 each fill exactly one local, and any
 * other key goes to SafeParcelReader.z with the header. newArray supplies typed arrays, as the
 * Parcelable.Creator contract requires.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import app.cast.media.SessionInfo;
import app.castapi.CastMediaOptions;

public final class CastOptionsCreator implements Parcelable.Creator {
    public CastOptionsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // All the flags start false, so a parcel that lacks a key yields false for that option
        // rather than an error.
        boolean resumeSavedSession = false, enableReconnect = false, autoResume = false, castingEnabled = false, redundantCast = false;
        boolean keepAlive = false, launchOnRestart = false, extraOption = false;
        String receiverId = null;
        ArrayList<String> supportedNamespaces = null, sessionNamespaces = null;
        CastMediaOptions mediaSettings = null;
        SessionInfo sessionSettings = null;
        double volumeDelta = 0.0D;
        int setConfigFlags = 0;

        int header;
        // The value returned by A bounds the loop below, and the same value is passed to k once
        // the loop ends.
        int end = SafeParcelReader.A(parcel);

        while(parcel.dataPosition() < end) {
            // The header is read once per iteration and reused: it picks the case and is also
            // handed to that case's reader.
            header = SafeParcelReader.s(parcel);
            switch (SafeParcelReader.l(header)) {
                case 2:
                    receiverId = SafeParcelReader.f(parcel, header);
                    break;
                case 3:
                    supportedNamespaces = SafeParcelReader.h(parcel, header);
                    break;
                case 4:
                    resumeSavedSession = SafeParcelReader.m(parcel, header);
                    break;
                case 5:
                    mediaSettings = SafeParcelReader.e(parcel, header, CastMediaOptions.CREATOR);
                    break;
                case 6:
                    enableReconnect = SafeParcelReader.m(parcel, header);
                    break;
                case 7:
                    sessionSettings = SafeParcelReader.e(parcel, header, SessionInfo.CREATOR);
                    break;
                case 8:
                    autoResume = SafeParcelReader.m(parcel, header);
                    break;
                case 9:
                    volumeDelta = SafeParcelReader.o(parcel, header);
                    break;
                case 10:
                    castingEnabled = SafeParcelReader.m(parcel, header);
                    break;
                case 11:
                    redundantCast = SafeParcelReader.m(parcel, header);
                    break;
                case 12:
                    keepAlive = SafeParcelReader.m(parcel, header);
                    break;
                case 13:
                    sessionNamespaces = SafeParcelReader.h(parcel, header);
                    break;
                case 14:
                    launchOnRestart = SafeParcelReader.m(parcel, header);
                    break;
                case 15:
                    setConfigFlags = SafeParcelReader.u(parcel, header);
                    break;
                case 16:
                    extraOption = SafeParcelReader.m(parcel, header);
                    break;
                // A key with no matching case assigns no local; its header is passed to z instead.
                default:
                    SafeParcelReader.z(parcel, header);
            }
        }

        SafeParcelReader.k(parcel, end);
        // The arguments follow key order from 2 to 16, one per case. Adding a field means adding a
        // case, a local and a constructor argument in the matching position.
        return new CastOptions(receiverId, supportedNamespaces, resumeSavedSession, mediaSettings, enableReconnect, sessionSettings, autoResume, volumeDelta, castingEnabled, redundantCast, keepAlive, sessionNamespaces, launchOnRestart, setConfigFlags, extraOption);
    }

    @Override
    public final Object[] newArray(int size) {
        // The returned array is sized as requested and its elements are all null.
        return new CastOptions[size];
    }
}
