/*
 * An event as the query engine reads it: its name, time, session and view, and its properties.
 */
package com.welredor.queryengine

interface Event<P> : PropertyObject<P> {
    val name: String
    val time: Long
    val sessionId: String?
    val viewId: String?
}
