package app.cast;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap extends AbstractMap {


    public final int arraySize;
    public List<ArrayEntry> arrayEntries;
    public Map<Comparable, Object> overflowEntries;
    public Map descendingOverflowEntries;
    public boolean immutable;
    public volatile EntrySetView entrySetCache;

    public SmallSortedMap(int arraySize, BuilderToken kw) {
        this.arraySize = arraySize;
        this.arrayEntries = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowEntries = Collections.emptyMap();
    }

    public void makeImmutable() {
        if (!this.immutable) {
            this.overflowEntries = this.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntries);
            this.descendingOverflowEntries = this.descendingOverflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflowEntries);
            this.immutable = true;
        }

    }

    public final boolean isImmutable() {
        return this.immutable;
    }

    public final int getArraySize() {
        return this.arrayEntries.size();
    }

    public final Map.Entry getArrayEntryAt(int index) {
        return (Map.Entry) this.arrayEntries.get(index);
    }

    public final Iterable getOverflowEntries() {
        return this.overflowEntries.isEmpty() ? EmptyEntrySet.iterable() : this.overflowEntries.entrySet();
    }

    @Override
    public final int size() {
        return this.arrayEntries.size() + this.overflowEntries.size();
    }

    @Override
    public final boolean containsKey(Object key) {
        Comparable comparableKey = (Comparable) key;
        return binarySearchArray(comparableKey) >= 0 || this.overflowEntries.containsKey(comparableKey);
    }

    @Override
    public final Object get(Object key) {
        Comparable comparableKey = (Comparable) key;
        int index = binarySearchArray(comparableKey);
        if (index >= 0) {
            return ((ArrayEntry) this.arrayEntries.get(index)).getValue();
        } else {
            return this.overflowEntries.get(comparableKey);
        }
    }

    @Override
    public final Object put(Object key, Object value) {
        return putInternal((Comparable) key, value);
    }

    public final Object putInternal(Comparable key, Object value) {
        checkMutable();
        int index = binarySearchArray(key);
        if (index >= 0) {
            return ((ArrayEntry) this.arrayEntries.get(index)).setValue(value);
        } else {
            checkMutable();
            if (this.arrayEntries.isEmpty() && !(this.arrayEntries instanceof ArrayList)) {
                this.arrayEntries = new ArrayList<>(this.arraySize);
            }

            int insertionPoint = -(index + 1);
            if (insertionPoint >= this.arraySize) {
                return getOverflowEntriesMutable().put(key, value);
            } else {
                if (this.arrayEntries.size() == this.arraySize) {
                    ArrayEntry lastEntryInArray = (ArrayEntry) this.arrayEntries.remove(this.arraySize - 1);
                    getOverflowEntriesMutable().put(lastEntryInArray.comparableKey(), lastEntryInArray.getValue());
                }

                this.arrayEntries.add(insertionPoint, new ArrayEntry(this, key, value));
                return null;
            }
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.arrayEntries.isEmpty()) {
            this.arrayEntries.clear();
        }

        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }

    }

    @Override
    public final Object remove(Object key) {
        checkMutable();
        Comparable k = (Comparable) key;
        int entry = binarySearchArray(k);
        return entry >= 0 ? removeArrayEntryAt(entry) : (this.overflowEntries.isEmpty() ? null : this.overflowEntries.remove(k));
    }

    public final Object removeArrayEntryAt(int index) {
        checkMutable();
        Object removed = ((ArrayEntry) this.arrayEntries.remove(index)).getValue();
        if (!this.overflowEntries.isEmpty()) {
            Iterator<Map.Entry> iterator = getOverflowEntriesMutable().entrySet().iterator();
            Map.Entry entry = iterator.next();
            this.arrayEntries.add(new ArrayEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            iterator.remove();
        }

        return removed;
    }

    // returns the index of the key, or -(insertion point + 1) when it is absent
    public final int binarySearchArray(Comparable key) {
        int low = 0;
        int high = this.arrayEntries.size() - 1;
        int upperBound;
        int mid;
        int cmp;
        if (high >= 0) {
            upperBound = key.compareTo(((ArrayEntry) this.arrayEntries.get(high)).comparableKey());
            if (upperBound > 0) {
                return -(high + 2);
            }

            if (upperBound == 0) {
                return high;
            }
        }

        while (low <= high) {
            mid = (low + high) / 2;
            cmp = key.compareTo(((ArrayEntry) this.arrayEntries.get(mid)).comparableKey());
            if (cmp < 0) {
                high = mid - 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }

                low = mid + 1;
            }
        }

        return -(low + 1);
    }

    public final SortedMap getOverflowEntriesMutable() {
        checkMutable();
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            this.overflowEntries = new TreeMap();
            this.descendingOverflowEntries = ((TreeMap) this.overflowEntries).descendingMap();
        }

        return (SortedMap) this.overflowEntries;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, null);
        }

        return this.entrySetCache;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        } else {
            SmallSortedMap other = (SmallSortedMap) o;
            int size = this.size();
            if (size != other.size()) {
                return false;
            } else {
                int arraySize = this.getArraySize();
                if (arraySize == other.getArraySize()) {
                    for (int i = 0; i < arraySize; ++i) {
                        if (!this.getArrayEntryAt(i).equals(other.getArrayEntryAt(i))) {
                            return false;
                        }
                    }

                    if (arraySize != size) {
                        return this.overflowEntries.equals(other.overflowEntries);
                    } else {
                        return true;
                    }
                } else {
                    return this.entrySet().equals(other.entrySet());
                }
            }
        }
    }


    @Override
    public final int hashCode() {
        int h = 0;
        int size = this.getArraySize();

        for (int i = 0; i < size; ++i) {
            h += ((ArrayEntry) this.arrayEntries.get(i)).hashCode();
        }

        if (this.overflowEntries.size() > 0) {
            h += this.overflowEntries.hashCode();
        }

        return h;
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    public static Object removeEntryAt(SmallSortedMap map, int arrayIndex) {
        return map.removeArrayEntryAt(arrayIndex);
    }

    public static List getArrayEntries(SmallSortedMap map) {
        return map.arrayEntries;
    }

    public static Map getOverflowEntryMap(SmallSortedMap map) {
        return map.overflowEntries;
    }

    public static void ensureMutable(SmallSortedMap map) {
        map.checkMutable();
    }

}
