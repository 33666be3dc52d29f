/*
 * Same hand-off pattern for Packshot objects: register stores one under the next key, counting
 * from 0. take returns that object and removes it, giving null for unknown keys.
 */
package app.content;

import android.util.SparseArray;

public class ObjectRegistry {

    public static int nextKey;
    public static final transient SparseArray<Packshot> objectCache = new SparseArray<Packshot>();


    public static Packshot take(int key) {
        Packshot packshot = objectCache.get(key);

        objectCache.remove(key);
        return packshot;
    }


    public static int register(Packshot packshot) {
        int key = nextKey++;
        objectCache.put(key, packshot);
        return key;
    }
}
