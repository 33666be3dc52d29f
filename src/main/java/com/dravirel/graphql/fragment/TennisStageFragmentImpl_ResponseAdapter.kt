/*
 * Reads and writes tennis stage fragment JSON. TennisStageFragment parses id and passes the phase
 * object, buffered by obj(true), to the Phase adapter. Phase reads __typename, rewinds, and parses
 * the same object again as a PhaseFragment. toJson mirrors this: it writes id, then the phase,
 * with its typename and fragment fields flattened into one object.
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

object TennisStageFragmentImpl_ResponseAdapter {
  object Phase : Adapter<com.dravirel.graphql.fragment.TennisStageFragment.Phase> {
    /**
     * The first pass stores no key outside this list. Those keys are consumed only on the second
     * pass, after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStageFragment.Phase {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // The rewind returns the reader to the phase object's first key, so this call sees the whole
      // object. That only works because the caller wrapped Phase with obj(true).
      val _phaseFragment = PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.TennisStageFragment.Phase(
        __typename = __typename!!,
        phaseFragment = _phaseFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.TennisStageFragment.Phase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
          value.phaseFragment)
    }
  }

  object TennisStageFragment : Adapter<com.dravirel.graphql.fragment.TennisStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf("id", "phase")

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TennisStageFragment {
      var id: String? = null
      var phase: com.dravirel.graphql.fragment.TennisStageFragment.Phase? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and phase are required. A response lacking either key fails at the !! with a
      // NullPointerException rather than producing a partial object.
      return com.dravirel.graphql.fragment.TennisStageFragment(
        id = id!!,
        phase = phase!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.TennisStageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("phase")
      // The same buffered wrapper is used on output. It wraps what Phase.toJson emits in the
      // braces of one object, so __typename and the fragment fields share that object.
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }
}
