/*
 * Converts a snooker stage fragment between JSON and Kotlin objects. SnookerStageFragment reads an
 * id and a nested phase object, and hands the phase to the Phase adapter. Phase takes __typename,
 * then reads the same buffered object a second time through PhaseFragmentImpl_ResponseAdapter. The
 * phase must be passed through obj(true), because the rewind in Phase depends on that buffering.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.di.GraphQLException
import java.io.IOException

object SnookerStageFragmentImpl_ResponseAdapter {
  object Phase : Adapter<com.dravirel.graphql.fragment.SnookerStageFragment.Phase> {
    /**
     * Only __typename is matched here, so this loop skips every other key of the phase object and
     * leaves it to the PhaseFragment pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.SnookerStageFragment.Phase {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // After the rewind, PhaseFragment starts again from the phase object's first key. It
      // therefore sees every key, __typename included, and picks out its own fields.
      val _phaseFragment = PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.SnookerStageFragment.Phase(
        __typename = __typename!!,
        phaseFragment = _phaseFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.SnookerStageFragment.Phase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land in the same JSON object
      // as __typename rather than in a nested object.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }

  object SnookerStageFragment : Adapter<com.dravirel.graphql.fragment.SnookerStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "phase")

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.SnookerStageFragment {
      var id: String? = null
      var phase: com.dravirel.graphql.fragment.SnookerStageFragment.Phase? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the phase object so that Phase can rewind over it. If the "phase"
          // key is repeated, the later value overwrites the earlier one.
          1 -> phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.SnookerStageFragment(
        id = id!!,
        phase = phase!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.SnookerStageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("phase")
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }
}
