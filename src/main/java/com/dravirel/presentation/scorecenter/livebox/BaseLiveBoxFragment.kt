/*
 * A live box screen (a sport's, or all sports'): its layout's binding follows the screen's view
 * model, and the list asks again each time the screen comes back (live scores move).
 */
package com.dravirel.presentation.scorecenter.livebox

import androidx.databinding.ViewDataBinding
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi
import com.dravirel.presentation.BaseDataBindingFragment

abstract class BaseLiveBoxFragment<BINDING : ViewDataBinding> :
    BaseDataBindingFragment<SportsMatchCardItemUi, BINDING>() {

    private var resumedBefore = false

    /** Asks the live box for its data again. */
    abstract fun refresh()

    override fun onResume() {
        super.onResume()
        if (resumedBefore) refresh()
        resumedBefore = true
    }
}
