/*
 * Converts a basketball stage between JSON and its data class. The stage adapter reads id and
 * phase directly. The phase adapter reads __typename, rewinds and hands the same object to the
 * phase fragment adapter. The phase is read as a buffered object so the rewind can return to its
 * start, and toJson writes the fields with the same nesting.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BasketballStageFragmentImpl_ResponseAdapter {
  object BasketballStageFragment : Adapter<com.dravirel.graphql.fragment.BasketballStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "phase"
    )

    /**
     * Has no rewind, because this type merges no fragment at its own level. Any selectName result
     * other than 0 or 1 ends the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStageFragment {
      var id: String? = null
      var phase: com.dravirel.graphql.fragment.BasketballStageFragment.Phase? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: a missing or null id or phase throws NullPointerException here.
      return com.dravirel.graphql.fragment.BasketballStageFragment(
        id = id!!,
        phase = phase!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStageFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("phase")
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }

  object Phase : Adapter<com.dravirel.graphql.fragment.BasketballStageFragment.Phase> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.BasketballStageFragment.Phase {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the phase fragment adapter read this object from its first field,
      // __typename included.
      reader.rewind()
      val phaseFragment = PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.BasketballStageFragment.Phase(
        __typename = typename!!,
        phaseFragment = phaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.BasketballStageFragment.Phase,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields after __typename, into the phase object already opened by the
      // enclosing object adapter.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }
}
