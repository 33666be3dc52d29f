/*
 * Base contract for list rows: every row is Serializable and reports a view type, -1 unless a
 * subclass overrides it with its own code.
 */
package com.d3.olympiclibrary.framework.ui.base.list.baserow

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Interface for Rows in recycler Adapter
 */
@Keep
interface Row : Serializable {
    fun getItemViewType() : Int {
        return -1
    }

    @Keep
    companion object{
        const val EXTRA_PARAMS_ROW : String = "EXTRA_PARAMS_ROW"
        const val EXTRA_FROM_DEEP_LINK : String = "EXTRA_FROM_DEEP_LINK"
    }
}
