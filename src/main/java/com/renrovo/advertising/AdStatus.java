package com.renrovo.advertising;

/**
 * Where the preload of an ad stands.
 */
public enum AdStatus {
    AD_PRELOADING, AD_PRELOADED, AD_ALREADY_PRELOADED, AD_FAILED_PRELOAD
}
