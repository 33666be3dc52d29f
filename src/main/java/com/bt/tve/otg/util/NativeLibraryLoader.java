package com.bt.tve.otg.util;

/**
 * Loads the app's native libraries. Every load of a shared library goes through here, so a host
 * without the library (a Robolectric run, where the library's stand-in is a shadow of
 * {@link com.bt.tve.otg.Jni}) can stand in for the load by shadowing this one method.
 */
public final class NativeLibraryLoader {

    /**
     * The native client library behind {@link com.bt.tve.otg.Jni}.
     */
    public static final String CLIENT_LIBRARY = "btclient";

    private NativeLibraryLoader() {
    }

    /**
     * Throws UnsatisfiedLinkError when the library is missing or built for another ABI.
     */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
