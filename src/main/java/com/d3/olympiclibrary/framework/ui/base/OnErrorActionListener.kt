/*
 * Callback for handling an SDK that is not set up; @Keep preserves it under code shrinking.
 */
package com.d3.olympiclibrary.framework.ui.base

import androidx.annotation.Keep

@Keep
interface OnErrorActionListener {
    @Keep
    fun onSdkNotInitialized()
}
