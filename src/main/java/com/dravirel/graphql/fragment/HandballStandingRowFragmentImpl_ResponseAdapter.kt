/*
 * Converts the JSON of a handball standing row to and from HandballStandingRowFragment and its
 * nested Participant and OnTeam types. The top-level adapter reads rank, values and participant.
 * It hands the participant object to the Participant adapter, which reads __typename, rewinds and
 * hands the same object to OnTeam. OnTeam rewinds again and hands it to the TeamFragment adapter.
 * All three levels therefore parse one JSON object, so the reader must support rewinding, which
 * the buffered obj(true) wrapper provides. Writing mirrors this: the nested adapters add their
 * fields to the current object instead of opening a new one.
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

object HandballStandingRowFragmentImpl_ResponseAdapter {
  object HandballStandingRowFragment : Adapter<com.dravirel.graphql.fragment.HandballStandingRowFragment> {
    /**
     * The position of each name is the index selectName returns, and that index picks the branch
     * in fromJson, so the order must match the when cases.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "rank",
      "values",
      "participant"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStandingRowFragment {
      var rank: Int? = null
      var values: List<String?>? = null
      var participant: com.dravirel.graphql.fragment.HandballStandingRowFragment.Participant? = null
      // Reads until selectName yields no index from 0 to 2, which ends the object; rank stays null
      // if its field never appears.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the participant object so the nested adapters can rewind over it.
          2 -> participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // values and participant are required: if either field was absent, !! throws
      // NullPointerException.
      return com.dravirel.graphql.fragment.HandballStandingRowFragment(rank = rank, values = values!!, participant = participant!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStandingRowFragment
    ) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)

      writer.name("participant")
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }
  }

  object Participant : Adapter<com.dravirel.graphql.fragment.HandballStandingRowFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStandingRowFragment.Participant {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Goes back to the start of the buffered participant object so OnTeam can read it again,
      // including any fields this loop did not select.
      reader.rewind()
      val onTeam: com.dravirel.graphql.fragment.HandballStandingRowFragment.OnTeam = OnTeam.fromJson(reader, customScalarAdapters)

      // __typename must have been present, otherwise !! throws.
      return com.dravirel.graphql.fragment.HandballStandingRowFragment.Participant(__typename = __typename!!, onTeam = onTeam)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStandingRowFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes OnTeam's fields into the same JSON object as __typename, without nesting.
      OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
    }
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.HandballStandingRowFragment.OnTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStandingRowFragment.OnTeam {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      reader.rewind()
      // TeamFragment parses the same object from its start, after this second rewind.
      val teamFragment: TeamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.HandballStandingRowFragment.OnTeam(__typename = __typename!!, teamFragment = teamFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStandingRowFragment.OnTeam
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // TeamFragment's fields are flattened into the current object, matching how fromJson read
      // them.
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, value.teamFragment)
    }
  }
}
