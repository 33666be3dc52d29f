// Stand-in for the Cast framework's Session base (its state lives in a Play Services module not in
// the served artifact): a session of the stand-in device (CastReceiver) is connected while it is the
// device's current one. A Robolectric shadow, registered in robolectric.properties.
package stubs.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.Session;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Session.class)
public class ShadowSession {
    @RealObject
    private Session real;
    private String category;
    private String sessionId;

    @Implementation
    protected void __constructor__(Context context, String category, String sessionId) {
        this.category = category;
        this.sessionId = sessionId;
    }

    private boolean current() {
        return CastReceiver.session == real;
    }

    @Implementation
    protected boolean isConnected() {
        return current() && CastReceiver.connected;
    }

    @Implementation
    protected boolean isConnecting() {
        return current() && !CastReceiver.connected;
    }

    @Implementation
    protected boolean isDisconnected() {
        return !current();
    }

    @Implementation
    protected boolean isDisconnecting() {
        return false;
    }

    @Implementation
    protected boolean isResuming() {
        return false;
    }

    @Implementation
    protected boolean isSuspended() {
        return false;
    }

    @Implementation
    protected String getCategory() {
        return category;
    }

    @Implementation
    protected String getSessionId() {
        return sessionId;
    }
}
