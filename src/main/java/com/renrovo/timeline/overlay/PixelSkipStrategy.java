/*
 * Thins a marker list so drawn markers keep roughly a given pixel spacing. It turns the first gap
 * into a count of markers per spacing, rounds that to a sampling interval, and samples the list
 * with it.
 */
package com.renrovo.timeline.overlay;

import android.graphics.Rect;

import com.renrovo.commons.common.Iterables;
import com.renrovo.timeline.interfaces.ISkipStrategy;
import com.renrovo.timeline.models.TimelineMarker;

import java.util.Iterator;

public class PixelSkipStrategy implements ISkipStrategy<TimelineMarker> {

    private int pixels;

    public PixelSkipStrategy(final int pixels) {
        this.pixels = pixels;
    }

    @Override
    public Iterable<TimelineMarker> skipItemsFrom(Iterable<TimelineMarker> list, Rect bridge) {
        if (list == null) return null;

        Iterator<TimelineMarker> iterator = list.iterator();
        if (iterator.hasNext()) {
            TimelineMarker previous = iterator.next();
            if (iterator.hasNext()) {
                TimelineMarker current = iterator.next();
                // Only the gap between the first two markers is measured. Example: pixels 40, a
                // position gap of 2 and a bridge width of 5 give 40 / 10 = 4.
                int skip = (int) (pixels / ((current.getPosition() - previous.getPosition()) * bridge.width()));
                int skipStep = computeSamplingInterval(skip);
                return Iterables.monoFrom(list).sample(skipStep);
            }
        }
        // Null input returns null, and lists with zero or one marker come back unchanged.
        return list;
    }

    // Rounds the value down to 1, 2 or 5 times a power of ten, then adds one.
    private int computeSamplingInterval(final int value) {
        // Continuing the example, 4 rounds down to 2 and gives 3; 37 gives 21; 120 gives 101; zero
        // or less gives 1.
        if (value <= 0) return 1;
        int result = 1;
        int index = value;
        while (index >= 10) {
            index = index / 10;
            result *= 10;
        }
        if (index < 2) {
            return result * 1 + 1;
        } else if (index < 5) {
            return result * 2 + 1;
        } else {
            return result * 5 + 1;
        }
    }

}
