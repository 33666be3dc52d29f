/*
 * Copies the receiver into a new map, letting the argument's entries win.
 */
@file:JvmName("QueryWorkerKt")

package com.welredor.queryengine.queries

fun <T, U> Map<T, U>.merge(with: Map<T, U>): Map<T, U> {
  val map: MutableMap<T, U> = mutableMapOf()

  map.putAll(this)
  map.putAll(with)

  return map
}
