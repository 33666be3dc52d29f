/*
 * Copies an org.json array into a Kotlin list in index order, storing a real null wherever the
 * array holds JSONObject.NULL and other elements unchanged.
 */
package com.renrovo.divaandroidlib.extensions

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.asList(): List<Any?> {
    val listMAPs = mutableListOf<Any?>()
    for (i in 0 until this.length()) {
        val aMap = this.get(i)
        if (aMap == JSONObject.NULL) {
            listMAPs.add(null)
        } else {
            listMAPs.add(aMap as? Any)
        }
    }
    return listMAPs
}


fun <T> JSONArray.asListT(): List<T> {
    val listMAPs = mutableListOf<T>()
    for (i in 0 until this.length()) {
        val aMap = this.get(i)
        if (aMap == JSONObject.NULL) {
            // The cast to T is unchecked under erasure, so a wrong T fails only later, where an
            // element is used.
            listMAPs.add(null as T)
        } else {
            listMAPs.add(aMap as T)
        }
    }
    return listMAPs
}
