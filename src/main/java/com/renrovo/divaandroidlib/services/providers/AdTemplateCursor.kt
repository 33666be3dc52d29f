/*
 * Tracks a position in a list of VAST strings: next returns an advanced copy, while number changes
 * in place.
 */
package com.renrovo.divaandroidlib.services.providers

data class AdTemplateCursor(
    val adId: String = "",
    val adName: String = "",
    val index: Int = 0,
    var number: Int = 0,
    private val vasts: ArrayList<String> = arrayListOf()
) {
    /**
     * Throws IndexOutOfBoundsException once index reaches total, for example when left is 0.
     */
    val current: String
        get()=vasts[index]

    fun incrementNumber() {
        number += 1
    }

    val left: Int
        get() = total - index

    val total: Int
        get() = vasts.size

    val next: AdTemplateCursor
        get() = copy(index = index + 1)
}
