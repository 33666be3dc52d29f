// Stand-in for the Conviva app-analytics tracker SDK (not served): its text helpers.
package com.conviva.apptracker.internal.utils;

import java.nio.charset.StandardCharsets;

public final class Util {
    private Util() {
    }

    /** The length of the text in UTF-8 bytes. */
    public static long getUTF8Length(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }
}
