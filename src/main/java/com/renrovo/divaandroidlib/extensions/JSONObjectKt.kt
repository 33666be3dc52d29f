/*
 * Returns a field's string, throwing when optString yields empty, as for absent keys.
 */
package com.renrovo.divaandroidlib.extensions

import org.json.JSONObject

fun JSONObject.getStringMandatory(name: String) : String{
    return this.optString(name)?.takeIf{ it.isNotEmpty() } ?: throw Exception("$name is mandatory")
}
