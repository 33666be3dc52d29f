/*
 * An event or nested object whose properties the queries read by path. getProperty walks a path
 * of keys; getProperty_ also takes positions into arrays on the way.
 */
package com.welredor.queryengine

interface PropertyObject<P> {
    fun getProperty(path: List<String>): P?

    fun getProperty_(path: List<String>): Any?
}
