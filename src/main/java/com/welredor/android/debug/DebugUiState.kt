/*
 * Each Filter is paired with a Boolean flag and kept alongside the list of debug actions.
 */
package com.welredor.android.debug

data class DebugUiState(
    val filters: List<Pair<Filter, Boolean>>,
    val debugActions: List<DebugAction>
)
