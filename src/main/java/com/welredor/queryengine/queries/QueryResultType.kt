/*
 * A query's result value: a number or a boolean. Numbers read as true unless zero; booleans read
 * as 1 and 0.
 */
package com.welredor.queryengine.queries

class QueryResultType(val value: Any) {
    fun asNumber(): Number = when (value) {
        is Number -> value
        is Boolean -> if (value) 1L else 0L
        else -> throw IllegalArgumentException("Not a number: $value")
    }

    fun asBoolean(): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toDouble() != 0.0
        else -> throw IllegalArgumentException("Not a boolean: $value")
    }

    override fun equals(other: Any?): Boolean = other is QueryResultType && other.value == value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value.toString()
}
