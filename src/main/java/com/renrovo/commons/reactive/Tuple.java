/*
 * Holds an immutable pair of values with value equality, usable as a map key.
 */
package com.renrovo.commons.reactive;

/**
 * Value tuples.
 */
public final class Tuple {
    private Tuple() { }

    public static class Pair<K, V> {
        private final K key;
        private final V value;

        public Pair(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getFirstValue() {
            return key;
        }

        public V getSecondValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            // Equality ignores type arguments: any Pair with equal components matches, and a null
            // component matches only null.
            if (!(o instanceof Pair)) {
                return false;
            }
            Pair<?, ?> p = (Pair<?, ?>) o;
            return (key == null ? p.key == null : key.equals(p.key))
                    && (value == null ? p.value == null : value.equals(p.value));
        }

        @Override
        public int hashCode() {
            // Combines the component hashes the way equals compares them, with null counting as 0;
            // for example (null, null) hashes to 0.
            return (key == null ? 0 : key.hashCode()) * 31 + (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return "(" + key + ", " + value + ")";
        }
    }
}
