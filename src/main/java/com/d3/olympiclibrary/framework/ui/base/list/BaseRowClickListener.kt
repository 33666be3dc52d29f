package com.d3.olympiclibrary.framework.ui.base.list

import android.view.View
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

/**
 * Listener of row click.
 */
interface BaseRowClickListener {
    /**
     * onBindData for registration Click listener
     * if this a clickable item, this call is used to register the click listener
     */
    fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean){

    }

    /**
     * Function exposed to know wich row has beeen clicked.
     * @param currRow One row clicked
     * @param index Position of Row clicked
     */
    fun clickOnRow(currRow: Row, index: Int)
}
