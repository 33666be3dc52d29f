/*
 * Stores content items in a static SparseArray under int keys that add hands out counting up from
 * 0. One caller can pass the int on, and another can later take the item by it.
 */
package app.content;

import android.util.SparseArray;

import com.bt.tv.common.reporting.Log;

/**
 * Holds content items under integer keys until they are taken.
 */
public class ContentCache {

    public static final String TAG          = "j";
    public static       int    nextKey;
    public static final transient SparseArray<ContentItem> contentCache = new SparseArray<ContentItem>();


    public static ContentItem take(int key) {
        // Reading and removing together make each key single-use: a second take, or a key never
        // added, gives null, as SparseArray.get does.
        ContentItem cached = contentCache.get(key);
        Log.v(TAG, "Retrieved " + cached + " from cache with key " + key);

        ContentItem content = cached;

        contentCache.remove(key);

        return content;
    }


    public static int add(ContentItem content) {
        int key = nextKey++;
        contentCache.put(key, content);
        Log.v(TAG, "Added " + content + " to cache with key " + key);
        return key;
    }
}
