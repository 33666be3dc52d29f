/*
 * Converts a football competition statistics entry between JSON and its data class. The outer
 * adapter reads and writes participant, rank, value and valueType, and hands the participant
 * object to Participant. Participant first reads only __typename. It then rewinds the buffered
 * reader and re-reads the same object with the team or person fragment adapter whose type
 * condition matches. Writing mirrors this: it emits __typename, then the fields of whichever
 * fragments are present, all in the same object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.dravirel.graphql.type.ValueType
import com.dravirel.graphql.type.adapter.ValueType_ResponseAdapter

object FootballCompetitionStatsItemFragmentImpl_ResponseAdapter {
  // ------------------
  // FootballCompetitionStatsItemFragment
  // ------------------
  object FootballCompetitionStatsItemFragment :
      Adapter<com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment {
      var _participant: com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment.Participant? = null
      var _rank: Int? = null
      var _value: Double? = null
      var _valueType: ValueType? = null
      // Fields may arrive in any order. selectName maps each key to its index in RESPONSE_NAMES,
      // and any other result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the participant object, which is what lets Participant.fromJson call
          // rewind and read it more than once.
          0 -> _participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _rank = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _value = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _valueType = ValueType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All four fields are required: if a key was absent, the matching `!!` throws
      // NullPointerException instead of building a partial object.
      return com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment(
        _participant!!,
        _rank!!,
        _value!!,
        _valueType!!
      )
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "participant",
        "rank",
        "value",
        "valueType"
    )

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment
    ) {
      writer.name("participant")
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
      writer.name("rank")
      IntAdapter.toJson(writer, customScalarAdapters, value.rank)
      writer.name("value")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("valueType")
      ValueType_ResponseAdapter.toJson(writer, customScalarAdapters, value.valueType)
    }
  }

  object Participant : Adapter<com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment.Participant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment.Participant {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename must be present because both type checks below depend on it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      var teamFragment: TeamFragment? = null
      // The two checks are independent, so a typename satisfying both conditions fills both
      // fragments, and one matching neither leaves both null. For example, __typename Team gives a
      // teamFragment and a null personWithTeamFragment.
      teamFragment = if (possibleTypes("Team").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        // Rewind restarts at the beginning of the buffered object, so the fragment adapter sees
        // every key, not only those after __typename.
        reader.rewind()
        TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)
      } else {
        null
      }

      var personWithTeamFragment: PersonWithTeamFragment? = null
      personWithTeamFragment = if (possibleTypes("PersonWithTeam").evaluate(
          customScalarAdapters.adapterContext.variables(), __typename,
          customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        PersonWithTeamFragmentImpl_ResponseAdapter.PersonWithTeamFragment.fromJson(reader,
            customScalarAdapters)
      } else {
        null
      }

      return com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment.Participant(
        __typename,
        teamFragment,
        personWithTeamFragment
      )
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.FootballCompetitionStatsItemFragment.Participant
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written straight into the current object rather than nested, so the
      // output has the flat shape that fromJson reads back.
      val `$teamFragment` = value.teamFragment
      if (`$teamFragment` != null) {
        TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, `$teamFragment`)
      }
      val `$personWithTeamFragment` = value.personWithTeamFragment
      if (`$personWithTeamFragment` != null) {
        PersonWithTeamFragmentImpl_ResponseAdapter.PersonWithTeamFragment.toJson(writer, customScalarAdapters, `$personWithTeamFragment`)
      }
    }
  }
}
