/*
 * Supplies a fixed verbose log message for engine creation, as a lambda.
 */
package com.welredor.android.engine

internal object EngineCreatedMessage : () -> String {

    override fun invoke(): String = NAME

    private const val NAME = "Created engine..."
}
