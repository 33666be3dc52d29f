/*
 * Holds four values of possibly different types as one immutable, serializable value. When all
 * four share a type, toList returns them in order.
 */
package com.d3.olympiclibrary.framework.ui.utils

import java.io.Serializable

data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
) : Serializable {
    override fun toString(): String = "($first, $second, $third, $fourth)"
}
fun <T> Quadruple<T, T, T, T>.toList(): List<T> = listOf(first, second, third, fourth)
