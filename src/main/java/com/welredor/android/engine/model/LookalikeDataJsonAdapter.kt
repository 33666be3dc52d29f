/*
 * Converts LookalikeData to and from a JSON object with a single models key. The list itself goes
 * to a List<LookalikeModel> adapter obtained from Moshi, so each element passes through whatever
 * adapter Moshi holds for LookalikeModel.
 */
package com.welredor.android.engine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

//region JsonAdapter
class LookalikeDataJsonAdapter(moshi: Moshi) : JsonAdapter<LookalikeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("models")


    private val listOfLookalikeModelAdapter: JsonAdapter<List<LookalikeModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, LookalikeModel::class.java),
            emptySet(), "models")


    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LookalikeData").append(')')
    }


    override fun fromJson(reader: JsonReader): LookalikeData {
        var models: List<LookalikeModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A models value of null throws here, and a missing models key throws after the
                // loop, so neither case yields an empty list.
                0 -> models = listOfLookalikeModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("models", "models", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Other keys are skipped with their values. For example,
                    // {"version":2,"models":[]} decodes to an empty model list.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LookalikeData(models ?: throw Util.missingProperty("models", "models", reader))
    }


    override fun toJson(writer: JsonWriter, value: LookalikeData?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("models")
        listOfLookalikeModelAdapter.toJson(writer, value.models)
        writer.endObject()
    }
}
//endregion
