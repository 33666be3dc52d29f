// Stand-in for the Cast framework's CastContext, whose session machinery sits in a Play Services
// module that is not in the served artifact: the shared context reads the app's OptionsProvider
// from the manifest, as the real one does, and puts the stand-in device (CastReceiver) on the
// MediaRouter through CastRouteProvider. A Robolectric shadow, registered in robolectric.properties.
package stubs.cast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CastContext.class)
public class ShadowCastContext {
    private static CastContext shared;
    private static SessionManager sessionManager;

    @Implementation
    protected void __constructor__(Context context, CastOptions options, List<?> providers,
            com.google.android.gms.internal.cast.zzbf a, com.google.android.gms.cast.internal.zzn b) {
    }

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        if (shared == null) {
            Context app = context.getApplicationContext();
            CastReceiver.options = readOptions(app);
            CastReceiver.appId = CastReceiver.options.getReceiverApplicationId();
            CastReceiver.categories.add(category());
            sessionManager = CastReceiver.newInstance(SessionManager.class, null, app);
            MediaRouter.getInstance(app).addProvider(new CastRouteProvider(app));
            shared = CastReceiver.newInstance(CastContext.class, app, CastReceiver.options, null, null, null);
        }
        return shared;
    }

    @Implementation
    protected static CastContext getSharedInstance() {
        return shared;
    }

    @Implementation
    protected static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.forResult(getSharedInstance(context));
    }

    private static CastOptions readOptions(Context app) {
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider must be "
                        + "provided as a metadata in the AndroidManifest.xml with key " + CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
            }
            return ((OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance()).getCastOptions(app);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    /**
     * The route category of the receiver app, formed as CastMediaControlIntent.categoryForCast forms
     * it but without its id-format check: the app's receiver ids are hidden names, and the stand-in
     * device runs whichever receiver app the options name.
     */
    static String category() {
        String known = CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID;
        String category = CastMediaControlIntent.categoryForCast(known);
        return category.substring(0, category.lastIndexOf(known)) + CastReceiver.appId;
    }

    /** As the real one, from the main thread only: later sessions launch this receiver app; the device is offered for it too. */
    @Implementation
    protected void setReceiverApplicationId(String applicationId) {
        com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
        CastReceiver.appId = applicationId;
        if (CastReceiver.categories.add(category()) && CastReceiver.device() != null && CastReceiver.provider != null) {
            CastReceiver.provider.publish();
        }
    }

    @Implementation
    protected CastOptions getCastOptions() {
        return CastReceiver.options;
    }

    @Implementation
    protected SessionManager getSessionManager() {
        return sessionManager;
    }

    @Implementation
    protected MediaRouteSelector getMergedSelector() {
        return new MediaRouteSelector.Builder().addControlCategory(category()).build();
    }

    @Implementation
    protected int getCastState() {
        return CastReceiver.castState;
    }

    @Implementation
    protected void addCastStateListener(CastStateListener listener) {
        CastReceiver.stateListeners.add(listener);
    }

    @Implementation
    protected void removeCastStateListener(CastStateListener listener) {
        CastReceiver.stateListeners.remove(listener);
    }
}
