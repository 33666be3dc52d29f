/*
 * Reads and writes VolleyballStageFragment JSON. The stage adapter reads id and phase, and passes
 * the phase object to the Phase adapter wrapped by obj(true), which buffers it. Phase reads
 * __typename, rewinds that buffer, and then lets PhaseFragment's adapter read the same fields
 * again. Writing mirrors this, so the typename and the fragment's fields share one JSON object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object VolleyballStageFragmentImpl_ResponseAdapter {
  object VolleyballStageFragment : Adapter<com.dravirel.graphql.fragment.VolleyballStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "phase")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStageFragment {
      var _id: String? = null
      var _phase: com.dravirel.graphql.fragment.VolleyballStageFragment.Phase? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested phase object, which the rewind inside Phase.fromJson
          // needs in order to read it twice.
          1 -> _phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or phase makes !! throw instead of returning a half-filled stage.
      return com.dravirel.graphql.fragment.VolleyballStageFragment(
        id = _id!!,
        phase = _phase!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.VolleyballStageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("phase")
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }

  object Phase : Adapter<com.dravirel.graphql.fragment.VolleyballStageFragment.Phase> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.VolleyballStageFragment.Phase {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding goes back to the start of the buffered phase object, so PhaseFragment sees every
      // field, including any the typename loop passed over.
      reader.rewind()
      val phaseFragment = PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.VolleyballStageFragment.Phase(
        __typename = __typename!!,
        phaseFragment = phaseFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.VolleyballStageFragment.Phase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written here, because PhaseFragment's fields go into the same object as
      // __typename, matching how fromJson reads them together.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }
}
