/*
 * Converts standings-row JSON to and from BasketballStandingRowFragment, with one adapter per
 * nesting level. Reading descends from the row adapter into Participant, then OnTeam, then the
 * team fragment adapter. The two inner levels first scan the object for __typename, then rewind
 * the reader so the next adapter reads the same object again from its start. Writing follows the
 * same chain, and each level adds its fields to the object its caller opened.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object BasketballStandingRowFragmentImpl_ResponseAdapter {
  object BasketballStandingRowFragment :
      Adapter<com.dravirel.graphql.fragment.BasketballStandingRowFragment> {
    /**
     * selectName returns indices into this list, so the when branches below must keep the same
     * order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "rank",
      "values",
      "participant"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStandingRowFragment {
      var rank: Int? = null
      var values: List<String?>? = null
      var participant: com.dravirel.graphql.fragment.BasketballStandingRowFragment.Participant? =
          null
      // Reads fields until selectName gives an index outside the list. A missing rank stays null,
      // while a missing values or participant makes the !! below throw.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Items may be null, but the list itself must be present; for example, ["12", null]
          // gives a two-element list.
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) gives Participant a buffered reader, which its rewind() call relies on.
          2 -> participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return com.dravirel.graphql.fragment.BasketballStandingRowFragment(
        rank = rank,
        values = values!!,
        participant = participant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStandingRowFragment
    ) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
      writer.name("participant")
      // The obj wrapper opens and closes the participant object; Participant and OnTeam only write
      // names and values into it.
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }
  }

  object Participant :
      Adapter<com.dravirel.graphql.fragment.BasketballStandingRowFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStandingRowFragment.Participant {
      var __typename: String? = null
      // Only __typename is matched here; the next adapter reads the remaining fields after the
      // rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the participant object so that OnTeam sees every field again,
      // including __typename.
      reader.rewind()
      val onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.BasketballStandingRowFragment.Participant(
        __typename = __typename!!,
        onTeam = onTeam
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStandingRowFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnTeam writes its own __typename and the team fields into this same object rather than
      // opening a nested one.
      OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
    }
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.BasketballStandingRowFragment.OnTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStandingRowFragment.OnTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the second rewind of the same object, so the team fragment adapter reads it from
      // the first field.
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.BasketballStandingRowFragment.OnTeam(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStandingRowFragment.OnTeam
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters,
          value.teamFragment)
    }
  }
}
