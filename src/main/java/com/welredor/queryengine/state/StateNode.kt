/*
 * Pairs optional commands with a payload; cleaning and emptiness both delegate to the payload and
 * leave commands untouched.
 */
package com.welredor.queryengine.state

data class StateNode(val commands: PrimitiveCommands?, val payload: StatePayload) {
    companion object {
        /**
         * Seen from Java as a static apply.
         */
        @JvmStatic
        @JvmName("apply")
        fun apply(cmds: PrimitiveCommands?, payload: StatePayload): StateNode =
                com.welredor.queryengine.state.StateNode(cmds, payload)
    }

    fun clean(): StateNode = copy(payload = payload.clean())

    fun isEmpty(): Boolean = payload.isEmpty()
}
