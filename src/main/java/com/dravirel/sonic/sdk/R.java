package com.dravirel.sonic.sdk;

/**
 * Wrapper class for resources in sdk
 */
public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2132017182;
    }
}
