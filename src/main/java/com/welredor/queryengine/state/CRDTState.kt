/*
 * Holds a CRDT state as either the Null algebra value or a Value wrapping a StateNode, which pairs
 * optional primitive commands with a payload. The secondary constructors build on each other: a
 * string map becomes a StringGroup payload, a payload becomes a node with no commands, and a node
 * is wrapped as a Value. The as* accessors unwrap the node's payload and cast it to one group
 * kind, returning null on any mismatch. JSON encoding goes through CRDTStateSerializer.
 */
package com.welredor.queryengine.state

import kotlinx.serialization.Serializable

@Serializable(with = CRDTStateSerializer::class)
public data class CRDTState(val state: ExtendedAlgebra<StateNode>) {
    public companion object {
        public val Null: CRDTState = CRDTState(ExtendedAlgebra.Null)

        /**
         * For example, SingletonTupleState(op, 5) gives a node with commands [op] and a tuple
         * payload holding one NInt(5).
         */
        public fun SingletonTupleState(operation: PrimitiveOperation, value: Long): CRDTState {
            return CRDTState(
                PrimitiveCommands(listOf(operation)),
                StatePayload.Tuple(listOf(ExtendedAlgebra.Value(Num.NInt(value))))
            )
        }

        public fun SingletonTupleStateWithDouble(operation: PrimitiveOperation, value: Double): CRDTState {
            return CRDTState(
                PrimitiveCommands(listOf(operation)),
                StatePayload.Tuple(listOf(ExtendedAlgebra.Value(Num.NFloat(value))))
            )
        }
    }

    public constructor(node: StateNode) : this(ExtendedAlgebra.Value(node))

    public constructor(commands: PrimitiveCommands?, payload: StatePayload) : this(
        StateNode(commands, payload)
    )

    public constructor(payload: StatePayload) : this(StateNode(null, payload))

    public constructor(stringMap: Map<String, CRDTState>) : this(StatePayload.StringGroup(stringMap))

    /**
     * Returns null when there is no node, when the payload is not a StateGroupPayload, or when the
     * group is of another kind; the cast does not check K.
     */
    public fun <K : Comparable<K>> asCountLimitedGroup(): CRDTGroup.CountLimit<K>? {
        val payload = this.state.value()?.payload as? StatePayload.StateGroupPayload<*>
        return payload?.value as? CRDTGroup.CountLimit<K>
    }

    /**
     * Unlike the other accessors, this one reads unbounded groups from StringGroup and NumberGroup
     * payloads.
     */
    public fun <K> asUnboundedGroup(): CRDTGroup.Unbounded<K>? {
        val state = this.state.value() ?: return null

        return when (val payload = state.payload) {
            is StatePayload.StringGroup -> payload.value as? CRDTGroup.Unbounded<K>
            is StatePayload.NumberGroup -> payload.value as? CRDTGroup.Unbounded<K>
            else -> null
        }
    }

    public fun <K : Comparable<K>> asUniqueLimitedGroup(): CRDTGroup.UniqueLimit<K>? {
        val payload = this.state.value()?.payload as? StatePayload.StateGroupPayload<*>
        return payload?.value as? CRDTGroup.UniqueLimit<K>
    }

    public fun <K : Comparable<K>> asWindowedGroup(): CRDTGroup.Windowed<K>? {
        val payload = this.state.value()?.payload as? StatePayload.StateGroupPayload<*>
        return payload?.value as? CRDTGroup.Windowed<K>
    }

    public fun clean(): CRDTState {
        return CRDTState(state.map { it.clean() })
    }

    public fun dropPrimitiveCommands(): CRDTState {
        return withPrimitiveCommands(null)
    }

    public fun withPrimitiveCommands(cmds: PrimitiveCommands?): CRDTState {
        // Replaces any commands already on the node rather than merging with them.
        return CRDTState(state.map { StateNode(cmds, it.payload) })
    }

    public fun isEmpty(): Boolean {
        // With no node the result is false, so a Null state does not count as empty; isNullOrEmpty
        // covers both cases.
        return state.value()?.isEmpty() ?: false
    }

    public fun isNull(): Boolean {
        return state is ExtendedAlgebra.Null
    }

    public fun isNullOrEmpty(): Boolean {
        return this.isNull() || this.isEmpty()
    }
}
