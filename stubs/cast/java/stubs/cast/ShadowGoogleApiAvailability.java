// Stand-in for Google Play services on the device (the APK that the Cast framework's session module
// belongs to, which can't be had): its availability check reports it present and current, so code
// that checks before using Cast goes on to the stand-in session module (ShadowCastContext).
// A Robolectric shadow, registered by the tests of a device that has Play services.
package stubs.cast;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
