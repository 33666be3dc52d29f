/*
 * Signals an event larger than a limit, reporting both sizes.
 */
package com.welredor.android

class EventTooLargeThrowable(actualSize: Int, limit: Int) : Throwable("Event too large: $actualSize > $limit")
