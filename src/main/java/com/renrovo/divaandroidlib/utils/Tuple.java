/*
 * Small value holders with public, mutable fields for two, three or four items. Tuple2 and Tuple3
 * compare and hash field by field with null-safe checks, and component1 and component2 let Kotlin
 * destructure the first two fields.
 */
package com.renrovo.divaandroidlib.utils;

@SuppressWarnings("unused")
public class Tuple {

    public static class Tuple2<K,V> {
        public K first;
        public V second;

        public Tuple2(K first, V second) {
            this.first = first;
            this.second = second;
        }

        public K component1() {
            return first;
        }

        public V component2() {
            return second;
        }

        /**
         * Fields are compared with equals, and null matches only null; a Tuple3 receiver uses its
         * own override instead of this one.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            // Uses instanceof, but a Tuple2 that is not a Tuple3 never equals a Tuple3, so equality
            // between the two types stays symmetric.
            if (!(obj instanceof Tuple2)) {
                return false;
            }
            if (obj instanceof Tuple3 && !(this instanceof Tuple3)) {
                return false;
            }

            Tuple2 tuple = (Tuple2) obj;
            if(this.first != null? !this.first.equals(tuple.first) : tuple.first != null){
                return false;
            }
            return this.second != null? this.second.equals(tuple.second) : tuple.second == null;
        }

        /**
         * Computes first * 31 + second, with 0 for null, so Tuple2(null, null) hashes to 0. The
         * fields are public and mutable, so changing one after using the tuple as a map key
         * changes its hash.
         */
        public int hashCode() {
            int result = this.first != null? this.first.hashCode():0;
            result = result*31 + (this.second != null? this.second.hashCode():0);

            return result;
        }
    }

    public static class Tuple3<K,V,Y> extends Tuple2<K,V>  {
        public Y third;

        public Tuple3(final K first, final V second, final Y third) {
            super(first, second);
            this.third = third;
        }

        /**
         * Requires obj to be a Tuple3, then checks the first two fields through Tuple2.equals,
         * then third.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Tuple3)) {
                return false;
            }

            if (!super.equals(obj)) {
                return false;
            }

            Tuple3 tuple = (Tuple3) obj;
            return this.third != null ? this.third.equals(tuple.third) : tuple.third == null;
        }

        /**
         * Extends the pair hash as pairHash * 31 + hash of third, with 0 for a null third.
         */
        public int hashCode() {
            int result = super.hashCode();
            result = result * 31 + (this.third != null ? this.third.hashCode() : 0);

            return result;
        }
    }

    /**
     * Adds a public fourth field; equals and hashCode are inherited from Tuple3 unchanged.
     */
    public static class Tuple4<K,V,Y,T> extends Tuple3<K,V,Y>  {
        public T fourth;

        public Tuple4(final K first, final V second, final Y third, final T fourth) {
            super(first, second, third);
            this.fourth = fourth;
        }
    }
}
