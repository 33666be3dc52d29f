// Stand-in for the calls the native client library (com.bt.tve.otg.Jni) makes back into Java:
// LoginRepository.btRefreshSafToken/btLogoutNotification, RegionNativeCallback.stbRegionUpdate,
// SportSearchNativeCallbacks.btsSearch*, PlayerOverlayNativeCallbacks.bts*, Jni.byteBufferToStringBuilder.
// Like JNI's FindClass/GetStaticMethodID they look the Java side up by name at call time.
package stubs.nativeclient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import com.bt.tve.otg.Jni;

final class Callbacks {

    static final String LOGIN_REPOSITORY = "com.bt.tve.otg.login.LoginRepository";
    static final String REGION = "com.bt.tve.otg.sidemenu.RegionNativeCallback";
    static final String SEARCH = "com.bt.tve.otg.search.SportSearchNativeCallbacks";
    static final String PLAYER_OVERLAY = "com.bt.tve.otg.player.PlayerOverlayNativeCallbacks";

    private Callbacks() {
    }

    /** Calls a static Java method; returns null when the class or method is not in this build. */
    static Object callStatic(String className, String method, Class<?>[] types, Object... args) {
        Method m;
        try {
            Class<?> cls = Class.forName(className, true, Callbacks.class.getClassLoader());
            m = cls.getMethod(method, types);
        } catch (ClassNotFoundException | NoSuchMethodException | LinkageError e) {
            return null;
        }
        try {
            return m.invoke(null, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    /**
     * Asks the app for a fresh SAF token: the app writes the token JSON into a direct buffer,
     * which is read back through Jni.byteBufferToStringBuilder. Returns the app's status (0 ok,
     * -1 non-fatal, -2 fatal) and the token JSON in out; null when the app side is absent.
     */
    static Integer refreshSafToken(StringBuilder out) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(16 * 1024);
        Object status = callStatic(LOGIN_REPOSITORY, "btRefreshSafToken", new Class<?>[]{ByteBuffer.class}, buffer);
        if (status == null) {
            return null;
        }
        if ((Integer) status == 0) {
            buffer.flip();
            Jni.byteBufferToStringBuilder(buffer, out);
        }
        return (Integer) status;
    }

    static void logoutNotification() {
        callStatic(LOGIN_REPOSITORY, "btLogoutNotification", new Class<?>[0]);
    }

    static void regionUpdate(String region) {
        callStatic(REGION, "stbRegionUpdate", new Class<?>[]{String.class}, region);
    }

    /**
     * Search answers arrive on the app's main thread (the listeners set LiveData values), posted
     * like the library's own callback queue.
     */
    static void searchResults(String kind, String query, String json) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> callStatic(SEARCH, kind, new Class<?>[]{String.class, String.class}, query, json));
    }

    static void playerOverlay(String kind, String json) {
        callStatic(PLAYER_OVERLAY, kind, new Class<?>[]{String.class}, json);
    }
}
