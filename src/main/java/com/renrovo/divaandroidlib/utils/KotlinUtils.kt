/*
 * Small helpers for null checks, reflective defaults and calls that swallow exceptions.
 */
package com.renrovo.divaandroidlib.utils

/**
 * code runs only when all arguments are non-null, and its result is discarded.
 */
inline fun <A, B, C, R> ifNotNull(a: A?, b: B?, c: C?, code: (A, B, C) -> R) {
    if (a != null && b != null && c != null) code(a, b, c)
}

inline fun <A, B, R> ifNotNull(a: A?, b: B?, code: (A, B) -> R) {
    if (a != null && b != null) code(a, b)
}

/**
 * Needs a public no-argument constructor; safe falls back to this when fn returns null.
 */
inline fun <reified T : Any> getDefaultValue() = T::class.java.newInstance()

inline fun <reified T : Any> safe(fn: () -> T?): T {
    return fn() ?: getDefaultValue()
}

inline fun <T : Any?> maybe(fn: () -> T): T? = try {
    fn()
} catch (e: Exception) {
    null
}

inline fun <reified T : Enum<T>> enumFromString(str: String, default: T) = try {
    enumValueOf<T>(str)
} catch (e: Exception) {
    default
}
