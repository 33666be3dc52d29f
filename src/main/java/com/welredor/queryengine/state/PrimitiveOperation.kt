/*
 * Models ADD, MUL, MAX and MIN as immutable values carrying an integer n; withValue returns the
 * same kind with a new n, and Add and Mul, the Bounded kinds, also keep their optional bound.
 */
package com.welredor.queryengine.state

sealed interface PrimitiveOperation {
    enum class Op {
        ADD, MUL, MAX, MIN
    }

    val n: Int

    fun withValue(v: Int): PrimitiveOperation

    sealed interface Bounded : PrimitiveOperation {
        val bound: Num?
    }

    /**
     * Defaults make Add() equal to Add(1, null).
     */
    data class Add(override val n: Int = 1, override val bound: Num? = null) : Bounded {
        override fun withValue(v: Int) = Add(v, bound)
    }

    data class Min(override val n: Int = 1) : PrimitiveOperation {
        override fun withValue(v: Int) = Min(v)
    }

    data class Max(override val n: Int = 1) : PrimitiveOperation {
        override fun withValue(v: Int) = Max(v)
    }

    data class Mul(override val n: Int = 1, override val bound: Num? = null) : Bounded {
        override fun withValue(v: Int) = Mul(v, bound)
    }
}
