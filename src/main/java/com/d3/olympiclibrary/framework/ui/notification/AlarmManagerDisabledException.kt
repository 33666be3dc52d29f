/*
 * A Throwable subclass that only forwards its optional message.
 */
package com.d3.olympiclibrary.framework.ui.notification

class AlarmManagerDisabledException(msg: String?) : Throwable(msg)
