package com.evnono.clearvrenums;

/**
 * <p>
 *     How the player reacts when the application loses focus or is paused, and when it resumes.
 * </p>
 */
public enum ApplicationFocusAndPauseHandlingTypes {
    Legacy,
    Recommended,
    Disabled
}
