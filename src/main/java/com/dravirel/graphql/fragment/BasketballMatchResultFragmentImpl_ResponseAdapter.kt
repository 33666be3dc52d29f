/*
 * Converts a basketball match result between JSON and its Kotlin objects at three levels: the
 * match, each entry of its participantsResults list, and the participant inside an entry. Each
 * fromJson first reads its own listed fields. It then rewinds the reader so a fragment adapter
 * reads the same object again and fills the fragment merged into that level. Each toJson does the
 * same in reverse: it writes its own fields, then lets the fragment adapter write into the same
 * object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BasketballMatchResultFragmentImpl_ResponseAdapter {
  object BasketballMatchResultFragment : Adapter<com.dravirel.graphql.fragment.BasketballMatchResultFragment> {
    /**
     * The position of each name is the index selectName returns, so the when branches below depend
     * on this order. Reordering names without renumbering the branches would store values in the
     * wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "databaseId",
      "participantsResults",
      "sportDatabaseId",
      "competitionDatabaseId",
      "recurringEventDatabaseId"
    )

    /**
     * Fields may arrive in any order, and each branch stores the value it reads. For example,
     * reading {"databaseId": 7, "__typename": "T"} first hits index 1 and stores 7, then index 0
     * and stores "T". Any result outside 0..5 ends the loop.
     */
    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.BasketballMatchResultFragment {
      var typename: String? = null
      var databaseId: Int? = null
      var participantsResults: List<com.dravirel.graphql.fragment.BasketballMatchResultFragment.ParticipantsResult>? = null
      var sportDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // ParticipantsResult below reads each list element as a buffered object, which its own
          // rewind needs. A list of two entries gives two ParticipantsResult values in the same
          // order.
          2 -> participantsResults =
              ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          3 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of this object so the light event fragment can read its fields,
      // including ones already read above. Without it, the fragment adapter would start after the
      // last field read.
      reader.rewind()
      val sportsEventFragmentLight = SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader, customScalarAdapters)
      // Throws NullPointerException when __typename, databaseId or participantsResults is absent
      // or null. The other three ids may stay null.
      return com.dravirel.graphql.fragment.BasketballMatchResultFragment(
        __typename = typename!!,
        databaseId = databaseId!!,
        participantsResults = participantsResults!!,
        sportDatabaseId = sportDatabaseId,
        competitionDatabaseId = competitionDatabaseId,
        recurringEventDatabaseId = recurringEventDatabaseId,
        sportsEventFragmentLight = sportsEventFragmentLight
      )
    }

    /**
     * Writes names and values without opening or closing an object, so the caller supplies the
     * enclosing braces. The fragment's fields are written last, into that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.BasketballMatchResultFragment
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

      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer, customScalarAdapters, value.sportsEventFragmentLight)
    }
  }

  /**
   * Reads one entry of participantsResults: its __typename and an optional participant, then the
   * event participant result fragment over the same object.
   */
  object ParticipantsResult : Adapter<com.dravirel.graphql.fragment.BasketballMatchResultFragment.ParticipantsResult> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "participant"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.BasketballMatchResultFragment.ParticipantsResult {
      var typename: String? = null
      var participant: com.dravirel.graphql.fragment.BasketballMatchResultFragment.Participant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null gives a null participant instead of failing, unlike __typename, which is
          // forced non-null below.
          1 -> participant = Participant.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rewind as at the match level lets the result fragment adapter read this entry
      // again from its first field.
      reader.rewind()
      val eventParticipantResultFragment = EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.BasketballMatchResultFragment.ParticipantsResult(
        __typename = typename!!,
        participant = participant,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.BasketballMatchResultFragment.ParticipantsResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("participant")
      Participant.obj(true).nullable().toJson(writer, customScalarAdapters, value.participant)

      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer, customScalarAdapters, value.eventParticipantResultFragment)
    }
  }

  /**
   * Reads only __typename itself and leaves every other field of the participant to the team sport
   * participant fragment after the rewind.
   */
  object Participant : Adapter<com.dravirel.graphql.fragment.BasketballMatchResultFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.BasketballMatchResultFragment.Participant {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val teamSportParticipantFragmentLight = TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.BasketballMatchResultFragment.Participant(
        __typename = typename!!,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.BasketballMatchResultFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer, customScalarAdapters, value.teamSportParticipantFragmentLight)
    }
  }
}
