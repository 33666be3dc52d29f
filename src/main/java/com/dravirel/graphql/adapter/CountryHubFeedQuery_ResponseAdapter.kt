/*
 * Reads and writes CountryHubFeedQuery's data: the root connection's __typename, then (rewound) the
 * card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.CountryHubFeedQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads "countryHubFeed"; CountryHubFeed reads that one object twice, once for __typename and
 * once, after rewinding, for the fragment's fields.
 */
object CountryHubFeedQuery_ResponseAdapter {
  object Data : Adapter<CountryHubFeedQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("countryHubFeed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryHubFeedQuery.Data {
      var _root: CountryHubFeedQuery.CountryHubFeed? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole connection object, so the rewind() inside
          // CountryHubFeed.fromJson can go back over it.
          0 -> _root = CountryHubFeed.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "countryHubFeed" key leaves _root null, and !! throws.
      return CountryHubFeedQuery.Data(countryHubFeed = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryHubFeedQuery.Data) {
      writer.name("countryHubFeed")
      CountryHubFeed.obj(true).toJson(writer, customScalarAdapters, value.countryHubFeed)
    }
  }

  object CountryHubFeed : Adapter<CountryHubFeedQuery.CountryHubFeed> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CountryHubFeedQuery.CountryHubFeed {
      var __typename: String? = null
      while (true) {
        // This first pass keeps only __typename; selectName skips every other key, and the
        // fragment reads those keys on the second pass.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of this same object, so the fragment adapter sees all of
      // its keys, including those skipped above.
      reader.rewind()
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // __typename must have turned up in the first pass, or !! throws; the fragment is kept as
      // one value and is not split into fields.
      return CountryHubFeedQuery.CountryHubFeed(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CountryHubFeedQuery.CountryHubFeed) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into this same open object with no key of their own, so a
      // rewinding read finds them beside __typename.
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
