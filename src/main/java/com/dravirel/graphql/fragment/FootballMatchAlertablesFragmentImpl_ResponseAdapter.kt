/*
 * Converts between JSON and the FootballMatchAlertablesFragment model through three nested
 * adapters. The fragment adapter reads a list of participant results, each result reads an
 * optional team, and the team reads __typename and then passes the same object to the
 * TeamSportParticipantFragmentLight adapter. Reading picks fields by their index in
 * RESPONSE_NAMES, and writing emits them in a fixed order. Team objects go through a buffered
 * obj(true) adapter so the team adapter can rewind and read them twice.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object FootballMatchAlertablesFragmentImpl_ResponseAdapter {
  // ---------------
  // Response Adaptors
  // ---------------
  // ---------------
  // FootballMatchAlertablesFragment
  // ---------------
  public object FootballMatchAlertablesFragment :
      Adapter<com.dravirel.graphql.fragment.FootballMatchAlertablesFragment> {
    /**
     * A field's position in this list is the number selectName returns for it, so index 0 in
     * fromJson must stay pariticipantsResults.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "pariticipantsResults"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballMatchAlertablesFragment {
      var pariticipantsResults: List<com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.PariticipantsResult>? = null
      // selectName gives the index of the next listed field, and once no listed field remains its
      // result matches no branch, so the else branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain has no nullable(), so the field must hold an array, and each element is read
          // as an object by PariticipantsResult.
          0 -> pariticipantsResults = PariticipantsResult.obj().list().fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }

      // If the field never appeared, the variable is still null and !! throws, so this field is
      // required.
      return com.dravirel.graphql.fragment.FootballMatchAlertablesFragment(
        pariticipantsResults = pariticipantsResults!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballMatchAlertablesFragment
    ) {
      writer.name("pariticipantsResults")
      PariticipantsResult.obj().list().toJson(writer,
          customScalarAdapters, value.pariticipantsResults)
    }
  }

  // ---------------
  // PariticipantsResult
  // ---------------
  public object PariticipantsResult :
      Adapter<com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.PariticipantsResult> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "team"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.PariticipantsResult {
      var team: com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.Team? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the team object so that Team.fromJson can rewind inside it, and
          // nullable() lets a JSON null leave team null.
          0 -> team = Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.PariticipantsResult(
        team = team
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.PariticipantsResult
    ) {
      writer.name("team")
      Team.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.team)
    }
  }

  // ---------------
  // Team
  // ---------------
  public object Team : Adapter<com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.Team> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.Team {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns to the start of the current object, which works only because it was read
      // through the buffered obj(true). Without it, the fragment adapter would start at the end of
      // the object and find no fields.
      reader.rewind()
      val teamSportParticipantFragmentLight =
          TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader, customScalarAdapters)

      return com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.Team(
        __typename = __typename!!,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballMatchAlertablesFragment.Team
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment adapter's output becomes more fields
      // of the same team object, next to __typename.
      TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer, customScalarAdapters, value.teamSportParticipantFragmentLight)
    }
  }
}
