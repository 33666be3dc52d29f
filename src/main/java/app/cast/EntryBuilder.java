package app.cast;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class EntryBuilder {
    public Object[] entries;
    public int size;
    public DuplicateEntry delegate;

    public EntryBuilder(int initialCapacity) {
        this.entries = new Object[(initialCapacity + initialCapacity)];
        this.size = 0;
    }

    public final EntryBuilder putAll(Iterable entries) {
        if (entries instanceof Collection) {
            ensureCapacity(this.size + ((Collection) entries).size());
        }
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Object k = entry.getKey();
            Object v = entry.getValue();
            ensureCapacity(this.size + 1);
            EntryChecks.checkNotNull(k, v);
            this.entries[this.size + this.size] = k;
            this.entries[this.size + this.size + 1] = v;
            ++this.size;
        }

        return this;
    }

    public final void ensureCapacity(int minCapacity) {
        int oldCapacity = this.entries.length;
        int newCapacity = minCapacity + minCapacity;
        if (newCapacity > oldCapacity) {
            this.entries = Arrays.copyOf(this.entries, CapacityMath.expandedCapacity(oldCapacity, newCapacity));
        }

    }
}
