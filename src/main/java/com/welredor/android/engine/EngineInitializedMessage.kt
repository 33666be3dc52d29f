/*
 * Supplies a fixed verbose log message for engine initialization, as a lambda.
 */
package com.welredor.android.engine

internal object EngineInitializedMessage : () -> String {

    override fun invoke(): String = NAME

    private const val NAME = "Initialized engine..."
}
