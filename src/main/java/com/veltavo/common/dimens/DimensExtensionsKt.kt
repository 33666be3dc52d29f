/*
 * Divides the value by the system display density and truncates, so 300 at density 3.0 gives 100.
 */
package com.veltavo.common.dimens

import android.content.res.Resources

internal val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()
