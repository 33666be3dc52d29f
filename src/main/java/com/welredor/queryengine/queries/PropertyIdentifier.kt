/*
 * Gives a property path of string segments its own value-class type.
 */
package com.welredor.queryengine.queries

@JvmInline
internal value class PropertyIdentifier(val value: List<String>)
