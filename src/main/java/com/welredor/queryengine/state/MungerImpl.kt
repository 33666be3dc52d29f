/*
 * Combines two CRDT states by join, append or delta, walking down through nested state trees. Each
 * public operation goes to combineStates, which pairs the two top-level algebras and merges each
 * pair of nodes with combineAlgebras. combineNodes checks that both nodes' primitive command lists
 * match, merges them, and passes the payloads to combineStatePayloads, which picks a branch for
 * group or tuple payloads. Group entries are merged key by key through combineMaps and recurse
 * back into combineAlgebras via traverseAlgebras. Tuples are cut into slices of each operation's n
 * and combined slice by slice. Empty results fold into null or ExtendedAlgebra.Null, so parent
 * groups and tuples drop them.
 */
package com.welredor.queryengine.state

internal object MungerImpl : Munger {

    /**
     * Shared empty list that splitList returns as the remainder when no elements are left after
     * the split.
     */
    val EmptyList: List<Nothing> = emptyList()

    /**
     * The three public operations differ only in the Combination passed, which is used both for
     * pairing the top-level algebras and for merging the nodes inside them.
     */
    override fun join(a: CRDTState, b: CRDTState): CRDTState =
        combineStates(Combination.Join, a, b) { a1, b1 ->
            combineAlgebras(Combination.Join, ExtendedAlgebra.Value(a1), ExtendedAlgebra.Value(b1))
        }

    override fun append(a: CRDTState, b: CRDTState): CRDTState =
        combineStates(Combination.Append, a, b) { a1, b1 ->
            combineAlgebras(Combination.Append, ExtendedAlgebra.Value(a1), ExtendedAlgebra.Value(b1))
        }

    override fun delta(a: CRDTState, b: CRDTState): CRDTState =
        combineStates(Combination.Delta, a, b) { a1, b1 ->
            combineAlgebras(Combination.Delta, ExtendedAlgebra.Value(a1), ExtendedAlgebra.Value(b1))
        }

    /**
     * A null from merge means the combined algebra was empty, and it becomes ExtendedAlgebra.Null,
     * so the returned state always wraps a non-null algebra.
     */
    private fun combineStates(
        operation: Combination,
        a: CRDTState,
        b: CRDTState,
        merge: (StateNode, StateNode) -> ExtendedAlgebra<StateNode>?
    ): CRDTState =
        CRDTState(
            ExtendedAlgebra.flatMap2(operation, a.state, b.state) { a1, b1 ->
                merge(a1, b1) ?: ExtendedAlgebra.Null
            }
        )

    /**
     * prevOps carries the enclosing node's command list down into nested group entries, so nested
     * nodes without commands still combine their tuples by the parent's operations. Top-level
     * calls pass none.
     */
    private fun combineAlgebras(
        operation: Combination,
        a: ExtendedAlgebra<StateNode>?,
        b: ExtendedAlgebra<StateNode>?,
        prevOps: List<PrimitiveOperation>? = null
    ): ExtendedAlgebra<StateNode>? =
        ExtendedAlgebra.flatMap2(operation, a ?: ExtendedAlgebra.Null, b ?: ExtendedAlgebra.Null) { aa, bb ->
            combineNodes(operation, prevOps, aa, bb)
        }.let { aa ->
            if (aa.isEmptyAlgebra()) {
                // Null, or a value whose payload is empty, becomes null here. combineStates turns
                // that back into Null, and combineMaps drops null entries from groups.
                null
            } else {
                aa.clean()
            }
        }

    private fun ExtendedAlgebra<StateNode>.isEmptyAlgebra(): Boolean =
        this == ExtendedAlgebra.Null || value()?.payload?.isEmpty() == true

    // An empty tuple payload without commands is not included in the algebra
    private fun ExtendedAlgebra<StateNode>.clean(): ExtendedAlgebra<StateNode> =
        when {
            (value()?.payload as? StatePayload.Tuple)?.isEmpty() == true && value()?.commands == null -> ExtendedAlgebra.Null
            else -> map { it.clean() }
        }

    /**
     * Operations are checked before payloads, so nodes whose commands differ never have their
     * payloads combined.
     */
    private fun combineNodes(
        combination: Combination,
        prevOps: List<PrimitiveOperation>?,
        a1: StateNode,
        b1: StateNode
    ): ExtendedAlgebra<StateNode> =
        if (a1.commands?.commands.operationsMatch(b1.commands?.commands)) {
            // This is null when either side has no commands. The payloads are then combined with
            // the inherited prevOps, while the new node itself keeps null commands.
            val newCommands = a1.commands?.commands.mergeOperations(b1.commands?.commands)

            // The combination also serves as the traverse type for tuples, so both take the same
            // mode.
            combineStatePayloads(combination, combination, newCommands?.commands ?: prevOps, a1.payload, b1.payload)
                .map {
                    StateNode(
                        payload = it,
                        commands = newCommands
                    )
                }
        } else {
            // Mismatched command lists give an Error algebra rather than an exception, so the
            // failure travels inside the result.
            ExtendedAlgebra.Error("Non matching primitive strings")
        }

    private fun combineStatePayloads(
        combination: Combination,
        traverseType: Combination,
        operation: List<PrimitiveOperation>?,
        a: StatePayload,
        b: StatePayload
    ): ExtendedAlgebra<StatePayload> =
        when {
            // A key found on only one side reaches the callback with null for the other side. A
            // null callback result drops the key from the merged group.
            a is StatePayload.StringGroup && b is StatePayload.StringGroup ->
                combineGroup(a.value, b.value) { state1, state2 ->
                    traverseAlgebras(combination, operation, state1?.state, state2?.state)
                        ?.let { CRDTState(it) }
                }.map {
                    StatePayload.StringGroup(it.trim())
                }
            a is StatePayload.NumberGroup && b is StatePayload.NumberGroup ->
                combineGroup(a.value, b.value) { state1, state2 ->
                    traverseAlgebras(combination, operation, state1?.state, state2?.state)
                        ?.let { CRDTState(it) }
                }.map {
                    StatePayload.NumberGroup(it.trim())
                }
            // Tuples always give a Value, even when the combined list is empty. clean turns an
            // empty tuple without commands into Null afterwards. Null operations become an empty
            // list, so the whole tuple takes the Max(0) path.
            a is StatePayload.Tuple && b is StatePayload.Tuple ->
                ExtendedAlgebra.Value(
                    StatePayload.Tuple(
                        combineTuples(
                            traverseType,
                            operation ?: emptyList(),
                            a.value,
                            b.value
                        )
                    )
                )
            else -> ExtendedAlgebra.Error("non matching payloads")
        }

    /**
     * The pairwise step is combineAlgebras with operation passed as prevOps. The combination's
     * maybeTraverse decides how the two possibly null algebras reach that step.
     */
    private fun traverseAlgebras(
        combination: Combination,
        operation: List<PrimitiveOperation>?,
        a: ExtendedAlgebra<StateNode>?,
        b: ExtendedAlgebra<StateNode>?
    ): ExtendedAlgebra<StateNode>? =
        combination.maybeTraverse<ExtendedAlgebra<StateNode>?>(a, b) { a1, b1 ->
            combineAlgebras(combination, a1, b1, operation)
        }

    // Keeps the first operation when both are equal or the first one already carries a bound
    fun List<PrimitiveOperation>?.mergeOperations(other: List<PrimitiveOperation>?): PrimitiveCommands? =
        if (this == null || other == null) null
        else PrimitiveCommands(this.zip(other) { a, b ->
            if (a == b || (a is PrimitiveOperation.Bounded && a.bound != null)) a else b
        })

    // Bounded operations of the same class also match, unless both of them carry a bound
    private fun List<PrimitiveOperation>?.operationsMatch(other: List<PrimitiveOperation>?): Boolean =
        if (this == null && other == null) {
            // Two nodes with no commands match. If only one side has commands, or the lengths
            // differ, the match fails.
            true
        } else if (this == null || other == null) {
            false
        } else if (this.size != other.size) {
            false
        } else {
            // Max(5) against Max(5) matches. Two Bounded of the same class match when at least one
            // bound is null. Two different non-null bounds do not match.
            this.zip(other).all { (a, b) ->
                a == b || (a is PrimitiveOperation.Bounded && b is PrimitiveOperation.Bounded && a::class == b::class && (a.bound == null || b.bound == null))
            }
        }

    /**
     * Trailing Null elements are trimmed, so a tuple that ends in Nulls matches the shorter form
     * of the same tuple.
     */
    private fun combineTuples(
        type: Combination,
        operation: List<PrimitiveOperation>,
        tuple1: List<ExtendedAlgebra<Num>>,
        tuple2: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>> =
        combineOperationsRecursively(type, operation, tuple1, tuple2)
            .let {
                // For example, [v, Null, Null] becomes [v]. A Null in the middle stays, because
                // positions carry meaning.
                it.dropLastWhile { element -> element is ExtendedAlgebra.Null }
            }

    private fun combineOperationsRecursively(
        type: Combination,
        operations: List<PrimitiveOperation>,
        tuple1: List<ExtendedAlgebra<Num>>,
        tuple2: List<ExtendedAlgebra<Num>>
    ): List<ExtendedAlgebra<Num>> =
        if (operations.isEmpty()) {
            // Once every operation has used up its slice, all remaining elements are combined
            // together under Max(0).
            type.operation(PrimitiveOperation.Max(0), tuple1, tuple2)
        } else {
            val operation = operations.first()

            // Each operation takes its own n elements from both tuples. With operations of n=2 and
            // n=1 and a five-element tuple, elements 0–1 go to the first operation, element 2 to
            // the second, and elements 3–4 to the Max(0) tail.
            val (left, rTuple1) = splitList(operation.n, tuple1)
            val (right, rTuple2) = splitList(operation.n, tuple2)

            val leftComb = type.operation(operation, left, right).toMutableList()
            // Recursion goes one level per operation, and the tail slices come after this slice,
            // which keeps element positions in order.
            val rComb = combineOperationsRecursively(type, operations.drop(1), rTuple1, rTuple2)

            leftComb.apply { addAll(rComb) }
        }

    // Splits off the first n elements, padding with Null when the list is shorter
    @Suppress("UNCHECKED_CAST")
    private fun <A> splitList(n: Int, list: List<A>): Pair<List<A>, List<A>> {
        val size = list.size
        // This is the count of elements beyond n, or zero when the list is no longer than n. For
        // size 5 and n 2 it is 3.
        val splitIndex = Math.max(0, size - n)

        return if (size == n) {
            // When the list is exactly n long, it is returned itself as the left part, without a
            // copy.
            Pair(list, EmptyList)
        } else if (size < n) {
            val left = ArrayList<A>(n)

            for (index in 0 until list.size) {
                left.add(list[index])
            }
            repeat(n - size) {
                // The unchecked cast holds only because every caller passes lists of
                // ExtendedAlgebra elements. The Null padding makes both slices exactly n long, so
                // the operation pairs them position by position.
                left.add(ExtendedAlgebra.Null as A)
            }

            Pair(left, EmptyList)
        } else {
            val left = ArrayList<A>(n)
            val right = ArrayList<A>(splitIndex)

            for (index in 0 until n) {
                left.add(list[index])
            }
            // Copies the elements from index n to the end, size - n of them.
            for (index in n until n + splitIndex) {
                right.add(list[index])
            }

            Pair(left, right)
        }
    }

    private fun <K : Comparable<K>> combineGroup(
        a: CRDTGroup<K>,
        b: CRDTGroup<K>,
        combine: (CRDTState?, CRDTState?) -> CRDTState?
    ): ExtendedAlgebra<CRDTGroup<K>> =
        when {
            // An empty merged map becomes null before it reaches ExtendedAlgebra.create.
            a is CRDTGroup.Unbounded<K> && b is CRDTGroup.Unbounded<K> -> {
                combineMaps(a.value, b.value, combine)
                    .ifEmpty { null }
                    .let { map ->
                        ExtendedAlgebra.create(
                            map?.toUnboundedGroup()
                        )
                    }
            }
            a is CRDTGroup.Windowed<K> && b is CRDTGroup.Windowed<K> -> {
                // The merged windowed group takes the getMax of both window keys.
                combineMaps(a.group, b.group, combine)
                    .ifEmpty { null }
                    .let { map ->
                        ExtendedAlgebra.create(
                            map?.toWindowedGroup(getMax(a.key, b.key))
                        )
                    }
            }
            a is CRDTGroup.CountLimit<K> && b is CRDTGroup.CountLimit<K> -> {
                when {
                    // Limit groups with different n cannot be combined and give an Error.
                    a.n != b.n ->
                        ExtendedAlgebra.Error("non matching counts")
                    else -> {
                        val combination = combineMaps(a.group, b.group, combine)
                        val result = combination.toCountLimitGroup(a.n, getMax(a.limit, b.limit))
                        when {
                            // An empty merged group folds into Null only when the combined limit
                            // equals b's limit. An empty result whose limit differs from b's is
                            // kept.
                            combination.isEmpty() && result.limit == b.limit ->
                                ExtendedAlgebra.Null
                            else -> ExtendedAlgebra.create(result)
                        }
                    }
                }
            }
            a is CRDTGroup.UniqueLimit<K> && b is CRDTGroup.UniqueLimit<K> -> {
                when {
                    a.n != b.n ->
                        ExtendedAlgebra.Error("non matching counts")
                    else -> {
                        // Same rules as the count-limit branch, but the result is a unique-limit
                        // group.
                        val combination = combineMaps(a.group, b.group, combine)
                        val result = combination.toUniqueLimitGroup(a.n, getMax(a.limit, b.limit))
                        when {
                            combination.isEmpty() && result.limit == b.limit ->
                                ExtendedAlgebra.Null
                            else -> ExtendedAlgebra.create(result)
                        }
                    }
                }
            }
            else -> ExtendedAlgebra.Error("non matching group types")
        }

    /**
     * Entries are merged in key order, and keys whose combined value is null are dropped.
     */
    private fun <K : Comparable<K>, A, B> combineMaps(
        map1: Map<K, A>,
        map2: Map<K, A>,
        m: (A?, A?) -> B?
    ): Map<K, B> {
        val merged = mergeSortedPairs(map1.toSortedList(), map2.toSortedList(), m)
        // The capacity is set to merged.size with load factor 1.0. The map holds at most that many
        // entries, so it never resizes.
        val result = HashMap<K, B>(merged.size, 1.0f)
        for ((key, value) in merged) {
            if (value != null) {
                result[key] = value
            }
        }
        return result
    }

    private fun <K : Comparable<K>, A, B> mergeSortedPairs(
        a: List<Pair<K, A>>,
        b: List<Pair<K, A>>,
        m: (A?, A?) -> B
    ): List<Pair<K, B>> =
        if (a.isEmpty()) {
            // Once one side runs out, each leftover entry is combined with null for the missing
            // side.
            b.map { it.first to m(null, it.second) }
        } else if (b.isEmpty()) {
            a.map { it.first to m(it.second, null) }
        } else {
            val (aHead, aTail) = a.first()
            val (bHead, bTail) = b.first()

            when {
                // The result list is built in reverse key order, because each head is added after
                // its recursive call returns. combineMaps loads it into a hash map, so the order
                // is lost anyway.
                aHead < bHead ->
                    mergeSortedPairs(a.drop(1), b, m)
                        .toMutableList()
                        .apply {
                            // Example: with keys a=[1,3] and b=[2], the calls give m(a1,null),
                            // m(null,b2) and m(a3,null), and each key is visited once.
                            add(aHead to m(aTail, null))
                        }
                aHead > bHead ->
                    mergeSortedPairs(a, b.drop(1), m)
                        .toMutableList()
                        .apply {
                            add(bHead to m(null, bTail))
                        }
                else ->
                    mergeSortedPairs(a.drop(1), b.drop(1), m)
                        .toMutableList()
                        .apply {
                            // The keys are equal here, so using bHead gives the same key as aHead.
                            add(bHead to m(aTail, bTail))
                        }
            }
        }

    private fun <K : Comparable<K>, V> Map<K, V>.toSortedList(): List<Pair<K, V>> {
        val list = ArrayList<Pair<K, V>>(size)
        forEach { key, value -> list.add(Pair(key, value)) }
        // Sorting by key is what lets mergeSortedPairs find shared keys by comparing only the two
        // heads.
        list.sortBy { it.first }
        return list
    }

}
