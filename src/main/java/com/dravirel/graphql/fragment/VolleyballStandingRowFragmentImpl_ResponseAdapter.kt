/*
 * Reads and writes a standing row's JSON. The row adapter handles rank and values itself and
 * passes the participant object to Participant. Participant reads its __typename, rewinds to the
 * start of that same object and passes it to OnTeam. OnTeam does the same and passes it on to the
 * TeamFragment adapter. Every layer therefore reads one JSON object, which must be buffered so it
 * can be read again. On output, the layers write into that one object rather than nesting new
 * ones.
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

object VolleyballStandingRowFragmentImpl_ResponseAdapter {
  object VolleyballStandingRowFragment : Adapter<com.dravirel.graphql.fragment.VolleyballStandingRowFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "rank",
      "values",
      "participant"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStandingRowFragment {
      var rank: Int? = null
      var values: List<String?>? = null
      var participant: com.dravirel.graphql.fragment.VolleyballStandingRowFragment.Participant? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          // values must be present, but each entry may be null, so the list adapter wraps the
          // nullable string adapter.
          1 -> values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)

          // obj(true) buffers the participant object, and the rewind calls in Participant and
          // OnTeam depend on that.
          2 -> participant = Participant.obj(true).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // rank may stay null when it is missing. values and participant are required, and the !!
      // throws if either was absent.
      return com.dravirel.graphql.fragment.VolleyballStandingRowFragment(
        rank = rank,
        values = values!!,
        participant = participant!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.VolleyballStandingRowFragment,
    ) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)
      writer.name("participant")
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }
  }

  /**
   * Besides __typename, Participant holds only onTeam. onTeam is always filled, because
   * OnTeam.fromJson runs whatever the type name was.
   */
  object Participant : Adapter<com.dravirel.graphql.fragment.VolleyballStandingRowFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStandingRowFragment.Participant {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The loop may have stopped partway or at the end of the object. Rewinding lets OnTeam read
      // the same fields again from the start.
      reader.rewind()
      val onTeam = OnTeam.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.VolleyballStandingRowFragment.Participant(
        __typename = __typename!!,
        onTeam = onTeam
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.VolleyballStandingRowFragment.Participant,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name or nested object is written here. The team fields go into the same JSON object as
      // __typename.
      OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
    }
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.VolleyballStandingRowFragment.OnTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStandingRowFragment.OnTeam {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Rewind again so that TeamFragment's adapter sees the full object, including the fields
      // this loop skipped.
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.VolleyballStandingRowFragment.OnTeam(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.VolleyballStandingRowFragment.OnTeam,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, value.teamFragment)
    }
  }
}
