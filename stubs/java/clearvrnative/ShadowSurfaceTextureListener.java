// Stands in for the native part of com.evnono.clearvrnativerendererplugin.SurfaceTextureListener
// (the ClearVRNativeRendererPlugin library, not available): a Robolectric shadow that skips the
// library load and counts the frames the renderer is told about.
package clearvrnative;

import com.evnono.clearvrnativerendererplugin.SurfaceTextureListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicLong;

@Implements(SurfaceTextureListener.class)
public class ShadowSurfaceTextureListener {
    public static final AtomicLong framesAvailable = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
        // The native library is not loaded.
    }

    @Implementation
    protected void frameAvailable() {
        framesAvailable.incrementAndGet();
    }
}
