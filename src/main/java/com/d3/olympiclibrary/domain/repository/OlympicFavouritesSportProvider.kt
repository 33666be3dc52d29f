/*
 * Adds or removes favourite sports by code and reports Boolean results through an
 * OlympicActionListener.
 */
package com.d3.olympiclibrary.domain.repository

import androidx.annotation.Keep

@Keep
interface OlympicFavouritesSportProvider {
    fun addFavouriteSport(code: String, olympicActionListener: OlympicActionListener<Boolean>)
    fun removeFavouriteSport(code: String, olympicActionListener: OlympicActionListener<Boolean>)
    /**
     * The default body is empty, so the listener is never called unless this is overridden.
     */
    fun clearAllFavouriteSports(olympicActionListener: OlympicActionListener<Boolean>) {}
}
