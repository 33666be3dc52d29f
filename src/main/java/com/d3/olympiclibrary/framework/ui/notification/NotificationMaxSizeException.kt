/*
 * Carries the current size and the allowed maximum when a limit is exceeded.
 */
package com.d3.olympiclibrary.framework.ui.notification

internal class NotificationMaxSizeException(val currentSize: Int, val maxSize: Int) : Throwable()
