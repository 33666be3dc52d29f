/*
 * Narrower ThumbnailsException that callers can catch by type; carries only a message.
 */
package com.bt.tv.commonplayer;

public class ThumbnailsDisabledException extends ThumbnailsException {
    public ThumbnailsDisabledException(String message) {
        super(message);
    }
}
