package com.evnono.clearvrenums;

/**
 * <p>
 *     How the player reacts when audio focus is lost and regained.
 * </p>
 */
public enum AudioFocusChangedHandlingTypes {
    Recommended,
    Disabled
}
