/*
 * Boolean LiveData set at construction; getValue reports false in place of null.
 */
package com.bt.tve.otg.util

import androidx.lifecycle.MutableLiveData

class BooleanLiveData(initialValue: Boolean) : MutableLiveData<Boolean>() {
    init {
        value = initialValue
    }

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }
}
