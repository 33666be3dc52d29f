package com.renrovo.timeline.interfaces;

import android.graphics.Rect;


/**
 * Thins out the items (timeline markers) that would be drawn too close together in the bounds.
 */
public interface ISkipStrategy<T> {
    Iterable<T> skipItemsFrom(Iterable<T> list, Rect bridge);
}
