/*
 * Converts handball match result JSON into HandballMatchResultFragment, with its nested
 * Participant and ParticipantsResult types, and writes those models back to JSON. Each fromJson
 * first reads its own listed keys by index. It then rewinds the reader and passes the same JSON
 * object to a shared fragment adapter, so one object fills two parts of the model. The outer
 * adapter reads each participantsResults element through ParticipantsResult, which reads its
 * participant through Participant. Each toJson writes its own names in the same order, then lets
 * the fragment adapter add its fields to the same open object.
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

object HandballMatchResultFragmentImpl_ResponseAdapter {
  object Participant : Adapter<com.dravirel.graphql.fragment.HandballMatchResultFragment.Participant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchResultFragment.Participant {
      var __typename: String? = null

      while (true) {
        // selectName returns the position of the next matched key in RESPONSE_NAMES, so 0 means
        // __typename. Any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of this object so TeamSportParticipantFragmentLight can
      // read its own fields from the same JSON. This needs a reader that can rewind, which the
      // obj(true) buffering in ParticipantsResult provides.
      reader.rewind()
      val teamSportParticipantFragmentLight =
          TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader,
          customScalarAdapters)
      // If __typename was never read, the !! throws a NullPointerException and no Participant is
      // built.
      return com.dravirel.graphql.fragment.HandballMatchResultFragment.Participant(
        __typename = __typename!!,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchResultFragment.Participant,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, because the fragment adapter writes its fields into
      // the object that is already open, next to __typename.
      TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer,
          customScalarAdapters, value.teamSportParticipantFragmentLight)
    }

    /**
     * Each position in this list is the index that selectName returns, and the when branches match
     * on it, so the two must keep the same order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  object ParticipantsResult : Adapter<com.dravirel.graphql.fragment.HandballMatchResultFragment.ParticipantsResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchResultFragment.ParticipantsResult {
      var __typename: String? = null
      var participant: com.dravirel.graphql.fragment.HandballMatchResultFragment.Participant? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the participant object so Participant.fromJson can rewind over it.
          // nullable() accepts a JSON null, so participant may stay null and is passed on without
          // !!.
          1 -> participant = Participant.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewinds the same way, so that EventParticipantResultFragment can read the whole
      // object again from its start.
      reader.rewind()
      val eventParticipantResultFragment =
          EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.HandballMatchResultFragment.ParticipantsResult(
        __typename = __typename!!,
        participant = participant,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchResultFragment.ParticipantsResult,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("participant")
      // A null participant goes through the same nullable chain and is written as JSON null.
      Participant.obj(true).nullable().toJson(writer, customScalarAdapters, value.participant)
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer,
          customScalarAdapters, value.eventParticipantResultFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "participant"
    )
  }

  object HandballMatchResultFragment : Adapter<com.dravirel.graphql.fragment.HandballMatchResultFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchResultFragment {
      var __typename: String? = null
      var databaseId: Int? = null
      var participantsResults:
          List<com.dravirel.graphql.fragment.HandballMatchResultFragment.ParticipantsResult>? = null
      var sportDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // list() reads a JSON array element by element, and obj(true) buffers each element. For
          // example, an array of two objects gives a two-element list, and an empty array gives an
          // empty list, which still passes the !! below.
          2 -> participantsResults = ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          // The three ids use NullableIntAdapter, so a JSON null or a missing key leaves them
          // null. databaseId uses IntAdapter instead and is required.
          3 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val sportsEventFragmentLight =
          SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader, customScalarAdapters)
      // __typename, databaseId and participantsResults must all have been read. If any is still
      // null, its !! throws before the fragment is built.
      return com.dravirel.graphql.fragment.HandballMatchResultFragment(
        __typename = __typename!!,
        databaseId = databaseId!!,
        participantsResults = participantsResults!!,
        sportDatabaseId = sportDatabaseId,
        competitionDatabaseId = competitionDatabaseId,
        recurringEventDatabaseId = recurringEventDatabaseId,
        sportsEventFragmentLight = sportsEventFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchResultFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("databaseId")
      IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
      writer.name("participantsResults")
      ParticipantsResult.obj(true).list().toJson(writer, customScalarAdapters, value.participantsResults)
      writer.name("sportDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportDatabaseId)
      writer.name("competitionDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.competitionDatabaseId)
      writer.name("recurringEventDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.recurringEventDatabaseId)
      // The SportsEventFragmentLight fields are added last, inside the same object as the names
      // above.
      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer, customScalarAdapters,
          value.sportsEventFragmentLight)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "databaseId",
      "participantsResults",
      "sportDatabaseId",
      "competitionDatabaseId",
      "recurringEventDatabaseId"
    )
  }
}
