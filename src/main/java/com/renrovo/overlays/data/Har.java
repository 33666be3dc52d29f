package com.renrovo.overlays.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu entries of a data overlay (the HAR document): title, tracking id and the navigation it
 * starts.
 */
public class Har {
    /** The document could not be read. */
    public static final Har Invalid = new Har();

    public static class HarEntry {
        public String Title = "";
        public String trackingId = "";
        /** The navigation link (html commands). */
        public String action = "";
        /** The navigation's transition. */
        public String actionFX = "";
    }

    public final List<HarEntry> HarEntries = new ArrayList<HarEntry>();
}
