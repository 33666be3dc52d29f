/*
 * Wraps an OutOfMemoryError as the cause of a Throwable.
 */
package com.welredor.android.engine

@Suppress("CharacterCount")
internal class WelredorOutOfMemoryException(oom: OutOfMemoryError) : Throwable(oom)
