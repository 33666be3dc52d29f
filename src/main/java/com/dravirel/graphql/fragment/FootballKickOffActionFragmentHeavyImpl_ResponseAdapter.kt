/*
 * Converts a kick-off action between JSON and FootballKickOffActionFragmentHeavy, matching keys by
 * their index in RESPONSE_NAMES in whatever order they arrive. The two minute fields go through
 * nullable adapters, while clockTime, id and footballPeriod are mandatory. The period enum is
 * handled by its own generated adapter.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.FootballPeriod
import com.dravirel.graphql.type.adapter.FootballPeriod_ResponseAdapter

object FootballKickOffActionFragmentHeavyImpl_ResponseAdapter {
  // ------------------
  // FootballKickOffActionFragmentHeavy
  // ------------------
  object FootballKickOffActionFragmentHeavy :
      Adapter<com.dravirel.graphql.fragment.FootballKickOffActionFragmentHeavy> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballKickOffActionFragmentHeavy {
      var _additionalMinute: Int? = null
      var _clockTime: String? = null
      var _id: String? = null
      var _minute: Int? = null
      var _footballPeriod: FootballPeriod? = null
      // Reading stops as soon as selectName returns an index outside 0..4, and a repeated key
      // simply overwrites the earlier value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _additionalMinute = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _clockTime = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _minute = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _footballPeriod = FootballPeriod_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent or null minute or additionalMinute becomes null, whereas a missing clockTime, id
      // or footballPeriod makes its `!!` throw NullPointerException.
      return com.dravirel.graphql.fragment.FootballKickOffActionFragmentHeavy(
        _additionalMinute,
        _clockTime!!,
        _id!!,
        _minute,
        _footballPeriod!!
      )
    }

    /**
     * The order of this list fixes the indices used by the when branches in fromJson, so entries
     * must not be reordered without changing those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "additionalMinute",
        "clockTime",
        "id",
        "minute",
        "footballPeriod"
    )

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballKickOffActionFragmentHeavy
    ) {
      // Every key is always written, including null minute values, so the output carries all five
      // names in RESPONSE_NAMES order.
      writer.name("additionalMinute")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.additionalMinute)
      writer.name("clockTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("minute")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minute)
      writer.name("footballPeriod")
      FootballPeriod_ResponseAdapter.toJson(writer, customScalarAdapters, value.footballPeriod)
    }
  }
}
