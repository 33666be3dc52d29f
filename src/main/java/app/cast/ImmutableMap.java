package app.cast;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class ImmutableMap implements Map, Serializable {
    public transient ImmutableSet entrySetCache;
    public transient ImmutableSet keySetCache;
    public transient ImmutableCollection valuesCache;

    public static ImmutableMap copyOf(Iterable iterable) {
        EntryBuilder entryBuilder = new EntryBuilder(iterable instanceof Collection ? ((Collection) iterable).size() : 4);
        entryBuilder.putAll(iterable);
        BuildFailure buildFailure = entryBuilder.delegate;
        if (buildFailure != null) {
            throw buildFailure.toException();
        }
        RegularImmutableMap fromEntryArray = RegularImmutableMap.fromEntryArray(entryBuilder.size, entryBuilder.entries, entryBuilder);
        BuildFailure buildFailure2 = entryBuilder.delegate;
        if (buildFailure2 == null) {
            return fromEntryArray;
        }
        throw buildFailure2.toException();
    }

    public static ImmutableMap of() {
        return RegularImmutableMap.EMPTY;
    }

    public abstract ImmutableSet createEntrySet();

    public abstract ImmutableSet createKeySet();

    public abstract ImmutableCollection createValues();

    @Override // java.util.Map
    public abstract Object get(Object key);

    @Override // java.util.Map
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    public final boolean containsKey(Object key) {
        if (get(key) != null) {
            return true;
        }
        return false;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object value) {
        return values().contains(value);
    }

    @Override // java.util.Map
    public final ImmutableSet entrySet() {
        ImmutableSet immutableSet = this.entrySetCache;
        if (immutableSet == null) {
            ImmutableSet createEntrySet = createEntrySet();
            this.entrySetCache = createEntrySet;
            return createEntrySet;
        }
        return immutableSet;
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Map) {
            return entrySet().equals(((Map) obj).entrySet());
        }
        return false;
    }

    @Override // java.util.Map
    public final Object getOrDefault(Object key, Object defaultValue) {
        Object value = get(key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override // java.util.Map
    public final int hashCode() {
        return SetHashing.unorderedHashCode(entrySet());
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return size() == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        ImmutableSet immutableSet = this.keySetCache;
        if (immutableSet == null) {
            ImmutableSet createKeySet = createKeySet();
            this.keySetCache = createKeySet;
            return createKeySet;
        }
        return immutableSet;
    }

    @Override // java.util.Map
    @Deprecated
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Map
    @Deprecated
    public final Object remove(Object key) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final String toString() {
        int size = size();
        if (size < 0) {
            throw new IllegalArgumentException("size cannot be negative but was: " + size);
        }
        StringBuilder sb = new StringBuilder((int) Math.min(size * 8L, 1073741824L));
        sb.append('{');
        boolean first = true;
        for (Object element : entrySet()) {
            Map.Entry entry = (Map.Entry) element;
            if (!first) {
                sb.append(", ");
            }
            first = false;
            sb.append(entry.getKey());
            sb.append('=');
            sb.append(entry.getValue());
        }
        sb.append('}');
        return sb.toString();
    }

    @Override // java.util.Map
    public final ImmutableCollection values() {
        ImmutableCollection immutableCollection = this.valuesCache;
        if (immutableCollection == null) {
            ImmutableCollection createValues = createValues();
            this.valuesCache = createValues;
            return createValues;
        }
        return immutableCollection;
    }
}
