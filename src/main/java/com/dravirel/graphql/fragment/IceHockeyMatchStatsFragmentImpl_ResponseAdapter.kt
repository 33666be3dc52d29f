/*
 * Converts the ice hockey match statistics fragment between JSON and its Kotlin model, with one
 * adapter object per nested selection. The top adapter reads a list of previous head-to-head cards
 * and a list of participant results. Each participant result reads an optional team and a list of
 * previous match cards. Every nested object goes through obj(true), which buffers it. The adapter
 * can then read its own fields, rewind, and hand the same object to a shared fragment adapter for
 * the match card, team or event participant result. Writing mirrors reading: its own fields first,
 * then the fragment's fields inside the same JSON object.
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
import com.dravirel.graphql.di.GraphQLException
import java.io.IOException

internal object IceHockeyMatchStatsFragmentImpl_ResponseAdapter {
  object IceHockeyMatchStatsFragment :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment> {
    /**
     * Order matters: selectName returns the index of the matched key in this list, so 0 selects
     * the head-to-head cards and 1 the participant results in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "previousHeadToHeadMatchCards",
      "participantsResults"
    )

    /**
     * Expects the reader to be inside the fragment's object already, since no beginObject or
     * endObject is called here. Both lists are required, so a missing key makes the !! below throw
     * NullPointerException. A key that appears twice keeps its later value.
     */
    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment {
      var _previousHeadToHeadMatchCards: List<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousHeadToHeadMatchCard>? =
          null
      var _participantsResults: List<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.ParticipantsResult>? = null
      // Keeps reading keys until selectName gives a result outside the listed indices, which
      // breaks out and finishes this object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each card object so its adapter can rewind it, and list() reads the
          // JSON array element by element, in order.
          0 -> _previousHeadToHeadMatchCards =
              PreviousHeadToHeadMatchCard.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> _participantsResults =
              ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment(
        previousHeadToHeadMatchCards = _previousHeadToHeadMatchCards!!,
        participantsResults = _participantsResults!!
      )
    }

    /**
     * Writes only names and values; the enclosing object braces come from whichever adapter wraps
     * this one. Keys are written in RESPONSE_NAMES order.
     */
    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment
    ) {
      writer.name("previousHeadToHeadMatchCards")
      PreviousHeadToHeadMatchCard.obj(true).list().toJson(writer, customScalarAdapters,
          value.previousHeadToHeadMatchCards)
      writer.name("participantsResults")
      ParticipantsResult.obj(true).list().toJson(writer, customScalarAdapters,
          value.participantsResults)
    }
  }

  /**
   * Used for elements of previousHeadToHeadMatchCards: the model keeps __typename beside the full
   * match card fragment parsed from the same JSON object.
   */
  object PreviousHeadToHeadMatchCard :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousHeadToHeadMatchCard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousHeadToHeadMatchCard {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the object again from its start for the fragment's fields
      reader.rewind()
      // Starts from the rewound object, so the fragment adapter sees every key again, including
      // __typename already read by the loop.
      val matchCardFragment = MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousHeadToHeadMatchCard(
        __typename = typename!!,
        matchCardFragment = matchCardFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousHeadToHeadMatchCard
    ) {
      // The outer __typename goes first, then the match card fragment writes its own fields into
      // the same open object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.toJson(writer, customScalarAdapters,
              value.matchCardFragment)
    }
  }

  /**
   * Reads a participant's team as __typename plus the team fragment from the same object,
   * rewinding between the two reads. It is reached through ParticipantsResult, wrapped as
   * obj(true).nullable().
   */
  object Team : Adapter<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.Team {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the object again from its start for the fragment's fields
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.Team(
        __typename = typename!!,
        teamFragment = teamFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.Team
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters,
              value.teamFragment)
    }
  }

  /**
   * Same scheme as PreviousMatchCard's head-to-head counterpart, but for each entry of a
   * participant's previousMatchCards list; both delegate to the same match card fragment adapter.
   */
  object PreviousMatchCard :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousMatchCard> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousMatchCard {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the object again from its start for the fragment's fields
      reader.rewind()
      val matchCardFragment = MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousMatchCard(
        __typename = typename!!,
        matchCardFragment = matchCardFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousMatchCard
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.toJson(writer, customScalarAdapters,
              value.matchCardFragment)
    }
  }

  /**
   * Reads one entry of participantsResults by combining three selected fields with the event
   * participant result fragment read from the same buffered object.
   */
  object ParticipantsResult :
      Adapter<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.ParticipantsResult> {
    /**
     * selectName maps "__typename" to 0, "team" to 1 and "previousMatchCards" to 2; for example, a
     * key "team" returns 1 and takes the Team branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "team",
      "previousMatchCards"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.ParticipantsResult {
      var typename: String? = null
      // team is nullable in the model, so a missing team key or a JSON null both leave it null
      // without failing. __typename and previousMatchCards stay required through !!.
      var team: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.Team? = null
      var previousMatchCards: List<com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.PreviousMatchCard>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null; any other value is buffered by obj(true) and
          // read by Team.
          1 -> team = Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> previousMatchCards =
              PreviousMatchCard.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the object again from its start for the fragment's fields
      reader.rewind()
      // The rewound reader starts again at the first key, so this fragment adapter can read any
      // key, including those the loop above already consumed.
      val eventParticipantResultFragment =
              EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader,
              customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.ParticipantsResult(
        __typename = typename!!,
        team = team,
        previousMatchCards = previousMatchCards!!,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyMatchStatsFragment.ParticipantsResult
    ) {
      // Write order is __typename, then team (null written as JSON null through nullable()), then
      // previousMatchCards, then the fragment's own fields appended into the same object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("team")
      Team.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.team)
      writer.name("previousMatchCards")
      PreviousMatchCard.obj(true).list().toJson(writer, customScalarAdapters,
          value.previousMatchCards)
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer,
          customScalarAdapters, value.eventParticipantResultFragment)
    }
  }
}
