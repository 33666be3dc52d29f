/*
 * Callbacks a host implements so fragments can request favourite changes, login and sign-up.
 */
package com.d3.olympiclibrary.framework.ui.base

import androidx.annotation.Keep

@Keep
interface ContextActionListener {

    @Keep
    fun changeFavouriteCountry()

    @Keep
    fun changeFavouriteSports()

    fun login(completion: () -> Unit)
    fun signUp(completion: () -> Unit)

}
