/*
 * Int LiveData set at construction; getValue reports -1 in place of null.
 */
package com.bt.tve.otg.util

import androidx.lifecycle.MutableLiveData

class IntLiveData(initialValue: Int) : MutableLiveData<Int>() {
    init {
        value = initialValue
    }

    override fun getValue(): Int {
        return super.getValue() ?: -1
    }
}
