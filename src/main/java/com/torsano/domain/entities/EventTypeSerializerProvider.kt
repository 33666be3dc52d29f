/*
 * Supplies the serializer for UserActivity.EventType through a no-argument function typed as
 * returning Any.
 */
package com.torsano.domain.entities

object EventTypeSerializerProvider : () -> Any {
    override fun invoke(): Any = UserActivity.EventType.serializer()
}
