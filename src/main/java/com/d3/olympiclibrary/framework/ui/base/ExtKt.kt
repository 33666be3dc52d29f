/*
 * Bounds-checked list lookups that return null instead of throwing.
 */
@file:JvmName("ExtKt")

package com.d3.olympiclibrary.framework.ui.base

fun <E> List<E>.atIndexOrNull(index: Int) = if (size >= index + 1) this[index] else null

fun <E> List<E>.secondOrNull() = if (size >= 2) this[1] else null
