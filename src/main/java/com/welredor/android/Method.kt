/*
 * A callback the triggers provider calls with a value (cohorts, activations, a trigger result);
 * built from a lambda with the Method(...) function.
 */
package com.welredor.android

interface Method<T> {
    fun invoke(value: T)
}
