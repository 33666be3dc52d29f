/*
 * Narrows Publisher to a subtype over V that adds no members.
 */
package reactive

interface Source<V> : Publisher<V>
