// Stand-in for the Cast framework's SessionManager (its session machinery is a Play Services module
// not in the served artifact): sessions of the stand-in device (CastReceiver), started when its route
// is selected in the chooser. A Robolectric shadow, registered in robolectric.properties.
package stubs.cast;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SessionManager.class)
public class ShadowSessionManager {
    private Context context;

    @Implementation
    protected void __constructor__(com.google.android.gms.cast.framework.zzay binder, Context context) {
        this.context = context;
    }

    @Implementation
    protected CastSession getCurrentCastSession() {
        return CastReceiver.session;
    }

    @Implementation
    protected Session getCurrentSession() {
        return CastReceiver.session;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        if (type.isAssignableFrom(CastSession.class) && !CastReceiver.sessionListeners.contains(listener)) {
            CastReceiver.sessionListeners.add((SessionManagerListener<CastSession>) (SessionManagerListener<?>) listener);
        }
    }

    @Implementation
    protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        CastReceiver.sessionListeners.remove(listener);
    }

    /** As the real one: the route is unselected, which ends the session (CastRouteProvider). */
    @Implementation
    protected void endCurrentSession(boolean stopCasting) {
        MediaRouter.getInstance(context).unselect(stopCasting
                ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
    }
}
