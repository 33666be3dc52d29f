package com.d3.olympiclibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.d3.olympiclibrary";
    public static final String BUILD_TYPE = "release";
    // the SDK's hidden values (header and user agent) are not in the tree
    public static final byte[] GREEN_HEADER_VALUE = new byte[0];
    public static final byte[] USER_AGENT = new byte[0];
    public static final boolean ANALYTICS_FROM_FEED = true;
}
