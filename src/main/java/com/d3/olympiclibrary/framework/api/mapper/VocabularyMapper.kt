/*
 * Parses a JSON text and flattens the object at modules.vocabulary into a single map from
 * dot-joined key paths to string values. Nested objects are walked recursively, and any other kind
 * of value is dropped.
 */
package com.d3.olympiclibrary.framework.api.mapper

import org.json.JSONArray
import org.json.JSONObject

open class VocabularyMapper : EntityMapper<String, HashMap<String,String>> {

    // Flattens nested JSON objects into dot-separated keys
    fun filltranslationsMap(currKey: String, currObject: JSONObject, transaltionMap : HashMap<String,String>) {
        val keys: JSONArray = currObject.names() ?: return
        for (i in 0 until keys.length()) {
            val currObjKey: String = keys.get(i) as? String ?: continue
            val currObjValue: Any = currObject.get(currObjKey)
            // At the top level the empty prefix is not joined, so {"a":{"b":"x"}} yields the key
            // a.b, not .a.b.
            val newKey = if (currKey.isEmpty()) currObjKey else "$currKey.$currObjKey"
            if (currObjValue is JSONObject) {
                filltranslationsMap(newKey, currObjValue, transaltionMap)
            }
            if (currObjValue is String) {
                transaltionMap[newKey] = currObjValue
            }
        }
    }

    override fun fromRemote(remote: String): HashMap<String, String> {

        val jsonObj = JSONObject(remote)
        // getJSONObject throws if either modules or vocabulary is absent or not an object.
        val modules: JSONObject = jsonObj.getJSONObject("modules")
        val vocabulary: JSONObject = modules.getJSONObject("vocabulary")

        val vocabularyMap = HashMap<String,String>()

        filltranslationsMap("",vocabulary,vocabularyMap)

        return  vocabularyMap

    }

    override fun toRemote(entity: HashMap<String, String>): String {
        TODO("not implemented")
    }
}
