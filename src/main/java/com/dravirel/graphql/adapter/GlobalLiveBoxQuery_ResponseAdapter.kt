/*
 * Reads and writes GlobalLiveBoxQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.GlobalLiveBoxQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads "globalLiveBox"; GlobalLiveBox reads __typename first, then rewinds the same object
 * and hands it to the card-position connection fragment adapter.
 */
object GlobalLiveBoxQuery_ResponseAdapter {
  object Data : Adapter<GlobalLiveBoxQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("globalLiveBox")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalLiveBoxQuery.Data {
      var _root: GlobalLiveBoxQuery.GlobalLiveBox? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering with obj(true) is what lets GlobalLiveBox.fromJson rewind; an unbuffered
          // object could not be read a second time.
          0 -> _root = GlobalLiveBox.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws if the response had no "globalLiveBox" key.
      return GlobalLiveBoxQuery.Data(globalLiveBox = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalLiveBoxQuery.Data) {
      writer.name("globalLiveBox")
      GlobalLiveBox.obj(true).toJson(writer, customScalarAdapters, value.globalLiveBox)
    }
  }

  object GlobalLiveBox : Adapter<GlobalLiveBoxQuery.GlobalLiveBox> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GlobalLiveBoxQuery.GlobalLiveBox {
      var __typename: String? = null
      while (true) {
        // Only __typename is taken on this pass; all other keys are skipped and left for the
        // fragment.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the first key of this object, so the fragment adapter reads pageInfo, edges
      // and the rest from the start.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // The object must carry __typename, or !! throws; the fragment comes back whole.
      return GlobalLiveBoxQuery.GlobalLiveBox(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GlobalLiveBoxQuery.GlobalLiveBox) {
      // The fragment writes its keys into the same object after __typename, so the written JSON
      // has the flat shape the rewinding read needs.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
