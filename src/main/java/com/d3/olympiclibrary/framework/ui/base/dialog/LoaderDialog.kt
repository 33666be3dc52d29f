/*
 * A blocking loading indicator: a dialog fragment that inflates the loader layout under a
 * transparent theme and turns off cancelation in onCreate, so back presses and outside taps leave
 * it open until code dismisses it.
 */
package com.d3.olympiclibrary.framework.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.BaseDialogFragment

open class LoaderDialog: BaseDialogFragment() {

    companion object {
        const val TAG = "LoaderDialog"
    }

    override fun getTheme(): Int {
        return R.style.OlympicDialogFragmentThemeTransparent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.olympic_layout_loader, container, false)
    }
}
