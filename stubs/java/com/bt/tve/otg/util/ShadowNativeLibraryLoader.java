// Stand-in for loading the native client library under Robolectric: the library itself is stood
// in for by the shadow of com.bt.tve.otg.Jni, so its load succeeds; any other library is missing,
// as on a device without it. Register it with the Jni shadow (robolectric.properties shadows=).
package com.bt.tve.otg.util;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeLibraryLoader.class)
public class ShadowNativeLibraryLoader {

    @Implementation
    protected static void loadLibrary(String name) {
        if (!NativeLibraryLoader.CLIENT_LIBRARY.equals(name)) {
            throw new UnsatisfiedLinkError("no " + name + " in java.library.path");
        }
    }
}
