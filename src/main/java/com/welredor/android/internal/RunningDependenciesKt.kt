/*
 * Generates random identifiers as string forms of freshly created UUIDs.
 */
package com.welredor.android.internal

import java.util.UUID

internal fun randomId(): String = UUID.randomUUID().toString()
