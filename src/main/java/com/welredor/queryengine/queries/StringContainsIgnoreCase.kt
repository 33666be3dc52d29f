/*
 * True when the value, read as a string, contains substring while ignoring case; a null substring
 * or an unreadable value gives false.
 */
package com.welredor.queryengine.queries

class StringContainsIgnoreCase(
    private val substring: String?,
    private val predicates: Predicates<*>
) : (Any?) -> Boolean {
    override operator fun invoke(p1: Any?): Boolean =
        substring?.let { sub -> with(predicates) { p1.asStringOrNull() }?.contains(sub, true) } ?: false
}
