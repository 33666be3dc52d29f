/*
 * Gives a PrimitiveOperation list its own type, held as the bare list where unboxed.
 */
package com.welredor.queryengine.state

@JvmInline value class PrimitiveCommands(val commands: List<PrimitiveOperation>)
