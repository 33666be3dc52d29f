/*
 * Converts player positions between Joda Instants and epoch milliseconds in both directions, so
 * converting to long and back gives an equal Instant.
 */
package com.renrovo.playback.bootstrap;

import com.renrovo.playback.interfaces.IDivaPlayerTimeResolver;

import org.joda.time.Instant;

public class DefaultTimeResolver implements IDivaPlayerTimeResolver<Instant>{

    @Override
    public long convertPositionToLong(Instant instant) {
        return instant.getMillis();
    }

    @Override
    public Instant convertLongToPosition(long totalDuration) {
        return new Instant(totalDuration);
    }

}
