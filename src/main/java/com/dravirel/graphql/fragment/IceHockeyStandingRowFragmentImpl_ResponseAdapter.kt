/*
 * Parses and writes ice hockey standing rows, with nested adapters for the participant and its
 * team part. The row adapter reads rank, values and participant. Participant reads __typename,
 * rewinds, and parses the same object again through OnTeam, which does the same before handing it
 * to the TeamFragment adapter. One JSON object is therefore read three times. When writing, every
 * adapter adds its fields to the same open object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveRedundantQualifierName", "REDUNDANT_ELSE_IN_WHEN")
object IceHockeyStandingRowFragmentImpl_ResponseAdapter {
  object IceHockeyStandingRowFragment : Adapter<com.dravirel.graphql.fragment.IceHockeyStandingRowFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
        "rank",
        "values",
        "participant"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.dravirel.graphql.fragment.IceHockeyStandingRowFragment {
      var rank: Int? = null
      var values: List<String?>? = null
      var participant: com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.Participant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The list itself must be present, but its elements may be null; for example, ["3",
          // null] gives a list of two entries whose second entry is null.
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          // The true argument buffers the nested object, so Participant and OnTeam can rewind it
          // and read it again.
          2 -> participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rank passes through as null when it is missing or null. values and participant must be
      // present, or the !! throws. An empty values list is kept as empty.
      return com.dravirel.graphql.fragment.IceHockeyStandingRowFragment(
        rank = rank,
        values = values!!,
        participant = participant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.IceHockeyStandingRowFragment
    ) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
      writer.name("participant")
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }
  }

  object Participant : Adapter<com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.Participant {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the participant object, so OnTeam sees every field,
      // including those this loop skipped; without it, OnTeam would find the object already
      // consumed.
      reader.rewind()
      val onTeam = OnTeam.fromJson(reader, customScalarAdapters)

      // onTeam is built whatever __typename holds, and a missing __typename throws only after the
      // team data has been parsed.
      return com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.Participant(__typename!!, onTeam)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnTeam writes into the same JSON object rather than a nested one, which mirrors how
      // fromJson reads both from a single object.
      OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
    }
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.OnTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.OnTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds again so the TeamFragment adapter reads the whole participant object from its
      // start.
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.OnTeam(__typename!!, teamFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.IceHockeyStandingRowFragment.OnTeam
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, value.teamFragment)
    }
  }
}
