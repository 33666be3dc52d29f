/*
 * Stream of debug actions; each emission is a whole list.
 */
package com.welredor.android.debug

import kotlinx.coroutines.flow.Flow

interface DebugActionProvider {
    val debugActions: Flow<List<DebugAction>>
}
