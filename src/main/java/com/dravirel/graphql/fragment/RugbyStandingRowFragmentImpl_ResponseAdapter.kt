/*
 * Converts the JSON of a rugby standing row to and from RugbyStandingRowFragment.
 * RugbyStandingRowFragment.fromJson reads rank, values and participant by key and hands
 * participant to Participant through a buffered object adapter. Participant reads only __typename,
 * rewinds to the start of the same object and lets OnTeam read it again, and OnTeam rewinds once
 * more for TeamFragmentImpl_ResponseAdapter. The toJson methods follow the same path, writing each
 * layer's fields into the one object the parent opened.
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

// Adapter for fragments of type 'RugbyStandingRowFragment'
object RugbyStandingRowFragmentImpl_ResponseAdapter {
  object Participant : Adapter<com.dravirel.graphql.fragment.RugbyStandingRowFragment.Participant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.RugbyStandingRowFragment.Participant {
      // Stays null until a "__typename" key is read, and the !! below then throws if the object
      // had none.
      var __typename: String? = null
      while (true) {
        // selectName gives the key's index in RESPONSE_NAMES, and any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets OnTeam read the same object from its start, which works because the caller
      // wraps Participant with obj(true), so the object is buffered.
      reader.rewind()
      // OnTeam is built for every participant, whatever __typename holds.
      val onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyStandingRowFragment.Participant(
        __typename = __typename!!,
        onTeam = onTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.RugbyStandingRowFragment.Participant) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // OnTeam writes its fields into the same open object, not into a nested one.
      OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.RugbyStandingRowFragment.OnTeam> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.RugbyStandingRowFragment.OnTeam {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // After the rewind, the whole object is parsed as TeamFragment, not a sub-field of it.
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyStandingRowFragment.OnTeam(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.RugbyStandingRowFragment.OnTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, value.teamFragment)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }

  object RugbyStandingRowFragment : Adapter<com.dravirel.graphql.fragment.RugbyStandingRowFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.RugbyStandingRowFragment {
      // rank may stay null, but values and participant must be present or the !! in the
      // constructor call throws.
      var rank: Int? = null
      var values: List<String?>? = null
      var participant: com.dravirel.graphql.fragment.RugbyStandingRowFragment.Participant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Any list entry may be null, but the list itself may not.
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object before reading, which is what allows the rewinds
          // inside Participant and OnTeam.
          2 -> participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.RugbyStandingRowFragment(
        rank = rank,
        values = values!!,
        participant = participant!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.RugbyStandingRowFragment) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
      writer.name("participant")
      // The obj wrapper opens and closes the nested object around Participant's fields.
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }

    /**
     * The order must match the when branches above, so 0 is rank, 1 is values and 2 is
     * participant.
     */
    val RESPONSE_NAMES = listOf<String>(
      "rank",
      "values",
      "participant"
    )
  }
}
