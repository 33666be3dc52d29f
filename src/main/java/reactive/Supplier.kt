/*
 * A Source that also extends a_2 and gives its value through get.
 */
package reactive

import hi.a_2

interface Supplier<V> : Source<V>, a_2<V> {
    fun get(): V
}
