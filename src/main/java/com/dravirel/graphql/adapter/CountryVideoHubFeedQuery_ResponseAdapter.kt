/*
 * Reads and writes CountryVideoHubFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.CountryVideoHubFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads "countryVideoHubFeed"; CountryVideoHubFeed then walks that single JSON object twice,
 * first for __typename and then for the card-position connection fragment.
 */
object CountryVideoHubFeedQuery_ResponseAdapter {
  object Data : Adapter<CountryVideoHubFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countryVideoHubFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryVideoHubFeedQuery.Data {
      var _root: CountryVideoHubFeedQuery.CountryVideoHubFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true flag makes obj() buffer this object, and the rewind() in
          // CountryVideoHubFeed.fromJson depends on that buffer to read the object again.
          0 -> _root = CountryVideoHubFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // !! throws NullPointerException if "countryVideoHubFeed" never appeared.
      return CountryVideoHubFeedQuery.Data(countryVideoHubFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryVideoHubFeedQuery.Data) {
      writer.name("countryVideoHubFeed")
      CountryVideoHubFeed.obj(true).toJson(writer, customScalarAdapters, value.countryVideoHubFeed)
    }
  }

  object CountryVideoHubFeed : Adapter<CountryVideoHubFeedQuery.CountryVideoHubFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryVideoHubFeedQuery.CountryVideoHubFeed {
      var __typename: String? = null
      while (true) {
        // With one name in the list, selectName returns 0 only for __typename and skips every
        // other key, leaving those keys for the fragment pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this step the fragment adapter would start at the end of the object and find none
      // of its keys.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // A response without __typename throws here at !!, even if the fragment's fields parsed.
      return CountryVideoHubFeedQuery.CountryVideoHubFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryVideoHubFeedQuery.CountryVideoHubFeed) {
      // __typename is written first, and the fragment then adds its fields to the same object,
      // which matches the shape the two-pass read expects.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
