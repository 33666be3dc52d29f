/*
 * Offers d, i, w, e and end calls that each take a message; the constructor sets only methodName,
 * to an empty string.
 */
package com.wt.sdk;

public class AppLogger {

    private String methodName;
    private String tag;
    private int line;
    private long startTime;

    public AppLogger () {
        methodName = "";
    }

    public void d(String message) {

    }

    public void i(String message) {

    }

    public void w(String message) {

    }

    public void e(String message) {

    }

    public void end() {

    }
}
