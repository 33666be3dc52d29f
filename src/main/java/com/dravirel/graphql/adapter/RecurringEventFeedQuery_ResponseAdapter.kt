/*
 * Reads and writes RecurringEventFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.RecurringEventFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Reads recurringEventFeed in two passes over the same object. RecurringEventFeed reads only
 * __typename, rewinds, and then lets CardPositionConnectionFragment parse the object's fields
 * again from the beginning. Data wraps the adapter with obj(true) so the object is buffered and
 * can be rewound. A missing recurringEventFeed makes the !! throw. On output, __typename is
 * written first and the fragment adapter then appends its fields inside the same object.
 */
object RecurringEventFeedQuery_ResponseAdapter {
  object Data : Adapter<RecurringEventFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("recurringEventFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringEventFeedQuery.Data {
      var _root: RecurringEventFeedQuery.RecurringEventFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) gives RecurringEventFeed.fromJson a reader it can rewind.
          0 -> _root = RecurringEventFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The feed is required, so a response without this name fails here with
      // NullPointerException.
      return RecurringEventFeedQuery.Data(recurringEventFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecurringEventFeedQuery.Data) {
      writer.name("recurringEventFeed")
      RecurringEventFeed.obj(true).toJson(writer, customScalarAdapters, value.recurringEventFeed)
    }
  }

  object RecurringEventFeed : Adapter<RecurringEventFeedQuery.RecurringEventFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurringEventFeedQuery.RecurringEventFeed {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without rewind() the reader would sit past the object's fields, and the fragment adapter
      // would find nothing left to read.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      return RecurringEventFeedQuery.RecurringEventFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecurringEventFeedQuery.RecurringEventFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own field names into the object that is already open, right after
      // __typename.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
