/*
 * Converts handball match statistics JSON into HandballMatchStatsFragment and writes it back. The
 * top adapter reads two lists: head-to-head match cards and participants results. Each
 * participants result reads an optional team and a list of previous match cards. It then rewinds
 * so EventParticipantResultFragment can read the same object. The card and team adapters read only
 * __typename themselves, then rewind and hand the object to MatchCardFragment or TeamFragment.
 * toJson follows the same order, and each fragment adapter adds its fields to the object its
 * caller already opened.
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

object HandballMatchStatsFragmentImpl_ResponseAdapter {
  /**
   * Builds one head-to-head card from __typename plus a MatchCardFragment read from the same JSON
   * object.
   */
  object PreviousHeadToHeadMatchCard :
      Adapter<com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousHeadToHeadMatchCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousHeadToHeadMatchCard {
      var __typename: String? = null

      while (true) {
        // Only __typename is listed, so any result from selectName other than 0 stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind is needed because MatchCardFragment reads from the start of this object,
      // including keys the loop has already passed. The obj(true) wrapper in
      // HandballMatchStatsFragment buffers each element so this works.
      reader.rewind()
      val matchCardFragment = MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousHeadToHeadMatchCard(
        __typename = __typename!!,
        matchCardFragment = matchCardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousHeadToHeadMatchCard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes into the object that is already open, so its fields sit beside
      // __typename without a name of their own.
      MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.toJson(writer, customScalarAdapters,
          value.matchCardFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Follows the same read-rewind-delegate pattern as PreviousHeadToHeadMatchCard, with
   * TeamFragment as the fragment that rereads the object.
   */
  object Team : Adapter<com.dravirel.graphql.fragment.HandballMatchStatsFragment.Team> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchStatsFragment.Team {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.HandballMatchStatsFragment.Team(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchStatsFragment.Team,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters,
          value.teamFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Same pattern again, delegating to MatchCardFragment. It is reached only through the
   * previousMatchCards list of ParticipantsResult.
   */
  object PreviousMatchCard :
      Adapter<com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousMatchCard> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousMatchCard {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val matchCardFragment = MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousMatchCard(
        __typename = __typename!!,
        matchCardFragment = matchCardFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousMatchCard,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MatchCardFragmentImpl_ResponseAdapter.MatchCardFragment.toJson(writer, customScalarAdapters,
          value.matchCardFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  object ParticipantsResult : Adapter<com.dravirel.graphql.fragment.HandballMatchStatsFragment.ParticipantsResult> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchStatsFragment.ParticipantsResult {
      var __typename: String? = null
      var team: com.dravirel.graphql.fragment.HandballMatchStatsFragment.Team? = null
      var previousMatchCards:
          List<com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousMatchCard>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // team is optional: nullable() accepts a JSON null, and the value goes into the model
          // without !!. obj(true) buffers it so Team can rewind.
          1 -> team = Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Each card is buffered for its own rewind. For example, a three-object array gives
          // three PreviousMatchCard values. An empty array gives an empty list, but a missing key
          // leaves the variable null.
          2 -> previousMatchCards = PreviousMatchCard.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The reader goes back to this object's start so EventParticipantResultFragment reads from
      // the beginning rather than from where the loop stopped.
      reader.rewind()
      val eventParticipantResultFragment =
          EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader,
          customScalarAdapters)
      // __typename and previousMatchCards must have been read, or !! throws a
      // NullPointerException. team may be null.
      return com.dravirel.graphql.fragment.HandballMatchStatsFragment.ParticipantsResult(
        __typename = __typename!!,
        team = team,
        previousMatchCards = previousMatchCards!!,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchStatsFragment.ParticipantsResult,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("team")
      Team.obj(true).nullable().toJson(writer, customScalarAdapters, value.team)
      writer.name("previousMatchCards")
      PreviousMatchCard.obj(true).list().toJson(writer, customScalarAdapters,
          value.previousMatchCards)
      // Written last, into the same object as __typename, team and previousMatchCards.
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer,
          customScalarAdapters, value.eventParticipantResultFragment)
    }

    /**
     * Indexes 0, 1 and 2 here match the when branches in fromJson. Reordering this list alone
     * would put values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "team",
      "previousMatchCards"
    )
  }

  /**
   * The outer adapter has no __typename and no fragment of its own, so it never rewinds. It only
   * gathers the two lists.
   */
  object HandballMatchStatsFragment : Adapter<com.dravirel.graphql.fragment.HandballMatchStatsFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballMatchStatsFragment {
      var previousHeadToHeadMatchCards:
          List<com.dravirel.graphql.fragment.HandballMatchStatsFragment.PreviousHeadToHeadMatchCard>? = null
      var participantsResults:
          List<com.dravirel.graphql.fragment.HandballMatchStatsFragment.ParticipantsResult>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so the element adapter's rewind can reread it. For
          // example, two cards give two PreviousHeadToHeadMatchCard values, each with its own
          // MatchCardFragment.
          0 -> previousHeadToHeadMatchCards = PreviousHeadToHeadMatchCard.obj(true).list().fromJson(reader, customScalarAdapters)
          1 -> participantsResults = ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both lists are required. If either key was never matched, its !! throws instead of
      // building the fragment.
      return com.dravirel.graphql.fragment.HandballMatchStatsFragment(
        previousHeadToHeadMatchCards = previousHeadToHeadMatchCards!!,
        participantsResults = participantsResults!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballMatchStatsFragment,
    ) {
      // Writes only named fields, in the same order as RESPONSE_NAMES. The element adapters add
      // their fragment fields inside each array element.
      writer.name("previousHeadToHeadMatchCards")
      PreviousHeadToHeadMatchCard.obj(true).list().toJson(writer, customScalarAdapters, value.previousHeadToHeadMatchCards)
      writer.name("participantsResults")
      ParticipantsResult.obj(true).list().toJson(writer, customScalarAdapters, value.participantsResults)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "previousHeadToHeadMatchCards",
      "participantsResults"
    )
  }
}
