/*
 * Plain alias record with the same fields as the stored alias row.
 */
package com.welredor.android.identify.db.model

import java.util.Date

internal data class AliasInfo(val tag: String, val name: String, val priority: Int?, val expiry: Date?)
