/*
 * Reads and writes AllMedalsQuery's data: the countries' medal counts.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.AllMedalsQuery

/**
 * Converts between JSON and AllMedalsQuery's reply. Data reads the allMedals array and hands each
 * element to CountryMedals through obj().list(); toJson retraces the same path outward. Each
 * reader calls selectName in a loop, stores the value for the matched index, and leaves the loop
 * on any index without a branch. It then builds the result from what it gathered. The three medal
 * counts share one array, indexed by their offset in RESPONSE_NAMES.
 */
object AllMedalsQuery_ResponseAdapter {
  object Data : Adapter<AllMedalsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("allMedals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllMedalsQuery.Data {
      var _allMedals: List<AllMedalsQuery.CountryMedals>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj().list() reads a JSON array of objects, parsing each element with CountryMedals.
          0 -> _allMedals = CountryMedals.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException when allMedals never appeared in the object.
      return AllMedalsQuery.Data(allMedals = _allMedals!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllMedalsQuery.Data) {
      writer.name("allMedals")
      CountryMedals.obj().list().toJson(writer, customScalarAdapters, value.allMedals)
    }
  }

  object CountryMedals : Adapter<AllMedalsQuery.CountryMedals> {
    val RESPONSE_NAMES: List<String> = listOf("countryId", "countryName", "gold", "silver", "bronze")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AllMedalsQuery.CountryMedals {
      var _countryId: String? = null
      var _countryName: String? = null
      // Gold, silver and bronze fill slots 0, 1 and 2. A count absent from the JSON stays 0, while
      // a missing countryId or countryName throws once the loop ends.
      val medals = IntArray(3)
      while (true) {
        when (val index = reader.selectName(RESPONSE_NAMES)) {
          0 -> _countryId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _countryName = StringAdapter.fromJson(reader, customScalarAdapters)
          // Names at positions 2 to 4 map to slot index - 2, e.g. silver at 3 fills medals[1].
          // Reordering RESPONSE_NAMES would change which count lands in which slot.
          2, 3, 4 -> medals[index - 2] = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three slots are passed positionally, in array order, after the two strings.
      return AllMedalsQuery.CountryMedals(_countryId!!, _countryName!!, medals[0], medals[1], medals[2])
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AllMedalsQuery.CountryMedals) {
      writer.name("countryId")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryId)
      writer.name("countryName")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryName)
      // Writes gold, silver and bronze under RESPONSE_NAMES[2], [3] and [4], keeping output names
      // tied to the same positions the reader uses; e.g. i = 1 writes silver.
      listOf(value.gold, value.silver, value.bronze).forEachIndexed { i, count ->
        writer.name(RESPONSE_NAMES[i + 2])
        IntAdapter.toJson(writer, customScalarAdapters, count)
      }
    }
  }
}
