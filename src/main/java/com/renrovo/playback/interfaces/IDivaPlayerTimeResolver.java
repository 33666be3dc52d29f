package com.renrovo.playback.interfaces;

/**
 * Converts the player's positions (P) to and from milliseconds.
 */
public interface IDivaPlayerTimeResolver<P> {
    long convertPositionToLong(P position);

    P convertLongToPosition(long value);
}
