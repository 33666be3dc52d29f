/*
 * Holds one snapshot of a collection: the progressive number it was taken at and its items, each
 * with subject, key and time. Item is an inner class, so items are built from a Full instance with
 * full.new Item(...) and take its T. The progressive is fixed at construction, while the item list
 * stays open to change.
 */
package com.renrovo.commons.pushengine;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole collection at a progressive number: its items by key.
 */
public class Full<T> {
    public class Item {
        private final String subject;
        private final String key;
        private final DateTime time;
        private final T item;

        public Item(String subject, String key, DateTime time, T item) {
            this.subject = subject;
            this.key = key;
            this.time = time;
            this.item = item;
        }

        public String getSubject() {
            return subject;
        }

        public String getKey() {
            return key;
        }

        public DateTime getTime() {
            return time;
        }

        public T getItem() {
            return item;
        }
    }

    private final long progressive;
    private final List<Item> items = new ArrayList<Item>();

    /**
     * Delegates with -1 as the progressive.
     */
    public Full() {
        this(-1);
    }

    public Full(long progressive) {
        this.progressive = progressive;
    }

    public long getProgressive() {
        return progressive;
    }

    /**
     * Returns the live list, not a copy, so callers fill the snapshot through it.
     */
    public List<Item> getItems() {
        return items;
    }
}
