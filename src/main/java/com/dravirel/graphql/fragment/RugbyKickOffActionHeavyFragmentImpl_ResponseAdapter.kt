/*
 * Converts the rugby kick-off action fragment between Apollo JSON and the
 * RugbyKickOffActionHeavyFragment model. fromJson collects each key into a nullable local as it
 * appears, in any order, and builds the model after the loop. toJson writes the five fields back
 * in RESPONSE_NAMES order. The period enum goes through RugbyPeriod_ResponseAdapter. The timestamp
 * goes through whatever adapter customScalarAdapters holds for the DateTime scalar.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.dravirel.graphql.type.DateTime
import com.dravirel.graphql.type.RugbyPeriod
import com.dravirel.graphql.type.adapter.RugbyPeriod_ResponseAdapter
import java.time.ZonedDateTime

object RugbyKickOffActionHeavyFragmentImpl_ResponseAdapter {
  object RugbyKickOffActionHeavyFragment :
      Adapter<com.dravirel.graphql.fragment.RugbyKickOffActionHeavyFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyKickOffActionHeavyFragment {
      var _id: String? = null
      var _clockTime: String? = null
      var _minute: Int? = null
      var _period: RugbyPeriod? = null
      var _timestamp: ZonedDateTime? = null
      while (true) {
        // The returned index picks the branch: "period" sits at position 3 in RESPONSE_NAMES, so
        // its value goes to RugbyPeriod_ResponseAdapter, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _clockTime = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _minute = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _period = RugbyPeriod_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _timestamp =
              customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // period joins id and clockTime as required, so a response lacking any of the three fails
      // here with NullPointerException; minute and timestamp may stay null.
      return com.dravirel.graphql.fragment.RugbyKickOffActionHeavyFragment(
        id = _id!!,
        clockTime = _clockTime!!,
        minute = _minute,
        period = _period!!,
        timestamp = _timestamp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyKickOffActionHeavyFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clockTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("minute")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minute)
      writer.name("period")
      RugbyPeriod_ResponseAdapter.toJson(writer, customScalarAdapters, value.period)
      writer.name("timestamp")
      // The nullable wrapper writes a JSON null when timestamp is null rather than handing null to
      // the scalar adapter.
      customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.timestamp)
    }

    /**
     * The positions here must match the when branches in fromJson, so adding or reordering a field
     * means changing both.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "clockTime",
      "minute",
      "period",
      "timestamp"
    )
  }
}
