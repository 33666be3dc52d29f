/*
 * Maps one input of type T to a result of type R.
 */
package com.renrovo.divaandroidlib.utils

interface FunctionEx<T, R> {
    fun apply(rhs: T): R
}
