/*
 * Reads and writes the JSON for RugbyMatchAlertablesFragment, which holds a list of results that
 * may each carry a team. Three adapters nest: the top adapter reads the list through
 * PariticipantsResult, and PariticipantsResult reads an optional team through Team. Team combines
 * its __typename with the fields read by the shared TeamSportParticipantFragmentLight adapter. The
 * team object is buffered while it is read, so Team can rewind and parse the same object a second
 * time for the fragment.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RugbyMatchAlertablesFragmentImpl_ResponseAdapter {
  object RugbyMatchAlertablesFragment: Adapter<com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment> {
    val RESPONSE_NAMES: List<String> = listOf("pariticipantsResults")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment {
      var _pariticipantsResults: List<com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.PariticipantsResult>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // PariticipantsResult parses each list element. An empty JSON array gives an empty list,
          // while a missing field leaves null and makes the !! below throw.
          0 -> _pariticipantsResults =
              PariticipantsResult.obj().list().fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment(
        pariticipantsResults = _pariticipantsResults!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment
    ) {
      writer.name("pariticipantsResults")
      PariticipantsResult.obj().list().toJson(writer, customScalarAdapters,
          value.pariticipantsResults)
    }
  }

  object PariticipantsResult: Adapter<com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.PariticipantsResult> {
    val RESPONSE_NAMES: List<String> = listOf("team")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.PariticipantsResult {
      var _team: com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.Team? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag makes _obj buffer the team object in memory, which Team.fromJson needs
          // for its rewind. A JSON null for team gives a null team rather than an error.
          0 -> _team = Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.PariticipantsResult(
        team = _team
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.PariticipantsResult
    ) {
      writer.name("team")
      Team.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.team)
    }
  }

  object Team: Adapter<com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.Team> {
    /**
     * Only __typename is read by name here, because every other team field belongs to the fragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.Team {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind moves the reader back to the start of the buffered team object, so the fragment
      // adapter sees every field, including the ones the loop above already passed over.
      reader.rewind()
      val _teamSportParticipantFragmentLight =
          TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.Team(
        __typename = _typename!!,
        teamSportParticipantFragmentLight = _teamSportParticipantFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyMatchAlertablesFragment.Team
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, with no nested
      // object of their own, mirroring how fromJson read both from one object.
      TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer,
          customScalarAdapters, value.teamSportParticipantFragmentLight)
    }
  }
}
