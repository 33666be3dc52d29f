/*
 * Defines payloads as string-keyed or number-keyed CRDTGroup wrappers, or tuples of
 * ExtendedAlgebra values. Group operations transform the wrapped CRDTGroup and rewrap the result
 * through withValue, so each subtype keeps its own kind.
 */
package com.welredor.queryengine.state

sealed interface StatePayload {
    sealed interface StateGroupPayload<K> : StatePayload {
        val value: CRDTGroup<K>

        fun withValue(v: CRDTGroup<K>): StateGroupPayload<K>

        fun collect(f: (CRDTState) -> CRDTState): StatePayload = withValue(value.collect(f))

        override fun clean() = withValue(value.clean())

        fun map(f: (CRDTState) -> CRDTState) = withValue(value.map(f))
    }

    data class StringGroup(override val value: CRDTGroup<String>) : StateGroupPayload<String> {
        /**
         * A plain map becomes an Unbounded group.
         */
        constructor(m: Map<String, CRDTState>) : this(CRDTGroup.Unbounded(m))
        override fun withValue(v: CRDTGroup<String>) = copy(value = v)

        override fun isEmpty() = value.isEmpty()
    }

    data class NumberGroup(override val value: CRDTGroup<Num>) : StateGroupPayload<Num> {
        constructor(m: Map<Num, CRDTState>) : this(CRDTGroup.Unbounded(m))
        override fun withValue(v: CRDTGroup<Num>) = copy(value = v)

        override fun isEmpty() = value.isEmpty()
    }

    data class Tuple(val value: List<ExtendedAlgebra<Num>>) : StatePayload {
        override fun isEmpty() = value.isEmpty()

        /**
         * Tuples have nothing to clean, so the same instance is returned.
         */
        override fun clean() = this

        companion object {
            /**
             * Wraps each number as a Value, so values(listOf(a, b)) holds two Values in the same
             * order.
             */
            fun values(ls: List<Num>) = Tuple(ls.map { ExtendedAlgebra.Value(it) })
        }
    }

    fun clean(): StatePayload

    fun isEmpty(): Boolean
}
