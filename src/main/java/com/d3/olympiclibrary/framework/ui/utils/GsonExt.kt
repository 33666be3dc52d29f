/*
 * Deserialises JSON into T through an anonymous TypeToken, so generic arguments survive erasure.
 */
package com.d3.olympiclibrary.framework.ui.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun<reified T> Gson.fromJson(json: String): T
        = fromJson(json, object: TypeToken<T>() {}.type)
