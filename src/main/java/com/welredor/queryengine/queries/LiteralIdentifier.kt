/*
 * Wraps a nullable String in an inline type, so null is also a possible value.
 */
package com.welredor.queryengine.queries

@JvmInline
public value class LiteralIdentifier(public val value: String?)
