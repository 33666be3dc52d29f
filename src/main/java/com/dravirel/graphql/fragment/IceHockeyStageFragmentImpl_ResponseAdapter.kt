/*
 * Converts the ice hockey stage fragment between JSON and its model. The top adapter reads a
 * required id and a required phase object. The phase adapter reads __typename, rewinds the
 * buffered phase object and hands it whole to the shared phase fragment adapter. Writing follows
 * the same order.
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

internal object IceHockeyStageFragmentImpl_ResponseAdapter {
  object IceHockeyStageFragment : Adapter<com.dravirel.graphql.fragment.IceHockeyStageFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "phase"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyStageFragment {
      // Both stay null until their key is read, and the !! on return throws NullPointerException
      // when id or phase is missing from the JSON.
      var _id: String? = null
      var _phase: com.dravirel.graphql.fragment.IceHockeyStageFragment.Phase? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the phase object so Phase.fromJson can rewind it. Unlike team in the
          // match stats adapter, phase has no nullable() wrapper, and its model field is non-null.
          1 -> _phase = Phase.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.IceHockeyStageFragment(
        id = _id!!,
        phase = _phase!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyStageFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("phase")
      // The same obj(true) wrapper used for reading encloses Phase.toJson's output in the phase
      // object.
      Phase.obj(true).toJson(writer, customScalarAdapters, value.phase)
    }
  }

  object Phase : Adapter<com.dravirel.graphql.fragment.IceHockeyStageFragment.Phase> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    @Throws(GraphQLException::class, IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.IceHockeyStageFragment.Phase {
      var typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the object again from its start for the fragment's fields
      reader.rewind()
      // Reads from the rewound start of the phase object, so the fragment sees __typename and
      // every other key again.
      val phaseFragment =
          PhaseFragmentImpl_ResponseAdapter.PhaseFragment.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.IceHockeyStageFragment.Phase(
        __typename = typename!!,
        phaseFragment = phaseFragment
      )
    }

    @Throws(IOException::class)
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.IceHockeyStageFragment.Phase
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The phase fragment's fields follow __typename inside the same phase object.
      PhaseFragmentImpl_ResponseAdapter.PhaseFragment.toJson(writer, customScalarAdapters,
              value.phaseFragment)
    }
  }
}
