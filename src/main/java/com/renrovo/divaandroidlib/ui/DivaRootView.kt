/*
 * A root view that adds nothing over UIView: initialize only forwards to the superclass, so engine
 * setup is whatever UIView does.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import com.renrovo.divaandroidlib.DivaEngine

class DivaRootView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyle: Int = 0) : UIView(context, attrs, defStyle) {
    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)
    }
}
