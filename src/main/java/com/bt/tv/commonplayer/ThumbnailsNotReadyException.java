/*
 * Another ThumbnailsException subtype, told apart from its siblings only by type.
 */
package com.bt.tv.commonplayer;

public class ThumbnailsNotReadyException extends ThumbnailsException {
    public ThumbnailsNotReadyException(String message) {
        super(message);
    }
}
