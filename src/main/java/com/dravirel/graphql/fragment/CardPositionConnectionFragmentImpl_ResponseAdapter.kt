/*
 * Reads and writes CardPositionConnectionFragment in the response's JSON.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CardPositionConnectionFragmentImpl_ResponseAdapter {
  /**
   * Reads from an object the caller has already opened, as the feed query adapters do after
   * rewinding; __typename is not in its names, so selectName skips it.
   */
  object CardPositionConnectionFragment : Adapter<com.dravirel.graphql.fragment.CardPositionConnectionFragment> {
    /**
     * A name's position in this list is the branch number in the when below; reordering the list
     * needs the branches renumbered.
     */
    val RESPONSE_NAMES: List<String> = listOf("pageInfo", "cardPositionConnectionEdges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.CardPositionConnectionFragment {
      var _pageInfo: com.dravirel.graphql.fragment.CardPositionConnectionFragment.PageInfo? = null
      var _edges: List<com.dravirel.graphql.fragment.CardPositionConnectionFragment.CardPositionConnectionEdge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering opens and closes the nested pageInfo object around
          // PageInfo.fromJson; nothing inside rewinds, so no buffer is needed.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // list() reads the JSON array element by element, each through obj() and
          // CardPositionConnectionEdge; an empty array gives an empty list.
          1 -> _edges = CardPositionConnectionEdge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key was absent its variable is null and `!!` throws
      // NullPointerException, so no partial connection is built.
      return com.dravirel.graphql.fragment.CardPositionConnectionFragment(
        pageInfo = _pageInfo!!,
        cardPositionConnectionEdges = _edges!!
      )
    }

    /**
     * Writes pageInfo then the edges into the caller's object; reading does not depend on this
     * order, since selectName matches by name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.CardPositionConnectionFragment) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("cardPositionConnectionEdges")
      CardPositionConnectionEdge.obj().list().toJson(writer, customScalarAdapters, value.cardPositionConnectionEdges)
    }
  }

  /**
   * Reads the paging state: whether another page exists and the cursor to ask for it.
   */
  object PageInfo : Adapter<com.dravirel.graphql.fragment.CardPositionConnectionFragment.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.CardPositionConnectionFragment.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // hasNextPage must be present; endCursor stays null when its key is missing or holds JSON
      // null, e.g. {"hasNextPage":false,"endCursor":null} gives PageInfo(false, null).
      return com.dravirel.graphql.fragment.CardPositionConnectionFragment.PageInfo(_hasNextPage!!, _endCursor)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.CardPositionConnectionFragment.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      // A null endCursor is written as JSON null, so the key is always present in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }

  /**
   * One edge of the connection: a wrapper around a single node.
   */
  object CardPositionConnectionEdge : Adapter<com.dravirel.graphql.fragment.CardPositionConnectionFragment.CardPositionConnectionEdge> {
    val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.CardPositionConnectionFragment.CardPositionConnectionEdge {
      var _node: com.dravirel.graphql.fragment.CardPositionConnectionFragment.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An edge object without node throws NullPointerException from `!!`.
      return com.dravirel.graphql.fragment.CardPositionConnectionFragment.CardPositionConnectionEdge(_node!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.CardPositionConnectionFragment.CardPositionConnectionEdge) {
      writer.name("node")
      Node.obj().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * One card position: its id, its template string and the content object shown in it.
   */
  object Node : Adapter<com.dravirel.graphql.fragment.CardPositionConnectionFragment.Node> {
    val RESPONSE_NAMES: List<String> = listOf("id", "template", "content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.CardPositionConnectionFragment.Node {
      var _id: String? = null
      var _template: String? = null
      var _content: com.dravirel.graphql.fragment.CardPositionConnectionFragment.Content? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _template = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() opens the nested content object and Content reads its seven fields.
          2 -> _content = Content.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All three are required and passed by position in the constructor's order: id, template,
      // content.
      return com.dravirel.graphql.fragment.CardPositionConnectionFragment.Node(_id!!, _template!!, _content!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.CardPositionConnectionFragment.Node) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("template")
      StringAdapter.toJson(writer, customScalarAdapters, value.template)
      writer.name("content")
      Content.obj().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * The card's content; only __typename, id and title are required, the other four may be null.
   */
  object Content : Adapter<com.dravirel.graphql.fragment.CardPositionConnectionFragment.Content> {
    /**
     * Indices 0 to 2 are read with StringAdapter, 3 to 6 with NullableStringAdapter, matching
     * which fields may be null.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "subtitle", "sportName", "pictureUrl", "link")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.CardPositionConnectionFragment.Content {
      var __typename: String? = null
      var _id: String? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _sportName: String? = null
      var _pictureUrl: String? = null
      var _link: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // The four nullable fields keep null both when their key is missing and when it holds
          // JSON null.
          3 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sportName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _pictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Positional arguments must follow Content's constructor order; a missing __typename, id or
      // title throws NullPointerException.
      return com.dravirel.graphql.fragment.CardPositionConnectionFragment.Content(
        __typename!!, _id!!, _title!!, _subtitle, _sportName, _pictureUrl, _link
      )
    }

    /**
     * Writes all seven keys, with JSON null for the nullable fields that are null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.CardPositionConnectionFragment.Content) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("sportName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sportName)
      writer.name("pictureUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pictureUrl)
      writer.name("link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
    }
  }
}
