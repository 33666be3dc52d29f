// Stand-in for the Cast framework's CastSession (its channel to the device is a Play Services module
// not in the served artifact): the session's device, media client and app-namespace messages are
// those of the stand-in device (CastReceiver). A Robolectric shadow, registered in robolectric.properties.
package stubs.cast;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CastSession.class)
public class ShadowCastSession extends ShadowSession {
    @RealObject
    private CastSession real;
    private boolean mute;

    @Implementation
    protected void __constructor__(Context context, String category, String sessionId, CastOptions options,
            com.google.android.gms.internal.cast.zzbf a, com.google.android.gms.cast.framework.media.internal.zzu b) {
    }

    private boolean connected() {
        return CastReceiver.session == real && CastReceiver.connected;
    }

    @Implementation
    protected CastDevice getCastDevice() {
        return CastReceiver.session == real ? CastReceiver.device : null;
    }

    @Implementation
    protected RemoteMediaClient getRemoteMediaClient() {
        return connected() ? CastReceiver.client : null;
    }

    @Implementation
    protected void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        if (!connected()) {
            throw new IllegalStateException("Not connected to a device");
        }
        CastReceiver.messageCallbacks.put(namespace, callback);
    }

    @Implementation
    protected void removeMessageReceivedCallbacks(String namespace) {
        CastReceiver.messageCallbacks.remove(namespace);
    }

    @Implementation
    protected PendingResult<Status> sendMessage(String namespace, String message) {
        if (!connected()) {
            return PendingResults.immediatePendingResult(new Status(2100 /* CastStatusCodes.FAILED */));
        }
        CastReceiver.onAppMessage(namespace, message);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    /**
     * Listeners are dropped here, and so is removal at the next method, so no Cast.Listener
     * callback ever fires from this stub; the real CastSession calls them on application, volume
     * and disconnect changes.
     */
    @Implementation
    protected void addCastListener(Cast.Listener listener) {
    }

    @Implementation
    protected void removeCastListener(Cast.Listener listener) {
    }

    @Implementation
    protected boolean isMute() {
        return mute;
    }

    @Implementation
    protected void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * Always 1.0 in this stub, whatever the device holds; the real CastSession reports the
     * receiver's current volume.
     */
    @Implementation
    protected double getVolume() {
        return 1.0;
    }
}
