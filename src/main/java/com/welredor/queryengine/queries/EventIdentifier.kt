/*
 * Gives a String its own type; @JvmInline lets it usually stay unboxed at runtime.
 */
package com.welredor.queryengine.queries

@JvmInline
public value class EventIdentifier(public val value: String)
