/*
 * Serializes the variables of MatchPageTeamSportsStatsQuery into JSON pairs and refuses to
 * deserialize them. matchId is the only required variable and is always written first, as a
 * string. The display-related Optional variables follow only when Present. No first or after
 * variable exists here, so the output holds at most six keys, and the caller supplies the
 * enclosing object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.dravirel.graphql.MatchPageTeamSportsStatsQuery
import com.dravirel.graphql.type.adapter.DateTimeVariant_ResponseAdapter
import com.dravirel.graphql.type.adapter.MatchCardHeaderContext_ResponseAdapter
import com.dravirel.graphql.type.adapter.ScoreCenterType_ResponseAdapter
import com.dravirel.graphql.type.adapter.Theme_ResponseAdapter
import java.io.IOException

object MatchPageTeamSportsStatsQuery_VariablesAdapter :
    Adapter<MatchPageTeamSportsStatsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MatchPageTeamSportsStatsQuery {
    // Reached only if this adapter is used for reading; it never produces a value.
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MatchPageTeamSportsStatsQuery,
  ) {
    // matchId goes through StringAdapter rather than a nullable adapter, so the query must carry a
    // non-null string here.
    writer.name("matchId")
    StringAdapter.toJson(writer, customScalarAdapters, value.matchId)
    if (value.theme is Optional.Present) {
      writer.name("theme")
      Theme_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.theme)
    }
    if (value.withScoreCenterData is Optional.Present) {
      writer.name("withScoreCenterData")
      BooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.withScoreCenterData)
    }
    // Example: with matchId = "m1" and every Optional Absent, the output is just "matchId": "m1".
    // Setting scoreCenterContext to Present adds one more key, written by
    // ScoreCenterType_ResponseAdapter.
    if (value.scoreCenterContext is Optional.Present) {
      writer.name("scoreCenterContext")
      ScoreCenterType_ResponseAdapter.present().toJson(writer, customScalarAdapters,
          value.scoreCenterContext)
    }
    if (value.header is Optional.Present) {
      writer.name("header")
      MatchCardHeaderContext_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.header)
    }
    if (value.dateTimeVariant is Optional.Present) {
      writer.name("dateTimeVariant")
      DateTimeVariant_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.dateTimeVariant)
    }
  }
}
