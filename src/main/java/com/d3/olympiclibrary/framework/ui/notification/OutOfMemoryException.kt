/*
 * Wraps an underlying throwable together with the maximum size in effect.
 */
package com.d3.olympiclibrary.framework.ui.notification

internal class OutOfMemoryException(val t: Throwable?, val maxSize: Int) : Throwable(t)
