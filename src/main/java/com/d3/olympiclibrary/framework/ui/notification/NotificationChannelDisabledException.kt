/*
 * Thrown type for a disabled notification channel, carrying an optional message.
 */
package com.d3.olympiclibrary.framework.ui.notification

internal class NotificationChannelDisabledException(msg: String?) : Throwable(msg)
