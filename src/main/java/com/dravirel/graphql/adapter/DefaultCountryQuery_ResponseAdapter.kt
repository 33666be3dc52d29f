/*
 * Reads and writes DefaultCountryQuery's data: the default country's taxonomy item.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.DefaultCountryQuery

/**
 * Data reads the "defaultCountry" object, and DefaultCountry reads its four string fields in one
 * pass; the write side emits the same keys.
 */
object DefaultCountryQuery_ResponseAdapter {
  object Data : Adapter<DefaultCountryQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("defaultCountry")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCountryQuery.Data {
      var _country: DefaultCountryQuery.DefaultCountry? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() is enough here, because DefaultCountry reads in a single pass and never
          // rewinds.
          0 -> _country = DefaultCountry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response lacking "defaultCountry" leaves _country null, and !! throws.
      return DefaultCountryQuery.Data(defaultCountry = _country!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCountryQuery.Data) {
      writer.name("defaultCountry")
      DefaultCountry.obj().toJson(writer, customScalarAdapters, value.defaultCountry)
    }
  }

  object DefaultCountry : Adapter<DefaultCountryQuery.DefaultCountry> {
    /**
     * The position in this list is what selectName returns: __typename is 0, id 1, name 2 and
     * taxonomyId 3, matching the branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "taxonomyId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultCountryQuery.DefaultCountry {
      var __typename: String? = null
      var _id: String? = null
      var _name: String? = null
      var _taxonomyId: String? = null
      while (true) {
        // Keys may arrive in any order; for example {"name": …, "id": …} gives 2 and then 1.
        // Unknown keys are skipped, and -1 at the end stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _taxonomyId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required: a key missing from the response leaves its local null, and
      // !! throws NullPointerException.
      return DefaultCountryQuery.DefaultCountry(__typename = __typename!!, id = _id!!, name = _name!!, taxonomyId = _taxonomyId!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultCountryQuery.DefaultCountry) {
      // Keys are written in RESPONSE_NAMES order, though reading accepts any order.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("taxonomyId")
      StringAdapter.toJson(writer, customScalarAdapters, value.taxonomyId)
    }
  }
}
