/*
 * Defines three ways to merge two tuples of ExtendedAlgebra numbers under a PrimitiveOperation:
 * Append for successive stages of a series, Join for separate branches, and Delta for what A still
 * adds over B. Each object supplies maybeTraverse, which settles what a missing side yields before
 * the merge function runs, and operation, which dispatches on the kind of operation. Append and
 * Join share the same null rule and the same Max and Min handling, and differ only in how Add and
 * Mul merge each position. Position-wise cases use zip, so a longer tuple is cut to the shorter
 * one's length.
 */
package com.welredor.queryengine.state

import com.welredor.queryengine.state.PrimitiveOperation.Add
import com.welredor.queryengine.state.PrimitiveOperation.Bounded
import com.welredor.queryengine.state.PrimitiveOperation.Max
import com.welredor.queryengine.state.PrimitiveOperation.Min
import com.welredor.queryengine.state.PrimitiveOperation.Mul

/**
 * Various ways we can combine events and state
 */
sealed interface Combination {

    /**
     * Merges two optional values: each implementation decides what a missing side yields and calls
     * fn only when both are present.
     */
    fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A?

    fun operation(
        op: PrimitiveOperation,
        tupA: List<ExtendedAlgebra<Num>>,
        tupB: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>>

    /**
     * Combining two values as stages of a series.
     * Add and multiply apply the operation pairwise, capped at the bound when there is one.
     * Max and min keep the greater or lesser tuple.
     */
    object Append : Combination {

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            // A missing B leaves A unchanged and a missing A yields B, so a value present on only
            // one side is never lost.
            return if (b == null) a
            else if (a == null) b
            else fn(a, b)
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                is Add -> {
                    // zip pairs elements by position and each pair is summed. Example: bound 10,
                    // pairs (4, 3) and (6, 8) give 7 and 10, because 14 is capped at 10.
                    tupA.zip(tupB) { algebraA, algebraB ->
                        ExtendedAlgebra.map2(this, algebraA, algebraB) { a, b ->
                            if (op.bound != null) {
                                minOf(a + b, op.bound) ?: a + b
                            } else {
                                a + b
                            }
                        }
                    }
                }
                is Mul -> {
                    // Products are capped the same way. Example: bound 10, pair (4, 3) gives 10
                    // rather than 12.
                    tupA.zip(tupB) { algebraA, algebraB ->
                        ExtendedAlgebra.map2(this, algebraA, algebraB) { a, b ->
                            if (op.bound != null) {
                                minOf(a * b, op.bound) ?: a * b
                            } else {
                                a * b
                            }
                        }
                    }
                }

                is PrimitiveOperation.Max -> {
                    // Whole tuples are ranked with listComparator, so the winning tuple is kept as
                    // a unit and positions from the two sides are never mixed.
                    maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                }

                is PrimitiveOperation.Min -> {
                    // Min ranks tuples with nullsHighComparator, not with the comparator that Max
                    // uses.
                    minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator()))
                }
            }
        }
    }

    /**
     * Keeps only the values of A that still improve on B; the others become Null.
     * For bounded operations A is first capped at the bound.
     */
    object Delta : Combination {

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            // Unlike Append, a missing A yields null rather than B, so a missing A never reports B
            // as a change.
            return if (b == null) a
            else if (a == null) null
            else fn(a, b)
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                is Max -> {
                    // If A ranks no higher than B, every position becomes Null and the result has
                    // B's length. Example: A=(3), B=(5) gives (Null); A=(7), B=(5) keeps (7).
                    if (listComparator<ExtendedAlgebra<Num>>(ExtendedAlgebra.comparator<Num>()).compare(tupA, tupB) <= 0) {
                        tupB.map { ExtendedAlgebra.Null }
                    } else tupA
                }

                is Min -> {
                    // Mirror of Max: A is kept only when it ranks strictly below B, and this
                    // branch ranks with nullsHighComparator, as Append and Join do for Min.
                    if (listComparator<ExtendedAlgebra<Num>>(ExtendedAlgebra.nullsHighComparator()).compare(tupA, tupB) >= 0) {
                        tupB.map { ExtendedAlgebra.Null }
                    } else tupA
                }

                is Bounded -> {
                    // Each position is judged on its own. Example: bound 10, A=15, B=8: A is
                    // capped to 10, which is above 8, so Value(10) is kept; with B=12, 10 is not
                    // above 12, so the result is Null.
                    tupA.zip(tupB) { a, b ->
                        val aTruncated = if (op.bound != null && a.value() != null) {
                            ExtendedAlgebra.Value(minOf(a.value()!!, op.bound!!))
                        } else {
                            // Without a bound, or when A has no value, A is compared as it stands.
                            a
                        }
                        if (ExtendedAlgebra.comparator<Num>().compare(aTruncated, b) <= 0) {
                            ExtendedAlgebra.Null
                        } else aTruncated
                    }
                }
            }
        }
    }

    /**
     * Combining two values from different branches.
     * Add and multiply keep the greater value pairwise, capped at the bound when there is one.
     * Max and min keep the greater or lesser tuple.
     */
    object Join : Combination {

        override fun <A> maybeTraverse(a: A?, b: A?, fn: (A, A) -> A): A? {
            // Same null rule as Append: whichever side is present is returned.
            return if (b == null) a
            else if (a == null) b
            else fn(a, b)
        }

        override fun operation(
            op: PrimitiveOperation,
            tupA: List<ExtendedAlgebra<Num>>,
            tupB: List<ExtendedAlgebra<Num>>
        ): List<ExtendedAlgebra<Num>> {
            return when (op) {
                is Add -> {
                    // Branches merge by keeping the larger value of each pair and then capping it
                    // at the bound. Example: bound 5, pair (3, 7) gives 5; without a bound it
                    // gives 7.
                    tupA.zip(tupB) { algebraA, algebraB ->
                        ExtendedAlgebra.map2(this, algebraA, algebraB) { a, b ->
                            if (op.bound != null) {
                                minOf(op.bound, maxOf(a, b)) ?: maxOf(a, b)
                            } else {
                                maxOf(a, b)
                            }
                        }
                    }
                }

                is Mul -> {
                    // Mul merges exactly like Add here: the larger value of each pair, capped at
                    // the bound.
                    tupA.zip(tupB) { algebraA, algebraB ->
                        ExtendedAlgebra.map2(this, algebraA, algebraB) { a, b ->
                            if (op.bound != null) {
                                minOf(op.bound, maxOf(a, b)) ?: maxOf(a, b)
                            } else {
                                maxOf(a, b)
                            }
                        }
                    }
                }

                is Max -> {
                    // Max and Min are handled the same way as in Append.
                    maxOf(tupA, tupB, listComparator(ExtendedAlgebra.comparator()))
                }

                is Min -> {
                    minOf(tupA, tupB, listComparator(ExtendedAlgebra.nullsHighComparator()))
                }
            }
        }
    }
}
