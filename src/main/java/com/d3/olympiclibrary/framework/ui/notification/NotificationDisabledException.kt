/*
 * Thrown type for notifications being disabled, carrying an optional message.
 */
package com.d3.olympiclibrary.framework.ui.notification

internal class NotificationDisabledException(msg: String?) : Throwable(msg)
