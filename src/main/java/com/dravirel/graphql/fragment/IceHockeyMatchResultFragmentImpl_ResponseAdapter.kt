/*
 * Converts IceHockeyMatchResultFragment and its nested row and participant types to and from JSON.
 * Each adapter reads the fields named in its RESPONSE_NAMES. It then rewinds the reader to the
 * start of the same object and hands it to a fragment adapter, which fills the embedded fragment
 * field. The outer adapter reads participantsResults through the ParticipantsResult adapter, which
 * reads its participant through the Participant adapter, so reading and writing walk the same
 * three levels.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IceHockeyMatchResultFragmentImpl_ResponseAdapter {
  object IceHockeyMatchResultFragment :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchResultFragment> {
    /**
     * Order matters here: selectName returns a position in this list, and the when branches in
     * fromJson are keyed by those positions.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "databaseId",
      "participantsResults",
      "sportDatabaseId",
      "competitionDatabaseId",
      "recurringEventDatabaseId"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.IceHockeyMatchResultFragment {
      // Each field starts as null so that a field absent from the JSON can be told apart; required
      // ones are forced with !! at the end, while nullable ones stay null.
      var __typename: String? = null
      var databaseId: Int? = null
      var participantsResults: List<com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.ParticipantsResult>? = null
      var sportDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null
      // Fields are read until selectName gives an index outside the list, and the break then
      // leaves the remaining fields to the fragment adapter below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // Each list element is read as an object by the ParticipantsResult adapter; obj(true)
          // buffers the element so that adapter's own rewind can replay it.
          2 -> participantsResults =
              ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          // These three accept JSON null, so a null value reaches the constructor as null rather
          // than failing.
          3 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> competitionDatabaseId =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> recurringEventDatabaseId =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this object so that SportsEventFragmentLight's adapter reads its
      // fields from the same JSON; without it, that adapter would start after the fields already
      // consumed.
      reader.rewind()
      val sportsEventFragmentLight =
          SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader,
          customScalarAdapters)
      // A missing __typename, databaseId or participantsResults throws a NullPointerException
      // here; for example, a response holding only databaseId 7 fails on __typename.
      return com.dravirel.graphql.fragment.IceHockeyMatchResultFragment(
        __typename = __typename!!,
        databaseId = databaseId!!,
        participantsResults = participantsResults!!,
        sportDatabaseId = sportDatabaseId,
        competitionDatabaseId = competitionDatabaseId,
        recurringEventDatabaseId = recurringEventDatabaseId,
        sportsEventFragmentLight = sportsEventFragmentLight
      )
    }

    /**
     * Writes field names and values into an object the caller has already opened, then lets the
     * fragment adapter append its own fields to that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchResultFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("participantsResults")
      ParticipantsResult.obj(true).list().toJson(writer, customScalarAdapters,
          value.participantsResults)
      writer.name("sportDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportDatabaseId)
      writer.name("competitionDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.competitionDatabaseId)
      writer.name("recurringEventDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.recurringEventDatabaseId)
      // Comes last, mirroring fromJson, where the fragment is read after the named fields.
      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer,
          customScalarAdapters, value.sportsEventFragmentLight)
    }
  }

  /**
   * Reads one element of participantsResults; participant may be JSON null, __typename is
   * required, and eventParticipantResultFragment is read after rewinding.
   */
  object ParticipantsResult :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.ParticipantsResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "participant"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.ParticipantsResult {
      var __typename: String? = null
      var participant: com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.Participant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null participant into a null field instead of calling the
          // Participant adapter.
          1 -> participant =
              Participant.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind as in the outer adapter, here so that EventParticipantResultFragment's adapter
      // reads this row's object from its start.
      reader.rewind()
      val eventParticipantResultFragment =
          EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.ParticipantsResult(
        __typename = __typename!!,
        participant = participant,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.ParticipantsResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("participant")
      Participant.obj(true).nullable().toJson(writer, customScalarAdapters, value.participant)
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer,
          customScalarAdapters, value.eventParticipantResultFragment)
    }
  }

  /**
   * Reads a participant object: only __typename is named here, and everything else comes from
   * TeamSportParticipantFragmentLight's adapter after the rewind.
   */
  object Participant :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.Participant {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val teamSportParticipantFragmentLight =
          TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.Participant(
        __typename = __typename!!,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchResultFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the team participant fragment's fields to the same participant object that holds
      // __typename.
      TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer,
          customScalarAdapters, value.teamSportParticipantFragmentLight)
    }
  }
}
