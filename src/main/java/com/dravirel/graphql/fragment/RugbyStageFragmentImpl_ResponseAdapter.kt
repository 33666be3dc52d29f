/*
 * Converts RugbyStageFragment between JSON and objects. The outer adapter reads id and phase by
 * name and hands the phase object to the Phase adapter. That adapter reads __typename, then
 * rewinds and lets PhaseFragment's adapter parse the same object again. Writing takes the same
 * path: Phase writes __typename, and PhaseFragment adds its fields into that same object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RugbyStageFragmentImpl_ResponseAdapter {
  object RugbyStageFragment : Adapter<com.dravirel.graphql.fragment.RugbyStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "phase")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): com.dravirel.graphql.fragment.RugbyStageFragment {
      var id: String? = null
      var phase: com.dravirel.graphql.fragment.RugbyStageFragment.Phase? = null
      while(true) {
        // Each name maps to its index in RESPONSE_NAMES, and any result other than 0 or 1 ends the
        // loop, so the fields can arrive in any order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object, which Phase needs so it can rewind over it.
          1 -> phase = Phase.obj(true).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either never appeared, !! throws NullPointerException instead
      // of building a partial fragment.
      return com.dravirel.graphql.fragment.RugbyStageFragment(
        id = id!!,
        phase = phase!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.RugbyStageFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("phase")
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }

  object Phase : Adapter<com.dravirel.graphql.fragment.RugbyStageFragment.Phase> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyStageFragment.Phase {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of the phase object lets PhaseFragment's adapter read all of its
      // fields, not only those after __typename.
      reader.rewind()
      val phaseFragment = PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyStageFragment.Phase(
        __typename = __typename!!,
        phaseFragment = phaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.RugbyStageFragment.Phase,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written here because PhaseFragment's fields go into the same object as
      // __typename.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }
}
