/*
 * Enumerates two platform kinds: ANDROID and ANDROID_TV.
 */
package com.wt.sdk;

public enum Platform { ANDROID, ANDROID_TV }
