/*
 * Reads and writes HandballStageFragment JSON. The outer adapter collects id and phase in any
 * order and passes phase to the Phase adapter through a buffered obj wrapper. Phase reads
 * __typename, then rewinds so PhaseFragment's adapter reads the same object again. Writing mirrors
 * this by putting __typename and the fragment's fields into one object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object HandballStageFragmentImpl_ResponseAdapter {
  // The response adapters for the HandballStageFragment and it's nested child elements
  object HandballStageFragment : Adapter<com.dravirel.graphql.fragment.HandballStageFragment> {
    /**
     * Each name's position is the number selectName returns and the when branch it reaches, so the
     * list and the branches must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "phase"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStageFragment {
      var id: String? = null
      var phase: com.dravirel.graphql.fragment.HandballStageFragment.Phase? = null
      // Reads fields until selectName gives an index outside the list, so keys may come in any
      // order and a repeated key overwrites the earlier value.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the phase object, which the rewind inside Phase.fromJson needs in
          // order to read it twice.
          1 -> phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing id or phase leaves its variable null, so the !! throws NullPointerException
      // here.
      return com.dravirel.graphql.fragment.HandballStageFragment(
        id = id!!,
        phase = phase!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("phase")
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }

  object Phase : Adapter<com.dravirel.graphql.fragment.HandballStageFragment.Phase> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.HandballStageFragment.Phase {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding returns to the start of the object, so PhaseFragment's adapter also sees
      // __typename and any fields already passed.
      reader.rewind()
      val phaseFragment =
          PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.HandballStageFragment.Phase(
        __typename = __typename!!,
        phaseFragment = phaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.HandballStageFragment.Phase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object as __typename; the surrounding object is
      // opened and closed by the obj wrapper.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }
}
