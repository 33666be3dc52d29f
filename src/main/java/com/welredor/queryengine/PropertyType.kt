/*
 * Tells the query engine how to read the host's raw property values (type P) as booleans, numbers,
 * strings, times, arrays and objects; each answer is null when the value has another type.
 */
package com.welredor.queryengine

interface PropertyType<P> {
    fun asBoolean(p: P): Boolean?

    fun asNumber(p: P): Double?

    fun asPropertyObject(p: P): PropertyObject<P>?

    fun asString(p: P): String?

    fun asTime(p: P): Long?

    fun arrayLength(p: P): Int?

    fun arrayIndex(p: P, index: Int): P?

    fun getProperty(p: P, path: List<String>): P?
}
