package com.renrovo.videolist.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of an MRSS video list feed.
 */
public class MRSS {
    public static class Item {
        public final String title;
        /** The video data address of the item (the list's base URL composed with its id). */
        public final String url;
        public final String id;
        public final String videoThumbnail;
        public final String label;

        public Item(String title, String url, String id, String videoThumbnail, String label) {
            this.title = title;
            this.url = url;
            this.id = id;
            this.videoThumbnail = videoThumbnail;
            this.label = label;
        }
    }

    public final List<Item> items = new ArrayList<Item>();
}
