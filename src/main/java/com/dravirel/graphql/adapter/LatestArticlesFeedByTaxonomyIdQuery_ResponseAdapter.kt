/*
 * Reads and writes LatestArticlesFeedByTaxonomyIdQuery's data: the root connection's __typename, then
 * (rewound) the card-position connection fragment's fields of the same object.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.LatestArticlesFeedByTaxonomyIdQuery
import com.dravirel.graphql.fragment.CardPositionConnectionFragmentImpl_ResponseAdapter

/**
 * Data reads "latestArticlesFeedByTaxonomyId"; the nested adapter reads that object's __typename,
 * rewinds, and lets the card-position connection fragment adapter read the same keys again.
 */
object LatestArticlesFeedByTaxonomyIdQuery_ResponseAdapter {
  object Data : Adapter<LatestArticlesFeedByTaxonomyIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("latestArticlesFeedByTaxonomyId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestArticlesFeedByTaxonomyIdQuery.Data {
      var _root: LatestArticlesFeedByTaxonomyIdQuery.LatestArticlesFeedByTaxonomyId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, and the rewind() in
          // LatestArticlesFeedByTaxonomyId.fromJson needs that buffer to replay the object.
          0 -> _root = LatestArticlesFeedByTaxonomyId.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the root key is missing, _root stays null and !! throws NullPointerException.
      return LatestArticlesFeedByTaxonomyIdQuery.Data(latestArticlesFeedByTaxonomyId = _root!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestArticlesFeedByTaxonomyIdQuery.Data) {
      writer.name("latestArticlesFeedByTaxonomyId")
      LatestArticlesFeedByTaxonomyId.obj(true).toJson(writer, customScalarAdapters, value.latestArticlesFeedByTaxonomyId)
    }
  }

  object LatestArticlesFeedByTaxonomyId : Adapter<LatestArticlesFeedByTaxonomyIdQuery.LatestArticlesFeedByTaxonomyId> {
    /**
     * With only __typename listed, selectName returns 0 for it and skips every other key in this
     * first pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LatestArticlesFeedByTaxonomyIdQuery.LatestArticlesFeedByTaxonomyId {
      var __typename: String? = null
      while (true) {
        // A repeated __typename key simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader sits at the end of the object; rewinding returns it to the first
      // key so the fragment can read its fields.
      reader.rewind()
      // The fragment adapter reads from the rewound position to the end of this object, including
      // keys the first pass skipped.
      val fragment = CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .fromJson(reader, customScalarAdapters)
      // __typename is required and throws at !! if it was absent; the fragment is stored as one
      // value.
      return LatestArticlesFeedByTaxonomyIdQuery.LatestArticlesFeedByTaxonomyId(__typename = __typename!!, cardPositionConnectionFragment = fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LatestArticlesFeedByTaxonomyIdQuery.LatestArticlesFeedByTaxonomyId) {
      // __typename is written first, and the fragment then adds its keys to the same object
      // without a wrapping key, matching the two-pass read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CardPositionConnectionFragmentImpl_ResponseAdapter.CardPositionConnectionFragment
          .toJson(writer, customScalarAdapters, value.cardPositionConnectionFragment)
    }
  }
}
