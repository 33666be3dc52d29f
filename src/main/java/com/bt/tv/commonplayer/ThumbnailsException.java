/*
 * Checked base for thumbnail errors; callers must catch or declare it.
 */
package com.bt.tv.commonplayer;

public class ThumbnailsException extends Exception {
    public ThumbnailsException(String message) {
        super(message);
    }
}
