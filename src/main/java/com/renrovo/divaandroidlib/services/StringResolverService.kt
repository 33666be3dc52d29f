/*
 * Contract for a store of named parameters that are added, removed, cleared, loaded from a video's
 * data or copied to and from a map; resolve applies them, a caller's map, or one field and value
 * to a string.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.VideoDataModel

/**
 * Replaces the parameters in strings (URLs, texts) with their current values.
 */
interface StringResolverService : DivaService {
    fun reset()
    fun removeParam(key: String)
    fun addParam(key: String, value: String?)
    fun addCSParam(key: String, value: String?)
    fun isKeyPresent(input: String): Boolean
    fun resolve(input: String?): String
    fun resolve(input: String?, params: Map<String, String>): String
    fun resolve(template: String?, field: String, value: String?): String
    fun loadParamsFromVideoData(video: VideoDataModel)
    fun fromMap(csp: HashMap<String, Any>)
    fun toMap(): HashMap<String, Any>
}
