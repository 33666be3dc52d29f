package app.content;

import com.google.gson.annotations.SerializedName;

/**
 * JSON data model to represent each page of BroadcastEvent data returned by the catalogue.
 */
public class EntriesPage {

    /**
     * Null when the JSON has no "entries" key.
     */
    @SerializedName("entries") private BroadcastEvent[] entries;
    /**
     * Set by the catalogue when another page of entries can be requested.
     */
    @SerializedName("getNextPage") private boolean mGetNextPage;

    public BroadcastEvent[] getEntries() {
        return entries;
    }

    public boolean hasNextPage() {
        return mGetNextPage;
    }
}
