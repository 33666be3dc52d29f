/*
 * Reads and writes the triathlon results connection: its edges, each node with the participant
 * (a person or a team-sport participant, told apart by __typename) and the result fragment that
 * is read from the node's own object after a rewind.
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

/**
 * Reads a triathlon results fragment through nested adapters, root to TriathlonParticipantsResults
 * to each Edge to Node to Participant; Node and Participant each read some fields, rewind, then
 * hand the same object to fragment adapters, which is why those two are wrapped with obj(true).
 */
object TriathlonParticipantsResultsFragmentImpl_ResponseAdapter {
  object TriathlonParticipantsResultsFragment : Adapter<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment> {
    /**
     * The fragment's own object holds just this one field.
     */
    val RESPONSE_NAMES: List<String> = listOf("triathlonParticipantsResults")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment {
      var triathlonParticipantsResults: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.TriathlonParticipantsResults? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around TriathlonParticipantsResults.fromJson,
          // which expects to be inside it.
          0 -> triathlonParticipantsResults = TriathlonParticipantsResults.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing triathlonParticipantsResults makes !! throw a NullPointerException.
      return com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment(
        triathlonParticipantsResults = triathlonParticipantsResults!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment) {
      // Writing mirrors reading: the name, then the nested object through the same obj() wrapper.
      writer.name("triathlonParticipantsResults")
      TriathlonParticipantsResults.obj().toJson(writer, customScalarAdapters, value.triathlonParticipantsResults)
    }
  }

  /**
   * Reads the results object, whose only field is the list of edges.
   */
  object TriathlonParticipantsResults : Adapter<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.TriathlonParticipantsResults> {
    val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.TriathlonParticipantsResults {
      var edges: List<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each list element is an object read by Edge inside the obj() wrapper, so an empty JSON
          // array gives an empty list.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges is required, and its absence makes !! throw.
      return com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.TriathlonParticipantsResults(edges = edges!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.TriathlonParticipantsResults) {
      writer.name("edges")
      // Each edge is written back as its own object through the same list and obj() wrapping used
      // for reading.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Reads one edge, whose node may be null.
   */
  object Edge : Adapter<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Edge {
      var node: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Node rewinds to read the result fragment, so its object is buffered with obj(true).
          0 -> node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A JSON null or absent node yields an Edge with node set to null, and no exception is
      // thrown.
      return com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Edge(node = node)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Edge) {
      writer.name("node")
      // toJson uses the same obj(true).nullable() chain as fromJson, so a null node is written as
      // JSON null.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads a node in two passes over one buffered object: first __typename and participant, then,
   * after rewind, the result fragment's own fields from the start.
   */
  object Node : Adapter<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "participant")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Node {
      var __typename: String? = null
      var participant: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Participant? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Participant rewinds inside its own object too, so that object is buffered with
          // obj(true); a null or absent participant gives null.
          1 -> participant = Participant.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has consumed the node's fields, so rewind returns to the start of the object
      // before the result fragment reads it.
      reader.rewind()
      // The result fragment reads from the same node object, not from a nested one.
      val eventParticipantResultFragment =
          EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader, customScalarAdapters)
      // __typename is required and !! throws if it is absent; participant may be null.
      return com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Node(
        __typename = __typename!!,
        participant = participant,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    /**
     * __typename and participant are written first, and then the result fragment's fields go flat
     * into the same node object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("participant")
      Participant.obj(true).nullable().toJson(writer, customScalarAdapters, value.participant)
      // No name or nested object is written for the fragment; its adapter writes its own fields
      // directly.
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer, customScalarAdapters, value.eventParticipantResultFragment)
    }
  }

  /**
   * Reads a participant's __typename, then picks which fragment to read from the same buffered
   * object.
   */
  object Participant : Adapter<com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Participant> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Participant {
      // Stays null when the object has no __typename.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A Person participant carries the person fragment, any other the team-sport participant one.
      reader.rewind()
      // Only a __typename of exactly "Person" reads the person fragment; for any other value, such
      // as "Team", this stays null.
      val personWithNationalityFragmentLight = if (__typename == "Person") {
        PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.fromJson(reader, customScalarAdapters)
      } else null
      // The second rewind returns to the start of the object again, because the person read, when
      // it ran, has moved past the fields.
      reader.rewind()
      // Any __typename other than "Person" reads the team-sport participant fragment, so exactly
      // one of the two fragments is set when __typename is present.
      val teamSportParticipantFragmentLight = if (__typename != "Person") {
        TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader, customScalarAdapters)
      } else null
      // __typename!! throws here when __typename was absent, after the second branch has already
      // run.
      return com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Participant(
        __typename = __typename!!,
        personWithNationalityFragmentLight = personWithNationalityFragmentLight,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    /**
     * Writes __typename, then the fields of whichever fragment is non-null flat into the same
     * object; if both are null, only __typename is written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: com.dravirel.graphql.fragment.TriathlonParticipantsResultsFragment.Participant) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.personWithNationalityFragmentLight?.let {
        PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.toJson(writer, customScalarAdapters, it)
      }
      value.teamSportParticipantFragmentLight?.let {
        TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer, customScalarAdapters, it)
      }
    }
  }
}
