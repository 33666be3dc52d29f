/*
 * Declares a top-level function, under a fixed JVM class name, that always returns false.
 */
@file:JvmName("IntegrationTestUtilsKt")

package com.welredor.android.internal

@SuppressWarnings("FunctionNaming", "FunctionMinLength")
@Suppress("FunctionNaming", "FunctionMinLength")
internal fun forceEventSync(eventSyncMigrationChance: Int): Boolean = false
