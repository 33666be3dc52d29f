/*
 * Converts a tennis standing row between JSON and TennisStandingRowFragment for the Apollo GraphQL
 * runtime. The row adapter reads rank, values and participant, and passes participant to the
 * Participant adapter as a buffered object. Participant first reads only __typename. It then
 * rewinds and lets OnPerson or OnTeam parse the same object again, and those rewind once more and
 * hand the whole object to the shared person and team fragment adapters. Writing walks the same
 * tree, with each adapter emitting only its own keys into an object opened by its caller.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object TennisStandingRowFragmentImpl_ResponseAdapter {
  object TennisStandingRowFragment : Adapter<com.dravirel.graphql.fragment.TennisStandingRowFragment> {
    /**
     * selectName answers with the position of a matched key in this list, so branches 0, 1 and 2
     * below are tied to this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("rank", "values", "participant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.TennisStandingRowFragment {
      // Every field starts as null, so a key that never appears keeps null; rank may stay that
      // way, the other two may not.
      var _rank: Int? = null
      var _values: List<String?>? = null
      var _participant: com.dravirel.graphql.fragment.TennisStandingRowFragment.Participant? = null

      // The loop ends as soon as selectName yields anything other than 0, 1 or 2.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _rank = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The list itself must be present but each entry may be null, e.g. ["1", null] decodes
          // to a two-element list.
          1 -> _values = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          // obj(true) reads the participant as a buffered object, which the rewind() calls inside
          // Participant, OnPerson and OnTeam depend on.
          2 -> _participant = Participant.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // values and participant are forced with !!, so a response lacking either key, or carrying
      // null for it, fails here with a NullPointerException.
      return com.dravirel.graphql.fragment.TennisStandingRowFragment(
        rank = _rank,
        values = _values!!,
        participant = _participant!!
      )
    }

    /**
     * Writes only name-value pairs; opening and closing the enclosing object is left to the
     * caller, as obj() does for nested objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStandingRowFragment) {
      writer.name("rank")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rank)

      writer.name("values")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.values)

      writer.name("participant")
      Participant.obj(true).toJson(writer, customScalarAdapters, value.participant)
    }
  }

  object Participant : Adapter<com.dravirel.graphql.fragment.TennisStandingRowFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStandingRowFragment.Participant {
      var _onPerson: com.dravirel.graphql.fragment.TennisStandingRowFragment.OnPerson? = null
      var _onTeam: com.dravirel.graphql.fragment.TennisStandingRowFragment.OnTeam? = null
      var __typename: String? = null

      // Only __typename is read on this pass.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the key is absent, because
      // without a typename neither inline fragment could be chosen.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each inline fragment re-reads the same object when the concrete type matches
      if (
        possibleTypes("Person").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        // rewind() moves the reader back to the start of the participant object so OnPerson sees
        // every key, including __typename, from the beginning.
        reader.rewind()
        _onPerson = OnPerson.fromJson(reader, customScalarAdapters)
      }
      // The two tests are separate ifs, each calling rewind() first; with __typename "Team" only
      // this branch runs and onPerson stays null, and an unrecognised typename leaves both null.
      if (
        possibleTypes("Team").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)
      ) {
        reader.rewind()
        _onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      }
      return com.dravirel.graphql.fragment.TennisStandingRowFragment.Participant(
        __typename = __typename,
        onPerson = _onPerson,
        onTeam = _onTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStandingRowFragment.Participant) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only a non-null branch writes its keys, into the same object as __typename, so a Team
      // participant is written as one flat object holding the team fragment's fields.
      if (value.onPerson != null) {
        OnPerson.toJson(writer, customScalarAdapters, value.onPerson)
      }

      if (value.onTeam != null) {
        OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
      }
    }
  }

  object OnPerson : Adapter<com.dravirel.graphql.fragment.TennisStandingRowFragment.OnPerson> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStandingRowFragment.OnPerson {
      var __typename: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the typename pass the reader is rewound again so the person fragment adapter parses
      // the whole object itself.
      reader.rewind()
      val personWithNationalityFragmentLight = PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the key is missing; when reached through Participant, that case has
      // already failed at its check.
      return com.dravirel.graphql.fragment.TennisStandingRowFragment.OnPerson(
        __typename = __typename!!,
        personWithNationalityFragmentLight = personWithNationalityFragmentLight
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStandingRowFragment.OnPerson) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.toJson(writer, customScalarAdapters, value.personWithNationalityFragmentLight)
    }
  }

  object OnTeam : Adapter<com.dravirel.graphql.fragment.TennisStandingRowFragment.OnTeam> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStandingRowFragment.OnTeam {
      var __typename: String? = null

      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same pattern as OnPerson: rewind, then the team fragment adapter reads the full object and
      // supplies teamFragment.
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.TennisStandingRowFragment.OnTeam(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TennisStandingRowFragment.OnTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters, value.teamFragment)
    }
  }
}
