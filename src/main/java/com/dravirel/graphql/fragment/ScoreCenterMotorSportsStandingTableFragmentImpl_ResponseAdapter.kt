/*
 * Converts the JSON of a motor-sports standing table to and from Kotlin objects, with one Adapter
 * per nested type. The top adapter reads id, headers and rowsConnection. rowsConnection carries
 * pageInfo and a list of edges, and each edge has an optional node. PageInfo, Header and Node
 * first read __typename, then rewind so a separate fragment adapter can parse the same object
 * again. Writing follows the same tree, and names are written in RESPONSE_NAMES order.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("warnings")
public object ScoreCenterMotorSportsStandingTableFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the pageInfo object. It is only reached through obj(true), because fromJson
   * rewinds the reader, and buffering the object into memory is what makes that rewind possible.
   */
  public object PageInfo :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.PageInfo> {
    /**
     * selectName returns the position of the current key in this list, so the key "__typename"
     * maps to branch 0 below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.PageInfo {
      var __typename: String? = null
      // Keys may arrive in any order. The loop ends once selectName gives no index from
      // RESPONSE_NAMES, which leaves the reader ready to be rewound.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val pageInfoFragment = PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws a NullPointerException if the object had no __typename key, so a response
      // without it fails here rather than producing a partial object.
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.PageInfo(
        __typename = __typename!!,
        pageInfoFragment = pageInfoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.PageInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter is called directly, not through obj(). Its fields therefore go into
      // the same JSON object that the caller's obj() opened, right after __typename.
      PageInfoFragmentImpl_ResponseAdapter.PageInfoFragment.toJson(writer, customScalarAdapters,
          value.pageInfoFragment)
    }
  }

  /**
   * Adapter for one element of the edges array. It reads only its own keys and never rewinds, so
   * plain obj() is enough when it is wrapped.
   */
  public object Edge :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Edge {
      var node: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Node? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing "node" key and a JSON null both leave node null. Any other value is buffered
          // with obj(true), because Node.fromJson rewinds.
          0 -> node = Node.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Edge(
        node = node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Edge,
    ) {
      writer.name("node")
      // A null node is written as JSON null through nullable(), so the "node" name is always
      // present in the output.
      Node.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.node)
    }
  }

  public object RowsConnection :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.RowsConnection> {
    /**
     * For example, selectName gives 0 for "pageInfo" and 1 for "edges", whichever comes first in
     * the JSON.
     */
    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.RowsConnection {
      var pageInfo: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.PageInfo? = null
      var edges: List<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Edge>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is required here, because PageInfo.fromJson calls rewind on the reader it is
          // given.
          0 -> pageInfo = PageInfo.obj(true).fromJson(reader,
              customScalarAdapters)
          // The list adapter has no nullable() wrapper, so edges must be a JSON array of edge
          // objects. An empty array gives an empty list.
          1 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required. If either is absent, the matching variable stays null and !!
      // throws.
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.RowsConnection(
        pageInfo = pageInfo!!,
        edges = edges!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.RowsConnection,
    ) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters,
          value.pageInfo)
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * Adapter for one entry of the headers array. Its shape matches PageInfo: it reads __typename,
   * rewinds, and then hands the same object to the standing-header fragment adapter.
   */
  public object Header :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Header> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Header {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The reader has been rewound to the start of the object at this point, so this adapter sees
      // __typename and every other key again.
      val motorSportsStandingHeaderFragment =
          MotorSportsStandingHeaderFragmentImpl_ResponseAdapter.MotorSportsStandingHeaderFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Header(
        __typename = __typename!!,
        motorSportsStandingHeaderFragment = motorSportsStandingHeaderFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Header,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MotorSportsStandingHeaderFragmentImpl_ResponseAdapter.MotorSportsStandingHeaderFragment.toJson(writer,
          customScalarAdapters, value.motorSportsStandingHeaderFragment)
    }
  }

  /**
   * Adapter for an edge's node. It reads __typename, rewinds, and then lets the standing-row
   * fragment adapter parse the same row object.
   */
  public object Node :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Node> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Node {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val motorSportsStandingRowFragment =
          MotorSportsStandingRowFragmentImpl_ResponseAdapter.MotorSportsStandingRowFragment.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Node(
        __typename = __typename!!,
        motorSportsStandingRowFragment = motorSportsStandingRowFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MotorSportsStandingRowFragmentImpl_ResponseAdapter.MotorSportsStandingRowFragment.toJson(writer,
          customScalarAdapters, value.motorSportsStandingRowFragment)
    }
  }

  /**
   * Entry adapter for the whole fragment. The three nested adapters are built with obj() or
   * obj(true) on each call, and obj(true) is chosen wherever the inner adapter rewinds.
   */
  public object ScoreCenterMotorSportsStandingTableFragment :
      Adapter<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment> {
    /**
     * The position in this list is the when branch, so 0 is id, 1 is headers and 2 is
     * rowsConnection.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "headers", "rowsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment {
      var id: String? = null
      var headers: List<com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.Header>? = null
      var rowsConnection: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment.RowsConnection? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Layers apply inside out. obj(true) handles each header object, list() handles the
          // array, and nullable() lets a JSON null array pass through as null.
          1 -> headers = Header.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> rowsConnection = RowsConnection.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // headers is the only optional field. If it is absent or null, it becomes null without an
      // error, while a missing id or rowsConnection throws at !!.
      return com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment(
        id = id!!,
        headers = headers,
        rowsConnection = rowsConnection!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.ScoreCenterMotorSportsStandingTableFragment,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("headers")
      // A null headers list is written as JSON null instead of the key being skipped, so the
      // output always holds all three names.
      Header.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.headers)
      writer.name("rowsConnection")
      RowsConnection.obj().toJson(writer, customScalarAdapters, value.rowsConnection)
    }
  }
}
