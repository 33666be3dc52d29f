package com.evnono.clearvrcorewrapper;

import java.util.ArrayList;

/**
 * An ArrayList<E> that drops its oldest element when an item is added while it already holds
 * its maximum number of elements. Use it in place of a regular ArrayList where this is needed.
 * @param <E> Template type
 */
public class LeakyArrayList <E> extends ArrayList<E> {
    private int maxSize;
    /**
     * Counts additions that did not drop the oldest element.
     */
    private int currentIndex = 0;
    public LeakyArrayList(int capacity) {
        super(capacity);
        maxSize = capacity;
    }
    @Override
    public boolean add(E e) {
        // Once full, each add removes index 0 first, so the size stays at the capacity. Only
        // add(E) is bounded this way.
        if(this.size() == maxSize) {
            super.remove(0);
        } else {
            currentIndex++;
        }
        return super.add(e);
    }
}
